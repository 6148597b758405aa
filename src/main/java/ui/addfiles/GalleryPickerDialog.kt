/*
 * Lets the user browse the device's images and videos grouped into albums, and open one album to
 * work with its files. loadItems applies the stored grid-or-list choice and starts fetchAlbums.
 * fetchAlbums queries MediaStore on an IO thread behind a progress dialog, groups the rows by
 * bucket into allItems, and then calls setDataItems on the main thread. setDataItems builds the
 * view: it shows allItems as albums while selectedAlbum is null, and the base class's items as a
 * file list once an album is clicked. The back key, back button and navigation click all go
 * through goBack, and menu actions and orientation changes rebuild the view through setDataItems.
 */
package ui.addfiles

import android.app.Dialog
import android.content.ContentResolver
import android.content.ContentUris
import android.content.res.Configuration
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.MimeTypeMap
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.garnovan.android.sytalia.R
import net.garnovan.android.sytalia.diff.ItemDiffCallback
import net.garnovan.android.sytalia.ui.addfiles.GalleryPickerLayoutManager
import app.mediascan.FolderItem as Album
import app.mediascan.DisplayItem as FileItem
import app.mediascan.MediaFile as Item

/**
 * Adds a gallery view to the base add-files dialog, with two levels: albums first, then the files
 * of one album.
 */
class GalleryPickerDialog : BaseAddFilesDialog() {

    companion object

    /**
     * Only Album objects are put here, one per MediaStore bucket. The list is filled once and
     * reused until fetchAlbums is called with reset set to true.
     */
    private val allItems: ArrayList<FileItem> = arrayListOf()
    /**
     * Null means the album overview is showing. Any other value means that album's files are
     * listed and the album bar is visible.
     */
    private var selectedAlbum: Album? = null

    /**
     * Column counts for the album grid. setDataItems chooses between them by the current
     * orientation.
     */
    private val portraitColumns = 2
    private val landscapeColumns = 4

