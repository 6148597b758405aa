package app.dao;

import common.EnumCodec;
import a3.ItemConverter;
import c6.ArrayUtils;

import android.database.Cursor;

import androidx.activity.m_2;
import androidx.activity.n_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import m1.o_2;
import m1.q_2;
import m1.s_2;
import m1.u_2;

import app.mediascan.MediaFile;
import app.mediascan.ResultStatus;
import app.mediascan.TaskState;

/**
 * DAO over the item table. The bind indexes in both adapters follow the column lists in their SQL,
 * and the id column is always filled from lastModified.
 */
public final class ItemDaoImpl implements ItemDao {
	public final o_2 database;
	public final m1.e_2 insertAdapter;
	public final ItemDeleteAdapter deleteAdapter;
	public final m1.d<MediaFile> updateAdapter;
	public final u_2 deleteByStateStatement;
	public final u_2 deleteAllStatement;

	@Override
	public final s_2 observeItems() {
		// Rows whose state code is not 3, in ascending id order; the query object keeps this
		// statement until it is collected.
		final q_2 statement = q_2.e(1, "select * from item where state != ? order by id");
		this.stateConverter.getClass();
		statement.y(1, 3);
		return this.database.e.b(new String[]{"item"}, new ItemListQuery(this, statement));
	}

	/**
	 * Deletes the row whose id equals mediaFile.lastModified; if no row has that id, nothing is
	 * deleted.
	 */
	@Override
	public final void delete(final MediaFile mediaFile) {
		this.database.b();
		this.database.c();
		try {
			final ItemDeleteAdapter adapter = this.deleteAdapter;
			final q1.f_2 statement = adapter.a();
			try {
				// The adapter's statement goes back through c in finally, even when binding or
				// executing throws.
				adapter.d(statement, mediaFile);
				statement.n();
			} finally {
				adapter.c(statement);
			}
			// m is reached only if the delete ran without throwing; j runs either way.
			this.database.m();
		} finally {
			this.database.j();
		}
	}

	/**
	 * Rewrites every column of the row whose id equals lastModified.
	 */
	@Override
	public final void update(final MediaFile mediaFile) {
		this.database.b();
		this.database.c();
		try {
			final m1.d updateAdapter = this.updateAdapter;
			final q1.f_2 statement = updateAdapter.a();
			try {
				updateAdapter.d(statement, mediaFile);
				statement.n();
			} finally {
				updateAdapter.c(statement);
			}
			this.database.m();
		} finally {
			this.database.j();
		}
	}

	@Override
	public final s_2 count() {
		// Counts only rows whose state code is 3, the rows that observeItems leaves out.
		final q_2 statement = q_2.e(1, "select count(*) from item where state = ?");
		this.stateConverter.getClass();
		statement.y(1, 3);
		return this.database.e.b(new String[]{"item"}, new StateCountQuery(this, statement));
	}

	@Override
	public final s_2 observeCountByStatus(final ResultStatus resultStatus) {
		// Counts rows whose state code is not 3 and whose status code differs from the given
		// status.
		final q_2 statement = q_2.e(2, "select count(*) from item where state != ? and status != ?");
		this.stateConverter.getClass();
		statement.y(1, 3);
		this.statusConverter.getClass();
		p9.j_2.e(resultStatus, "status");
		statement.y(2, resultStatus.code);
		return this.database.e.b(new String[]{"item"}, new StatusCountQuery(this, statement));
	}

	@Override
	public final void deleteExceptState() {
		this.database.b();
		final u_2 deleteByStateStatement = this.deleteByStateStatement;
		final q1.f_2 statement = deleteByStateStatement.a();
		this.stateConverter.getClass();
		statement.y(1, 3);
		this.database.c();
		try {
			statement.n();
			this.database.m();
		} finally {
			this.database.j();
			deleteByStateStatement.c(statement);
		}
	}

	@Override
	public final void insertAll(final ArrayList list) {
		this.database.b();
		this.database.c();
		try {
			this.updateAdapter.getClass();
			p9.j_2.e(list, "entities");
			final q1.f_2 statement = this.updateAdapter.a();
			try {
				// A non-MediaFile element makes the adapter's cast throw, which stops the loop and
				// skips m.
				final Iterator iterator = list.iterator();
				while (iterator.hasNext()) {
					this.updateAdapter.d(statement, iterator.next());
					statement.n();
				}
			} finally {
				this.updateAdapter.c(statement);
			}
			this.database.m();
		} finally {
			this.database.j();
		}
	}

