/*
 * Singleton callback that accepts a List, ignores it and returns Unit. Its only effect is that a
 * null argument fails the parameter check and throws.
 */
package app.sytalia.ui;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListCallback extends Lambda implements Function1 {
    public static final ListCallback INSTANCE = new ListCallback();

    public ListCallback() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        Intrinsics.checkNotNullParameter((List) value, "it");
        return Unit.INSTANCE;
    }
}
