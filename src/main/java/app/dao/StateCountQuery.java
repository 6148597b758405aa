/*
 * Callable that count() wraps in LiveData. Each run reads the first column of the first row and
 * closes the cursor; the statement is released only in finalize, so reruns can reuse it.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class StateCountQuery implements Callable {
	public StateCountQuery(ItemDaoImpl dao, RoomSQLiteQuery statement) {
		this.dao = dao;
		this.statement = statement;
	}

	@Override
	public final void finalize() {
		this.statement.release();
	}

	@Override
	public final Object call() {
		Integer count = null;
		Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);

		try {
			// Null is returned only if there is no first row or its value is NULL.
			if (cursor.moveToFirst() && !cursor.isNull(0)) {
				count = cursor.getInt(0);
			}
		} finally {
			cursor.close();
		}

		return count;
	}

	public final ItemDaoImpl dao;
	public final RoomSQLiteQuery statement;
}