    override fun setUpListeners() {
        super.setUpListeners()
        // The progress bar is hidden here because loading shows its own progress dialog in
        // fetchAlbums.
        binding.progressBar.visibility = View.GONE

        binding.backButton.setOnClickListener {
            goBack()
        }
        binding.optionsButton.setOnClickListener {
            onMenuClicked()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The old orientation is read before super runs, so it can be compared with the new
        // configuration.
        val currentOrientation = resources.configuration.orientation
        super.onConfigurationChanged(newConfig)

        // Only a real rotation rebuilds the view, because the grid column count depends on
        // orientation.
        if (currentOrientation != newConfig.orientation) {
            binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself on its first layout, so the rebuild runs once
                    // for each rotation.
                    binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // The rebuild is posted so that it runs after this layout pass finishes, with
                    // the new dimensions in place.
                    binding.recyclerView.post(this@GalleryPickerDialog::setDataItems)
                }
            })
        }
    }

    override fun loadItems() {
        // Item animations are turned off because setDataItems swaps adapters and layout managers
        // often.
        binding.recyclerView.itemAnimator = null
        val useGridView = prefs.getBoolean("Pref.GridView", true)
        setGridView(useGridView)
        // With reset false, albums already in allItems are shown again without a new MediaStore
        // query.
        fetchAlbums(false)
    }

    private fun fetchAlbums(reset: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            // The dialog can't be cancelled, so the user waits until the query and the first
            // setDataItems have run.
            val progressDialog = AlertDialog.Builder(requireContext())
                .setView(R.layout.view_progress_opening_media_store)
                .setCancelable(false)
                .show()

            withContext(Dispatchers.IO) {
                if (reset) {
                    allItems.clear()
                }

                // The query runs only when nothing is cached, either on the first load or after a
                // reset has cleared the list.
                if (allItems.isEmpty()) {
                    // Images are queried first, then videos. Each query is sorted newest-modified
                    // first, so this is also the order of each album's children.
                    val contentUris = arrayOf(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)

                    for (queryUri in contentUris) {
                        val contentResolver = requireContext().contentResolver
                        contentResolver.query(
                            queryUri,
                            arrayOf(
                                MediaStore.Images.ImageColumns._ID,
                                MediaStore.Images.ImageColumns.DATA,
                                MediaStore.Images.ImageColumns.DISPLAY_NAME,
                                Item.MediaColumns.dateTakenColumn(queryUri),
                                Item.MediaColumns.dateAddedColumn(queryUri),
                                Item.MediaColumns.dateModifiedColumn(queryUri),
                                MediaStore.Images.ImageColumns.BUCKET_ID,
                                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME
                            ),
                            null, null,
                            "${MediaStore.Images.ImageColumns.DATE_MODIFIED} DESC"
                        )?.apply {
                            val idColumn = getColumnIndex(MediaStore.Images.Media._ID)
                            val dataColumn = getColumnIndex(MediaStore.Images.Media.DATA)
                            val nameColumn = getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
                            val bucketIdColumn = getColumnIndex(MediaStore.Images.Media.BUCKET_ID)
                            val bucketDisplayNameColumn = getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
                            // 2 for video, 1 for image
                            val mediaType =
                                if (MediaStore.Video.Media.EXTERNAL_CONTENT_URI == queryUri)
                                    // The content URI being queried decides the type, not a column
                                    // of the row.
                                    2
                                else
                                    1

                            // If the _ID column is missing, the loop is skipped and no rows from
                            // this URI are added.
                            while (idColumn != -1 && moveToNext()) {
                                val id = getLong(idColumn)
                                // The item's URI is built from the queried collection and the row
                                // id. It is used both as the media item's identifier and as its
                                // URI.
                                val contentUri = ContentUris.withAppendedId(queryUri, id)
                                val path = getString(dataColumn)
                                val name = getString(nameColumn)
                                val date = getDateTaken(queryUri, this)
                                val dateAdded = getDateAdded(queryUri, this)
                                val dateModified = getDateModified(queryUri, this)
                                val bucketId = getString(bucketIdColumn)
                                val bucketDisplayName = getString(bucketDisplayNameColumn)
                                // The MIME type is only written to the debug log below. A failed
                                // lookup gives null and does not stop the loop.
                                val mimeType: String? = try {
                                    if (ContentResolver.SCHEME_CONTENT == contentUri.scheme)
                                        contentResolver.getType(contentUri)
                                    else {
                                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                                            File(path!!).extension.lowercase(Locale.ROOT)
                                        )
                                    }
                                } catch (e: Exception) {
                                    null
                                }

                                // Group media into albums by their bucket
                                val albumItem = allItems.find { (it as Album).path == bucketId } as Album?
                                    ?: Album(contentUri, bucketId, bucketDisplayName).also { allItems.add(it) }
                                // Each file is added to the album of its bucket. An album is
                                // created by the first row seen for that bucket, and it takes that
                                // row's URI.
                                val mediaItem = Item(
                                    contentUri.toString(),
                                    path,
                                    contentUri.toString(),
                                    name, dateAdded, dateModified, date, mediaType
                                )
                                albumItem.children.add(mediaItem)
                                Log.d("AddDialog", "Media id: $id, Name: $name, mimeType: $mimeType, uri: $contentUri")
                            }
                            // The cursor is closed after all of its rows have been read.
                            close()
                        }
                    }
                }

                // The UI work is sent back to the main thread, because views and the dialog must
                // not be touched from the IO dispatcher.
                CoroutineScope(Dispatchers.Main).launch {
                    progressDialog.dismiss()
                    setDataItems()
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext(), theme) {
            /**
             * The system back key is routed through goBack, so it leaves an open album first
             * instead of closing the dialog.
             */
            @Deprecated("Deprecated in Java")
            override fun onBackPressed() {
                this@GalleryPickerDialog.goBack()
            }
        }
    }

    private fun goBack() {
        // Back from an open album returns to the album overview. Back from the overview closes the
        // dialog.
        if (selectedAlbum != null) {
            selectedAlbum = null
            setDataItems()
            binding.toolbar.subtitle = ""
        } else {
            dismiss()
        }
    }

    /** The open album, or null while the albums are shown. */
    val folder: Album?
        get() = selectedAlbum

    /** The options button opens the toolbar's menu (grid or list, convert). */
    private fun onMenuClicked() {
        binding.toolbar.showOverflowMenu()
    }

    private fun setDataItems() {
        // With an album selected, its children are shown as a vertical list. With no album
        // selected, the albums are shown as a grid, or as a list when Pref.GridView is off.
        // Decorations of the previous view go first, so they do not pile up on each refresh.
        while (binding.recyclerView.itemDecorationCount > 0) binding.recyclerView.removeItemDecorationAt(0)
        // An open album uses a plain linear list with dividers and the base class's items.
        selectedAlbum?.let { album ->
            binding.albumBar.visibility = View.VISIBLE
            binding.recyclerView.layoutManager = object : LinearLayoutManager(requireContext()) {}
            binding.recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            binding.recyclerView.adapter = ParsedRecordAdapter(
                requireContext(),
                items,
                DeleteAction(this),
                RemoveItemAction(this)
            )
        } ?: run {
            binding.albumBar.visibility = View.GONE

            binding.recyclerView.apply {
                // Spacing comes from a dimension resource, so it scales with the screen density.
                val margin = resources.getDimensionPixelSize(R.dimen.gallery_grid_space)
                addItemDecoration(SpacingDecoration(margin))

                val currentOrientation = this@GalleryPickerDialog.resources.configuration.orientation
                // For example, a landscape phone shows 4 columns and a portrait one shows 2.
                val columns = if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) landscapeColumns else portraitColumns
                // Pref.GridView defaults to true, so a fresh install shows the grid.
                layoutManager = if (prefs.getBoolean("Pref.GridView", true)) GridLayoutManager(context, columns) else GalleryPickerLayoutManager()

                val adapter = GalleryAdapter(this@GalleryPickerDialog, requireContext()) { action, _, item, value ->
                    when (action) {
                        GalleryAdapter.GalleryEvent.ITEM_CLICKED -> {
                            if (item is Album) {
                                // A click on an album moves down one level. The clicked album
                                // becomes selectedAlbum, and its name is shown as the toolbar
                                // subtitle.
                                selectedAlbum = item
                                (binding.recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                                binding.toolbar.subtitle = item.displayName
                                // The album's files become the dialog's items, dated as picked files are.
                                items.clear()
                                item.children.forEach { (it as Item).parsedDates.clear(); detectDates(it); items.add(it) }
                                setDataItems()
                                item.children.isEmpty()
                            }
                        }
                        GalleryAdapter.GalleryEvent.SELECTION_CHANGED -> {
                            // The value is only assigned when it differs from the item's current
                            // checked state.
                            if (item.checked != (value as Boolean)) {
                                item.checked = value
                            }
                        }
                        else -> {}
                    }
                }
                // The diff is worked out between the new adapter's current items and allItems, and
                // its updates are sent out once the items have been set.
                val diffResult = DiffUtil.calculateDiff(
                    ItemDiffCallback(
                        adapter.items,
                        allItems
                    )
                )
                adapter.items = allItems
                diffResult.dispatchUpdatesTo(adapter)

                this.adapter = adapter
            }
        }
    }

    private fun setGridView(value: Boolean) {
        // The choice is saved first, because setDataItems reads it back from prefs.
        prefs.edit {
            putBoolean("Pref.GridView", value)
        }
        // Only the opposite action is offered: the list action shows while the grid is in use, and
        // the grid action shows while the list is in use.
        binding.toolbar.menu.findItem(R.id.action_view_list).isVisible = value
        binding.toolbar.menu.findItem(R.id.action_view_grid).isVisible = !value
        // Shown albums are laid out again at once in the chosen way.
        if (binding.recyclerView.adapter is GalleryAdapter) setDataItems()
    }

    override fun onMenuAction(menuItem: MenuItem) {
        // The base class handles its own actions first, and then the grid and list choices are
        // handled here.
        super.onMenuAction(menuItem)
        when (menuItem.itemId) {
            R.id.action_view_grid -> setGridView(true)
            R.id.action_view_list -> setGridView(false)
        }
    }

    /**
     * This steps back one level the same way the back button does, and always reports the click as
     * handled.
     */
    override fun handleNavigationClick(): Boolean {
        goBack()
        return true
    }
}
