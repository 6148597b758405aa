/*
 * Robolectric tests of adding files from the Home screen: the picker dialog, the gallery dialog,
 * the date sheet, the convert review and Home's queue list. setUp registers MediaStoreProvider and
 * StorageDocumentsProvider, seeds four MediaStore rows whose files sit in a temporary folder,
 * clears ConversionQueue.currentWorker and only then launches MainActivity and waits for
 * HomeFragment. Tests open dialogs by clicking on Home, answer the system picker through the
 * activity's shadow in pick, and read back dialog items, views, preferences and database rows.
 * Expected dates are written in UTC because setUp fixes the default zone.
 */
package ui.addfiles

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.convert.ConversionQueue
import app.mediascan.DateSource
import app.mediascan.FolderItem
import app.mediascan.MediaFile
import data.AppHolder
import net.garnovan.android.sytalia.R
import net.garnovan.android.sytalia.MainActivity
import net.garnovan.android.sytalia.ShellTests
import net.garnovan.android.sytalia.ShellTests.await
import net.garnovan.android.sytalia.ui.addfiles.FilesPickerDialog
import net.garnovan.android.sytalia.ui.addfiles.GalleryPickerLayoutManager
import net.garnovan.android.sytalia.ui.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class HomeAddFilesTest {
    /**
     * Gives each test a new folder, deleted afterwards, for the files that the seeded rows name.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var media: MediaStoreProvider
    private lateinit var activity: MainActivity
    private lateinit var home: HomeFragment
    private val context: Context get() = org.robolectric.RuntimeEnvironment.getApplication()

    // A: EXIF, file-name and MediaStore dates; B: only MediaStore's, the same as its modified date
    private val a get() = Uri.parse("content://media/external/images/media/1")
    /**
     * MediaStoreProvider.select takes the fourth path segment as the row id, so a resolves to row
     * 1 (IMG_20180102_030405.jpg) and b to row 2 (holiday.jpg).
     */
    private val b get() = Uri.parse("content://media/external/images/media/2")
    /**
     * Registered to StorageDocumentsProvider in setUp, so document ids like "primary:DCIM/Trip"
     * under this authority resolve to files in external storage.
     */
    private val storage = "com.android.externalstorage.documents"

    @After
    fun close() = ShellTests.close()

    @Before
    fun setUp() {
        // Fixes the zone that the expected strings assume: row 2's datetaken of 1_500_000_000_000
        // ms is 2017/07/14 02:40:00 in UTC, as asserted for b.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        ShellTests.isolate()
        // Cleared before launch, so the checks on currentWorker see only what happens in the test.
        ConversionQueue.currentWorker = null
        media = Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        Robolectric.setupContentProvider(StorageDocumentsProvider::class.java, storage)
        // Row 1 has EXIF, file-name and MediaStore dates, row 2 only MediaStore's, row 3 is a
        // video whose file is empty, and row 4 sits alone in the Screens album.
        media.add(1, "images", writeJpeg(folder.newFile("IMG_20180102_030405.jpg"), "2019:05:06 07:08:09"), 1_600_000_000_000, 1_600_000_100, "Camera")
        media.add(2, "images", writeJpeg(folder.newFile("holiday.jpg"), null), 1_500_000_000_000, 1_500_000_000, "Camera")
        media.add(3, "video", folder.newFile("clip.mp4"), 1_400_000_000_000, 1_400_000_000, "Camera")
        media.add(4, "images", writeJpeg(folder.newFile("screen.jpg"), null), 1_300_000_000_000, 1_300_000_000, "Screens")
        activity = ShellTests.launch().get()
        await { activity.supportFragmentManager.fragments.any { it is HomeFragment } }
        // single() fails if the manager holds no HomeFragment or more than one.
        home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
    }

    /**
     * Looks among Home's child fragments only, and single() also fails the test when two dialogs
     * of the type are open.
     */
    private inline fun <reified T : DialogFragment> shown(): T =
        home.childFragmentManager.fragments.filterIsInstance<T>().single()

    private fun click(root: View, id: Int) {
        // A missing id fails here with a NullPointerException rather than skipping the click.
        root.findViewById<View>(id).performClick()
        await { true }
    }

    private fun row(list: RecyclerView, position: Int): View {
        // A holder exists only for laid-out positions, so the list is scrolled there first and
        // awaited until that position's holder appears.
        list.scrollToPosition(position)
        await { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Clicks a pick button of the dialog and hands the uris back as the picker's result (several files, or the one tree). */
    private fun pick(dialog: FilesPickerDialog, button: Int, vararg uris: Uri): Intent {
        click(dialog.binding.root, button)
        // Takes the intent that the button started, which the caller asserts on; the result below
        // is delivered against it.
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        // The first uri seeds the clip and the rest are appended, so a call with a and b gives a
        // clip of a then b; at least one uri is needed, as uris[0] is read.
        val clip = ClipData.newRawUri(null, uris[0]).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
        // The first uri is also set as the data, so the result carries the pick both as data and
        // as clip items.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(uris[0]).apply { clipData = clip })
        return picker
    }

    /** Opens the add-files dialog from Home and picks a and b at once. */
    private fun pickFiles(): FilesPickerDialog {
        click(home.requireView(), R.id.button_add)
        val dialog = shown<FilesPickerDialog>()
        val picker = pick(dialog, R.id.select_folder_button, a, b)
        // The button with id select_folder_button asks for several files through
        // ACTION_GET_CONTENT, as these checks require.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        assertTrue(picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false))
        // Waits for both a and b to be parsed and the clear-all button to be shown.
        await { dialog.items.size == 2 && dialog.binding.clearAllButton.visibility == View.VISIBLE }
        return dialog
    }

    /** Convert in the dialog, then in the review it hands on to: the reviewed items go into the database and the queue. */
    private fun convert(dialog: BaseAddFilesDialog): ConvertReviewFragment {
        dialog.binding.toolbar.menu.performIdentifierAction(R.id.action_convert, 0)
        // The dialog closes and hands its items to a ConvertReviewFragment among Home's children;
        // the same menu action there starts the conversion.
        await { !dialog.isAdded }
        val review = shown<ConvertReviewFragment>()
        review.binding.toolbar.menu.performIdentifierAction(R.id.action_convert, 0)
        await { !review.isAdded }
        assertNotNull(ConversionQueue.currentWorker)
        // Waits for the worker to finish, so database rows read afterwards reflect its run.
        ConversionQueue.currentWorker.join()
        return review
    }

    /**
     * With no dialog or no message, the null text turns into the string "null", so comparisons
     * fail rather than throw.
     */
    private fun errorMessage() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text.toString()

    private fun candidates(file: MediaFile) = file.parsedDates.map { it.source to it.date }

    @Test
    fun pickedFilesAreListedWithTheirDates() {
        val dialog = pickFiles()

        val (first, second) = dialog.items
        // Candidates come in this order: META_TAG is row 1's datetaken of 1_600_000_000_000 ms,
        // which is 2020/09/13 12:26:40 UTC; EXIF is the tag that writeJpeg wrote; FILENAME comes
        // from the IMG_20180102_030405 name.
        assertEquals(listOf(DateSource.NONE to "Keep the current date", DateSource.META_TAG to "2020/09/13 12:26:40",
            DateSource.EXIF to "2019/05/06 07:08:09", DateSource.FILENAME to "2018/01/02 03:04:05"), candidates(first))
        assertEquals(DateSource.EXIF, first.dateSource)
        // EXIF is the source chosen among a's candidates, and a counts as conflicted; below, b,
        // with only its own date, does not.
        assertTrue(first.conflicted)
        // b's only date is the one it has: nothing to change
        assertEquals(listOf(DateSource.NONE to "Keep the current date", DateSource.META_TAG to "2017/07/14 02:40:00"), candidates(second))
        assertEquals(DateSource.NONE, second.dateSource)
        assertFalse(second.conflicted)
        val list = dialog.binding.recyclerView
        assertEquals("2019/05/06 07:08:09", row(list, 0).findViewById<TextView>(R.id.message_view).text)

        // Deleting row 1 drops b; clear-all then empties the list and hides its own button.
        click(row(list, 1), R.id.delete_button)
        assertEquals(listOf(first), dialog.items)
        click(dialog.binding.root, R.id.clear_all_button)
        assertTrue(dialog.items.isEmpty())
        assertEquals(View.GONE, dialog.binding.clearAllButton.visibility)
    }

    @Test
    fun aPickedFolderListsItsSupportedFilesWithTheirDates() {
        // StorageDocumentsProvider resolves "primary:" ids against external storage, so the folder
        // is made there rather than in the temporary folder.
        val trip = File(Environment.getExternalStorageDirectory(), "DCIM/Trip").apply { mkdirs() }
        writeJpeg(File(trip, "beach.jpg"), "2019:05:06 07:08:09")
        writeJpeg(File(trip, "IMG_20170809_101112.jpg"), null)
        File(trip, "notes.txt").writeText("no picture")
        click(home.requireView(), R.id.button_add)
        val dialog = shown<FilesPickerDialog>()
        // The button with id select_files_button is the folder pick: it is labelled "Pick a
        // folder" and starts ACTION_OPEN_DOCUMENT_TREE.
        assertEquals("Pick a folder", (dialog.binding.selectFilesButton as TextView).text)

        val tree = DocumentsContract.buildTreeDocumentUri(storage, "primary:DCIM/Trip")
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick(dialog, R.id.select_files_button, tree).action)
        await { dialog.binding.clearAllButton.visibility == View.VISIBLE }
        // notes.txt is left out. The order follows the provider's name sort, where
        // IMG_20170809_101112.jpg comes before beach.jpg because uppercase letters sort before
        // lowercase ones; the IMG file's date comes from its name, beach's from EXIF.
        assertEquals(listOf("IMG_20170809_101112.jpg" to "2017/08/09 10:11:12", "beach.jpg" to "2019/05/06 07:08:09"),
            dialog.items.map { it.fileName to it.appliedDate })
        assertEquals(2, dialog.binding.recyclerView.adapter!!.itemCount)

        // a pick that is no folder tree cannot be scanned: the list stays and the progress goes
        pick(dialog, R.id.select_files_button, DocumentsContract.buildDocumentUri(storage, "primary:DCIM/Trip"))
        // Waits until the latest dialog is dismissed; the two items listed before must remain.
        await { ShadowDialog.getLatestDialog()?.isShowing == false }
        assertEquals(2, dialog.items.size)
    }

    @Test
    fun aDownloadGivenByItsPathIsReadFromThatFile() {
        val downloads = "com.android.providers.downloads.documents"
        // The same provider class serves a second authority, and the ResolveInfo makes a
        // package-manager query for DocumentsContract.PROVIDER_INTERFACE return this authority.
        Robolectric.setupContentProvider(StorageDocumentsProvider::class.java, downloads)
        shadowOf(context.packageManager).addResolveInfoForIntent(Intent(DocumentsContract.PROVIDER_INTERFACE),
            ResolveInfo().apply { providerInfo = ProviderInfo().apply { authority = downloads } })
        val jpeg = writeJpeg(folder.newFile("party.jpg"), "2019:05:06 07:08:09")
        click(home.requireView(), R.id.button_add)
        val dialog = shown<FilesPickerDialog>()
        // The document id is "raw:" followed by the JPEG's absolute path in the temporary folder;
        // the checks expect the item's path to be that file and its date to be the file's EXIF
        // date.
        pick(dialog, R.id.select_folder_button, DocumentsContract.buildDocumentUri(downloads, "raw:" + jpeg.path))
        await { dialog.items.isNotEmpty() }
        assertEquals(jpeg.path, dialog.items.single().filePath)
        assertEquals("2019/05/06 07:08:09", dialog.items.single().appliedDate)
    }

    @Test
    fun aSeveralFilesPickWithBadItemsSaysSo() {
        click(home.requireView(), R.id.button_add)
        val dialog = shown<FilesPickerDialog>()
        val notes = DocumentsContract.buildDocumentUri(storage, "primary:notes.txt")
        File(Environment.getExternalStorageDirectory(), "notes.txt").writeText("no picture")
        // a parses and notes.txt, which is plain text, does not: the partial-failure message is
        // shown and only a is listed.
        pick(dialog, R.id.select_folder_button, a, notes)
        await { errorMessage() == context.getString(R.string.msg_error_could_not_be_parse_some_items) }
        assertEquals(listOf("IMG_20180102_030405.jpg"), dialog.items.map { it.fileName })

        // No provider is registered for the nowhere authority in these tests, so both items fail:
        // the all-failed message is shown and the list keeps a.
        pick(dialog, R.id.select_folder_button, notes, Uri.parse("content://nowhere/1"))
        await { errorMessage() == context.getString(R.string.msg_error_could_not_parse_items) }
        assertEquals(1, dialog.items.size)
    }

    @Test
    fun switchedOffSourcesAreNotReadAndTheChoiceIsSaved() {
        click(home.requireView(), R.id.button_add)
        val dialog = shown<FilesPickerDialog>()
        click(dialog.binding.root, R.id.parse_exif_switch)
        // The preference is read with true as its default, so false proves that the switch wrote
        // it.
        assertFalse(context.getSharedPreferences("sytalia", Context.MODE_PRIVATE).getBoolean("Pref.ParseExif", true))

        val file = dialog.queryMediaItem(app.mediascan.PickedFile(null, a, folder.root.resolve("IMG_20180102_030405.jpg").path, false), folder.root.resolve("IMG_20180102_030405.jpg"))
        dialog.detectDates(file)
        // With EXIF off, a's candidates lack EXIF, and the file-name date is chosen.
        assertEquals(listOf(DateSource.NONE, DateSource.META_TAG, DateSource.FILENAME), file.parsedDates.map { it.source })
        assertEquals(DateSource.FILENAME, file.dateSource)

        // With file names off as well, the MediaStore date is chosen; this flag is set directly,
        // without a switch or a preference.
        dialog.parseFileName = false
        val again = dialog.queryMediaItem(app.mediascan.PickedFile(null, a, folder.root.resolve("IMG_20180102_030405.jpg").path, false), folder.root.resolve("IMG_20180102_030405.jpg"))
        dialog.detectDates(again)
        assertEquals(DateSource.META_TAG, again.dateSource)
    }

    @Test
    fun eachFileNamePatternGivesItsDateAndANameWithoutOneNone() {
        click(home.requireView(), R.id.button_add)
        val dialog = shown<FilesPickerDialog>()
        fun fileNameDate(name: String): String? {
            // The path lies in a new empty folder and the file is never created, so only the name
            // can yield a date; singleOrNull gives null when the name yields none.
            val file = MediaFile("content://x/1", folder.newFolder().resolve(name).path, null, name, null, null, null, 1)
            dialog.detectDates(file)
            return file.parsedDates.singleOrNull { it.source == DateSource.FILENAME }?.date
        }
        assertEquals("2018/01/02 03:04:05", fileNameDate("IMG_20180102_030405.jpg"))
        // Missing parts become zero: VID20180102_0304 has no seconds, and the date-only names
        // below fall to midnight.
        assertEquals("2018/01/02 03:04:00", fileNameDate("VID20180102_0304.mp4"))
        assertEquals("2018/01/02 00:00:00", fileNameDate("scan-20180102-a.png"))
        assertEquals("2018/01/02 00:00:00", fileNameDate("20180102.jpg"))
        assertEquals(null, fileNameDate("holiday.jpg"))
    }

    @Test
    fun aDateOnlyExifValueIsReadAsMidnight() {
        click(home.requireView(), R.id.button_add)
        val dialog = shown<FilesPickerDialog>()
        // A 10-character value fits because writeJpeg's tag has no fixed length; day.jpg holds no
        // date in its name, so EXIF is the last candidate.
        val jpeg = writeJpeg(folder.newFile("day.jpg"), "2019:05:06")
        val file = MediaFile("content://x/1", jpeg.path, null, jpeg.name, null, null, null, 1)
        dialog.detectDates(file)
        assertEquals(DateSource.EXIF to "2019/05/06 00:00:00", candidates(file).last())
    }

    @Test
    fun aDatePickedInTheSheetIsApplied() {
        val dialog = pickFiles()
        val list = dialog.binding.recyclerView
        click(row(list, 0), R.id.parse_date_button)
        val sheet = dialog.childFragmentManager.fragments.filterIsInstance<ParseDateSelectionFragment>().single()
        val dates = sheet.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val checks = (0 until 4).map { row(dates, it).findViewById<View>(R.id.image_view).visibility }
        // Rows follow the candidate order NONE, META_TAG, EXIF, FILENAME, so the check on row 2
        // marks a's chosen EXIF date; row 3, picked next, is the file-name date.
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE, View.GONE), checks)

        row(dates, 3).performClick()
        await { !sheet.isAdded }
        val first = dialog.items[0]
        assertEquals(DateSource.FILENAME, first.dateSource)
        assertEquals("2018/01/02 03:04:05", first.appliedDate)
        await { row(list, 0).findViewById<TextView>(R.id.message_view).text == "2018/01/02 03:04:05" }

        // b's MediaStore date is the date it already has
        click(row(list, 1), R.id.parse_date_button)
        val second = dialog.childFragmentManager.fragments.filterIsInstance<ParseDateSelectionFragment>().single()
        row(second.requireView().findViewById(R.id.recycler_view), 1).performClick()
        await { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(context.getString(R.string.msg_parse_date_is_the_same), ShadowToast.getTextOfLatestToast())
        assertEquals(DateSource.NONE, dialog.items[1].dateSource)
    }

    @Test
    fun theGalleryListsAlbumsAndTheirItems() {
        click(home.requireView(), R.id.button_gallery)
        val gallery = shown<GalleryPickerDialog>()
        val list = gallery.binding.recyclerView
        await { (list.adapter as? GalleryAdapter)?.items?.size == 2 }
        val albums = (list.adapter as GalleryAdapter).items.map { it as FolderItem }
        // Albums group rows by bucket_display_name: Camera holds rows 1 to 3, the video included,
        // and Screens holds row 4.
        assertEquals(listOf("Camera" to 3, "Screens" to 1), albums.map { it.displayName to it.children.size })
        assertEquals(listOf("IMG_20180102_030405.jpg", "holiday.jpg", "clip.mp4"), albums[0].children.map { it.displayName })
        // Grid view shows two columns; switching to list below saves Pref.GridView as false, swaps
        // which menu item is visible and changes the layout manager.
        assertEquals(2, (list.layoutManager as GridLayoutManager).spanCount)

        val menu = gallery.binding.toolbar.menu
        menu.performIdentifierAction(R.id.action_view_list, 0)
        assertFalse(context.getSharedPreferences("sytalia", Context.MODE_PRIVATE).getBoolean("Pref.GridView", true))
        assertTrue(menu.findItem(R.id.action_view_grid).isVisible)
        assertFalse(menu.findItem(R.id.action_view_list).isVisible)
        assertTrue(list.layoutManager is GalleryPickerLayoutManager) // one album under another

        val camera = row(list, 0)
        camera.performClick()
        // Opening an album swaps the adapter on the same RecyclerView and sets the album name as
        // the toolbar subtitle.
        await { list.adapter is ParsedRecordAdapter }
        assertEquals("Camera", gallery.binding.toolbar.subtitle)
        assertEquals(View.VISIBLE, gallery.binding.albumBar.visibility)
        assertEquals(3, list.adapter!!.itemCount)
        camera.performClick() // the album list's cell is no longer shown: the tap is ignored
        assertEquals(3, list.adapter!!.itemCount)

        // Back leaves the open album instead of closing the gallery.
        gallery.requireDialog().onBackPressed()
        await { list.adapter is GalleryAdapter }
        assertEquals("", gallery.binding.toolbar.subtitle.toString())
        assertTrue(list.layoutManager is GalleryPickerLayoutManager)
        menu.performIdentifierAction(R.id.action_view_grid, 0)
        assertEquals(2, (list.layoutManager as GridLayoutManager).spanCount)
        // the toolbar's close steps out of an open album first, then closes the gallery
        row(list, 0).performClick()
        await { list.adapter is ParsedRecordAdapter }
        val close = gallery.binding.toolbar.children.first { it is ImageButton }
        close.performClick()
        await { list.adapter is GalleryAdapter }
        assertTrue(gallery.isAdded)
        close.performClick()
        await { !gallery.isAdded }
    }

    @Test
    fun anOpenAlbumsFilesAreDatedAndTheSelectedOnesConverted() {
        // Three more rows form a Trip album, which is listed third, so row 2 below opens it.
        media.add(5, "images", writeJpeg(folder.newFile("beach.jpg"), "2019:05:06 07:08:09"), 1_600_000_000_000, 1_600_000_100, "Trip")
        media.add(6, "images", writeJpeg(folder.newFile("IMG_20170304_050607.jpg"), null), 1_600_000_000_000, 1_600_000_100, "Trip")
        media.add(7, "images", writeJpeg(folder.newFile("sea.jpg"), null), 1_500_000_000_000, 1_500_000_000, "Trip")
        click(home.requireView(), R.id.button_gallery)
        val gallery = shown<GalleryPickerDialog>()
        val list = gallery.binding.recyclerView
        await { (list.adapter as? GalleryAdapter)?.items?.size == 3 }
        row(list, 2).performClick()
        await { list.adapter is ParsedRecordAdapter }
        assertEquals(listOf(DateSource.EXIF to "2019/05/06 07:08:09", DateSource.FILENAME to "2017/03/04 05:06:07",
            DateSource.NONE to "Keep the current date"), gallery.items.map { it.dateSource to it.appliedDate })
        // beach and the IMG file each have a date to apply and count as conflicted; sea, with only
        // its MediaStore date, keeps its current date and does not.
        assertEquals(listOf(true, true, false), gallery.items.map { it.conflicted })
        assertEquals("2017/03/04 05:06:07", row(list, 1).findViewById<TextView>(R.id.message_view).text)

        click(row(list, 0), R.id.parse_date_button)
        val sheet = gallery.childFragmentManager.fragments.filterIsInstance<ParseDateSelectionFragment>().single()
        val dates = sheet.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // beach.jpg's name holds no date, so its sheet offers only NONE, META_TAG and EXIF; row 1
        // picks the MediaStore date.
        assertEquals(3, dates.adapter!!.itemCount)
        row(dates, 1).performClick()
        await { !sheet.isAdded }
        assertEquals(DateSource.META_TAG, gallery.items[0].dateSource)
        click(row(list, 1), R.id.delete_button)
        assertEquals(listOf("beach.jpg", "sea.jpg"), gallery.items.map { it.fileName })

        // Only the conflicted beach.jpg reaches the review and the database; sea.jpg, kept on its
        // current date, is left out.
        assertEquals(listOf("beach.jpg"), convert(gallery).items.map { it.fileName })
        assertEquals(1, ShellTests.rowCount())
    }

    @Test
    fun convertPutsTheSelectedItemsIntoTheDatabaseAndTheQueue() {
        val review = convert(pickFiles())
        assertEquals(listOf("IMG_20180102_030405.jpg"), review.items.map { it.fileName })
        // the worker has run the item by now: its row is read whatever its state
        val stored = ShellTests.db { AppHolder.database!!.query("select file_name, id from item", null).use {
            // generateSequence stops at the first null, so the cursor is read until moveToNext
            // fails, and use closes it afterwards.
            generateSequence { if (it.moveToNext()) it.getString(0) to it.getLong(1) else null }.toList()
        } }
        // The stored row's id must equal the id that the review item carries.
        assertEquals(listOf("IMG_20180102_030405.jpg" to review.items[0].id), stored)
    }

    @Test
    fun convertWithNothingToConvertSaysSo() {
        click(home.requireView(), R.id.button_add)
        val empty = shown<FilesPickerDialog>()
        empty.binding.toolbar.menu.performIdentifierAction(R.id.action_convert, 0)
        await { true }
        assertEquals(context.getString(R.string.msg_no_items), errorMessage())
        empty.dismiss()

        val dialog = pickFiles()
        // With a removed, only b is left, which has nothing to change, so convert reports
        // msg_no_items_conflicted and no worker starts.
        dialog.items.removeAt(0)
        dialog.binding.toolbar.menu.performIdentifierAction(R.id.action_convert, 0)
        await { true }
        assertEquals(context.getString(R.string.msg_no_items_conflicted), errorMessage())
        assertNull(ConversionQueue.currentWorker)
    }

    @Test
    fun homeListsTheQueueAndARowDeleteRemovesIt() {
        // Two queue entries are inserted, and only the first gets an applied date, which row 0
        // must show.
        val files = listOf("one.jpg", "two.jpg").map { MediaFile("content://x/$it", null, null, it, null, null, null, 1) }
        files[0].setAppliedDate("2018/01/02 03:04:05")
        ShellTests.insert(*files.toTypedArray())
        val list = home.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        await { list.adapter!!.itemCount == 2 }
        assertEquals("2018/01/02 03:04:05", row(list, 0).findViewById<TextView>(R.id.text_view_date).text)

        click(row(list, 0), R.id.button_delete)
        await { list.adapter!!.itemCount == 1 }
        assertEquals("two.jpg", row(list, 0).findViewById<TextView>(R.id.text_view_file_name).text)
    }
}
