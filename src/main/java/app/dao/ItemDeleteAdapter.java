package app.dao;

import m1.o_2;

import app.mediascan.MediaFile;

/**
 * Deletes by id, which MediaFile holds in lastModified.
 */
public final class ItemDeleteAdapter extends m1.d<MediaFile> {
	public ItemDeleteAdapter(o_2 database) {
		super(database);
	}

	@Override
	public final String b() {
		return "DELETE FROM `item` WHERE `id` = ?";
	}

	@Override
	public final void d(q1.f_2 statement, Object o) {
		statement.y(1, ((MediaFile) o).lastModified);
	}
}
