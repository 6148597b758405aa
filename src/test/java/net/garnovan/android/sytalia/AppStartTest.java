/*
 * Starts the application in an isolated shell, then checks the defaults set at start: an empty
 * language, a notification connection and an open database. It inserts two items that are mid-task
 * and runs UnfinishedTaskResetter again to check what it leaves behind.
 */
package net.garnovan.android.sytalia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.mediascan.ResultStatus;
import app.mediascan.TaskState;
import app.sytalia.ui.UnfinishedTaskResetter;
import data.AppHolder;

import static net.garnovan.android.sytalia.ShellTests.db;
import static net.garnovan.android.sytalia.ShellTests.file;
import static net.garnovan.android.sytalia.ShellTests.insert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startOpensPreferencesAndDatabaseAndResetsUnfinishedItems() throws Exception {
        ShellTests.isolate();
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        assertEquals("", app.getLanguage());
        assertNotNull(app.getNotificationConnection());
        assertNotNull(AppHolder.database);

        // One item is UPDATING and one is PENDING; both count as unfinished for the resetter.
        insert(file("a.jpg", TaskState.UPDATING), file("b.jpg", TaskState.PENDING));
        // MainApplication runs it on a thread at start; the items here came after that.
        Thread reset = new Thread(new UnfinishedTaskResetter());
        reset.start();
        // Joining waits until the reset has finished before the database is read.
        reset.join();

        // getAllItems reports none, while the count below still finds both rows, so that listing
        // leaves out the reset rows.
        assertEquals(0, (int) db(dao -> dao.getAllItems().size()));
        int finished = db(dao -> {
            // The status code is bound as a parameter; count(*) always returns exactly one row.
            try (android.database.Cursor c = AppHolder.database.query(
                    "select count(*) from item where state = 3 and status = ?",
                    new Object[]{ResultStatus.FAILED.code})) {
                c.moveToFirst();
                return c.getInt(0);
            }
        });
        assertEquals(2, finished);
    }
}
