/*
 * Shared statement that deletes the rows whose state equals the code bound at index 1.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ItemDeleteByStateStatement extends SharedSQLiteStatement {
	public ItemDeleteByStateStatement(RoomDatabase database) {
		super(database);
	}

	@Override
	public final String createQuery() {
		return "delete from item where state = ?";
	}
}
