/*
 * Exercises items whose MediaStore update throws RecoverableSecurityException. A provider
 * registered under the "media" authority refuses updates for two rows and returns a PendingIntent
 * from call(), which the activity launches as an intent-sender request. Answering RESULT_OK with
 * the refusals cleared must finish both items and empty ConversionQueue. RESULT_CANCELED must
 * leave them UPDATING/RECOVERABLE and unwritten. A further case runs through NotificationService
 * while the activity is stopped and checks the request is made only once on return. The provider's
 * and ConversionQueue's statics outlive each test, so start() resets them.
 */
package net.garnovan.android.sytalia;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.app.RemoteAction;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Bundle;

import app.convert.ConversionQueue;
import app.convert.ConversionQueueTest;
import app.mediascan.MediaFile;
import app.mediascan.ResultStatus;
import app.mediascan.TaskState;
import data.AppHolder;
import net.garnovan.android.sytalia.service.NotificationService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static net.garnovan.android.sytalia.ShellTests.await;
import static net.garnovan.android.sytalia.ShellTests.db;
import static net.garnovan.android.sytalia.ShellTests.file;
import static net.garnovan.android.sytalia.ShellTests.insert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Items the MediaStore refuses to update: the user is asked for write access, a grant queues them again. */
@RunWith(RobolectricTestRunner.class)
public class RecoverableRequestTest {
    /** The host's MediaStore: rows that refuse updates (as for files of other apps); it answers the write request. */
    public static class MediaStoreProvider extends ConversionQueueTest.MediaStoreProvider {
        /**
         * Every URI named in a write request, in arrival order. It is static so tests can read
         * what the provider saw, and start() clears it.
         */
        static final List<Uri> asked = new ArrayList<>();
        /**
         * Handed back by every call(), so awaitAsk can compare the launched intent sender with it.
         */
        static PendingIntent request;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // The requested rows arrive as items of a ClipData under "clip_data", and each item's
            // URI is recorded.
            ClipData uris = extras.getParcelable("clip_data");
            for (int i = 0; i < uris.getItemCount(); i++) {
                asked.add(uris.getItemAt(i).getUri());
            }
            Bundle result = new Bundle();
            // The same PendingIntent is returned for any call, under the "result" key.
            result.putParcelable("result", request);
            return result;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final Uri a = Uri.parse("content://media/external/images/media/1");
    private final Uri b = Uri.parse("content://media/external/images/media/2");

    @Before
    public void start() throws Exception {
        ShellTests.isolate();
        ShellTests.grantAll(app);
        // Registers the provider for the "media" authority that the URIs a and b use.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        MediaStoreProvider.asked.clear();
        // A new PendingIntent for each test, and the RemoteAction below wraps it, so the refusal
        // carries this intent as its user action.
        MediaStoreProvider.request = PendingIntent.getActivity(app, 0, new Intent("write"), PendingIntent.FLAG_IMMUTABLE);
        RemoteAction action = new RemoteAction(Icon.createWithData(new byte[0], 0, 0), "Allow", "Allow", MediaStoreProvider.request);
        for (Uri row : Arrays.asList(a, b)) {
            // Each row gets an empty value set and a RecoverableSecurityException in refusals, the
            // exception its updates are refused with.
            MediaStoreProvider.rows.put(row, new ContentValues());
            MediaStoreProvider.refusals.put(row, new RecoverableSecurityException(new SecurityException(), "not the owner", action));
        }
    }

    private MainActivity launch(Intent intent) throws Exception {
        // setup() runs create, start and resume, and the await then idles the main looper once.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        await(() -> true);
        return activity;
    }

    private MediaFile item(String name, Uri row, TaskState state, ResultStatus status) {
        MediaFile item = file(name, state);
        item.mediaUri = row.toString();
        item.appliedTimestamp = 1_500_000_000_000L;
        item.status = status;
        return item;
    }

    /** The write request the activity launched: for exactly the refused rows, up until answered. */
    private int awaitAsk(MainActivity activity) throws Exception {
        // Waits until the activity has launched an intent sender. After 500 rounds, await fails
        // the test instead.
        await(() -> shadowOf(activity).getLastIntentSenderRequest() != null);
        ShadowActivity.IntentSenderRequest ask = shadowOf(activity).getLastIntentSenderRequest();
        assertEquals(MediaStoreProvider.request.getIntentSender(), ask.intentSender);
        // Both refused rows must appear once, in order a then b. A second request would append
        // them again and fail this.
        assertEquals(Arrays.asList(a, b), MediaStoreProvider.asked);
        // The flag marks a write request as on screen. Both answer paths expect it to be cleared
        // once the result arrives.
        assertTrue(ConversionQueue.recoverableShown);
        return ask.requestCode;
    }

