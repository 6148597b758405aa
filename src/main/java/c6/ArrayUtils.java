package c6;

import android.database.Cursor;

import androidx.room.util.DBUtil;

import app.mediascan.TaskState;

/** The task state converter of the item DAO, and Room's query helper. */
public final class ArrayUtils {
    /** The state stored under a code. */
    public static TaskState toTaskState(int code) {
        for (TaskState state : TaskState.values()) {
            if (state.code == code) {
                return state;
            }
        }
        throw new IllegalArgumentException("Unknown task state " + code);
    }

    /** Runs the query on the database (DBUtil.query). */
    public static Cursor query(m1.o_2 database, m1.q_2 query) {
        return DBUtil.query(database, query.d, false, null);
    }
}
