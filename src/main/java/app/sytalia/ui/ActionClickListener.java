/*
 * Dialog click handler whose action depends on kind, and target is cast to match that kind. Kind 0
 * casts target to MainActivity and calls executeDelete with ClearCacheAction and a new
 * ShowProgressAction. Every other kind casts target to an IntRef and stores the clicked index in
 * it.
 */
package app.sytalia.ui;

import android.content.DialogInterface;

import net.garnovan.android.sytalia.MainActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.IntRef;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(Object target, int kind) {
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
                activity.executeDelete(ClearCacheAction.INSTANCE, new ShowProgressAction(activity));
                return;
            }
            default: {
                // A target that is not an IntRef throws ClassCastException here.
                IntRef selectedIndex = (IntRef) target;
                Intrinsics.checkNotNullParameter(selectedIndex, "$selectedIndex");
                // which is stored unchanged, so tapping the third row stores 2.
                selectedIndex.element = which;
                return;
            }
        }

    }
}
