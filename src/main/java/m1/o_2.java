package m1;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * androidx.room.RoomDatabase under the shrunk name the database and its DAO use: the shrunk
 * members are passed on to the real ones.
 */
public abstract class o_2 extends RoomDatabase {
    /** The invalidation tracker, once init has run. */
    public i_2 e;
    /** The open database, as the open helper's callback hands it over. */
    public r1.c_2 a;
    /** The builder's callbacks, or null when none were added. */
    public List<Callback> g;

    /** A builder callback, called with the shrunk database type. */
    public static final class Callback {
        public final RoomDatabase.Callback callback;

        public Callback(RoomDatabase.Callback callback) {
            this.callback = callback;
        }

        public void a(r1.c_2 db) {
            callback.onOpen(db.d);
        }
    }

    public abstract q1.c_2 e(b_2 config);

    public abstract i_2 d();

    public abstract Map<Class<?>, List<Class<?>>> i();

    public abstract List f(LinkedHashMap autoMigrationSpecs);

    public abstract Set<Class<Object>> h();

    @Override
    public void init(DatabaseConfiguration configuration) {
        super.init(configuration);
        this.e = (i_2) getInvalidationTracker();
        if (configuration.callbacks != null) {
            this.g = new ArrayList<>();
            for (RoomDatabase.Callback callback : configuration.callbacks) {
                this.g.add(new Callback(callback));
            }
        }
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        return e(new b_2(config));
    }

    @Override
    protected i_2 createInvalidationTracker() {
        return d();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return i();
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return f(new LinkedHashMap(autoMigrationSpecs));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return (Set) h();
    }

    /** Starts tracking table changes on the opened database. */
    public void k(r1.c_2 db) {
        this.mDatabase = db.d;
        internalInitInvalidationTracker(db.d);
    }

    public void b() {
        assertNotSuspendingTransaction();
    }

    public void c() {
        beginTransaction();
    }

    public void m() {
        setTransactionSuccessful();
    }

    public void j() {
        endTransaction();
    }
}
