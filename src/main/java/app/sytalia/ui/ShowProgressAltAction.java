/*
 * Function0 that sets the activity's history view model back to page 1. ChoiceClickListener passes
 * it to executeDelete together with ClearDatabaseAction.
 */
package app.sytalia.ui;

import kotlin.Unit;
import net.garnovan.android.sytalia.MainActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.viewmodel.HistoryViewModel;

public final class ShowProgressAltAction extends Lambda<Unit> implements Function0<Unit> {
    public final MainActivity activity;

    public ShowProgressAltAction(MainActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        HistoryViewModel viewModel = this.activity.viewModel;
        // If viewModel is not yet assigned, this throws instead of posting.
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        // postValue delivers the value on the main thread later, so invoke may run on a background
        // thread.
        viewModel.getPage().postValue(1);
        return Unit.INSTANCE;
    }
}
