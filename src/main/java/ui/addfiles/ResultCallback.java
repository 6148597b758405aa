/*
 * Serves a BaseAddFilesDialog in two roles: it handles the file picker's result and it listens to
 * the toolbar menu. A non-empty URI list starts ProcessUrisContinuation on the main dispatcher. A
 * null or empty result is only logged.
 */
package ui.addfiles;

import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ResultCallback implements Toolbar.OnMenuItemClickListener, androidx.activity.result.ActivityResultCallback {

    public final BaseAddFilesDialog owner;

    public ResultCallback(BaseAddFilesDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(Object result) {
        List uriList = (List) result;
        BaseAddFilesDialog addFilesDialog = this.owner;
        Intrinsics.checkNotNullParameter(addFilesDialog, "this$0");

        Log.d("AddDialog", new StringBuilder("+++ Result size: ")
                .append(uriList != null ? Integer.valueOf(uriList.size()) : null).toString());

        boolean notEmpty = false;
        if (uriList != null) {
            notEmpty = !uriList.isEmpty();
        }

        // Null and empty results both leave notEmpty false, so no processing starts.
        if (notEmpty) {
            kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getMain();
            ProcessUrisContinuation.launch(dispatcher,
                    new ProcessUrisContinuation(addFilesDialog, uriList, UnitProvider.INSTANCE));
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        BaseAddFilesDialog dialog = this.owner;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Intrinsics.checkNotNullExpressionValue(item, "it");

        dialog.onMenuAction(item);
        // Returns true, reporting every menu item as handled no matter what onMenuAction does.
        return true;
    }
}
