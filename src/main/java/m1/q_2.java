package m1;

import androidx.room.RoomSQLiteQuery;

/** androidx.room.RoomSQLiteQuery under the shrunk name; d is the real query. */
public final class q_2 {
    public final RoomSQLiteQuery d;

    private q_2(RoomSQLiteQuery query) {
        this.d = query;
    }

    /** A pooled query with argumentCount arguments. */
    public static q_2 e(int argumentCount, String sql) {
        return new q_2(RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    public void y(int index, long value) {
        d.bindLong(index, value);
    }

    public void release() {
        d.release();
    }
}
