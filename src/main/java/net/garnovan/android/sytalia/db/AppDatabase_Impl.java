package net.garnovan.android.sytalia.db;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.dao.ItemDao;
import app.dao.ItemDaoImpl;

import m1.i_2;
import m1.p;

import p9.j_2;

/**
 * Database holding the single `item` table; builds the open helper, checks the on-disk schema and
 * lazily creates the one DAO.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so the unlocked null check in getDao sees a fully built instance published by
     * another thread.
     */
    public volatile ItemDaoImpl itemDao;

    @Override
    public q1.c_2 e(m1.b_2 config) {
        // The first string passed with this callback must stay identical to the value written into
        // room_master_table in a().
        p callback = new p(config, new p.a_2(1) {
            @Override
            public void b(r1.c_2 db) {
                // Destructive: every stored item is discarded with the table.
                db.j("DROP TABLE IF EXISTS `item`");
                if (AppDatabase_Impl.this.g != null) {
                    int size = AppDatabase_Impl.this.g.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.g.get(i).getClass();
                    }
                }
            }

            @Override
            public void c(r1.c_2 db) {
                if (AppDatabase_Impl.this.g != null) {
                    int size = AppDatabase_Impl.this.g.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.g.get(i).getClass();
                    }
                }
            }

            @Override
            public void d(r1.c_2 db) {
                // The handle is stored before k and the callbacks in g run, so they can already
                // use it.
                AppDatabase_Impl.this.a = db;
                AppDatabase_Impl.this.k(db);
                if (AppDatabase_Impl.this.g != null) {
                    int size = AppDatabase_Impl.this.g.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.g.get(i).a(db);
                    }
                }
            }

            @Override
            public void a(r1.c_2 db) {
                // Column names, types and NOT NULL flags here must match the expectations built in
                // g(), or the check there fails for a freshly created table.
                db.j("CREATE TABLE IF NOT EXISTS `item` (`uri` TEXT NOT NULL, `file_path` TEXT, `media_uri` TEXT, `file_name` TEXT NOT NULL, `added_date` TEXT, `modified_date` TEXT, `taken_date` TEXT, `media_type` INTEGER NOT NULL, `state` INTEGER NOT NULL, `status` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `selected_parse_source` INTEGER NOT NULL, `conflicted` INTEGER NOT NULL, `applied_date` TEXT NOT NULL, `applied_timestamp` INTEGER)");
                db.j("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Same string as the first one passed with the callback; change both together.
                db.j("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '630abc7bba44151e00b96aaa08936ffb')");
            }

            @Override
            public void e() {
            }

            @Override
            public void f(r1.c_2 db) {
                c6.d.L(db);
            }

            @Override
            public p.b_2 g(r1.c_2 db) {
                // Capacity 15 matches the fifteen columns of the CREATE statement.
                HashMap<String, o1.a_2.a_3> hashMap = new HashMap<>(15);
                hashMap.put("uri", new o1.a_2.a_3(0, "uri", "TEXT", null, true, 1));
                hashMap.put("file_path", new o1.a_2.a_3(0, "file_path", "TEXT", null, false, 1));
                hashMap.put("media_uri", new o1.a_2.a_3(0, "media_uri", "TEXT", null, false, 1));
                hashMap.put("file_name", new o1.a_2.a_3(0, "file_name", "TEXT", null, true, 1));
                hashMap.put("added_date", new o1.a_2.a_3(0, "added_date", "TEXT", null, false, 1));
                hashMap.put("modified_date", new o1.a_2.a_3(0, "modified_date", "TEXT", null, false, 1));
                hashMap.put("taken_date", new o1.a_2.a_3(0, "taken_date", "TEXT", null, false, 1));
                hashMap.put("media_type", new o1.a_2.a_3(0, "media_type", "INTEGER", null, true, 1));
                hashMap.put("state", new o1.a_2.a_3(0, "state", "INTEGER", null, true, 1));
                hashMap.put("status", new o1.a_2.a_3(0, "status", "INTEGER", null, true, 1));
                // Only `id` has 1 as the first argument, in line with it being the sole PRIMARY
                // KEY column.
                hashMap.put("id", new o1.a_2.a_3(1, "id", "INTEGER", null, true, 1));
                hashMap.put("selected_parse_source", new o1.a_2.a_3(0, "selected_parse_source", "INTEGER", null, true, 1));
                hashMap.put("conflicted", new o1.a_2.a_3(0, "conflicted", "INTEGER", null, true, 1));
                hashMap.put("applied_date", new o1.a_2.a_3(0, "applied_date", "TEXT", null, true, 1));
                hashMap.put("applied_timestamp", new o1.a_2.a_3(0, "applied_timestamp", "INTEGER", null, false, 1));
                // The table has no foreign keys and no indices, so both sets stay empty.
                HashSet foreignKeys = new HashSet(0);
                HashSet hashSet = new HashSet(0);
                o1.a_2 _infoItem = new o1.a_2("item", hashMap, foreignKeys, hashSet);
                o1.a_2 _existingItem = o1.a_2.a(db, "item");
                // Any difference from the table read back from db is reported with both
                // descriptions, so a failure message shows expected and found side by side.
                if (!_infoItem.equals(_existingItem)) {
                    return new p.b_2(false, "item(net.garnovan.android.sytalia.model.Item).\n Expected:\n" + _infoItem + "\n Found:\n" + _existingItem);
                }
                return new p.b_2(true, null);
            }
        }, "630abc7bba44151e00b96aaa08936ffb", "3656e1fd15c4e73aa57eb4d22067f8a6");
        Context _context = config.a;
        j_2.e(_context, "context");
        q1.c_2.b_2 _sqliteConfig = new q1.c_2.b_2(_context, config.b, callback, false);
        return config.c.j(_sqliteConfig);
    }

    @Override
    public Map<Class<?>, List<Class<?>>> i() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // The DAO uses no type converters.
        _typeConvertersMap.put(ItemDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public i_2 d() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // No shadow or view tables; `item` is the only table passed along.
        return new i_2(this, _shadowTablesMap, _viewTables, "item");
    }

    @Override
    public List f(LinkedHashMap autoMigrationSpecs) {
        // No automatic migrations are registered, whatever specs are passed in.
        List<n1.a_2> _autoMigrations = Arrays.asList(new n1.a_2[0]);
        return _autoMigrations;
    }

    @Override
    public Set<Class<Object>> h() {
        return new HashSet<>();
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `item`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ItemDao getDao() {
        ItemDao itemDao;
        // Fast path without locking once the DAO exists; the check is repeated inside the lock so
        // only one instance is ever created.
        if (this.itemDao != null) {
            return this.itemDao;
        }
        synchronized (this) {
            if (this.itemDao == null) {
                this.itemDao = new ItemDaoImpl(this);
            }
            itemDao = this.itemDao;
        }
        return itemDao;
    }
}