    /**
     * Counts item rows matching both codes with raw SQL through AppHolder.database, on db()'s
     * worker thread.
     */
    private static int rows(TaskState state, ResultStatus status) throws Exception {
        return db(dao -> {
            try (Cursor c = AppHolder.database.query("select count(*) from item where state = ? and status = ?",
                    new Object[]{state.code, status.code})) {
                c.moveToFirst();
                return c.getInt(0);
            }
        });
    }

    @Test
    public void grantedWriteAccessQueuesTheRefusedItemsAgain() throws Exception {
        MainActivity activity = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Both start PENDING with no status, so the queue tries to write them and meets the
        // refusals.
        insert(item("a.jpg", a, TaskState.PENDING, ResultStatus.NONE), item("b.jpg", b, TaskState.PENDING, ResultStatus.NONE));
        // queued as the add dialog queues them; both are refused and the queue drains
        ConversionQueue.enqueue(activity, db(dao -> dao.getAllItems()));
        allow(activity, awaitAsk(activity));
    }

    /** The user allows the write request: both items convert. */
    private void allow(MainActivity activity, int requestCode) throws Exception {
        // Clearing the refusals first lets the updates that the grant queues again succeed.
        MediaStoreProvider.refusals.clear();
        shadowOf(activity).callOnActivityResult(requestCode, Activity.RESULT_OK, null);
        // Checked before any idling: the flag must already be false when the result call returns.
        assertFalse(ConversionQueue.recoverableShown);
        await(() -> {
            try {
                // Done once both rows are FINISHED/SUCCESS and the queue holds nothing.
                return rows(TaskState.FINISHED, ResultStatus.SUCCESS) == 2 && ConversionQueue.queue.isEmpty();
            } catch (Exception e) {
                // BooleanSupplier cannot throw checked exceptions, so the one from rows() is
                // wrapped.
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    public void backFromTheBackgroundTheWriteAccessIsAskedOnce() throws Exception {
        insert(item("a.jpg", a, TaskState.PENDING, ResultStatus.NONE), item("b.jpg", b, TaskState.PENDING, ResultStatus.NONE));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // activeCount reaching 2 shows the screen has picked up both pending items before it
        // leaves.
        await(() -> main.get().activeCount == 2);
        // the host binds and starts the service the app asks for as it leaves the screen
        Intent start = new Intent(app, NotificationService.class);
        NotificationService service = Robolectric.buildService(NotificationService.class, start).create().get();
        // Routes the app's bindService for this component to the real service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(start.getComponent(), service.onBind(start));
        main.pause();
        // Hands the start the app issued on pause to the service by hand, with flags 0 and start
        // id 1.
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
        main.stop();
        // they convert in the background: both are refused, the notification asks for the app
        ConversionQueue.enqueue(main.get(), db(dao -> dao.getAllItems()));
        // The activity start from the service shows the notification path ran after both items
        // were refused.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);

        // The started intent is delivered to the existing activity through newIntent, which is
        // then restarted and resumed as a returning user's would be.
        main.newIntent(shadowOf(app).getNextStartedActivity()).restart().resume();
        int requestCode = awaitAsk(main.get());
        // a second request (the extra's and the queue status's) would come within these rounds
        int[] rounds = {0};
        // Returns false 20 times and true on the 21st call, so the looper is idled 21 × 50 ms =
        // 1,050 ms for a second request to appear.
        await(() -> ++rounds[0] > 20);
        // Still a and b once each, so no second request reached the provider.
        assertEquals(Arrays.asList(a, b), MediaStoreProvider.asked);
        allow(main.get(), requestCode);
        // Destroys the activity so its observers do not outlive the test.
        main.close();
    }

    @Test
    public void refusedWriteAccessLeavesThemRecoverable() throws Exception {
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Already UPDATING/RECOVERABLE, as items left after a background refusal would be.
        insert(item("a.jpg", a, TaskState.UPDATING, ResultStatus.RECOVERABLE),
                item("b.jpg", b, TaskState.UPDATING, ResultStatus.RECOVERABLE));
        // the notification's request, the app in the background
        MainActivity activity = launch(new Intent(app, MainActivity.class).putExtra("Extra.RecoverableRequest", true));
        int requestCode = awaitAsk(activity);

        // writes would go through now: nothing may try one
        MediaStoreProvider.refusals.clear();
        shadowOf(activity).callOnActivityResult(requestCode, Activity.RESULT_CANCELED, null);
        await(() -> true);
        assertFalse(ConversionQueue.recoverableShown);
        assertTrue(ConversionQueue.queue.isEmpty());
        // Row a still holds zero values, so nothing was written to it.
        assertEquals(0, MediaStoreProvider.rows.get(a).size());
        // Both rows stay recoverable for a later request.
        assertEquals(2, rows(TaskState.UPDATING, ResultStatus.RECOVERABLE));
    }
}