	// Limit is the page size, offset is page size times page index.
	@Override
	public final s_2 observePage(final int pageSize, final int pageIndex) {
		// Only rows with state code 3, newest id first. pageSize 20 and pageIndex 2 bind limit 20
		// and offset 20 * 2 = 40, giving rows 41 to 60; pageIndex 0 is the first page.
		final q_2 statement = q_2.e(4, "select * from item where state = ? order by id desc limit ? offset ? * ?");
		this.stateConverter.getClass();
		statement.y(1, 3);
		// pageSize is bound twice: once as the limit and once as the first factor of the offset.
		final long size = pageSize;
		statement.y(2, size);
		statement.y(3, size);
		statement.y(4, pageIndex);
		return this.database.e.b(new String[]{"item"}, new PagedItemQuery(this, statement));
	}

	@Override
	public final ArrayList getItemsByStatus() {
		// Synchronous read of rows whose state code is not 3 and whose status code is 4, in
		// ascending id order.
		final q_2 statement = q_2.e(2, "select * from item where state != ? and status = ? order by id");
		this.stateConverter.getClass();
		statement.y(1, 3);
		this.statusConverter.getClass();
		statement.y(2, 4L);
		this.database.b();
		// The cursor is mapped here rather than in a query object, so the statement is released in
		// finally together with the cursor.
		final Cursor cursor = c6.ArrayUtils.query(this.database, statement);
		try {
			final int uriIndex = n_2.O(cursor, "uri");
			final int filePathIndex = n_2.O(cursor, "file_path");
			final int mediaUriIndex = n_2.O(cursor, "media_uri");
			final int fileNameIndex = n_2.O(cursor, "file_name");
			final int addedDateIndex = n_2.O(cursor, "added_date");
			final int modifiedDateIndex = n_2.O(cursor, "modified_date");
			final int takenDateIndex = n_2.O(cursor, "taken_date");
			final int mediaTypeIndex = n_2.O(cursor, "media_type");
			final int stateIndex = n_2.O(cursor, "state");
			final int statusIndex = n_2.O(cursor, "status");
			final int idIndex = n_2.O(cursor, "id");
			final int parseSourceIndex = n_2.O(cursor, "selected_parse_source");
			final int conflictedIndex = n_2.O(cursor, "conflicted");
			final int appliedDateIndex = n_2.O(cursor, "applied_date");
			final int appliedTimestampIndex = n_2.O(cursor, "applied_timestamp");
			final ArrayList<MediaFile> list = new ArrayList<MediaFile>(cursor.getCount());
			while (cursor.moveToNext()) {
				String uri;
				if (cursor.isNull(uriIndex)) {
					uri = null;
				} else {
					uri = cursor.getString(uriIndex);
				}
				String filePath;
				if (cursor.isNull(filePathIndex)) {
					filePath = null;
				} else {
					filePath = cursor.getString(filePathIndex);
				}
				String mediaUri;
				if (cursor.isNull(mediaUriIndex)) {
					mediaUri = null;
				} else {
					mediaUri = cursor.getString(mediaUriIndex);
				}
				String fileName;
				if (cursor.isNull(fileNameIndex)) {
					fileName = null;
				} else {
					fileName = cursor.getString(fileNameIndex);
				}
				String addedDate;
				if (cursor.isNull(addedDateIndex)) {
					addedDate = null;
				} else {
					addedDate = cursor.getString(addedDateIndex);
				}
				String modifiedDate;
				if (cursor.isNull(modifiedDateIndex)) {
					modifiedDate = null;
				} else {
					modifiedDate = cursor.getString(modifiedDateIndex);
				}
				String takenDate;
				if (cursor.isNull(takenDateIndex)) {
					takenDate = null;
				} else {
					takenDate = cursor.getString(takenDateIndex);
				}
				final int mediaTypeCode = cursor.getInt(mediaTypeIndex);
				this.mediaTypeConverter.getClass();
				final int mediaType = ItemConverter.toMediaType(mediaTypeCode);
				final TaskState taskState = c6.ArrayUtils.toTaskState(cursor.getInt(stateIndex));
				final ResultStatus resultStatus = ItemConverter.toResultStatus(cursor.getInt(statusIndex));
				final MediaFile mediaFile = new MediaFile(uri, filePath, mediaUri, fileName, addedDate, modifiedDate, takenDate, mediaType, taskState, resultStatus);
				mediaFile.lastModified = cursor.getLong(idIndex);
				final int parseSource = cursor.getInt(parseSourceIndex);
				this.functionConverter.getClass();
				mediaFile.attempts = n_2.n1(parseSource);
				final boolean selected = cursor.getInt(conflictedIndex) != 0;
				mediaFile.selected = selected;
				String appliedDate;
				if (cursor.isNull(appliedDateIndex)) {
					appliedDate = null;
				} else {
					appliedDate = cursor.getString(appliedDateIndex);
				}
				mediaFile.setMessage(appliedDate);
				Long appliedTimestamp;
				if (cursor.isNull(appliedTimestampIndex)) {
					appliedTimestamp = null;
				} else {
					appliedTimestamp = cursor.getLong(appliedTimestampIndex);
				}
				mediaFile.durationMs = appliedTimestamp;
				list.add(mediaFile);
			}
			return list;
		} finally {
			cursor.close();
			statement.release();
		}
	}

