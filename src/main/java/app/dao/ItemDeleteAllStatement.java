/*
 * Shared statement with nothing to bind that empties the item table; ItemDaoImpl.deleteAll runs
 * it.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ItemDeleteAllStatement extends SharedSQLiteStatement {
	public ItemDeleteAllStatement(RoomDatabase database) {
		super(database);
	}

	@Override
	public final String createQuery() {
		return "delete from item";
	}
}
