/*
 * Implements ItemDao on Room. Each read binds the stored code of TaskState.FINISHED into a
 * RoomSQLiteQuery, plus a ResultStatus code where it filters on status. Observable reads hand that
 * query to a Callable (ItemListQuery, PagedItemQuery, StateCountQuery or StatusCountQuery), which
 * the invalidation tracker wraps in LiveData and reruns when the item table changes.
 * getItemsByStatus and getAllItems map the cursor inline on the calling thread. Each write runs in
 * a transaction that is marked successful only after its statement completes, with endTransaction
 * in finally so a throw rolls it back. Adapters and shared statements are built once in the
 * constructor and acquired and released per call.
 */
package app.dao;

import common.EnumCodec;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.mediascan.MediaFile;
import app.mediascan.ResultStatus;
import app.mediascan.TaskState;

/**
 * DAO over the item table. The bind indexes in both adapters follow the column lists in their SQL,
 * and the id column is always filled from the id field.
 */
public final class ItemDaoImpl implements ItemDao {
	/**
	 * Every query, transaction and adapter here goes through this database; the query Callables
	 * read it back through this field.
	 */
	public final RoomDatabase database;
	/**
	 * Used only by insertAllAndReturn; its binder maps one MediaFile onto the 15 insert columns.
	 */
	public final EntityInsertionAdapter<MediaFile> insertAdapter;
	/**
	 * Used only by delete, and binds nothing but the id.
	 */
	public final ItemDeleteAdapter deleteAdapter;
	/**
	 * Shared by update and updateAll; its WHERE clause matches on id.
	 */
	public final EntityDeletionOrUpdateAdapter<MediaFile> updateAdapter;
	/**
	 * Acquired, bound and released around each deleteExceptState call, so one compiled statement
	 * is reused across calls.
	 */
	public final SharedSQLiteStatement deleteExceptStateStatement;
	/**
	 * Used by deleteAll, with nothing to bind.
	 */
	public final SharedSQLiteStatement deleteAllStatement;

	@Override
	public final LiveData<List<MediaFile>> observeItems() {
		// Rows that are not FINISHED, in ascending id order; the query object keeps this
		// statement until it is collected.
		final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from item where state != ? order by id", 1);
		this.stateConverter.getClass();
		statement.bindLong(1, TaskState.FINISHED.code);
		// While the LiveData is observed, it reruns ItemListQuery whenever Room reports a change
		// to the item table; false means the query is not wrapped in a transaction. The statement
		// passes to the Callable and is not released here.
		return this.database.getInvalidationTracker().createLiveData(new String[]{"item"}, false, new ItemListQuery(this, statement));
	}

	/**
	 * Deletes the row whose id equals mediaFile.id; if no row has that id, nothing is
	 * deleted.
	 */
	@Override
	public final void delete(final MediaFile mediaFile) {
		// Room throws here if this blocking method is called from a coroutine context tied to a
		// suspending transaction.
		this.database.assertNotSuspendingTransaction();
		this.database.beginTransaction();
		try {
			// Returns the adapter's compiled DELETE statement, which is reused between calls.
			final SupportSQLiteStatement statement = this.deleteAdapter.acquire();
			try {
				// The adapter's statement goes back through release in finally, even when binding
				// or executing throws.
				this.deleteAdapter.bind(statement, mediaFile);
				statement.executeUpdateDelete();
			} finally {
				this.deleteAdapter.release(statement);
			}
			// setTransactionSuccessful is reached only if the delete ran without throwing;
			// endTransaction runs either way.
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
		}
	}

	/**
	 * Rewrites every column of the row whose id equals mediaFile.id.
	 */
	@Override
	public final void update(final MediaFile mediaFile) {
		this.database.assertNotSuspendingTransaction();
		this.database.beginTransaction();
		try {
			// handle binds the object into the UPDATE and runs it; an id with no matching row
			// changes nothing and throws nothing, and the returned row count is not used.
			this.updateAdapter.handle(mediaFile);
			this.database.setTransactionSuccessful();
		} finally {
			// If setTransactionSuccessful did not run, this rolls the update back.
			this.database.endTransaction();
		}
	}

