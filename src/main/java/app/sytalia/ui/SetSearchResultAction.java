/*
 * Two-argument callback that ignores its first argument and stores the second in the activity's
 * rewardedAd field, returning Unit. A null second argument clears that field.
 */
package app.sytalia.ui;

import kotlin.Unit;
import net.garnovan.android.sytalia.MainActivity;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SetSearchResultAction extends Lambda implements Function2 {
    public final MainActivity activity;

    public SetSearchResultAction(MainActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object loaded, Object ad) {
        this.activity.rewardedAd = ad;
        return Unit.INSTANCE;
    }
}
