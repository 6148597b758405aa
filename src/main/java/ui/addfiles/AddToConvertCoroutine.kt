/*
 * Inserts the given media files into the database off the main thread, then either shows an error
 * or stamps each file with its new row id and hands the list to the conversion queue. A
 * non-cancelable progress dialog covers the insert, and the result handling returns to the main
 * thread before it touches any dialog.
 */
package ui.addfiles

import android.util.Log
import androidx.appcompat.app.AlertDialog
import app.convert.ConversionQueue
import data.AppHolder
import app.mediascan.MediaFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.garnovan.android.sytalia.R

class AddToConvertCoroutine(
    private val dialog: BaseAddFilesDialog,
    private val items: List<MediaFile>
) {
    suspend operator fun invoke() {
        val progressDialog = AlertDialog.Builder(dialog.requireContext())
            .setTitle(R.string.app_name_mdfixer)
            .setMessage(dialog.getString(R.string.msg_preparing_to_update))
            .setCancelable(false)
            .show()
        withContext(Dispatchers.IO) {
            insertItems(progressDialog)
        }
    }

    private suspend fun insertItems(progressDialog: AlertDialog) {
        val ids = AppHolder.database?.getDao()?.insertAllAndReturn(items)
        Log.d("AddDialog", "Inserted item ids: ${ids?.joinToString(", ")}")
        assignAndConvert(progressDialog, ids)
    }

    private suspend fun assignAndConvert(progressDialog: AlertDialog, ids: List<Long>?) {
        withContext(Dispatchers.Main) {
            progressDialog.dismiss()
            // A null database, a null DAO or an empty id list all end here, and the add-files
            // dialog stays open.
            if (ids.isNullOrEmpty()) {
                dialog.showErrorDialog(R.string.msg_items_not_added)
            } else {
                // Ids are matched to items by position, so ids[0] goes to items[0], ids[1] to
                // items[1], and so on.
                for ((i, item) in items.withIndex()) item.id = ids[i]
                val context = dialog.requireContext().applicationContext
                ConversionQueue.enqueue(context, items)
                dialog.dismiss()
            }
        }
    }
}
