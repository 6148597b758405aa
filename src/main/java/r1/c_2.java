package r1;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** The open database (androidx.sqlite's SupportSQLiteDatabase) under the shrunk name; d is the real one. */
public final class c_2 {
    public final SupportSQLiteDatabase d;

    public c_2(SupportSQLiteDatabase db) {
        this.d = db;
    }

    public void j(String sql) {
        d.execSQL(sql);
    }
}
