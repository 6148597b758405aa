package app.rewards;

import androidx.fragment.app.DialogFragment;

/** Runs once a rewarded ad is showing: the dialog that offered it is closed. */
public final class RewardResultAction extends p9.k_2<d9.k_2> implements o9.l_2<Boolean, d9.k_2> {
    public final DialogFragment dialog;

    public RewardResultAction(DialogFragment dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public final d9.k_2 f(Boolean shown) {
        if (shown && dialog.isAdded())
            dialog.dismissAllowingStateLoss();
        return d9.k_2.a;
    }
}
