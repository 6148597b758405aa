/*
 * Singleton two-argument callback that ignores the success flag and message and returns Unit;
 * initialize passes it to startConnection.
 */
package app.billing;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpListener extends Lambda implements Function2 {
    public static final NoOpListener INSTANCE = new NoOpListener();

    public NoOpListener() {
        super(2);
    }

    @Override
    public final Object invoke(Object success, Object message) {
        ((Boolean) success).booleanValue();
        // Still throws if message is null, as the Kotlin parameter is non-null.
        Intrinsics.checkNotNullParameter((String) message, "<anonymous parameter 1>");
        return Unit.INSTANCE;
    }
}
