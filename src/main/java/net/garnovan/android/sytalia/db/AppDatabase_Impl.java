/*
 * Implements AppDatabase over a single `item` table. createOpenHelper builds a RoomOpenHelper
 * delegate that creates, drops, validates and opens the schema, then passes a SQLite configuration
 * to the factory held by the DatabaseConfiguration. createInvalidationTracker registers `item` as
 * the only observed table, and clearAllTables empties it inside a transaction. getDao lazily
 * creates one ItemDaoImpl per database instance and shares it through the itemDao field.
 */
package net.garnovan.android.sytalia.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.dao.ItemDao;
import app.dao.ItemDaoImpl;

import kotlin.jvm.internal.Intrinsics;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so that the unlocked read in getDao sees an instance fully built inside the
     * synchronized block.
     */
    public volatile ItemDaoImpl itemDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The first string passed with this callback must stay identical to the value written into
        // room_master_table in createAllTables().
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // IF EXISTS keeps the drop from failing when the table was never created.
                db.execSQL("DROP TABLE IF EXISTS `item`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).getClass();
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).getClass();
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The handle is stored before the invalidation tracker starts and the callbacks
                // run, so they can already use it.
                AppDatabase_Impl.this.mDatabase = db;
                // The tracker gets the open handle here, so changes to `item` can be observed from
                // this point on.
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Column names, types and NOT NULL flags here must match the expectations built in
                // onValidateSchema(), or the check there fails for a freshly created table.
                db.execSQL("CREATE TABLE IF NOT EXISTS `item` (`uri` TEXT NOT NULL, `file_path` TEXT, `media_uri` TEXT, `file_name` TEXT NOT NULL, `added_date` TEXT, `modified_date` TEXT, `taken_date` TEXT, `media_type` INTEGER NOT NULL, `state` INTEGER NOT NULL, `status` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `selected_parse_source` INTEGER NOT NULL, `conflicted` INTEGER NOT NULL, `applied_date` TEXT NOT NULL, `applied_timestamp` INTEGER)");
                // room_master_table holds a single row under the fixed id 42, and INSERT OR
                // REPLACE overwrites that row instead of adding a second one if this method runs
                // again.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '630abc7bba44151e00b96aaa08936ffb')");
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Room's FTS content-sync triggers are removed before migrations alter any tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // The capacity of 15 matches the fifteen columns declared in createAllTables.
                HashMap<String, TableInfo.Column> columns = new HashMap<>(15);
                // Arguments are name, type affinity, NOT NULL flag, primary key position, default
                // value (none) and origin; for example, file_path is nullable because its CREATE
                // TABLE entry is plain `TEXT`.
                columns.put("uri", new TableInfo.Column("uri", "TEXT", true, 0, null, 1));
                columns.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0, null, 1));
                columns.put("media_uri", new TableInfo.Column("media_uri", "TEXT", false, 0, null, 1));
                columns.put("file_name", new TableInfo.Column("file_name", "TEXT", true, 0, null, 1));
                columns.put("added_date", new TableInfo.Column("added_date", "TEXT", false, 0, null, 1));
                columns.put("modified_date", new TableInfo.Column("modified_date", "TEXT", false, 0, null, 1));
                columns.put("taken_date", new TableInfo.Column("taken_date", "TEXT", false, 0, null, 1));
                columns.put("media_type", new TableInfo.Column("media_type", "INTEGER", true, 0, null, 1));
                columns.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
                columns.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                // Only `id` has 1 as its primary key position, in line with it being the sole
                // PRIMARY KEY column.
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                columns.put("selected_parse_source", new TableInfo.Column("selected_parse_source", "INTEGER", true, 0, null, 1));
                columns.put("conflicted", new TableInfo.Column("conflicted", "INTEGER", true, 0, null, 1));
                columns.put("applied_date", new TableInfo.Column("applied_date", "TEXT", true, 0, null, 1));
                columns.put("applied_timestamp", new TableInfo.Column("applied_timestamp", "INTEGER", false, 0, null, 1));
                // Both sets are empty, so an on-disk table carrying any foreign key or index fails
                // the comparison below.
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                TableInfo _infoItem = new TableInfo("item", columns, foreignKeys, indices);
                // The live table description is read from the opened file and compared with the
                // expected one by columns, foreign keys and indices.
                TableInfo _existingItem = TableInfo.read(db, "item");
                if (!_infoItem.equals(_existingItem)) {
                    // Puts both descriptions into the message, so the exact mismatched column can
                    // be found from the failure text.
                    return new RoomOpenHelper.ValidationResult(false, "item(net.garnovan.android.sytalia.model.Item).\n Expected:\n" + _infoItem + "\n Found:\n" + _existingItem);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "630abc7bba44151e00b96aaa08936ffb", "3656e1fd15c4e73aa57eb4d22067f8a6");
        Context _context = config.context;
        Intrinsics.checkNotNullParameter(_context, "context");
        // The file name comes from the configuration, and noBackupDirectory(false) keeps the file
        // in the regular database directory.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(config.name).callback(callback).noBackupDirectory(false).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // ItemDao is listed with an empty list because it needs no type converters.
        _typeConvertersMap.put(ItemDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // There are no shadow tables or views, so the tracker watches only `item` directly.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "item");
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // An empty list means no automatic migrations are applied between schema versions.
        List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public void clearAllTables() {
        // Rejects calls from the main thread, because the delete, the checkpoint and VACUUM all
        // block on disk I/O.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Removes every row but keeps the table and its schema, so validation still passes on
            // the next open.
            _db.execSQL("DELETE FROM `item`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally, so the WAL is checkpointed into the main file even when the delete
            // throws.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds
            // an outer one, for example when clearAllTables is called from within another
            // transaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ItemDao getDao() {
        ItemDao itemDao;
        // Fast path: once the DAO exists, no lock is taken.
        if (this.itemDao != null) {
            return this.itemDao;
        }
        synchronized (this) {
            // Checked again under the lock, so two threads that both saw null still create only
            // one ItemDaoImpl.
            if (this.itemDao == null) {
                this.itemDao = new ItemDaoImpl(this);
            }
            itemDao = this.itemDao;
        }
        return itemDao;
    }
}
