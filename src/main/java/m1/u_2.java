package m1;

import androidx.room.SharedSQLiteStatement;

/** androidx.room.SharedSQLiteStatement under the shrunk name: b gives the SQL, a and c acquire and release. */
public abstract class u_2 extends SharedSQLiteStatement {
    public u_2(o_2 database) {
        super(database);
    }

    public abstract String b();

    @Override
    protected String createQuery() {
        return b();
    }

    public q1.f_2 a() {
        return new q1.f_2(acquire());
    }

    public void c(q1.f_2 statement) {
        release(statement.d);
    }
}
