/*
 * Runs the observeItems query each time its LiveData re-queries and maps every cursor row into a
 * MediaFile, returning them in an ArrayList in cursor order. The bound RoomSQLiteQuery belongs to
 * this object: call reuses it on every run and only finalize releases it. While the callable is
 * live, the statement must not be released or rebound elsewhere. Column indexes are looked up by
 * name on each run, so the mapping does not depend on the column order of select *.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.mediascan.MediaFile;
import app.mediascan.ResultStatus;
import app.mediascan.TaskState;

public final class ItemListQuery implements Callable {
	public ItemListQuery(ItemDaoImpl dao, RoomSQLiteQuery statement) {
		this.dao = dao;
		this.statement = statement;
	}

	@Override
	public final void finalize() {
		// Released here rather than after each call, because the LiveData may run call many times
		// over the same bound statement.
		this.statement.release();
	}

	@Override
	public final Object call() {
		// The cursor is not copied and no cancellation signal is passed.
		Cursor cursor = DBUtil.query(dao.database, statement, false, null);
		ArrayList<MediaFile> items;

		try {
			// getColumnIndexOrThrow throws if a name is absent from the result, and the finally
			// below still closes the cursor.
			int uriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uri");
			int filePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
			int mediaUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_uri");
			int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_name");
			int addedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "added_date");
			int modifiedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modified_date");
			int takenDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taken_date");
			int mediaTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_type");
			int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "state");
			int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
			int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
			int parseSourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selected_parse_source");
			int conflictedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "conflicted");
			int appliedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "applied_date");
			int appliedTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "applied_timestamp");
			// Presized to the row count; no rows give an empty list.
			items = new ArrayList<MediaFile>(cursor.getCount());

			while (cursor.moveToNext()) {
				// Stays null unless the applied_timestamp column holds a value.
				Long appliedTimestamp = null;
				String uri = cursor.isNull(uriIndex) ? null : cursor.getString(uriIndex);
				String filePath = cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex);
				String mediaUri = cursor.isNull(mediaUriIndex) ? null : cursor.getString(mediaUriIndex);
				String fileName = cursor.isNull(fileNameIndex) ? null : cursor.getString(fileNameIndex);
				String addedDate = cursor.isNull(addedDateIndex) ? null : cursor.getString(addedDateIndex);
				String modifiedDate = cursor.isNull(modifiedDateIndex) ? null : cursor.getString(modifiedDateIndex);
				String takenDate = cursor.isNull(takenDateIndex) ? null : cursor.getString(takenDateIndex);

				// The integer-coded columns are read without an isNull check, unlike the text
				// columns above.
				int mediaTypeCode = cursor.getInt(mediaTypeIndex);
				dao.mediaTypeConverter.getClass();
				int mediaType = MediaTypeAndStatusConverter.toMediaType(mediaTypeCode);
				int stateCode = cursor.getInt(stateIndex);
				dao.stateConverter.getClass();
				TaskState taskState = TaskStateConverter.toTaskState(stateCode);
				int statusCode = cursor.getInt(statusIndex);
				dao.statusConverter.getClass();
				ResultStatus resultStatus = MediaTypeAndStatusConverter.toResultStatus(statusCode);
				MediaFile mediaFile = new MediaFile(uri, filePath, mediaUri, fileName, addedDate, modifiedDate, takenDate, mediaType, taskState, resultStatus);
				// Delete and update match rows on this id.
				mediaFile.id = cursor.getLong(idIndex);
				int parseSource = cursor.getInt(parseSourceIndex);
				dao.dateSourceConverter.getClass();
				mediaFile.dateSource = DateSourceConverter.toDateSource(parseSource);
				// Any non-zero stored value means true.
				mediaFile.conflicted = cursor.getInt(conflictedIndex) != 0;

				String appliedDate;
				if (cursor.isNull(appliedDateIndex)) {
					appliedDate = null;
				} else {
					appliedDate = cursor.getString(appliedDateIndex);
				}

				mediaFile.setAppliedDate(appliedDate);
				if (!cursor.isNull(appliedTimestampIndex)) {
					appliedTimestamp = cursor.getLong(appliedTimestampIndex);
				}

				mediaFile.appliedTimestamp = appliedTimestamp;
				items.add(mediaFile);
			}
		} finally {
			// Closed on success and on exception; the statement is kept for the next rerun.
			cursor.close();
		}
		return items;
	}

	public final ItemDaoImpl dao;
	public final RoomSQLiteQuery statement;
}
