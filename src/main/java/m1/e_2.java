package m1;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collection;

/** androidx.room.EntityInsertionAdapter under the shrunk name: b gives the SQL, d binds a row. */
public abstract class e_2 extends EntityInsertionAdapter<Object> {
    public e_2(o_2 database) {
        super(database);
    }

    public abstract String b();

    public abstract void d(q1.f_2 statement, Object entity);

    @Override
    protected String createQuery() {
        return b();
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        d(new q1.f_2(statement), entity);
    }

    /** Inserts every entity and returns the new row ids in order. */
    public f9.a_2 f(Collection<?> entities) {
        return new f9.a_2(insertAndReturnIdsList(entities));
    }
}
