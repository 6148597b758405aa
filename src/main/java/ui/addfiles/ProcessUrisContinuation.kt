/*
 * Adds user-picked URIs to an add-files dialog's item list. A non-cancellable progress dialog is
 * shown first. Then, on the IO dispatcher, each URI is resolved to an optional File and a
 * DocumentFile, and supported items not already present are kept after date detection. Back on the
 * main thread, new items are appended and the adapter gets a range insert. Parse errors are
 * reported, the progress dialog is dismissed, and onFinished runs. invoke builds a dialog before
 * switching dispatchers, so it must start on the main thread; Java callers go through launch.
 */
package ui.addfiles

import android.net.Uri
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.garnovan.android.sytalia.R
import app.files.UriPathResolver
import app.mediascan.MediaFile
import app.mediascan.PickedFile
import java.io.File
import androidx.documentfile.provider.DocumentFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class ProcessUrisContinuation(private val dialog: BaseAddFilesDialog, private val uris: List<Uri>, private val onFinished: () -> Unit) {

    suspend operator fun invoke() {
        // show dialog
        AlertDialog.Builder(dialog.requireContext()).apply {
            setView(R.layout.view_progress_checking_files)
            setCancelable(false)
        }.show().also {
            withContext(Dispatchers.IO) {
                // Captured before anything is added, so the inserted range starts here. For
                // example, 3 existing items plus 2 new ones give notifyItemRangeInserted(3, 2).
                val previousItemCount = dialog.items.size
                val errors = ArrayList<String>()
                // New items are gathered here, off the main thread, and appended to the list on
                // the main thread, where the adapter reads it.
                val added = ArrayList<MediaFile>()
                // loop selected items
                for (uri in uris) {
                    var errorMessage: String? = null
                    // A failed path resolution yields null instead of aborting, and the URI can
                    // still be accepted through its DocumentFile.
                    val file = try { File(UriPathResolver.getFilePath(dialog.requireActivity().applicationContext, uri)!!) } catch (e: Exception) { null }
                    try {
                        val documentFile = DocumentFile.fromSingleUri(dialog.requireContext(), uri)!!
                        val pickedFile = PickedFile(documentFile, uri, documentFile.name, documentFile.isDirectory)
                        Log.d("AddDialog", "Selected file: f=${file?.absolutePath}, df=${pickedFile.name}")

                        // A URI is rejected only when neither the File nor the PickedFile counts
                        // as supported.
                        if (!BaseAddFilesDialog.isSupportedFile(file) && !BaseAddFilesDialog.isSupportedFile(pickedFile)) {
                            Log.d("AddDialog", "The selected item is null")
                            errorMessage = "Item is not parsed"
                        } else {
                            val item = dialog.queryMediaItem(pickedFile, file)
                            // Skips items the dialog already holds, and repeats within this batch
                            // by sourceUri, so picking one URI twice adds it once.
                            if (!dialog.containsItem(item) && added.none { it.sourceUri == item.sourceUri }) {
                                dialog.detectDates(item)
                                added.add(item)
                            }
                        }
                    } catch (e: Exception) {
                        Log.d("AddDialog", "Exception when selecting directory: $e")
                        errorMessage = e.localizedMessage
                    }

                    // Each URI adds at most one error, so errors.size equal to uris.size means
                    // every URI failed.
                    errorMessage?.let { errors.add(it) }
                }

                // notify and update views
                withContext(Dispatchers.Main) {
                    dialog.items.addAll(added)
                    dialog.binding.itemsContainer.visibility = if (dialog.items.isNotEmpty()) View.VISIBLE else View.GONE
                    // When nothing new was added, no notify is sent and the clear button keeps its
                    // current visibility.
                    if (dialog.items.size > previousItemCount) {
                        dialog.binding.recyclerView.adapter?.notifyItemRangeInserted(previousItemCount, dialog.items.size - previousItemCount)
                        dialog.binding.clearAllButton.visibility = View.VISIBLE
                    }

                    // show parse error
                    if (errors.size == uris.size) {
                        // This alert is shown only when every URI failed; partial failure uses
                        // showErrorDialog instead.
                        AlertDialog.Builder(dialog.requireContext()).apply {
                            setTitle(R.string.app_name_mdfixer)
                            setMessage(R.string.msg_error_could_not_parse_items)
                            setOnCancelListener(null)
                        }.show()
                    } else if (errors.isNotEmpty()) {
                        dialog.showErrorDialog(R.string.msg_error_could_not_be_parse_some_items)
                    }

                    // dismiss loading dialog
                    it.dismiss()
                    // Runs on the main thread after the progress dialog is dismissed, whether or
                    // not errors occurred.
                    onFinished()
                }
            }
        }
    }

    companion object {
        /** Runs work in a new scope on context (Java callers cannot call the suspend invoke). */
        @JvmStatic
        fun launch(context: CoroutineContext, work: ProcessUrisContinuation): Job =
            CoroutineScope(context).launch { work() }
    }
}