	@Override
	public final LiveData<Integer> count() {
		// Counts only FINISHED rows, the rows that observeItems leaves out.
		final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select count(*) from item where state = ?", 1);
		this.stateConverter.getClass();
		statement.bindLong(1, TaskState.FINISHED.code);
		// StateCountQuery reads the single count value on each rerun, so the LiveData carries an
		// Integer.
		return this.database.getInvalidationTracker().createLiveData(new String[]{"item"}, false, new StateCountQuery(this, statement));
	}

	@Override
	public final LiveData<Integer> observeCountByStatus(final ResultStatus resultStatus) {
		// Counts rows that are not FINISHED and whose status differs from the given status.
		final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select count(*) from item where state != ? and status != ?", 2);
		this.stateConverter.getClass();
		statement.bindLong(1, TaskState.FINISHED.code);
		this.statusConverter.getClass();
		// A null status is rejected here, so no LiveData is created for it.
		Intrinsics.checkNotNullParameter(resultStatus, "status");
		statement.bindLong(2, resultStatus.code);
		// The count reruns on every change to the item table, so it follows status changes made
		// through update or updateAll.
		return this.database.getInvalidationTracker().createLiveData(new String[]{"item"}, false, new StatusCountQuery(this, statement));
	}

	/**
	 * Removes each row whose state is not FINISHED, which is the set that observeItems and
	 * getAllItems read, and keeps the FINISHED rows that count and observePage read.
	 */
	@Override
	public final void deleteExceptState() {
		this.database.assertNotSuspendingTransaction();
		final SupportSQLiteStatement statement = this.deleteExceptStateStatement.acquire();
		this.stateConverter.getClass();
		statement.bindLong(1, TaskState.FINISHED.code);
		// The statement is acquired and bound before the transaction begins; an exception from the
		// delete skips setTransactionSuccessful.
		this.database.beginTransaction();
		try {
			statement.executeUpdateDelete();
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
			// Released after endTransaction in the same finally, so the shared statement goes back
			// for reuse whether or not the delete succeeded.
			this.deleteExceptStateStatement.release(statement);
		}
	}

	/**
	 * All elements are updated in one transaction, so a throw on any of them rolls back those
	 * already updated; an empty list commits with no change.
	 */
	@Override
	public final void updateAll(final ArrayList list) {
		this.database.assertNotSuspendingTransaction();
		this.database.beginTransaction();
		try {
			// A non-MediaFile element makes the adapter's cast throw, which stops handleMultiple's
			// loop and skips setTransactionSuccessful.
			this.updateAdapter.handleMultiple(list);
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
		}
	}

	// Limit is the page size, offset is page size times page index.
	@Override
	public final LiveData<List<MediaFile>> observePage(final int pageSize, final int pageIndex) {
		// Only FINISHED rows, newest id first. pageSize 20 and pageIndex 2 bind limit 20
		// and offset 20 * 2 = 40, giving rows 41 to 60; pageIndex 0 is the first page.
		final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from item where state = ? order by id desc limit ? offset ? * ?", 4);
		this.stateConverter.getClass();
		statement.bindLong(1, TaskState.FINISHED.code);
		// pageSize fills two slots, the limit and the first factor of the offset product, so the
		// four bind indexes must match the order of the ? marks in the SQL. pageSize 0 yields no
		// rows; in SQLite a negative limit removes the bound and a negative offset acts as 0.
		statement.bindLong(2, pageSize);
		statement.bindLong(3, pageSize);
		statement.bindLong(4, pageIndex);
		// PagedItemQuery rereads the page whenever the item table changes, so new FINISHED rows,
		// which have higher ids, push older rows toward later pages.
		return this.database.getInvalidationTracker().createLiveData(new String[]{"item"}, false, new PagedItemQuery(this, statement));
	}

