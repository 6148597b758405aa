/*
 * Runs the item DAO against a real Room database under Robolectric. The arch task executor is
 * replaced by one that runs every task at once on the calling thread and reports it as the main
 * thread. This lets value() read a LiveData query result as soon as it starts observing. Rows are
 * built by item(), inserted through insert(), which copies the generated ids back into the
 * objects, and then read through the list, count, page, update and delete queries. The last test
 * writes a table with raw SQLite before Room opens the file, to check Room's schema check.
 */
package app.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import app.mediascan.DateSource;
import app.mediascan.MediaFile;
import app.mediascan.ResultStatus;
import app.mediascan.TaskState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.garnovan.android.sytalia.db.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The item DAO through AppDatabase as Room builds it from the class name, on a database file of its own (the app resets "sytalia" at start). */
@RunWith(RobolectricTestRunner.class)
public class ItemDaoTest {
    private Context context;
    private AppDatabase db;
    private ItemDao dao;

    @Before
    public void setUp() {
        // Room runs LiveData queries on the disk IO executor and posts the result to the main
        // thread; running both inline makes observeForever deliver the value before it returns.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override public void executeOnDiskIO(Runnable runnable) { runnable.run(); }
            @Override public void postToMainThread(Runnable runnable) { runnable.run(); }
            @Override public boolean isMainThread() { return true; }
        });
        context = RuntimeEnvironment.getApplication();
        // Room checks the main thread through the same executor, which now always reports true, so
        // direct DAO calls would be refused without allowMainThreadQueries.
        db = Room.databaseBuilder(context, AppDatabase.class, "items").allowMainThreadQueries().build();
        dao = db.getDao();
    }

    @After
    public void tearDown() {
        db.close();
        // Null puts back the default executor so later tests do not inherit the inline one.
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    /**
     * Builds an item with fixed paths under the given name, media type 2 and no media URI;
     * appliedDate is not a constructor argument, so it is set afterwards.
     */
    static MediaFile item(String name, TaskState state, ResultStatus status) {
        MediaFile file = new MediaFile("content://docs/" + name, "/sdcard/DCIM/" + name, null, name,
                "2020/01/01 10:00:00", null, "2021/02/03 04:05:06", 2, state, status);
        file.appliedDate = "2021/02/03 04:05:06";
        return file;
    }

    /**
     * Writes each generated id back into its object, in list order, so that later update and
     * delete calls find the inserted rows.
     */
    private List<Long> insert(MediaFile... files) {
        List<MediaFile> list = Arrays.asList(files);
        List<Long> ids = dao.insertAllAndReturn(list);
        for (int i = 0; i < ids.size(); i++) {
            list.get(i).id = ids.get(i);
        }
        return ids;
    }

    /**
     * Holds whatever the observer receives. Because delivery is synchronous here, the box is
     * filled before it is read; it stays null if the LiveData has not emitted.
     */
    private static <T> T value(LiveData<T> live) {
        Object[] box = new Object[1];
        live.observeForever(v -> box[0] = v);
        @SuppressWarnings("unchecked") T v = (T) box[0];
        return v;
    }

    @SuppressWarnings("unchecked")
    private ArrayList<MediaFile> all() {
        return dao.getAllItems();
    }

    @Test
    public void insertAllAndReturnGivesIdsAndRowsMapBack() {
        MediaFile a = item("a.jpg", TaskState.PENDING, ResultStatus.NONE);
        a.dateSource = DateSource.EXIF;
        a.conflicted = true;
        a.appliedTimestamp = 1612325106000L;
        // On a fresh database the autoincrement ids start at 1 and follow insert order.
        assertEquals(Arrays.asList(1L, 2L), insert(a, item("b.mp4", TaskState.NONE, ResultStatus.NONE)));

        // Every column read back, including the nullable ones left null and the applied timestamp
        // stored as a nullable Long.
        MediaFile back = all().get(0);
        assertEquals("content://docs/a.jpg", back.sourceUri);
        assertEquals("/sdcard/DCIM/a.jpg", back.filePath);
        assertNull(back.mediaUri);
        assertEquals("2020/01/01 10:00:00", back.addedDate);
        assertNull(back.modifiedDate);
        assertEquals("2021/02/03 04:05:06", back.takenDate);
        assertEquals(2, back.mediaType);
        assertEquals(TaskState.PENDING, back.state);
        assertEquals(DateSource.EXIF, back.dateSource);
        assertTrue(back.conflicted);
        assertEquals(Long.valueOf(1612325106000L), back.appliedTimestamp);
        assertEquals(1L, back.id);
    }

    @Test
    public void observeItemsLeavesOutFinishedInIdOrder() {
        // b is FINISHED, so it is left out; a and c come back in id order.
        insert(item("a", TaskState.PENDING, ResultStatus.NONE), item("b", TaskState.FINISHED, ResultStatus.SUCCESS),
                item("c", TaskState.UPDATING, ResultStatus.NONE));
        List<MediaFile> items = value(dao.observeItems());
        assertEquals(2, items.size());
        assertEquals("a", items.get(0).fileName);
        assertEquals("c", items.get(1).fileName);
    }

    @Test
    public void countsFinishedAndUnfinishedByStatus() {
        insert(item("a", TaskState.FINISHED, ResultStatus.SUCCESS), item("b", TaskState.FINISHED, ResultStatus.FAILED),
                item("c", TaskState.PENDING, ResultStatus.RECOVERABLE), item("d", TaskState.PENDING, ResultStatus.NONE));
        // count() gives 2 here: the two FINISHED rows, whatever their status. Of the RECOVERABLE
        // rows, only c is unfinished, so the status count is 1.
        assertEquals(Integer.valueOf(2), value(dao.count()));
        assertEquals(Integer.valueOf(1), value(dao.observeCountByStatus(ResultStatus.RECOVERABLE)));
    }

    @Test
    public void observePageGivesFinishedNewestFirstByPage() {
        // f0 to f4 get ids 1 to 5, and the unfinished "open" row gets id 6 and is left out of
        // every page.
        for (int i = 0; i < 5; i++) {
            insert(item("f" + i, TaskState.FINISHED, ResultStatus.SUCCESS));
        }
        insert(item("open", TaskState.PENDING, ResultStatus.NONE));
        // Newest first, f4 f3 | f2 f1 | f0 in pages of two, so page index 1 is f2, f1 and page
        // index 2 holds only f0.
        List<MediaFile> second = value(dao.observePage(2, 1));
        assertEquals(Arrays.asList("f2", "f1"), Arrays.asList(second.get(0).fileName, second.get(1).fileName));
        assertEquals(1, value(dao.observePage(2, 2)).size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void getItemsByStatusGivesUnfinishedRecoverable() {
        insert(item("a", TaskState.PENDING, ResultStatus.RECOVERABLE), item("b", TaskState.FINISHED, ResultStatus.RECOVERABLE),
                item("c", TaskState.PENDING, ResultStatus.FAILED));
        // Of the three rows, only a is both unfinished and RECOVERABLE.
        ArrayList<MediaFile> items = dao.getItemsByStatus();
        assertEquals(1, items.size());
        assertEquals("a", items.get(0).fileName);
    }

    @Test
    public void updateAndInsertAllRewriteRowsById() {
        MediaFile a = item("a", TaskState.PENDING, ResultStatus.NONE);
        MediaFile b = item("b", TaskState.PENDING, ResultStatus.NONE);
        insert(a, b);
        a.status = ResultStatus.SUCCESS;
        a.mediaUri = "content://media/external/images/media/7";
        // update and updateAll match rows by the ids that insert() copied back.
        dao.update(a);
        b.state = TaskState.FINISHED;
        dao.updateAll(new ArrayList<>(Arrays.asList(b)));

        // getAllItems lists only unfinished rows, so once b is FINISHED only a remains. count()
        // sees b alone.
        ArrayList<MediaFile> rows = all();
        assertEquals(1, rows.size());
        assertEquals(ResultStatus.SUCCESS, rows.get(0).status);
        assertEquals("content://media/external/images/media/7", rows.get(0).mediaUri);
        assertEquals(Integer.valueOf(1), value(dao.count()));
    }

    @Test
    public void deletesByIdUnfinishedAndAll() {
        MediaFile a = item("a", TaskState.PENDING, ResultStatus.NONE);
        insert(a, item("b", TaskState.PENDING, ResultStatus.NONE), item("c", TaskState.FINISHED, ResultStatus.SUCCESS),
                item("d", TaskState.FINISHED, ResultStatus.SUCCESS));
        // Deletes by id, so b becomes the first unfinished row.
        dao.delete(a);
        assertEquals("b", all().get(0).fileName);
        // deleteExceptState removes the unfinished b but keeps the FINISHED c and d, which count()
        // still sees.
        dao.deleteExceptState();
        assertEquals(0, all().size());
        assertEquals(Integer.valueOf(2), value(dao.count()));
        dao.deleteAll();
        assertEquals(Integer.valueOf(0), value(dao.count()));
    }

    @Test
    public void openChecksAnExistingTableAgainstTheSchema() {
        // The item table as Room's schema expects it, with column for column types, nullability
        // and the autoincrement key.
        String good = "CREATE TABLE `item` (`uri` TEXT NOT NULL, `file_path` TEXT, `media_uri` TEXT, `file_name` TEXT NOT NULL, `added_date` TEXT, `modified_date` TEXT, `taken_date` TEXT, `media_type` INTEGER NOT NULL, `state` INTEGER NOT NULL, `status` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `selected_parse_source` INTEGER NOT NULL, `conflicted` INTEGER NOT NULL, `applied_date` TEXT NOT NULL, `applied_timestamp` INTEGER)";
        // The file already holds a table when Room first opens it, which happens on the first
        // query. A table that matches the schema opens with no rows.
        assertEquals(0, open("good", good).getDao().getAllItems().size());
        try {
            // Only applied_date loses NOT NULL, and the IllegalStateException message names that
            // column.
            open("bad", good.replace("`applied_date` TEXT NOT NULL", "`applied_date` TEXT")).getDao().getAllItems();
            fail("a table that differs from the schema opens");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("applied_date"));
        }
    }

    private AppDatabase open(String name, String createTable) {
        // Written at the path Room uses for the same name, so the builder opens this file and its
        // table.
        SQLiteDatabase raw = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(name), null);
        raw.execSQL(createTable);
        raw.close();
        return Room.databaseBuilder(context, AppDatabase.class, name).allowMainThreadQueries().build();
    }
}