	@Override
	public final ArrayList getAllItems() {
		// Same SQL and mapping as observeItems, but read synchronously, and the statement is
		// released as soon as the cursor is closed.
		final q_2 statement = q_2.e(1, "select * from item where state != ? order by id");
		this.stateConverter.getClass();
		statement.y(1, 3);
		this.database.b();
		final Cursor cursor = c6.ArrayUtils.query(this.database, statement);
		try {
			final int uriIndex = n_2.O(cursor, "uri");
			final int filePathIndex = n_2.O(cursor, "file_path");
			final int mediaUriIndex = n_2.O(cursor, "media_uri");
			final int fileNameIndex = n_2.O(cursor, "file_name");
			final int addedDateIndex = n_2.O(cursor, "added_date");
			final int modifiedDateIndex = n_2.O(cursor, "modified_date");
			final int takenDateIndex = n_2.O(cursor, "taken_date");
			final int mediaTypeIndex = n_2.O(cursor, "media_type");
			final int stateIndex = n_2.O(cursor, "state");
			final int statusIndex = n_2.O(cursor, "status");
			final int idIndex = n_2.O(cursor, "id");
			final int parseSourceIndex = n_2.O(cursor, "selected_parse_source");
			final int conflictedIndex = n_2.O(cursor, "conflicted");
			final int appliedDateIndex = n_2.O(cursor, "applied_date");
			final int appliedTimestampIndex = n_2.O(cursor, "applied_timestamp");
			final ArrayList<MediaFile> list = new ArrayList<MediaFile>(cursor.getCount());
			while (cursor.moveToNext()) {
				String uri;
				if (cursor.isNull(uriIndex)) {
					uri = null;
				} else {
					uri = cursor.getString(uriIndex);
				}
				String filePath;
				if (cursor.isNull(filePathIndex)) {
					filePath = null;
				} else {
					filePath = cursor.getString(filePathIndex);
				}
				String mediaUri;
				if (cursor.isNull(mediaUriIndex)) {
					mediaUri = null;
				} else {
					mediaUri = cursor.getString(mediaUriIndex);
				}
				String fileName;
				if (cursor.isNull(fileNameIndex)) {
					fileName = null;
				} else {
					fileName = cursor.getString(fileNameIndex);
				}
				String addedDate;
				if (cursor.isNull(addedDateIndex)) {
					addedDate = null;
				} else {
					addedDate = cursor.getString(addedDateIndex);
				}
				String modifiedDate;
				if (cursor.isNull(modifiedDateIndex)) {
					modifiedDate = null;
				} else {
					modifiedDate = cursor.getString(modifiedDateIndex);
				}
				String takenDate;
				if (cursor.isNull(takenDateIndex)) {
					takenDate = null;
				} else {
					takenDate = cursor.getString(takenDateIndex);
				}
				final int mediaTypeCode = cursor.getInt(mediaTypeIndex);
				this.mediaTypeConverter.getClass();
				final int mediaType = ItemConverter.toMediaType(mediaTypeCode);
				final TaskState taskState = c6.ArrayUtils.toTaskState(cursor.getInt(stateIndex));
				final ResultStatus resultStatus = ItemConverter.toResultStatus(cursor.getInt(statusIndex));
				final MediaFile mediaFile = new MediaFile(uri, filePath, mediaUri, fileName, addedDate, modifiedDate, takenDate, mediaType, taskState, resultStatus);
				mediaFile.lastModified = cursor.getLong(idIndex);
				final int parseSource = cursor.getInt(parseSourceIndex);
				this.functionConverter.getClass();
				mediaFile.attempts = n_2.n1(parseSource);
				final boolean selected = cursor.getInt(conflictedIndex) != 0;
				mediaFile.selected = selected;
				String appliedDate;
				if (cursor.isNull(appliedDateIndex)) {
					appliedDate = null;
				} else {
					appliedDate = cursor.getString(appliedDateIndex);
				}
				mediaFile.setMessage(appliedDate);
				Long appliedTimestamp;
				if (cursor.isNull(appliedTimestampIndex)) {
					appliedTimestamp = null;
				} else {
					appliedTimestamp = cursor.getLong(appliedTimestampIndex);
				}
				mediaFile.durationMs = appliedTimestamp;
				list.add(mediaFile);
			}
			return list;
		} finally {
			cursor.close();
			statement.release();
		}
	}

