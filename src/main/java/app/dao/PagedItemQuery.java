/*
 * Callable behind observePage. Each run executes its bound page query, FINISHED rows newest id
 * first with the limit and offset already bound, and maps each row into a MediaFile, returning an
 * ArrayList in that order. A page past the last row, or a page size of 0, gives an empty list
 * rather than null. The bound statement stays with this object across reruns and is released only
 * in finalize. The row mapping matches ItemListQuery field for field.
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

public final class PagedItemQuery implements Callable {
	public final ItemDaoImpl dao;
	public final RoomSQLiteQuery statement;

	public PagedItemQuery(ItemDaoImpl dao, RoomSQLiteQuery statement) {
		this.dao = dao;
		this.statement = statement;
	}

	@Override
	public final void finalize() {
		// Released only when this object is collected, because each LiveData rerun calls call on
		// the same bound statement.
		this.statement.release();
	}

	@Override
	public final Object call() {
		// The cursor is not copied and no cancellation signal is passed.
		Cursor cursor = DBUtil.query(dao.database, statement, false, null);
		try {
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
			// Presized to the number of rows on this page.
			ArrayList<MediaFile> items = new ArrayList<MediaFile>(cursor.getCount());
			while (cursor.moveToNext()) {
				String uri = cursor.isNull(uriIndex) ? null : cursor.getString(uriIndex);
				String filePath = cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex);
				String mediaUri = cursor.isNull(mediaUriIndex) ? null : cursor.getString(mediaUriIndex);
				String fileName = cursor.isNull(fileNameIndex) ? null : cursor.getString(fileNameIndex);
				String addedDate = cursor.isNull(addedDateIndex) ? null : cursor.getString(addedDateIndex);
				String modifiedDate = cursor.isNull(modifiedDateIndex) ? null : cursor.getString(modifiedDateIndex);
				String takenDate = cursor.isNull(takenDateIndex) ? null : cursor.getString(takenDateIndex);

				// The integer-coded columns are read without an isNull check; the text columns
				// above map SQL NULL to null.
				int mediaType = MediaTypeAndStatusConverter.toMediaType(cursor.getInt(mediaTypeIndex));

				int state = cursor.getInt(stateIndex);

				dao.stateConverter.getClass();
				TaskState taskState = TaskStateConverter.toTaskState(state);

				int status = cursor.getInt(statusIndex);

				dao.statusConverter.getClass();
				ResultStatus resultStatus = MediaTypeAndStatusConverter.toResultStatus(status);


				MediaFile mediaFile = new MediaFile(uri, filePath, mediaUri, fileName, addedDate, modifiedDate, takenDate, mediaType, taskState, resultStatus);
				// id is the key that delete and update match on.
				mediaFile.id = cursor.getLong(idIndex);
				// id is already set above, so this object can be passed back to update or delete.
				mediaFile.dateSource = DateSourceConverter.toDateSource(cursor.getInt(parseSourceIndex));
				mediaFile.conflicted = cursor.getInt(conflictedIndex) != 0;
				mediaFile.setAppliedDate(cursor.isNull(appliedDateIndex) ? null : cursor.getString(appliedDateIndex));
				// Boxed only when present, so a NULL column leaves appliedTimestamp null.
				mediaFile.appliedTimestamp = cursor.isNull(appliedTimestampIndex) ? null : Long.valueOf(cursor.getLong(appliedTimestampIndex));
				items.add(mediaFile);
			}
			return items;
		} finally {
			// Closed on success and on exception; the statement itself is not released here.
			cursor.close();
		}
	}
}