	@Override
	public final ArrayList getItemsByStatus() {
		// Synchronous read of rows that are not FINISHED and whose status is RECOVERABLE, in
		// ascending id order.
		final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from item where state != ? and status = ? order by id", 2);
		this.stateConverter.getClass();
		statement.bindLong(1, TaskState.FINISHED.code);
		this.statusConverter.getClass();
		statement.bindLong(2, ResultStatus.RECOVERABLE.code);
		// The read blocks the calling thread, and Room rejects it on the main thread unless the
		// database allows main-thread queries.
		this.database.assertNotSuspendingTransaction();
		final Cursor cursor = DBUtil.query(this.database, statement, false, null);
		try {
			// Indexes are looked up by column name, so they do not depend on the column order of
			// select *; a missing column throws before any row is read, and finally still closes
			// the cursor.
			final int uriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uri");
			final int filePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
			final int mediaUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_uri");
			final int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_name");
			final int addedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "added_date");
			final int modifiedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modified_date");
			final int takenDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taken_date");
			final int mediaTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_type");
			final int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "state");
			final int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
			final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
			final int parseSourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selected_parse_source");
			final int conflictedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "conflicted");
			final int appliedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "applied_date");
			final int appliedTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "applied_timestamp");
			// Presized to the row count; an empty result returns an empty list, never null.
			final ArrayList<MediaFile> list = new ArrayList<MediaFile>(cursor.getCount());
			while (cursor.moveToNext()) {
				String uri;
				// Text columns keep SQL NULL as Java null.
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
				// Unlike the text columns, the four integer-coded columns (media type, state,
				// status, parse source) are read with no isNull check.
				final int mediaTypeCode = cursor.getInt(mediaTypeIndex);
				this.mediaTypeConverter.getClass();
				final int mediaType = MediaTypeAndStatusConverter.toMediaType(mediaTypeCode);
				final TaskState taskState = TaskStateConverter.toTaskState(cursor.getInt(stateIndex));
				final ResultStatus resultStatus = MediaTypeAndStatusConverter.toResultStatus(cursor.getInt(statusIndex));
				// id, dateSource, conflicted and the applied fields are not constructor arguments,
				// so they are set on the object afterwards.
				final MediaFile mediaFile = new MediaFile(uri, filePath, mediaUri, fileName, addedDate, modifiedDate, takenDate, mediaType, taskState, resultStatus);
				mediaFile.id = cursor.getLong(idIndex);
				final int parseSource = cursor.getInt(parseSourceIndex);
				this.dateSourceConverter.getClass();
				mediaFile.dateSource = DateSourceConverter.toDateSource(parseSource);
				// Any non-zero stored value reads as true; both adapters write only 1 or 0.
				mediaFile.conflicted = cursor.getInt(conflictedIndex) != 0;
				String appliedDate;
				if (cursor.isNull(appliedDateIndex)) {
					appliedDate = null;
				} else {
					appliedDate = cursor.getString(appliedDateIndex);
				}
				mediaFile.setAppliedDate(appliedDate);
				Long appliedTimestamp;
				if (cursor.isNull(appliedTimestampIndex)) {
					appliedTimestamp = null;
				} else {
					// Boxed to Long so that a NULL column can stay null.
					appliedTimestamp = cursor.getLong(appliedTimestampIndex);
				}
				mediaFile.appliedTimestamp = appliedTimestamp;
				list.add(mediaFile);
			}
			return list;
		} finally {
			// Unlike the LiveData queries, this statement is used once, so it is released right
			// after the cursor closes, on success or failure.
			cursor.close();
			statement.release();
		}
	}

	/**
	 * Reads the same rows as observeItems, not FINISHED and in ascending id order, but once on the
	 * calling thread, as a snapshot that does not update.
	 */
	@Override
	public final ArrayList getAllItems() {
		final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from item where state != ? order by id", 1);
		this.stateConverter.getClass();
		statement.bindLong(1, TaskState.FINISHED.code);
		this.database.assertNotSuspendingTransaction();
		// The same blocking and main-thread rule applies as in getItemsByStatus.
		final Cursor cursor = DBUtil.query(this.database, statement, false, null);
		try {
			// The row mapping below matches getItemsByStatus field for field. A change to the
			// columns must be made in both methods and in the two LiveData Callables that map
			// rows.
			final int uriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uri");
			final int filePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
			final int mediaUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_uri");
			final int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_name");
			final int addedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "added_date");
			final int modifiedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modified_date");
			final int takenDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taken_date");
			final int mediaTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_type");
			final int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "state");
			final int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
			final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
			final int parseSourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selected_parse_source");
			final int conflictedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "conflicted");
			final int appliedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "applied_date");
			final int appliedTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "applied_timestamp");
			// An empty table, or one that holds only FINISHED rows, gives an empty list.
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
				final int mediaType = MediaTypeAndStatusConverter.toMediaType(mediaTypeCode);
				final TaskState taskState = TaskStateConverter.toTaskState(cursor.getInt(stateIndex));
				final ResultStatus resultStatus = MediaTypeAndStatusConverter.toResultStatus(cursor.getInt(statusIndex));
				final MediaFile mediaFile = new MediaFile(uri, filePath, mediaUri, fileName, addedDate, modifiedDate, takenDate, mediaType, taskState, resultStatus);
				// id is read back so that the snapshot objects can be passed to update or delete.
				mediaFile.id = cursor.getLong(idIndex);
				final int parseSource = cursor.getInt(parseSourceIndex);
				this.dateSourceConverter.getClass();
				mediaFile.dateSource = DateSourceConverter.toDateSource(parseSource);
				// Non-zero means true.
				mediaFile.conflicted = cursor.getInt(conflictedIndex) != 0;
				String appliedDate;
				if (cursor.isNull(appliedDateIndex)) {
					appliedDate = null;
				} else {
					appliedDate = cursor.getString(appliedDateIndex);
				}
				mediaFile.setAppliedDate(appliedDate);
				Long appliedTimestamp;
				if (cursor.isNull(appliedTimestampIndex)) {
					appliedTimestamp = null;
				} else {
					appliedTimestamp = cursor.getLong(appliedTimestampIndex);
				}
				mediaFile.appliedTimestamp = appliedTimestamp;
				list.add(mediaFile);
			}
			return list;
		} finally {
			// The cursor is closed and then the pooled statement released, even if mapping throws.
			cursor.close();
			statement.release();
		}
	}

	/**
	 * Inserts every item in one transaction and returns the ids SQLite reports, one per item in
	 * list order.
	 */
	@Override
	public final List<Long> insertAllAndReturn(final List list) {
		this.database.assertNotSuspendingTransaction();
		this.database.beginTransaction();
		try {
			// An item with id 0 is inserted with NULL for id through nullif. If any insert breaks
			// a constraint of the table, OR ABORT makes it throw, which skips
			// setTransactionSuccessful and rolls back every insert from this call.
			final List<Long> ids = this.insertAdapter.insertAndReturnIdsList(list);
			this.database.setTransactionSuccessful();
			// The ids are returned only after the transaction is marked successful; the commit
			// happens in finally.
			return ids;
		} finally {
			this.database.endTransaction();
		}
	}

	/**
	 * Removes every row whatever its state, unlike deleteExceptState.
	 */
	@Override
	public final void deleteAll() {
		this.database.assertNotSuspendingTransaction();
		final SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
		this.database.beginTransaction();
		try {
			// An empty table is not an error; the returned row count is ignored.
			statement.executeUpdateDelete();
			this.database.setTransactionSuccessful();
		} finally {
			this.database.endTransaction();
			this.deleteAllStatement.release(statement);
		}
	}

	/**
	 * The row mappers call static methods on these converter classes; statusConverter is a
	 * separate instance of the same class as mediaTypeConverter.
	 */
	public final MediaTypeAndStatusConverter mediaTypeConverter;
	public final TaskStateConverter stateConverter;
	public final MediaTypeAndStatusConverter statusConverter;
	public final DateSourceConverter dateSourceConverter;

	/**
	 * Builds each adapter and shared statement once; each is tied to this database and reused on
	 * every call.
	 */
	public ItemDaoImpl(final RoomDatabase database) {
		this.mediaTypeConverter = new MediaTypeAndStatusConverter();
		this.stateConverter = new TaskStateConverter();
		this.statusConverter = new MediaTypeAndStatusConverter();
		this.dateSourceConverter = new DateSourceConverter();
		this.database = database;
		// Binds in the order of createQuery(): sourceUri to uri, and each other string field to the
		// column of its name in snake case (filePath to file_path).
		this.insertAdapter = new EntityInsertionAdapter<MediaFile>(database) {
			@Override
			public final void bind(final SupportSQLiteStatement statement, final MediaFile mediaFile) {
				// The sourceUri field is stored in the uri column.
				final String sourceUri = mediaFile.sourceUri;
				if (sourceUri == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1, sourceUri);
				}
				final String filePath = mediaFile.filePath;
				if (filePath == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, filePath);
				}
				final String mediaUri = mediaFile.mediaUri;
				if (mediaUri == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, mediaUri);
				}
				final String fileName = mediaFile.fileName;
				if (fileName == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, fileName);
				}
				final String addedDate = mediaFile.addedDate;
				if (addedDate == null) {
					statement.bindNull(5);
				} else {
					statement.bindString(5, addedDate);
				}
				final String modifiedDate = mediaFile.modifiedDate;
				if (modifiedDate == null) {
					statement.bindNull(6);
				} else {
					statement.bindString(6, modifiedDate);
				}
				final String takenDate = mediaFile.takenDate;
				if (takenDate == null) {
					statement.bindNull(7);
				} else {
					statement.bindString(7, takenDate);
				}
				final int mediaType = mediaFile.mediaType;
				ItemDaoImpl.this.mediaTypeConverter.getClass();
				EnumCodec.checkNotNull(mediaType, "mediaType");
				statement.bindLong(8, EnumCodec.toCode(mediaType));
				final TaskState state = mediaFile.state;
				ItemDaoImpl.this.stateConverter.getClass();
				// A null state or status throws here, partway through binding, so the insert never
				// runs and the surrounding transaction rolls back.
				Intrinsics.checkNotNullParameter(state, "state");
				statement.bindLong(9, state.code);
				final ResultStatus status = mediaFile.status;
				ItemDaoImpl.this.statusConverter.getClass();
				Intrinsics.checkNotNullParameter(status, "status");
				statement.bindLong(10, status.code);
				// Bound through nullif(?, 0), so id 0 inserts NULL for id.
				statement.bindLong(11, mediaFile.id);
				final int dateSource = mediaFile.dateSource;
				ItemDaoImpl.this.dateSourceConverter.getClass();
				EnumCodec.checkNotNull(dateSource, "function");
				statement.bindLong(12, DateSourceConverter.toCode(dateSource));
				// Booleans are stored as 1 or 0.
				statement.bindLong(13, mediaFile.conflicted ? 1 : 0);
				final String appliedDate = mediaFile.appliedDate;
				if (appliedDate == null) {
					statement.bindNull(14);
				} else {
					statement.bindString(14, appliedDate);
				}
				// appliedTimestamp is a nullable Long and is bound as NULL when absent.
				final Long appliedTimestamp = mediaFile.appliedTimestamp;
				if (appliedTimestamp == null) {
					statement.bindNull(15);
				} else {
					statement.bindLong(15, appliedTimestamp);
				}
			}

			@Override
			public final String createQuery() {
				// Exactly 15 placeholders; the indexes bound in bind must stay in this column order.
				return "INSERT OR ABORT INTO `item` (`uri`,`file_path`,`media_uri`,`file_name`,`added_date`,`modified_date`,`taken_date`,`media_type`,`state`,`status`,`id`,`selected_parse_source`,`conflicted`,`applied_date`,`applied_timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?)";
			}
		};
		// The delete matches on id alone.
		this.deleteAdapter = new ItemDeleteAdapter(database);
		// Binds the same 15 values as the insert, in the same order, then the id a second time for
		// the WHERE clause. A column added to the table has to be added to both adapters and to
		// every row mapper.
		this.updateAdapter = new EntityDeletionOrUpdateAdapter<MediaFile>(database) {
			@Override
			public final void bind(final SupportSQLiteStatement statement, final MediaFile mediaFile) {
				final String sourceUri = mediaFile.sourceUri;
				if (sourceUri == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1, sourceUri);
				}
				final String filePath = mediaFile.filePath;
				if (filePath == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, filePath);
				}
				final String mediaUri = mediaFile.mediaUri;
				if (mediaUri == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, mediaUri);
				}
				final String fileName = mediaFile.fileName;
				if (fileName == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, fileName);
				}
				final String addedDate = mediaFile.addedDate;
				if (addedDate == null) {
					statement.bindNull(5);
				} else {
					statement.bindString(5, addedDate);
				}
				final String modifiedDate = mediaFile.modifiedDate;
				if (modifiedDate == null) {
					statement.bindNull(6);
				} else {
					statement.bindString(6, modifiedDate);
				}
				final String takenDate = mediaFile.takenDate;
				if (takenDate == null) {
					statement.bindNull(7);
				} else {
					statement.bindString(7, takenDate);
				}
				final int mediaType = mediaFile.mediaType;
				ItemDaoImpl.this.mediaTypeConverter.getClass();
				EnumCodec.checkNotNull(mediaType, "mediaType");
				statement.bindLong(8, EnumCodec.toCode(mediaType));
				final TaskState state = mediaFile.state;
				ItemDaoImpl.this.stateConverter.getClass();
				Intrinsics.checkNotNullParameter(state, "state");
				statement.bindLong(9, state.code);
				final ResultStatus status = mediaFile.status;
				ItemDaoImpl.this.statusConverter.getClass();
				Intrinsics.checkNotNullParameter(status, "status");
				statement.bindLong(10, status.code);
				// Unlike the insert, no nullif applies here, so id 0 writes id 0.
				statement.bindLong(11, mediaFile.id);
				final int dateSource = mediaFile.dateSource;
				ItemDaoImpl.this.dateSourceConverter.getClass();
				EnumCodec.checkNotNull(dateSource, "function");
				statement.bindLong(12, DateSourceConverter.toCode(dateSource));
				statement.bindLong(13, mediaFile.conflicted ? 1 : 0);
				final String appliedDate = mediaFile.appliedDate;
				if (appliedDate == null) {
					statement.bindNull(14);
				} else {
					statement.bindString(14, appliedDate);
				}
				final Long appliedTimestamp = mediaFile.appliedTimestamp;
				if (appliedTimestamp == null) {
					statement.bindNull(15);
				} else {
					statement.bindLong(15, appliedTimestamp);
				}
				// WHERE id uses the same id as index 11, so the row's id never changes
				// through this update.
				statement.bindLong(16, mediaFile.id);
			}

			@Override
			public final String createQuery() {
				// OR ABORT makes a constraint failure throw, which rolls back the caller's
				// transaction.
				return "UPDATE OR ABORT `item` SET `uri` = ?,`file_path` = ?,`media_uri` = ?,`file_name` = ?,`added_date` = ?,`modified_date` = ?,`taken_date` = ?,`media_type` = ?,`state` = ?,`status` = ?,`id` = ?,`selected_parse_source` = ?,`conflicted` = ?,`applied_date` = ?,`applied_timestamp` = ? WHERE `id` = ?";
			}
		};
		// deleteExceptState runs the != statement and binds TaskState.FINISHED.
		this.deleteExceptStateStatement = new ItemDeleteExceptStateStatement(database);
		// Nothing is bound; deleteAll only acquires and releases this statement.
		this.deleteAllStatement = new ItemDeleteAllStatement(database);
	}
}
