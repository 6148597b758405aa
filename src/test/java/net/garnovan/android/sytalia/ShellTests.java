package net.garnovan.android.sytalia;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.dao.ItemDao;
import app.mediascan.MediaFile;
import app.mediascan.ResultStatus;
import app.mediascan.TaskState;
import data.AppHolder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the app's tests: database work off the main thread, waiting for the app. */
public final class ShellTests {
    private ShellTests() {
    }

    /**
     * Each test has its own application and database, but the JVM keeps statics between tests:
     * AndroidViewModelFactory's instance (holding an earlier application) and AppHolder.database
     * (kept open by MainApplication.initDatabase), whose rows are cleared here.
     */
    public static void isolate() throws Exception {
        org.robolectric.util.ReflectionHelpers.setStaticField(
                androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        db(dao -> {
            dao.deleteAll();
            return null;
        });
        // the queue's status outlives earlier tests' main screens, which still observe it
        Object status = app.convert.ConversionQueue.statusLiveData.getValue();
        org.robolectric.util.ReflectionHelpers.setField(status, "mObservers", new androidx.arch.core.internal.SafeIterableMap<>());
        org.robolectric.util.ReflectionHelpers.setField(status, "mActiveCount", 0);
        // a value an earlier test posted but never delivered would keep every later post waiting on it
        org.robolectric.util.ReflectionHelpers.setField(status, "mPendingData",
                org.robolectric.util.ReflectionHelpers.getStaticField(androidx.lifecycle.LiveData.class, "NOT_SET"));
        app.convert.ConversionQueue.recoverableShown = false;
    }

    public static void grantAll(Application app) throws Exception {
        String[] permissions = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(permissions);
    }

    /** MainActivity from the launcher's intent, its permissions granted, run until idle. */
    public static ActivityController<MainActivity> launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        grantAll(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class, intent).setup();
        launched.add(activity);
        await(() -> true);
        return activity;
    }

    private static final List<ActivityController<MainActivity>> launched = new ArrayList<>();

    /**
     * Destroys the screens launch() started (a test's @After): database changes still on their way
     * would otherwise reach their views after the test, while the next one is being set up.
     */
    public static void close() {
        launched.forEach(ActivityController::close);
        launched.clear();
    }

    /** Room refuses the main thread: runs the work on another one. */
    public static <T> T db(java.util.function.Function<ItemDao, T> work) throws Exception {
        Object[] result = new Object[1];
        Thread thread = new Thread(() -> result[0] = work.apply(AppHolder.database.getDao()));
        thread.start();
        thread.join();
        @SuppressWarnings("unchecked") T value = (T) result[0];
        return value;
    }

    public static void insert(MediaFile... files) throws Exception {
        db(dao -> dao.insertAllAndReturn(new ArrayList<>(Arrays.asList(files))));
    }

    public static MediaFile file(String name, TaskState state) {
        return new MediaFile("content://media/" + name, "/sdcard/" + name, null, name, null, null, null, 1,
                state, ResultStatus.NONE);
    }

    /** The number of rows, finished or not. */
    public static int rowCount() throws Exception {
        return db(dao -> {
            try (android.database.Cursor cursor = AppHolder.database.query("select count(*) from item", null)) {
                cursor.moveToFirst();
                return cursor.getInt(0);
            }
        });
    }

    /** Runs the main looper until the condition holds (Room and the IO dispatcher use threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("condition not met", condition.getAsBoolean());
    }
}
