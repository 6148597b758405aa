/*
 * Click listener for two buttons of a BaseAddFilesDialog. Kind 0 is the navigation button, which
 * closes the dialog unless the dialog handles the click itself. Any other kind opens the file
 * picker.
 */
package ui.addfiles;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DialogButtonListener implements View.OnClickListener {
    /**
     * 0 means navigation; every other value launches the picker.
     */
    public final int kind;

    public DialogButtonListener(BaseAddFilesDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {

            case 0: {
                Intrinsics.checkNotNullParameter(this.owner, "this$0");

                // The dialog closes only when it does not handle the click itself. Otherwise this
                // click does nothing more.
                if (!this.owner.handleNavigationClick()) {
                    this.owner.dismiss();
                }

                return;
            }

            default: {
                Intrinsics.checkNotNullParameter(this.owner, "this$0");

                androidx.activity.result.ActivityResultLauncher<String> launcher = this.owner.pickFilesLauncher;

                // The launcher must be set before this click. If it is null, Kotlin's
                // uninitialized-property error is thrown, and the throw below is never reached.
                if (launcher == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("requestOpenDocumentsResultLauncher");
                    throw null;
                }

                launcher.launch("*/*");
                return;
            }
        }
    }

    public final BaseAddFilesDialog owner;
}
