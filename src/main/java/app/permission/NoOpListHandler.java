/*
 * Singleton one-argument callback that accepts a list and does nothing with it, returning Unit.
 */
package app.permission;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpListHandler extends Lambda implements Function1 {
    public static final NoOpListHandler INSTANCE;

    @Override
    public final Object invoke(Object value) {
        // A non-list argument fails at this cast, and a null one fails at the check below.
        List list = (List)value;
        Intrinsics.checkNotNullParameter(list, "it");
        return Unit.INSTANCE;
    }

    public NoOpListHandler() {
        super(1);
    }

    static {
        INSTANCE = new NoOpListHandler();
    }
}
