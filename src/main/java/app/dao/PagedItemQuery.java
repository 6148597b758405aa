package app.dao;

import android.database.Cursor;

import androidx.activity.n_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import m1.q_2;

import a3.ItemConverter;
import app.mediascan.MediaFile;
import app.mediascan.ResultStatus;
import app.mediascan.TaskState;
import c6.ArrayUtils;

/**
 * Same row mapping as ItemListQuery, used for the page query, which is ordered by id descending.
 */
public final class PagedItemQuery implements Callable {
	public final ItemDaoImpl dao;
	public final q_2 statement;

	public PagedItemQuery(ItemDaoImpl dao, q_2 statement) {
		this.dao = dao;
		this.statement = statement;
	}

	/**
	 * The statement outlives each call(), so it is released only when this object is collected.
	 */
	@Override
	public final void finalize() {
		this.statement.release();
	}

	@Override
	public final Object call() {
		Cursor cursor = ArrayUtils.query(dao.database, statement);
		try {
			int uriIndex = n_2.O(cursor, "uri");
			int filePathIndex = n_2.O(cursor, "file_path");
			int mediaUriIndex = n_2.O(cursor, "media_uri");
			int fileNameIndex = n_2.O(cursor, "file_name");
			int addedDateIndex = n_2.O(cursor, "added_date");
			int modifiedDateIndex = n_2.O(cursor, "modified_date");
			int takenDateIndex = n_2.O(cursor, "taken_date");
			int mediaTypeIndex = n_2.O(cursor, "media_type");
			int stateIndex = n_2.O(cursor, "state");
			int statusIndex = n_2.O(cursor, "status");
			int idIndex = n_2.O(cursor, "id");
			int parseSourceIndex = n_2.O(cursor, "selected_parse_source");
			int conflictedIndex = n_2.O(cursor, "conflicted");
			int appliedDateIndex = n_2.O(cursor, "applied_date");
			int appliedTimestampIndex = n_2.O(cursor, "applied_timestamp");
			// Pre-sized to the page's row count, which is at most the bound limit.
			ArrayList<MediaFile> items = new ArrayList<MediaFile>(cursor.getCount());
			while (cursor.moveToNext()) {
				String uri = cursor.isNull(uriIndex) ? null : cursor.getString(uriIndex);
				String filePath = cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex);
				String mediaUri = cursor.isNull(mediaUriIndex) ? null : cursor.getString(mediaUriIndex);
				String fileName = cursor.isNull(fileNameIndex) ? null : cursor.getString(fileNameIndex);
				String addedDate = cursor.isNull(addedDateIndex) ? null : cursor.getString(addedDateIndex);
				String modifiedDate = cursor.isNull(modifiedDateIndex) ? null : cursor.getString(modifiedDateIndex);
				String takenDate = cursor.isNull(takenDateIndex) ? null : cursor.getString(takenDateIndex);

				int mediaType = ItemConverter.toMediaType(cursor.getInt(mediaTypeIndex));

				int state = cursor.getInt(stateIndex);

				dao.stateConverter.getClass();
				TaskState taskState = ArrayUtils.toTaskState(state);

				int status = cursor.getInt(statusIndex);

				dao.statusConverter.getClass();
				ResultStatus resultStatus = ItemConverter.toResultStatus(status);


				MediaFile mediaFile = new MediaFile(uri, filePath, mediaUri, fileName, addedDate, modifiedDate, takenDate, mediaType, taskState, resultStatus);
				// id goes into lastModified, the key that delete and update match on.
				mediaFile.lastModified = cursor.getLong(idIndex);
				mediaFile.attempts = n_2.n1(cursor.getInt(parseSourceIndex));
				mediaFile.selected = cursor.getInt(conflictedIndex) != 0;
				// applied_date and applied_timestamp stay null when their columns are NULL, so a
				// stored NULL is not read back as a value.
				mediaFile.setMessage(cursor.isNull(appliedDateIndex) ? null : cursor.getString(appliedDateIndex));
				mediaFile.durationMs = cursor.isNull(appliedTimestampIndex) ? null : Long.valueOf(cursor.getLong(appliedTimestampIndex));
				items.add(mediaFile);
			}
			// Returning inside try still closes the cursor through finally.
			return items;
		} finally {
			cursor.close();
		}
	}
}
