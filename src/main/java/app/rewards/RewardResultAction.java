package app.rewards;

import androidx.fragment.app.DialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Runs once a rewarded ad is showing: the dialog that offered it is closed. */
public final class RewardResultAction extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final DialogFragment dialog;

    public RewardResultAction(DialogFragment dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public final Unit invoke(Boolean shown) {
        if (shown && dialog.isAdded())
            dialog.dismissAllowingStateLoss();
        return Unit.INSTANCE;
    }
}
