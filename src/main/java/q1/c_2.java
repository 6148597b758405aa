package q1;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/** androidx.sqlite.db.SupportSQLiteOpenHelper under the shrunk name, passing on to the real helper. */
public final class c_2 implements SupportSQLiteOpenHelper {
    public final SupportSQLiteOpenHelper d;

    public c_2(SupportSQLiteOpenHelper helper) {
        this.d = helper;
    }

    @Override
    public String getDatabaseName() {
        return d.getDatabaseName();
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        d.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        return d.getWritableDatabase();
    }

    @Override
    public SupportSQLiteDatabase getReadableDatabase() {
        return d.getReadableDatabase();
    }

    @Override
    public void close() {
        d.close();
    }

    /** SupportSQLiteOpenHelper.Configuration under the shrunk name. */
    public static final class b_2 {
        public final SupportSQLiteOpenHelper.Configuration d;

        public b_2(Context context, String name, SupportSQLiteOpenHelper.Callback callback, boolean useNoBackupDirectory) {
            this.d = SupportSQLiteOpenHelper.Configuration.builder(context)
                    .name(name).callback(callback).noBackupDirectory(useNoBackupDirectory).build();
        }
    }

    /** SupportSQLiteOpenHelper.Factory; j makes the helper. */
    public static final class Factory {
        public final SupportSQLiteOpenHelper.Factory d;

        public Factory(SupportSQLiteOpenHelper.Factory factory) {
            this.d = factory;
        }

        public c_2 j(b_2 configuration) {
            return new c_2(d.create(configuration.d));
        }
    }
}
