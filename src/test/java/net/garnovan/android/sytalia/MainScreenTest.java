/*
 * Each test isolates the shell, launches MainActivity fresh, keeps its content binding, and closes
 * the shell afterwards. The tests cover the initial layout, the tab badges and add action driven
 * by queued items, and which fragment counts as current. They also cover the drawer, the
 * confirmation dialogs of the two clear actions, the saved language choice, and the purchase and
 * rate items. Database-driven changes reach the UI later, so those assertions poll with await
 * instead of reading at once.
 */
package net.garnovan.android.sytalia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.fragments.BaseFragment;
import app.mediascan.TaskState;
import app.permission.PermissionSetupFragment;
import net.garnovan.android.sytalia.databinding.ContentMainBinding;
import purchase.DetailFragment;

import static net.garnovan.android.sytalia.ShellTests.await;
import static net.garnovan.android.sytalia.ShellTests.file;
import static net.garnovan.android.sytalia.ShellTests.insert;
import static net.garnovan.android.sytalia.ShellTests.rowCount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Replaced before every test by launch, so no activity state carries over between tests.
     */
    private MainActivity activity;
    private ContentMainBinding content;

    @After
    public void close() {
        ShellTests.close();
    }

    @Before
    public void launch() throws Exception {
        ShellTests.isolate();
        activity = ShellTests.launch().get();
        // appBarMain is the binding of the main content, which holds the toolbar, tabs and pager.
        content = activity.binding.appBarMain;
    }

    @Test
    public void mainScreenIsSetUpWithoutPermissionDialog() throws Exception {
        // The permission setup fragment is looked up by its class name as tag, and at start it is
        // absent.
        assertNull(activity.getSupportFragmentManager()
                .findFragmentByTag(PermissionSetupFragment.class.getName()));
        assertEquals(content.toolbar, activity.findViewById(R.id.toolbar));
        assertNotNull(activity.getSupportActionBar());
        TextView version = activity.binding.navView.getHeaderView(0).findViewById(R.id.text_view_desc);
        assertEquals("1.0", version.getText().toString());
        assertEquals(2, content.tabLayout.getTabCount());
        assertEquals("Home", content.tabLayout.getTabAt(0).getText().toString());
        assertEquals("History", content.tabLayout.getTabAt(1).getText().toString());
        assertEquals(0, content.tabLayout.getSelectedTabPosition());
        // The pager has one page for each of the two tabs.
        assertEquals(2, content.viewPager.getAdapter().getItemCount());
    }

    @Test
    public void badgesAndAddItemFollowTheQueue() throws Exception {
        MenuItem add = content.toolbar.getMenu().findItem(R.id.action_add);
        // With an empty queue the add action is hidden.
        assertFalse(add.isVisible());
        // NONE and PENDING count toward the Home badge and activeCount (2); FINISHED counts toward
        // the History badge (1).
        insert(file("a.jpg", TaskState.NONE), file("b.jpg", TaskState.PENDING), file("c.jpg", TaskState.FINISHED));
        // Badges and the add action update after the insert, so the test waits for both instead of
        // asserting at once.
        await(() -> content.tabLayout.getTabAt(0).getBadge() != null && add.isVisible());
        assertEquals(2, content.tabLayout.getTabAt(0).getBadge().getNumber());
        assertEquals(2, activity.activeCount);
        await(() -> content.tabLayout.getTabAt(1).getBadge() != null);
        assertEquals(1, content.tabLayout.getTabAt(1).getBadge().getNumber());

        TabLayout.Tab history = content.tabLayout.getTabAt(1);
        content.tabLayout.selectTab(history);
        // Switching to the History tab hides the add action.
        await(() -> !add.isVisible());
    }

    @Test
    public void theTopBackStackEntrysFragmentIsTheCurrentOne() throws Exception {
        FragmentManager fragments = activity.getSupportFragmentManager();
        BaseFragment top = new BaseFragment();
        // Each fragment gets its own back stack entry; executePendingTransactions applies both
        // commits now, in order.
        fragments.beginTransaction().add(new BaseFragment(), "below").addToBackStack("below").commit();
        fragments.beginTransaction().add(top, "top").addToBackStack("top").commit();
        fragments.executePendingTransactions();
        assertSame(top, activity.getCurrentFragment());
    }

    @Test
    public void navigationButtonOpensDrawer() throws Exception {
        java.util.ArrayList<android.view.View> button = new java.util.ArrayList<>();
        // The navigation button has no id, so it is found through its content description.
        content.toolbar.findViewsWithText(button, content.toolbar.getNavigationContentDescription(),
                android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        button.get(0).performClick();
        // Robolectric does not draw: computeScroll moves the drawer's slide along
        await(() -> {
            activity.binding.drawerLayout.computeScroll();
            return activity.binding.drawerLayout.isDrawerOpen(GravityCompat.START);
        });
    }

    @Test
    public void clearQueueKeepsFinishedItems() throws Exception {
        // Clearing the queue removes the NONE item and keeps the FINISHED one, which leaves 1 row.
        insert(file("a.jpg", TaskState.NONE), file("b.jpg", TaskState.FINISHED));
        confirmDrawerItem(R.id.nav_clear_queue);
        await(() -> count() == 1);
    }

    @Test
    public void clearEverythingDeletesAllItems() throws Exception {
        insert(file("a.jpg", TaskState.NONE), file("b.jpg", TaskState.FINISHED));
        confirmDrawerItem(R.id.nav_clear_all);
        await(() -> count() == 0);
    }

    @Test
    public void languageChoiceIsSaved() throws Exception {
        activity.binding.navView.getMenu().performIdentifierAction(R.id.nav_language, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // entry 0 is the system language, entry 1 LanguageManager's first language
        dialog.getListView().performItemClick(null, 1, 1);
        // Only the positive button stores the choice; picking a list entry alone only selects it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> true);
        SharedPreferences prefs = activity.getSharedPreferences("sytalia", 0);
        // Position 1 maps to the first entry of getLanguages, so its code is what gets stored.
        assertEquals(app.convert.LanguageManager.INSTANCE.getLanguages()[0].getCode(),
                prefs.getString("Pref.Language", null));
    }

    @Test
    public void purchaseItemOpensItsScreenAndRateItemOpensStore() throws Exception {
        activity.binding.navView.getMenu().performIdentifierAction(R.id.nav_purchase, 0);
        // The purchase screen is a DetailFragment added under its class name as tag.
        await(() -> activity.getSupportFragmentManager()
                .findFragmentByTag(DetailFragment.class.getName()) != null);

        activity.binding.navView.getMenu().performIdentifierAction(R.id.nav_rate, 0);
        // Robolectric records the started intent without launching anything, so the market link
        // can be read back from it.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        // Pressing rate also stores a flag in the same preferences file.
        assertTrue(activity.getSharedPreferences("sytalia", 0).getBoolean("Pref.RatingHasPressedRate", false));
    }

    /**
     * The confirmation dialog this opens must be the latest one shown, or the wrong dialog's
     * positive button is pressed.
     */
    private void confirmDrawerItem(int id) {
        activity.binding.navView.getMenu().performIdentifierAction(id, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * rowCount throws a checked exception; wrapping it lets count be called inside the conditions
     * passed to await.
     */
    private static int count() {
        try {
            return rowCount();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
