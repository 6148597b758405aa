/*
 * Runs NotificationService against a live MainActivity holding one PENDING item. setUp() launches
 * the screen, binds the real service where the host would, pauses the activity, and delivers the
 * start it issued. It then waits until notification 1 has a title. One test reads the foreground
 * notification's title, subtext and text and checks that resuming stops it. The other marks the
 * item RECOVERABLE and expects the service to open MainActivity with the recoverable-request extra
 * and leave the foreground.
 */
package net.garnovan.android.sytalia.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.mediascan.MediaFile;
import app.mediascan.ResultStatus;
import app.mediascan.TaskState;
import net.garnovan.android.sytalia.MainActivity;
import net.garnovan.android.sytalia.ShellTests;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private MediaFile item;
    private NotificationService service;
    private ActivityController<MainActivity> main;

    @After
    public void close() {
        ShellTests.close();
    }

    @Before
    public void setUp() throws Exception {
        ShellTests.isolate();
        item = new MediaFile("content://docs/1", "/sdcard/DCIM/a.jpg", null, "a.jpg", null, null, null, 1);
        item.appliedDate = "2017-07-14 02:40";
        item.state = TaskState.PENDING;
        // The generated id is written back into item, so the later dao.update(item) reaches the
        // same row.
        item.id = (Long) ShellTests.db(dao -> dao.insertAllAndReturn(Arrays.asList(item))).get(0);

        main = ShellTests.launch();
        // Waits until the screen counts the one pending item before it is paused.
        ShellTests.await(() -> main.get().activeCount == 1);
        // the host binds and starts the service the app asks for when it leaves the screen
        Intent intent = new Intent(app, NotificationService.class);
        service = Robolectric.buildService(NotificationService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), service.onBind(intent));
        main.pause();
        // The start recorded on pause is passed to onStartCommand with start id 1.
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
        shadowOf(app).clearStartedServices(); // Robolectric records a foreground start twice
        // Waits until id 1 is posted with a title, the state both tests begin from.
        ShellTests.await(() -> shadowOf(manager).getNotification(1) != null
                && shadowOf(manager).getNotification(1).extras.getCharSequence(Notification.EXTRA_TITLE) != null);
    }

    @Test
    public void leavingTheScreenShowsTheQueuedItemUntilItIsBack() {
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        Bundle shown = shadowOf(manager).getNotification(1).extras;
        assertEquals("Updating a.jpg", shown.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The single PENDING item gives the count of 1 in the subtext.
        assertEquals("1 items left", shown.getCharSequence(Notification.EXTRA_SUB_TEXT).toString());
        assertEquals("New date: 2017-07-14 02:40", shown.getCharSequence(Notification.EXTRA_TEXT).toString());

        main.resume();
        // Resuming issues another start, delivered here with start id 2. It must stop the
        // foreground and remove notification 1.
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 2);

        assertTrue(shadowOf(service).isForegroundStopped());
        assertNull(shadowOf(manager).getNotification(1));
    }

    @Test
    public void onlyRecoverableItemsLeftOpenTheApp() throws Exception {
        item.status = ResultStatus.RECOVERABLE;
        ShellTests.db(dao -> {
            dao.update(item);
            return null;
        });
        // Only the row's status changes, with no call on the service, and that alone must lead to
        // the activity start.
        ShellTests.await(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), request.getComponent().getClassName());
        assertTrue(request.getBooleanExtra("Extra.RecoverableRequest", false));
        // The service also leaves the foreground once it hands over to the app.
        assertTrue(shadowOf(service).isForegroundStopped());
    }
}
