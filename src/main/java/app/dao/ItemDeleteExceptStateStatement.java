/*
 * Shared statement that deletes rows whose state differs from the bound code; rows with a NULL
 * state remain, since != against NULL is not true.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ItemDeleteExceptStateStatement extends SharedSQLiteStatement {
	public ItemDeleteExceptStateStatement(RoomDatabase database) {
		super(database);
	}

	@Override
	public final String createQuery() {
		return "delete from item where state != ?";
	}
}
