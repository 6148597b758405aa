/*
 * Dialog click handler whose action depends on kind. Kind 0 casts target to MainActivity and calls
 * executeDelete with ClearDatabaseAction and ShowProgressAltAction. Every other kind casts target
 * to HistoryFragment and turns the tapped position into a history page number.
 */
package app.sytalia.ui;

import android.content.DialogInterface;

import net.garnovan.android.sytalia.MainActivity;
import kotlin.jvm.internal.Intrinsics;
import app.history.HistoryFragment;

public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public ChoiceClickListener(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.executeDelete(ClearDatabaseAction.INSTANCE, new ShowProgressAltAction(activity));
                return;
            }
            default: {
                HistoryFragment fragment = (HistoryFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Object value = fragment.getViewModel().getPage().getValue();
                // Throws if the page LiveData holds no value yet.
                Intrinsics.checkNotNull(value);
                int currentPage = ((Number) value).intValue();
                // List positions start at 0 and pages start at 1: tapping position 2 gives page 3.
                // The value is posted only if page 3 is not already current, which spares
                // observers a repeated update.
                int page = which + 1;
                if (currentPage != page) {
                    fragment.getViewModel().getPage().postValue(page);
                }

                dialog.dismiss();
                return;
            }
        }

    }
}
