/*
 * Keeps the dialog's EXIF parsing flag in step with a checkbox and saves the choice in the
 * dialog's preferences under Pref.ParseExif.
 */
package ui.addfiles;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

public final class ExifCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final BaseAddFilesDialog owner;

    public ExifCheckListener(BaseAddFilesDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton cb, boolean checked) {
        BaseAddFilesDialog addFilesDialog = this.owner;
        Intrinsics.checkNotNullParameter(addFilesDialog, "this$0");
        addFilesDialog.setParseExif(checked);

        SharedPreferences.Editor editor = addFilesDialog.getPrefs().edit();
        editor.putBoolean("Pref.ParseExif", checked);
        // apply() saves in the background. The in-memory flag was already set above, so the dialog
        // uses the new value at once.
        editor.apply();
    }
}
