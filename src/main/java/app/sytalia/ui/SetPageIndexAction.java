/*
 * Observer for an Integer count. It stores the count in the activity's activeCount and passes it
 * to MainActivity.updateBadge with badge index 0.
 */
package app.sytalia.ui;

import kotlin.Unit;
import net.garnovan.android.sytalia.MainActivity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SetPageIndexAction extends Lambda implements Function1 {
    public final MainActivity activity;

    public SetPageIndexAction(MainActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        Integer count = (Integer) value;
        // A null value throws here, before activeCount changes.
        Intrinsics.checkNotNullExpressionValue(count, "it");
        activity.activeCount = count;
        MainActivity.updateBadge(activity, 0, count);
        return Unit.INSTANCE;
    }
}
