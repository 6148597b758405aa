/*
 * Mirrors a checkbox into the dialog's file-name parsing flag and persists it under
 * Pref.ParseFileName.
 */
package ui.addfiles;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

public final class FileNameCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final BaseAddFilesDialog owner;

    public FileNameCheckListener(BaseAddFilesDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton cb, boolean checked) {

        BaseAddFilesDialog addFilesDialog = this.owner;
        Intrinsics.checkNotNullParameter(addFilesDialog, "this$0");

        addFilesDialog.setParseFileName(checked);

        SharedPreferences.Editor editor = addFilesDialog.getPrefs().edit();
        editor.putBoolean("Pref.ParseFileName", checked);

        // The write is asynchronous, but the dialog already holds the new flag from
        // setParseFileName.
        editor.apply();
    }
}
