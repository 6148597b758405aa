/*
 * Function0 holding a MainActivity. invoke reads the activity's class, discards it and returns
 * Unit, changing no state in the activity or the app.
 */
package app.sytalia.ui;

import kotlin.Unit;
import net.garnovan.android.sytalia.MainActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RefreshMenuAction extends Lambda<Unit> implements Function0<Unit> {
    public final MainActivity activity;

    public RefreshMenuAction(MainActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        // Only fails when the activity is missing.
        this.activity.getClass();
        return Unit.INSTANCE;
    }
}
