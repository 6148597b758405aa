/*
 * Observer for an Integer count that passes it to MainActivity.updateBadge with badge index 1.
 * Unlike SetPageIndexAction, it stores nothing on the activity.
 */
package app.sytalia.ui;

import kotlin.Unit;
import net.garnovan.android.sytalia.MainActivity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SetTabAction extends Lambda implements Function1 {
    public final MainActivity activity;

    public SetTabAction(MainActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        Integer count = (Integer) value;
        // A null count throws here, before updateBadge runs.
        Intrinsics.checkNotNullExpressionValue(count, "it");
        MainActivity.updateBadge(this.activity, 1, count);
        return Unit.INSTANCE;
    }
}
