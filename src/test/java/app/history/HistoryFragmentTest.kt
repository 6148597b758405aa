/*
 * Drives the History tab of the main activity under Robolectric through the ShellTests helpers:
 * each test isolates, inserts finished rows, launches, waits on conditions and closes afterwards.
 * show() selects the History tab and waits until the fragment's adapter holds the expected number
 * of rows. state() reduces the page label, the first and last file names and the visibility of the
 * four navigation buttons to one string, so each await compares a single value. The tests cover 30
 * rows a page, newest first, the remembered page, the page picker, row contents and the viewer,
 * sharing, and delete.
 */
package app.history

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.mediascan.DateSource
import app.mediascan.MediaFile
import app.mediascan.ResultStatus
import app.mediascan.TaskState
import app.mediaviewer.MediaViewerDialog
import net.garnovan.android.sytalia.MainActivity
import net.garnovan.android.sytalia.R
import net.garnovan.android.sytalia.ShellTests
import net.garnovan.android.sytalia.ShellTests.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HistoryFragmentTest {
    @After
    fun close() = ShellTests.close()

    @Before
    fun setUp() = ShellTests.isolate()

    /** Inserts finished items item1..itemN, the newest last. */
    private fun insert(count: Int) = ShellTests.insert(*(1..count).map {
        // The same content URI is used as the source and as the media URI, which the share test
        // reads back as the stream; the file path is null.
        val uri = "content://media/external/images/media/item$it"
        // The added, modified and taken dates differ, so the row test can tell which one each view
        // shows; appliedDate and an EXIF date source are set after construction.
        MediaFile(uri, null, uri, "item$it.jpg", "2020-01-01", "2020-01-02", "2020-01-03", 1, TaskState.FINISHED, ResultStatus.SUCCESS)
            .apply { appliedDate = "2021-05-06 07:08"; dateSource = DateSource.EXIF }
    }.toTypedArray())

    /** The main screen's History tab, once it shows [rows] rows. */
    private fun show(rows: Int): Pair<ActivityController<MainActivity>, HistoryFragment> {
        val main = ShellTests.launch()
        main.get().binding.appBarMain.tabLayout.getTabAt(1)!!.select()
        // Looked up again on each call because the fragment and its view appear only after the tab
        // change is processed.
        val fragment = { main.get().supportFragmentManager.fragments.filterIsInstance<HistoryFragment>().firstOrNull() }
        await { fragment()?.view != null && rows(fragment()!!).size == rows }
        return main to fragment()!!
    }

    private fun rows(fragment: HistoryFragment) = (fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter as HistoryAdapter).items

    private fun row(fragment: HistoryFragment): View {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // A RecyclerView binds no rows until it is measured and laid out, so without this the
        // first view holder would be missing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    private fun visible(fragment: HistoryFragment, id: Int) = fragment.requireView().findViewById<View>(id).visibility == View.VISIBLE

    private fun state(fragment: HistoryFragment): String {
        val page = fragment.requireView().findViewById<android.widget.TextView>(R.id.button_page_nav).text
        // For example "Page 2 item35.jpg..item6.jpg 1111": the label, the first and last rows,
        // then first, prev, next and last each as 1 if visible.
        return "$page ${rows(fragment).firstOrNull()?.fileName}..${rows(fragment).lastOrNull()?.fileName} " +
            listOf(R.id.button_first, R.id.button_prev, R.id.button_next, R.id.button_last).joinToString("") { if (visible(fragment, it)) "1" else "0" }
    }

    @Test
    fun pagesNewestFirstThirtyAPageAndButtonsMove() {
        // 65 items in pages of 30, newest first: item65..item36, item35..item6, then item5..item1.
        insert(65)
        val (main, fragment) = show(30)
        await { state(fragment) == "Page 1 item65.jpg..item36.jpg 0011" }
        assertTrue(visible(fragment, R.id.view_group_paging))
        assertFalse(visible(fragment, R.id.text_view_history_no_item))
        // The showing text counts the rows on the current page out of the total.
        assertEquals("Showing 30 of 65 items", fragment.viewModel.showingText.value)

        val click = { id: Int -> fragment.requireView().findViewById<View>(id).performClick() }
        click(R.id.button_next)
        await { state(fragment) == "Page 2 item35.jpg..item6.jpg 1111" }
        click(R.id.button_last)
        // On the last page, next and last are hidden; on the first page, first and prev are.
        await { state(fragment) == "Page 3 item5.jpg..item1.jpg 1100" }
        assertEquals("Showing 5 of 65 items", fragment.viewModel.showingText.value)
        click(R.id.button_prev)
        await { state(fragment) == "Page 2 item35.jpg..item6.jpg 1111" }

        // the page is kept in the preferences when the screen goes, and the next start opens on it
        main.pause().stop().destroy()
        // The stored value equals the page number shown, 2.
        assertEquals(2, main.get().getSharedPreferences("sytalia", Context.MODE_PRIVATE).getInt("Key.HistoryLastPage", 0))
        val (_, again) = show(30)
        await { state(again) == "Page 2 item35.jpg..item6.jpg 1111" }
        again.requireView().findViewById<View>(R.id.button_first).performClick()
        await { state(again) == "Page 1 item65.jpg..item36.jpg 0011" }
    }

    @Test
    fun pagingBarOnlyWithMoreThanOnePageAndNoItemsText() {
        // With no rows, the no-items text shows and the paging bar stays hidden.
        val (_, fragment) = show(0)
        await { visible(fragment, R.id.text_view_history_no_item) }
        assertFalse(visible(fragment, R.id.view_group_paging))

        insert(30)
        await { rows(fragment).size == 30 && !visible(fragment, R.id.text_view_history_no_item) }
        // 30 rows fill exactly one page, so the paging bar still does not show.
        assertFalse(visible(fragment, R.id.view_group_paging))
    }

    @Test
    fun pageButtonJumpsToTheChosenPage() {
        // 95 items make pages of 30, 30, 30 and 5, so page 3 runs from item35 to item6.
        insert(95)
        val (_, fragment) = show(30)
        await { fragment.pageCount == 4 }
        fragment.requireView().findViewById<View>(R.id.button_page_nav).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val list = dialog.listView
        assertEquals(4, list.adapter.count)
        assertEquals("4", list.adapter.getItem(3))
        // Picks list position 2, which is the entry for page 3; the dialog closes after the
        // choice.
        list.performItemClick(list.adapter.getView(2, null, list), 2, 2)
        await { state(fragment) == "Page 3 item35.jpg..item6.jpg 1111" }
        assertFalse(dialog.isShowing)
    }

    @Test
    fun rowShowsTheRecordAndTappingItShowsTheViewer() {
        // Newest first, so adapter position 0 is item3.
        insert(3)
        val (_, fragment) = show(3)
        val row = row(fragment)
        val text = { id: Int -> row.findViewById<android.widget.TextView>(id).text.toString() }
        // The modified date goes to the description, the taken date to the extension field, the
        // EXIF source to the result button and the applied date to the message.
        assertEquals(listOf("item3.jpg", "2020-01-02", "2020-01-03", "EXIF date", "2021-05-06 07:08"),
            listOf(R.id.text_file_name, R.id.text_description, R.id.text_extension, R.id.button_result, R.id.text_message).map(text))
        assertTrue(row.findViewById<View>(R.id.success_indicator).isEnabled)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.button_open).visibility)
        row.performClick()
        // Lets the viewer dialog's fragment transaction run before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val viewer = fragment.childFragmentManager.findFragmentByTag(MediaViewerDialog::class.java.name) as MediaViewerDialog
        assertTrue(viewer.requireDialog().isShowing)
        assertEquals("item3.jpg", viewer.item.fileName)
        assertEquals("item3.jpg", viewer.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).subtitle)
        assertNotNull(viewer.requireView().findViewById<View>(R.id.image_view))
    }

    @Test
    fun openButtonSharesTheMediaOrToastsWhenItCannot() {
        insert(2)
        val (main, fragment) = show(2)
        // The top row is item2, so the chooser wraps an ACTION_SEND whose stream is item2's media
        // URI.
        row(fragment).findViewById<View>(R.id.button_open).performClick()
        val chooser = shadowOf(main.get()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("content://media/external/images/media/item2", share.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM).toString())

        // Robolectric now throws when no activity resolves an intent, so the second tap takes the
        // failure path and shows the toast.
        shadowOf(main.get().application).checkActivities(true)
        row(fragment).findViewById<View>(R.id.button_open).performClick()
        assertEquals(main.get().getString(R.string.msg_error_media_file_could_not_read), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun deleteRemovesTheRecordBehindABlockingDialog() {
        // 31 items put item31..item2 on page one and item1 on page two.
        insert(31)
        val (_, fragment) = show(30)
        // Kept so the wait below can tell when a new dialog has appeared.
        val before = ShadowDialog.getLatestDialog()
        row(fragment).findViewById<View>(R.id.button_action).performClick()
        await { ShadowDialog.getLatestDialog() !== before }
        val progress = ShadowDialog.getLatestDialog()
        assertFalse(shadowOf(progress).isCancelable)
        // Removing item31 leaves 30 items, one page, so item30 heads the list and the paging bar
        // goes.
        await { !progress.isShowing && fragment.itemCount == 30 && rows(fragment).size == 30 }
        assertEquals("item30.jpg", rows(fragment).first().fileName)
        assertFalse(visible(fragment, R.id.view_group_paging))
    }
}
