package app.history

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import app.mediascan.DateSource
import app.mediascan.MediaFile
import app.mediascan.ResultStatus
import app.mediascan.TaskState
import app.mediaviewer.MediaViewerDialog
import data.AppHolder
import net.garnovan.android.sytalia.MainActivity
import net.garnovan.android.sytalia.R
import net.garnovan.android.sytalia.db.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HistoryFragmentTest {
    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java)
            .allowMainThreadQueries().setQueryExecutor { it.run() }.build()
        AppHolder.database = db
    }

    @After
    fun tearDown() {
        db.close()
        AppHolder.database = null
    }

    /** Inserts finished items item1..itemN, the newest last. */
    private fun insert(count: Int) {
        db.getDao().insertAllAndReturn((1..count).map {
            val uri = "content://media/external/images/media/item$it"
            MediaFile(uri, null, uri, "item$it.jpg", "2020-01-01", "2020-01-02", "2020-01-03", 1, TaskState.FINISHED, ResultStatus.SUCCESS)
                .apply { message = "2021-05-06 07:08"; attempts = DateSource.EXIF }
        })
    }

    /** Runs the main looper (and what other threads post to it) until check holds. */
    private fun until(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            Thread.sleep(10)
        }
    }

    private fun <A : FragmentActivity> show(activity: A): Pair<A, HistoryFragment> {
        val fragment = HistoryFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        until { rows(fragment).isNotEmpty() || fragment.itemCount == 0 && fragment.view != null }
        return activity to fragment
    }

    private fun show() = show(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())

    private fun rows(fragment: HistoryFragment) = (fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter as HistoryAdapter).items

    private fun row(fragment: HistoryFragment): View {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    private fun click(fragment: HistoryFragment, id: Int) {
        fragment.requireView().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun visible(fragment: HistoryFragment, id: Int) = fragment.requireView().findViewById<View>(id).visibility == View.VISIBLE

    private fun state(fragment: HistoryFragment): String {
        val page = fragment.requireView().findViewById<android.widget.TextView>(R.id.button_page_nav).text
        return "$page ${rows(fragment).first().fileName}..${rows(fragment).last().fileName} " +
            listOf(R.id.button_first, R.id.button_prev, R.id.button_next, R.id.button_last).joinToString("") { if (visible(fragment, it)) "1" else "0" }
    }

    @Test
    fun pagesNewestFirstThirtyAPageAndButtonsMove() {
        insert(65)
        val (activity, fragment) = show()
        assertEquals("Page 1 item65.jpg..item36.jpg 0011", state(fragment))
        assertTrue(visible(fragment, R.id.view_group_paging))
        assertFalse(visible(fragment, R.id.text_view_history_no_item))
        assertEquals("Showing 30 of 65 items", fragment.viewModel.showingText.value)

        click(fragment, R.id.button_next)
        assertEquals("Page 2 item35.jpg..item6.jpg 1111", state(fragment))
        click(fragment, R.id.button_last)
        assertEquals("Page 3 item5.jpg..item1.jpg 1100", state(fragment))
        assertEquals("Showing 5 of 65 items", fragment.viewModel.showingText.value)
        click(fragment, R.id.button_prev)
        assertEquals("Page 2 item35.jpg..item6.jpg 1111", state(fragment))

        // the page is kept in the preferences when the view goes, and the next view opens on it
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        assertEquals(2, activity.getSharedPreferences("sytalia", Context.MODE_PRIVATE).getInt("Key.HistoryLastPage", 0))
        val (_, again) = show(activity)
        assertEquals("Page 2 item35.jpg..item6.jpg 1111", state(again))
        click(again, R.id.button_first)
        assertEquals("Page 1 item65.jpg..item36.jpg 0011", state(again))
    }

    @Test
    fun pagingBarOnlyWithMoreThanOnePageAndNoItemsText() {
        val (_, empty) = show()
        assertTrue(visible(empty, R.id.text_view_history_no_item))
        assertFalse(visible(empty, R.id.view_group_paging))

        insert(30)
        val (_, one) = show()
        assertEquals(30, rows(one).size)
        assertFalse(visible(one, R.id.text_view_history_no_item))
        assertFalse(visible(one, R.id.view_group_paging))
    }

    @Test
    fun pageButtonJumpsToTheChosenPage() {
        insert(95)
        val (_, fragment) = show()
        fragment.requireView().findViewById<View>(R.id.button_page_nav).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val list = dialog.listView
        assertEquals(4, list.adapter.count)
        assertEquals("4", list.adapter.getItem(3))
        list.performItemClick(list.adapter.getView(2, null, list), 2, 2)
        until { rows(fragment).first().fileName == "item35.jpg" }
        assertFalse(dialog.isShowing)
        assertEquals("Page 3 item35.jpg..item6.jpg 1111", state(fragment))
    }

    @Test
    fun rowShowsTheRecordAndTappingItShowsTheViewer() {
        insert(3)
        val (_, fragment) = show()
        val row = row(fragment)
        val text = { id: Int -> row.findViewById<android.widget.TextView>(id).text.toString() }
        assertEquals(listOf("item3.jpg", "2020-01-02", "2020-01-03", "EXIF date", "2021-05-06 07:08"),
            listOf(R.id.text_file_name, R.id.text_description, R.id.text_extension, R.id.button_result, R.id.text_message).map(text))
        assertTrue(row.findViewById<View>(R.id.success_indicator).isEnabled)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.button_open).visibility)
        row.performClick()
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
        val (activity, fragment) = show()
        row(fragment).findViewById<View>(R.id.button_open).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("content://media/external/images/media/item2", share.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM).toString())

        shadowOf(activity.application).checkActivities(true)
        row(fragment).findViewById<View>(R.id.button_open).performClick()
        assertEquals(activity.getString(R.string.msg_error_media_file_could_not_read), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun deleteRemovesTheRecordBehindABlockingDialog() {
        insert(31)
        val (_, fragment) = show(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        val before = ShadowDialog.getLatestDialog()
        row(fragment).findViewById<View>(R.id.button_action).performClick()
        until { ShadowDialog.getLatestDialog() !== before }
        val progress = ShadowDialog.getLatestDialog()
        assertFalse(shadowOf(progress).isCancelable)
        until { !progress.isShowing && fragment.itemCount == 30 && rows(fragment).size == 30 }
        assertEquals("item30.jpg", rows(fragment).first().fileName)
        assertFalse(visible(fragment, R.id.view_group_paging))
    }
}
