/*
 * Checks when MainActivity shows the rating prompt by seeding the "sytalia" shared preferences
 * before each launch. More than 20 recorded opens, or a last-prompt timestamp over sixty days old,
 * must show a dialog. At 20 opens with no timestamp, the launch only raises the counter to 21 and
 * leaves the once flag unset.
 */
package net.garnovan.android.sytalia;

import android.content.SharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {
    private SharedPreferences prefs;
    /**
     * Seconds since the epoch as an int, the unit the timestamp preference is written in here.
     */
    private final int now = (int) (System.currentTimeMillis() / 1000);

    /**
     * Destroys the activities that launch() opened, so their pending work cannot reach the next
     * test.
     */
    @After
    public void close() {
        ShellTests.close();
    }

    @Before
    public void grant() throws Exception {
        ShellTests.isolate();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("sytalia", 0);
    }

    private MainActivity open() throws Exception {
        return ShellTests.launch().get();
    }

    @Test
    public void afterMoreThanTwentyOpensPromptIsShown() throws Exception {
        prefs.edit().putInt("Pref.RatingSetCount", 21).putInt("Pref.RatingLastOpenRateDialogTimestamp", now).commit();
        open();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void afterSixtyDaysPromptIsShown() throws Exception {
        // 61 days before now (61 × 86400 = 5,270,400 seconds), one day past the sixty days in the
        // test's name.
        prefs.edit().putInt("Pref.RatingLastOpenRateDialogTimestamp", now - 61 * 24 * 60 * 60).commit();
        open();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void otherwiseOpenIsCounted() throws Exception {
        // No timestamp is stored, so only the count decides. 20 is one short of the prompt case
        // above.
        prefs.edit().putInt("Pref.RatingSetCount", 20).commit();
        open();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(21, prefs.getInt("Pref.RatingSetCount", 0));
        assertFalse(prefs.getBoolean("Pref.RatingIsOpenRateDialogOnce", false));
    }
}
