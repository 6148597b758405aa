package m1;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/** androidx.room.EntityDeletionOrUpdateAdapter under the shrunk name: b gives the SQL, d binds a row. */
public abstract class d<T> extends EntityDeletionOrUpdateAdapter<T> {
    public d(o_2 database) {
        super(database);
    }

    public abstract String b();

    public abstract void d(q1.f_2 statement, Object entity);

    @Override
    protected String createQuery() {
        return b();
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, T entity) {
        d(new q1.f_2(statement), entity);
    }

    public q1.f_2 a() {
        return new q1.f_2(acquire());
    }

    public void c(q1.f_2 statement) {
        release(statement.d);
    }
}
