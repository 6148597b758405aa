package m1;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** androidx.room.RoomOpenHelper under the shrunk name; its delegate and result types nested as named. */
public class p extends RoomOpenHelper {
    public p(m1.b_2 config, a_2 delegate, String identityHash, String legacyHash) {
        super(config.configuration, delegate, identityHash, legacyHash);
    }

    /** RoomOpenHelper.Delegate with the shrunk member names. */
    public abstract static class a_2 extends RoomOpenHelper.Delegate {
        public a_2(int version) {
            super(version);
        }

        public abstract void a(r1.c_2 db);

        public abstract void b(r1.c_2 db);

        public abstract void c(r1.c_2 db);

        public abstract void d(r1.c_2 db);

        public void e() {
        }

        public void f(r1.c_2 db) {
        }

        public abstract b_2 g(r1.c_2 db);

        @Override
        public void createAllTables(SupportSQLiteDatabase db) {
            a(new r1.c_2(db));
        }

        @Override
        public void dropAllTables(SupportSQLiteDatabase db) {
            b(new r1.c_2(db));
        }

        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            c(new r1.c_2(db));
        }

        @Override
        public void onOpen(SupportSQLiteDatabase db) {
            d(new r1.c_2(db));
        }

        @Override
        public void onPostMigrate(SupportSQLiteDatabase db) {
            e();
        }

        @Override
        public void onPreMigrate(SupportSQLiteDatabase db) {
            f(new r1.c_2(db));
        }

        @Override
        public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            return g(new r1.c_2(db));
        }
    }

    /** RoomOpenHelper.ValidationResult under the shrunk name. */
    public static class b_2 extends RoomOpenHelper.ValidationResult {
        public b_2(boolean isValid, String expectedFoundMsg) {
            super(isValid, expectedFoundMsg);
        }
    }
}
