package ui.addfiles

import android.net.Uri
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.documentfile.provider.DocumentFile
import app.files.UriPathResolver
import app.mediascan.MediaFile
import app.mediascan.PickedFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.garnovan.android.sytalia.R
import java.io.File

class ProcessTreeResultCoroutine(
    private val dialog: BaseAddFilesDialog,
    private val treeUri: Uri,
) {
    suspend operator fun invoke() {
        val progressDialog = AlertDialog.Builder(dialog.requireContext())
            .setView(R.layout.view_progress_checking_files)
            .setCancelable(false)
            .show()
        withContext(Dispatchers.IO) {
            // A scan that fails leaves the list as it was and closes the progress dialog.
            try {
                scanTree(progressDialog)
            } catch (e: Exception) {
                Log.d("AddDialog", "Exception when scanning the folder: $e")
                withContext(Dispatchers.Main) { progressDialog.dismiss() }
            }
        }
    }

    private suspend fun scanTree(progressDialog: AlertDialog) {
        val items = dialog.items
        // The size is taken before appending, so only the new range is notified. For example, 3
        // old items plus 2 new ones gives notifyItemRangeInserted(3, 2).
        val oldSize = items.size

        var rootFile: File? = null
        // Any failure to resolve a path leaves rootFile null. nativeFiles is then empty and every
        // picked file is paired with null.
        try {
            // Path required for using java.io.File.listFiles() method.
            val context = dialog.requireActivity().applicationContext
            val rootPath = UriPathResolver.getTreeFullPath(context, treeUri)
            rootFile = File(rootPath!!)
        } catch (_: Exception) {
        }

        val context = dialog.requireContext()
        val rootDir = DocumentFile.fromTreeUri(context, treeUri)
        // Throws if fromTreeUri returns null. This is outside the try above; invoke catches it.
        Log.d("AddDialog", "Got document dir: ${rootDir!!.name}")

        val fileList = mutableListOf<PickedFile>()
        val children = rootDir.listFiles()

        // Check if the gathered file is a supported file.
        for (child in children) {
            val file = PickedFile(
                child,
                child.uri,
                child.name,
                child.isDirectory
            )
            if (BaseAddFilesDialog.isSupportedFile(file)) {
                fileList.add(file)
            }
        }
        Log.d("AddDialog", "Children count: ${fileList.size}")

        // Query other file info from native file.
        val nativeFiles = rootFile?.listFiles(DirectoryFilter(dialog)) ?: emptyArray()
        Log.d("AddDialog", "Native files count: ${nativeFiles.size}")

        val pairs = Array(fileList.size) {
            Log.d("AddDialog", "Pair creates #$it")
            val item = fileList[it]
            // Matches by name only. The first native file with the same name wins. A null
            // displayName never matches, because File.name is never null.
            val nativeFile = nativeFiles.firstOrNull { it.name == item.name }
            Pair(item, nativeFile)
        }
        Log.d("AddDialog", "Pair count: ${pairs.size}")
        val added = ArrayList<MediaFile>()
        for ((item, nativeFile) in pairs) {
            val mediaFile = dialog.queryMediaItem(item, nativeFile)
            // Entries already in the list are skipped. New ones are gathered here, off the main
            // thread, and appended on the main thread, where the adapter hears of them in
            // UpdateListCoroutine.
            if (!dialog.containsItem(mediaFile)) {
                dialog.detectDates(mediaFile)
                added.add(mediaFile)
            }
        }

        Log.d("AddDialog", "End parsing")
        withContext(Dispatchers.Main) {
            items.addAll(added)
            UpdateListCoroutine(dialog, oldSize, progressDialog).run()
        }
    }

    class UpdateListCoroutine(
        private val dialog: BaseAddFilesDialog,
        private val previousSize: Int,
        private val progressDialog: AlertDialog
    ) {
        fun run() {
            val binding = dialog.binding
            val list = dialog.items

            val hintVis = if (list.isNotEmpty()) View.VISIBLE else View.GONE
            binding.hint.visibility = hintVis

            // When nothing was added, no notify happens.
            if (list.size > previousSize) {
                val updateCount = list.size - previousSize
                binding.recyclerView.adapter?.notifyItemRangeInserted(previousSize, updateCount)
                binding.clearAllButton.visibility = View.VISIBLE
            }

            progressDialog.dismiss()
        }
    }
}
