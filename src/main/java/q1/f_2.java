package q1;

import androidx.sqlite.db.SupportSQLiteStatement;

/** androidx.sqlite.db.SupportSQLiteStatement under the shrunk name; d is the real statement. */
public final class f_2 {
    public final SupportSQLiteStatement d;

    public f_2(SupportSQLiteStatement statement) {
        this.d = statement;
    }

    public void y(int index, long value) {
        d.bindLong(index, value);
    }

    public void k(int index, String value) {
        d.bindString(index, value);
    }

    public void Q(int index) {
        d.bindNull(index);
    }

    public int n() {
        return d.executeUpdateDelete();
    }
}
