/*
 * Binds only MediaFile.id to the single placeholder, so the object's other fields play no part.
 * ItemDaoImpl.delete acquires, binds and releases it inside its own transaction.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.mediascan.MediaFile;

/**
 * Deletes by MediaFile.id.
 */
public final class ItemDeleteAdapter extends EntityDeletionOrUpdateAdapter<MediaFile> {
	public ItemDeleteAdapter(RoomDatabase database) {
		super(database);
	}

	@Override
	public final String createQuery() {
		return "DELETE FROM `item` WHERE `id` = ?";
	}

	@Override
	public final void bind(SupportSQLiteStatement statement, MediaFile mediaFile) {
		statement.bindLong(1, mediaFile.id);
	}
}
