/*
 * Robolectric tests of ConversionQueue against a test media content provider. Queued files get
 * their chosen time written to their media rows and file times, and a missing row ends as FAILED.
 * A file without a media uri gets one from the media scanner, and a RecoverableSecurityException
 * leaves its item in UPDATING. Items are stored in the app database, enqueued in batches, and
 * checked once the queue is empty. The provider's rows and refusals live in static maps that are
 * cleared before each test.
 */
package app.convert;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.app.RemoteAction;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Icon;
import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import app.dao.ItemDao;
import app.mediascan.DateParser;
import app.mediascan.MediaFile;
import app.mediascan.ResultStatus;
import app.mediascan.TaskState;
import data.AppHolder;
import net.garnovan.android.sytalia.ShellTests;

@RunWith(RobolectricTestRunner.class)
public class ConversionQueueTest {
    /** The host's MediaStore: rows by content URI; a row may answer updates with an exception. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * The maps are static, so the provider instance Robolectric creates and the test see the
         * same maps.
         */
        public static final Map<Uri, ContentValues> rows = new HashMap<>();
        public static final Map<Uri, RuntimeException> refusals = new HashMap<>();

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // A refusal takes precedence over a row, because update throws before it looks the uri
            // up.
            if (refusals.containsKey(uri)) {
                throw refusals.get(uri);
            }
            ContentValues row = rows.get(uri);
            // An unknown uri updates nothing and returns 0, which is what b.jpg's row 8 meets.
            if (row == null) {
                return 0;
            }
            // The written values are merged into the row, so the test can read back every column
            // the queue set.
            row.putAll(values);
            return 1;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // query returns no cursor, so every read through this provider gets null.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }
    }

    /** The host's media scanner: it knows every file under one row of the MediaStore above. */
    @Implements(MediaScannerConnection.class)
    public static class MediaScanner {
        /**
         * Every scan reports this one uri, whatever path was scanned.
         */
        static final Uri SCANNED = Uri.parse("content://media/external/images/media/11");

        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] types,
                MediaScannerConnection.OnScanCompletedListener callback) {
            // The callback runs at once on the calling thread, and only the first path is
            // reported.
            callback.onScanCompleted(paths[0], SCANNED);
        }
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ShellTests.isolate();
        MediaStoreProvider.rows.clear();
        MediaStoreProvider.refusals.clear();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /**
     * Creates a real file in the temporary folder and stores a PENDING item for it with a fixed
     * applied time. The database id is kept on the item.
     */
    private MediaFile queued(String name, String mediaUri) throws Exception {
        File file = folder.newFile(name);
        MediaFile item = new MediaFile(Uri.fromFile(file).toString(), file.getPath(), mediaUri, name,
                null, null, null, 1);
        // The expected dates below are derived from this same timestamp.
        item.appliedTimestamp = 1_500_000_000_000L;
        item.appliedDate = "2017-07-14 02:40";
        item.state = TaskState.PENDING;
        // insertAllAndReturn gets a one-item list, and its first result is the new id.
        item.id = (Long) ShellTests.db(dao -> dao.insertAllAndReturn(Arrays.asList(item))).get(0);
        return item;
    }

    private void runQueue(List<MediaFile>... batches) throws Exception {
        for (List<MediaFile> batch : batches) {
            // Every batch is enqueued before the test starts waiting.
            ConversionQueue.enqueue(app, batch);
        }
        // each worker starts the next one as it ends
        ShellTests.await(ConversionQueue.queue::isEmpty);
    }

    private List<MediaFile> finishedRows() throws Exception {
        // A LiveData from the database is filled only while it has an observer, so an empty
        // observer is added forever and the test waits for a value.
        LiveData<List<MediaFile>> page = AppHolder.database.getDao().observePage(30, 0);
        page.observeForever(rows -> { });
        ShellTests.await(() -> page.getValue() != null);
        return page.getValue();
    }

    @Test
    public void batchesRunInTurnAndWriteTheChosenDate() throws Exception {
        Uri row = Uri.parse("content://media/external/images/media/7");
        MediaStoreProvider.rows.put(row, new ContentValues());
        MediaFile done = queued("a.jpg", row.toString());
        // no such row: the provider updates nothing
        MediaFile refused = queued("b.jpg", "content://media/external/images/media/8");

        // Two separate one-item batches, so both batches must be processed before the queue
        // empties.
        runQueue(new ArrayList<>(Arrays.asList(done)), new ArrayList<>(Arrays.asList(refused)));

        // The applied time is shifted by the zone's raw offset. For example, an offset of
        // 3,600,000 ms gives 1,499,996,400,000 ms for datetaken and 1,499,996,400 s for
        // date_modified and date_added.
        long local = 1_500_000_000_000L - DateParser.getLocalRawOffset();
        ContentValues values = MediaStoreProvider.rows.get(row);
        assertEquals((Long) local, values.getAsLong("datetaken"));
        assertEquals((Long) (local / 1000), values.getAsLong("date_modified"));
        assertEquals((Long) (local / 1000), values.getAsLong("date_added"));
        // The queue also writes is_pending, which must end as 0.
        assertEquals((Integer) 0, values.getAsInteger("is_pending"));
        // touch reads the UTC wall time as local time, as the media row's dates are
        assertEquals(local, new File(done.filePath).lastModified());

        Map<String, ResultStatus> saved = new HashMap<>();
        // Every stored row, whether done or refused, must be FINISHED; only the status tells
        // success from failure.
        for (MediaFile item : finishedRows()) {
            assertEquals(TaskState.FINISHED, item.state);
            saved.put(item.fileName, item.status);
        }
        assertEquals(ResultStatus.SUCCESS, saved.get("a.jpg"));
        assertEquals(ResultStatus.FAILED, saved.get("b.jpg"));
        // the worker empties the queue, then posts the drained status to the main thread
        ShellTests.await(() -> Boolean.TRUE.equals(((MutableLiveData) ConversionQueue.statusLiveData.getValue()).getValue()));
    }

    @Test
    @Config(shadows = MediaScanner.class)
    public void withoutAMediaUriTheScanGivesIt() throws Exception {
        // The scanned uri has a row, so the update after the scan finds it.
        MediaStoreProvider.rows.put(MediaScanner.SCANNED, new ContentValues());
        // With no media uri, the queue has to scan the file to get one.
        MediaFile item = queued("d.jpg", null);

        runQueue(new ArrayList<>(Arrays.asList(item)));

        MediaFile saved = finishedRows().get(0);
        assertEquals(ResultStatus.SUCCESS, saved.status);
        // The uri reported by the scan is saved on the item.
        assertEquals(MediaScanner.SCANNED.toString(), saved.mediaUri);
        assertEquals((Integer) 0, MediaStoreProvider.rows.get(MediaScanner.SCANNED).getAsInteger("is_pending"));
    }

    @Test
    public void aRecoverableSecurityExceptionLeavesTheItemRecoverable() throws Exception {
        Uri row = Uri.parse("content://media/external/images/media/9");
        // An immutable PendingIntent wrapped in a RemoteAction builds the
        // RecoverableSecurityException that the provider throws on any update of row 9.
        PendingIntent grant = PendingIntent.getActivity(app, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        RemoteAction action = new RemoteAction(Icon.createWithData(new byte[0], 0, 0), "Allow", "Allow", grant);
        MediaStoreProvider.refusals.put(row, new RecoverableSecurityException(new SecurityException(), "no access", action));
        runQueue(new ArrayList<>(Arrays.asList(queued("c.jpg", row.toString()))));

        // Exactly one item, c.jpg, must come back, still UPDATING rather than FINISHED.
        ArrayList<MediaFile> recoverable = ShellTests.db(ItemDao::getItemsByStatus);
        assertEquals(1, recoverable.size());
        assertEquals("c.jpg", recoverable.get(0).fileName);
        assertEquals(TaskState.UPDATING, recoverable.get(0).state);
    }
}
