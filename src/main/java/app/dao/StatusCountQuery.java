package app.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

import m1.q_2;

public final class StatusCountQuery implements Callable {
	public StatusCountQuery(ItemDaoImpl dao, q_2 statement) {
		this.dao = dao;
		this.statement = statement;
	}

	/**
	 * The statement is kept for repeated calls and released only on collection.
	 */
	@Override
	public final void finalize() {
		this.statement.release();
	}

	@Override
	public final Object call() {
		Integer count = null;
		Cursor cursor = c6.ArrayUtils.query(this.dao.database, this.statement);

		try {
			// Yields null when there is no row or the value is NULL; a count(*) query always
			// returns one row.
			if (cursor.moveToFirst() && !cursor.isNull(0)) {
				count = cursor.getInt(0);
			}
		} finally {
			cursor.close();
		}

		return count;
	}

	public final ItemDaoImpl dao;
	public final q_2 statement;
}