	@Override
	public final f9.a_2 insertAllAndReturn(final List list) {
		this.database.b();
		this.database.c();
		try {
			final f9.a_2 ids = this.insertAdapter.f(list);
			this.database.m();
			return ids;
		} finally {
			this.database.j();
		}
	}

	@Override
	public final void deleteAll() {
		this.database.b();
		final u_2 deleteAllStatement = this.deleteAllStatement;
		final q1.f_2 statement = deleteAllStatement.a();
		this.database.c();
		try {
			statement.n();
			this.database.m();
		} finally {
			this.database.j();
			deleteAllStatement.c(statement);
		}
	}

	public final ItemConverter mediaTypeConverter;
	public final ArrayUtils stateConverter;
	public final ItemConverter statusConverter;
	public final n_2 functionConverter;

	public ItemDaoImpl(final o_2 database) {
		this.mediaTypeConverter = new ItemConverter();
		this.stateConverter = new ArrayUtils();
		this.statusConverter = new ItemConverter();
		this.functionConverter = new n_2();
		this.database = database;
		// Binds in the order of b(): sourceUri to uri, folderPath to file_path, mimeType to
		// media_uri, title to added_date, description to modified_date, extension to taken_date,
		// message to applied_date and durationMs to applied_timestamp.
		this.insertAdapter = new m1.e_2(database) {
			@Override
			public final void d(final q1.f_2 statement, final Object o) {
				final MediaFile mediaFile = (MediaFile) o;
				final String sourceUri = mediaFile.sourceUri;
				if (sourceUri == null) {
					statement.Q(1);
				} else {
					statement.k(1, sourceUri);
				}
				final String folderPath = mediaFile.folderPath;
				if (folderPath == null) {
					statement.Q(2);
				} else {
					statement.k(2, folderPath);
				}
				final String mimeType = mediaFile.mimeType;
				if (mimeType == null) {
					statement.Q(3);
				} else {
					statement.k(3, mimeType);
				}
				final String fileName = mediaFile.fileName;
				if (fileName == null) {
					statement.Q(4);
				} else {
					statement.k(4, fileName);
				}
				final String title = mediaFile.title;
				if (title == null) {
					statement.Q(5);
				} else {
					statement.k(5, title);
				}
				final String description = mediaFile.description;
				if (description == null) {
					statement.Q(6);
				} else {
					statement.k(6, description);
				}
				final String extension = mediaFile.extension;
				if (extension == null) {
					statement.Q(7);
				} else {
					statement.k(7, extension);
				}
				final int mediaType = mediaFile.mediaType;
				ItemDaoImpl.this.mediaTypeConverter.getClass();
				EnumCodec.checkNotNull(mediaType, "mediaType");
				statement.y(8, EnumCodec.toCode(mediaType));
				final TaskState state = mediaFile.state;
				ItemDaoImpl.this.stateConverter.getClass();
				p9.j_2.e(state, "state");
				statement.y(9, state.code);
				final ResultStatus status = mediaFile.status;
				ItemDaoImpl.this.statusConverter.getClass();
				p9.j_2.e(status, "status");
				statement.y(10, status.code);
				// Bound through nullif(?, 0), so lastModified 0 inserts NULL for id.
				statement.y(11, mediaFile.lastModified);
				final int attempts = mediaFile.attempts;
				ItemDaoImpl.this.functionConverter.getClass();
				EnumCodec.checkNotNull(attempts, "function");
				statement.y(12, m_2.c(attempts));
				// Stored as 1 or 0; reads treat any non-zero value as true.
				statement.y(13, mediaFile.selected ? 1 : 0);
				final String message = mediaFile.message;
				if (message == null) {
					statement.Q(14);
				} else {
					statement.k(14, message);
				}
				final Long durationMs = mediaFile.durationMs;
				if (durationMs == null) {
					statement.Q(15);
				} else {
					statement.y(15, durationMs);
				}
			}

			@Override
			public final String b() {
				// Exactly 15 placeholders; the bind indexes in d must stay in this column order.
				return "INSERT OR ABORT INTO `item` (`uri`,`file_path`,`media_uri`,`file_name`,`added_date`,`modified_date`,`taken_date`,`media_type`,`state`,`status`,`id`,`selected_parse_source`,`conflicted`,`applied_date`,`applied_timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?)";
			}
		};
		this.deleteAdapter = new ItemDeleteAdapter(database);
		// Same binds as the insert adapter, plus index 16 for the WHERE clause.
		this.updateAdapter = new m1.d<MediaFile>(database) {
			@Override
			public final void d(final q1.f_2 statement, final Object o) {
				final MediaFile mediaFile = (MediaFile) o;
				final String sourceUri = mediaFile.sourceUri;
				if (sourceUri == null) {
					statement.Q(1);
				} else {
					statement.k(1, sourceUri);
				}
				final String folderPath = mediaFile.folderPath;
				if (folderPath == null) {
					statement.Q(2);
				} else {
					statement.k(2, folderPath);
				}
				final String mimeType = mediaFile.mimeType;
				if (mimeType == null) {
					statement.Q(3);
				} else {
					statement.k(3, mimeType);
				}
				final String fileName = mediaFile.fileName;
				if (fileName == null) {
					statement.Q(4);
				} else {
					statement.k(4, fileName);
				}
				final String title = mediaFile.title;
				if (title == null) {
					statement.Q(5);
				} else {
					statement.k(5, title);
				}
				final String description = mediaFile.description;
				if (description == null) {
					statement.Q(6);
				} else {
					statement.k(6, description);
				}
				final String extension = mediaFile.extension;
				if (extension == null) {
					statement.Q(7);
				} else {
					statement.k(7, extension);
				}
				final int mediaType = mediaFile.mediaType;
				ItemDaoImpl.this.mediaTypeConverter.getClass();
				EnumCodec.checkNotNull(mediaType, "mediaType");
				statement.y(8, EnumCodec.toCode(mediaType));
				final TaskState state = mediaFile.state;
				ItemDaoImpl.this.stateConverter.getClass();
				p9.j_2.e(state, "state");
				statement.y(9, state.code);
				final ResultStatus status = mediaFile.status;
				ItemDaoImpl.this.statusConverter.getClass();
				p9.j_2.e(status, "status");
				statement.y(10, status.code);
				// Unlike the insert, no nullif applies here, so lastModified 0 writes id 0.
				statement.y(11, mediaFile.lastModified);
				final int attempts = mediaFile.attempts;
				ItemDaoImpl.this.functionConverter.getClass();
				EnumCodec.checkNotNull(attempts, "function");
				statement.y(12, m_2.c(attempts));
				statement.y(13, mediaFile.selected ? 1 : 0);
				final String message = mediaFile.message;
				if (message == null) {
					statement.Q(14);
				} else {
					statement.k(14, message);
				}
				final Long durationMs = mediaFile.durationMs;
				if (durationMs == null) {
					statement.Q(15);
				} else {
					statement.y(15, durationMs);
				}
				// WHERE id uses the same lastModified as index 11, so the row's id never changes
				// through this update.
				statement.y(16, mediaFile.lastModified);
			}

			@Override
			public final String b() {
				return "UPDATE OR ABORT `item` SET `uri` = ?,`file_path` = ?,`media_uri` = ?,`file_name` = ?,`added_date` = ?,`modified_date` = ?,`taken_date` = ?,`media_type` = ?,`state` = ?,`status` = ?,`id` = ?,`selected_parse_source` = ?,`conflicted` = ?,`applied_date` = ?,`applied_timestamp` = ? WHERE `id` = ?";
			}
		};
		new ItemDeleteByStateStatement(database);
		// deleteExceptState runs the != statement and binds state code 3.
		this.deleteByStateStatement = new ItemDeleteExceptStateStatement(database);
		this.deleteAllStatement = new ItemDeleteAllStatement(database);
	}
}
