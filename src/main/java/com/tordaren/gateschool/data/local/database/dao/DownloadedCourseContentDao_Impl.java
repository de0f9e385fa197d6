/*
 * Stores and reads download records for course content in the Room table DownloadedCourseContent.
 * Each write (insert, delete, progress or status update) runs in its own transaction on the shared
 * RoomDatabase, using adapters and statements built once in the constructor and reused on every
 * call. The three reads return LiveData whose query runs on the database's query executor. The
 * query runs again whenever the invalidation tracker reports a change to an observed table, so
 * writes through this class refresh anyone watching those reads. getAll and getAllSearch join
 * CourseContent with the download rows on subId and map each row into a CourseContentAndDownload;
 * getSingleVideo maps at most one row into a DownloadedCourseContent, or null.
 */
package com.tordaren.gateschool.data.local.database.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tordaren.gateschool.data.local.database.model.CourseContentAndDownload;
import com.tordaren.gateschool.data.local.database.model.DownloadedCourseContent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implements DownloadedCourseContentDao against the one RoomDatabase passed to the constructor.
 * Every field is final and set in the constructor, and none holds per-call data, so all methods on
 * an instance share the same prepared adapters and statements.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadedCourseContentDao_Impl implements DownloadedCourseContentDao {
  // Database every method runs against: its transactions wrap the writes, its query executor runs
  // the LiveData queries, and its invalidation tracker tells those queries when to rerun.
  private final RoomDatabase __db;

  // Writes a whole DownloadedCourseContent with INSERT OR REPLACE, so a row that conflicts with an
  // existing one on a key or unique constraint replaces the old row instead of failing;
  // addDownloaded therefore behaves as an insert-or-overwrite.
  private final EntityInsertionAdapter __insertionAdapterOfDownloadedCourseContent;

  // Deletes the row whose lmsId and subId equal those of the given entity; the other fields of the
  // entity play no part in the match.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDownloadedCourseContent;

  // Shared statements are compiled once and handed out by acquire and returned by release, so each
  // use must pair the two calls, as the update and delete methods do in their finally blocks.
  private final SharedSQLiteStatement __preparedStmtOfUpdateProgress;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBySubId;

  public DownloadedCourseContentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The bind positions 1 to 6 must follow the column list in the INSERT text; changing the order
    // in one place but not the other would write values into the wrong columns without any error.
    this.__insertionAdapterOfDownloadedCourseContent = new EntityInsertionAdapter<DownloadedCourseContent>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DownloadedCourseContent`(`subId`,`lmsId`,`stuId`,`downloadId`,`progress`,`status`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadedCourseContent value) {
        stmt.bindLong(1, value.getSubId());
        stmt.bindLong(2, value.getLmsId());
        stmt.bindLong(3, value.getStuId());
        stmt.bindLong(4, value.getDownloadId());
        stmt.bindLong(5, value.getProgress());
        stmt.bindLong(6, value.getStatus());
      }
    };
    // The WHERE clause lists lmsId before subId, so bind below puts lmsId at position 1 and subId
    // at position 2; both places must change together.
    this.__deletionAdapterOfDownloadedCourseContent = new EntityDeletionOrUpdateAdapter<DownloadedCourseContent>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DownloadedCourseContent` WHERE `lmsId` = ? AND `subId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadedCourseContent value) {
        stmt.bindLong(1, value.getLmsId());
        stmt.bindLong(2, value.getSubId());
      }
    };
    // Updates every row with the given downloadId, so if several rows share one downloadId all of
    // them get the new progress.
    this.__preparedStmtOfUpdateProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DownloadedCourseContent SET progress=? WHERE downloadId=?";
        return _query;
      }
    };
    // Same shape as the progress update, setting status on every row that matches the downloadId.
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DownloadedCourseContent SET status=? WHERE downloadId=?";
        return _query;
      }
    };
    // Deletes by the pair subId and lmsId, the same pair removeDownloaded matches on, but takes
    // the values as strings rather than from an entity.
    this.__preparedStmtOfDeleteBySubId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DownloadedCourseContent WHERE subId=? AND lmsId=?";
        return _query;
      }
    };
  }

  // Runs the insert inside a transaction; if insert throws, setTransactionSuccessful is skipped
  // and endTransaction in the finally block rolls the change back before the exception leaves the
  // method.
  @Override
  public void addDownloaded(final DownloadedCourseContent downloadedCourseContent) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadedCourseContent.insert(downloadedCourseContent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handle runs the delete for the given entity; when no row matches, nothing is removed and no
  // exception is raised, and the affected-row count is not returned to the caller.
  @Override
  public void removeDownloaded(final DownloadedCourseContent downloadedCourseContent) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfDownloadedCourseContent.handle(downloadedCourseContent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The shared statement is acquired before the transaction starts and released in the finally
  // block after endTransaction, so it goes back for reuse even when the update throws.
  @Override
  public void updateProgress(final double progress, final long downloadId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProgress.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Positions follow the UPDATE text: 1 is the new progress value and 2 is the downloadId in
      // the WHERE clause.
      _stmt.bindDouble(_argIndex, progress);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, downloadId);
      // The number of changed rows is discarded, so an unknown downloadId updates nothing and
      // returns normally.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateProgress.release(_stmt);
    }
  }

  // Follows the same acquire, transaction and release order as updateProgress, binding status at
  // position 1 and downloadId at position 2.
  @Override
  public void updateStatus(final int status, final long downloadId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, status);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, downloadId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  // Each argument may be null; a null binds SQL NULL, and since subId = NULL is never true in SQL,
  // a call with either argument null deletes no rows.
  @Override
  public void deleteBySubId(final String subId, final String lmsId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySubId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (subId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, subId);
      }
      _argIndex = 2;
      if (lmsId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, lmsId);
      }
      // The affected-row count is ignored here as well, so a pair with no matching row is a silent
      // no-op.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBySubId.release(_stmt);
    }
  }

  // Returns LiveData over the join of CourseContent and DownloadedCourseContent on subId; course
  // content with no download row, and download rows with no matching content, are left out by the
  // inner join.
  @Override
  public LiveData<List<CourseContentAndDownload>> getAll() {
    final String _sql = "SELECT * FROM CourseContent JOIN DownloadedCourseContent ON CourseContent.subId=DownloadedCourseContent.subId";
    // The statement has no parameters and is kept for the life of the returned LiveData; it is
    // given back only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // compute runs on the database's query executor rather than on the caller's thread, and runs
    // again each time invalidate is called.
    return new ComputableLiveData<List<CourseContentAndDownload>>(__db.getQueryExecutor()) {
      // Holds the only strong reference to the observer that is registered weakly below; while
      // this LiveData object is reachable, the observer stays registered.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<CourseContentAndDownload> compute() {
        // The observer is created and registered on the first compute only; later recomputes find
        // it set and skip this block.
        if (_observer == null) {
          // Watches both joined tables, so a change to either one, including writes made by the
          // methods above, marks the result stale.
          _observer = new InvalidationTracker.Observer("CourseContent","DownloadedCourseContent") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // invalidate asks the ComputableLiveData to run compute again and post the new list
              // to its observers.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The cursor is closed in the finally block even when a column lookup or mapping step
        // throws.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per compute; getColumnIndexOrThrow throws
          // IllegalArgumentException if a name is absent, which would surface if either table lost
          // one of these columns.
          final int _cursorIndexOfSubId = _cursor.getColumnIndexOrThrow("subId");
          final int _cursorIndexOfLmsId = _cursor.getColumnIndexOrThrow("lmsId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
          final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parentId");
          final int _cursorIndexOfCompletedTask = _cursor.getColumnIndexOrThrow("completedTask");
          final int _cursorIndexOfTotalTask = _cursor.getColumnIndexOrThrow("totalTask");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfBookmarked = _cursor.getColumnIndexOrThrow("bookmarked");
          final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
          final int _cursorIndexOfLikeDislike = _cursor.getColumnIndexOrThrow("likeDislike");
          final int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
          final int _cursorIndexOfFeedBack = _cursor.getColumnIndexOrThrow("feedBack");
          final int _cursorIndexOfReportId = _cursor.getColumnIndexOrThrow("reportId");
          final int _cursorIndexOfMainType = _cursor.getColumnIndexOrThrow("mainType");
          final int _cursorIndexOfPathIds = _cursor.getColumnIndexOrThrow("pathIds");
          final int _cursorIndexOfIsCompleted = _cursor.getColumnIndexOrThrow("isCompleted");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfVideoSeekPosition = _cursor.getColumnIndexOrThrow("videoSeekPosition");
          final int _cursorIndexOfLikedCount = _cursor.getColumnIndexOrThrow("likedCount");
          final int _cursorIndexOfDislikedCount = _cursor.getColumnIndexOrThrow("dislikedCount");
          final int _cursorIndexOfEncryptedLink = _cursor.getColumnIndexOrThrow("encryptedLink");
          final int _cursorIndexOfDownloadProgress = _cursor.getColumnIndexOrThrow("downloadProgress");
          final int _cursorIndexOfPathNames = _cursor.getColumnIndexOrThrow("pathNames");
          final int _cursorIndexOfStuId = _cursor.getColumnIndexOrThrow("stuId");
          // The join returns subId, lmsId and stuId from both tables under the same names; these
          // lookups use the same names as the earlier ones, so each returns the same index as its
          // counterpart.
          final int _cursorIndexOfSubId_1 = _cursor.getColumnIndexOrThrow("subId");
          final int _cursorIndexOfLmsId_1 = _cursor.getColumnIndexOrThrow("lmsId");
          final int _cursorIndexOfStuId_1 = _cursor.getColumnIndexOrThrow("stuId");
          final int _cursorIndexOfDownloadId = _cursor.getColumnIndexOrThrow("downloadId");
          final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          // Sized to the row count up front; an empty join yields an empty list rather than null.
          final List<CourseContentAndDownload> _result = new ArrayList<CourseContentAndDownload>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CourseContentAndDownload _item;
            final int _tmpSubId;
            // subId and lmsId are read without a null check; Cursor.getInt on a SQL NULL gives 0,
            // so such a row would map with 0 in these fields.
            _tmpSubId = _cursor.getInt(_cursorIndexOfSubId);
            final int _tmpLmsId;
            _tmpLmsId = _cursor.getInt(_cursorIndexOfLmsId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final Integer _tmpCompletedTask;
            if (_cursor.isNull(_cursorIndexOfCompletedTask)) {
              _tmpCompletedTask = null;
            } else {
              _tmpCompletedTask = _cursor.getInt(_cursorIndexOfCompletedTask);
            }
            final Integer _tmpTotalTask;
            if (_cursor.isNull(_cursorIndexOfTotalTask)) {
              _tmpTotalTask = null;
            } else {
              _tmpTotalTask = _cursor.getInt(_cursorIndexOfTotalTask);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            // Booleans come from integer columns in two steps: NULL stays null, 0 becomes false
            // and any other value becomes true, so a stored 1 or 2 both give true.
            final Boolean _tmpBookmarked;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfBookmarked)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfBookmarked);
            }
            if (_tmp == null) {
              _tmpBookmarked = null;
            } else {
              _tmpBookmarked = _tmp != 0;
            }
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            final Boolean _tmpLikeDislike;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLikeDislike)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfLikeDislike);
            }
            if (_tmp_1 == null) {
              _tmpLikeDislike = null;
            } else {
              _tmpLikeDislike = _tmp_1 != 0;
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final String _tmpFeedBack;
            if (_cursor.isNull(_cursorIndexOfFeedBack)) {
              _tmpFeedBack = null;
            } else {
              _tmpFeedBack = _cursor.getString(_cursorIndexOfFeedBack);
            }
            final String _tmpReportId;
            if (_cursor.isNull(_cursorIndexOfReportId)) {
              _tmpReportId = null;
            } else {
              _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
            }
            final String _tmpMainType;
            if (_cursor.isNull(_cursorIndexOfMainType)) {
              _tmpMainType = null;
            } else {
              _tmpMainType = _cursor.getString(_cursorIndexOfMainType);
            }
            final String _tmpPathIds;
            if (_cursor.isNull(_cursorIndexOfPathIds)) {
              _tmpPathIds = null;
            } else {
              _tmpPathIds = _cursor.getString(_cursorIndexOfPathIds);
            }
            final Boolean _tmpIsCompleted;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsCompleted)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsCompleted);
            }
            if (_tmp_2 == null) {
              _tmpIsCompleted = null;
            } else {
              _tmpIsCompleted = _tmp_2 != 0;
            }
            final String _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            }
            // Read with getLong rather than getInt so seek positions beyond the int range, such as
            // 3000000000, keep their full value.
            final Long _tmpVideoSeekPosition;
            if (_cursor.isNull(_cursorIndexOfVideoSeekPosition)) {
              _tmpVideoSeekPosition = null;
            } else {
              _tmpVideoSeekPosition = _cursor.getLong(_cursorIndexOfVideoSeekPosition);
            }
            final Integer _tmpLikedCount;
            if (_cursor.isNull(_cursorIndexOfLikedCount)) {
              _tmpLikedCount = null;
            } else {
              _tmpLikedCount = _cursor.getInt(_cursorIndexOfLikedCount);
            }
            final Integer _tmpDislikedCount;
            if (_cursor.isNull(_cursorIndexOfDislikedCount)) {
              _tmpDislikedCount = null;
            } else {
              _tmpDislikedCount = _cursor.getInt(_cursorIndexOfDislikedCount);
            }
            final String _tmpEncryptedLink;
            if (_cursor.isNull(_cursorIndexOfEncryptedLink)) {
              _tmpEncryptedLink = null;
            } else {
              _tmpEncryptedLink = _cursor.getString(_cursorIndexOfEncryptedLink);
            }
            // downloadProgress has no null check and is read straight as a primitive float, so a
            // NULL here reads as 0.0.
            final float _tmpDownloadProgress;
            _tmpDownloadProgress = _cursor.getFloat(_cursorIndexOfDownloadProgress);
            final String _tmpPathNames;
            if (_cursor.isNull(_cursorIndexOfPathNames)) {
              _tmpPathNames = null;
            } else {
              _tmpPathNames = _cursor.getString(_cursorIndexOfPathNames);
            }
            // stuId is read as a plain int with no null check, like the identifiers above.
            final int _tmpStuId;
            _tmpStuId = _cursor.getInt(_cursorIndexOfStuId);
            _cursor.getInt(_cursorIndexOfSubId_1);
            _cursor.getInt(_cursorIndexOfLmsId_1);
            _cursor.getInt(_cursorIndexOfStuId_1);
            final long _tmpDownloadId;
            // downloadId is read as a long, matching the long it is written from and the long key
            // used by the update methods.
            _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            // Arguments are matched by position, so their order must follow the constructor's
            // parameter list, not the column order: stuId is third, pathNames comes before
            // encryptedLink, and the twenty-sixth argument is always null and takes no column.
            _item = new CourseContentAndDownload(_tmpSubId,_tmpLmsId,_tmpStuId,_tmpName,_tmpThumbnail,_tmpParentId,_tmpCompletedTask,_tmpTotalTask,_tmpType,_tmpBookmarked,_tmpLink,_tmpLikeDislike,_tmpNotes,_tmpFeedBack,_tmpReportId,_tmpMainType,_tmpPathIds,_tmpIsCompleted,_tmpDuration,_tmpVideoSeekPosition,_tmpPathNames,_tmpEncryptedLink,_tmpLikedCount,_tmpDislikedCount,_tmpDownloadProgress,null,_tmpDownloadId,_tmpProgress,_tmpStatus);
            _result.add(_item);
          }
          // Row order is whatever SQLite returns, since the query has no ORDER BY.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the query object to the RoomSQLiteQuery pool only when this LiveData is garbage
      // collected, so when that happens depends on the collector, not on when observers are
      // removed.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // The pattern goes to LIKE unchanged, so the caller supplies any wildcards: "%math%" matches
  // every name containing "math", while "math" alone matches only that exact name (SQLite's LIKE
  // ignores case for ASCII letters by default).
  @Override
  public LiveData<List<CourseContentAndDownload>> getAllSearch(final String pattern) {
    final String _sql = "SELECT * FROM CourseContent JOIN DownloadedCourseContent ON CourseContent.subId=DownloadedCourseContent.subId WHERE CourseContent.name LIKE ?";
    // The single pattern parameter is bound once, when the LiveData is created. Every recompute
    // reuses that binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pattern binds SQL NULL. Because name LIKE NULL is never true, the result is an empty
    // list.
    if (pattern == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pattern);
    }
    // Same recompute and observer scheme as getAll; only the query text and its bound pattern
    // differ.
    return new ComputableLiveData<List<CourseContentAndDownload>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<CourseContentAndDownload> compute() {
        // Registered on the first compute only, observing the same two tables as getAll, so a
        // change to either table reruns the search.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("CourseContent","DownloadedCourseContent") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each recompute runs the statement with the pattern bound when this LiveData was created;
        // a different search text needs a new call to this method and a new LiveData.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column lookups mirror getAll exactly; a column added to or removed from either table
          // must be reflected in both methods.
          final int _cursorIndexOfSubId = _cursor.getColumnIndexOrThrow("subId");
          final int _cursorIndexOfLmsId = _cursor.getColumnIndexOrThrow("lmsId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
          final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parentId");
          final int _cursorIndexOfCompletedTask = _cursor.getColumnIndexOrThrow("completedTask");
          final int _cursorIndexOfTotalTask = _cursor.getColumnIndexOrThrow("totalTask");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfBookmarked = _cursor.getColumnIndexOrThrow("bookmarked");
          final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
          final int _cursorIndexOfLikeDislike = _cursor.getColumnIndexOrThrow("likeDislike");
          final int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
          final int _cursorIndexOfFeedBack = _cursor.getColumnIndexOrThrow("feedBack");
          final int _cursorIndexOfReportId = _cursor.getColumnIndexOrThrow("reportId");
          final int _cursorIndexOfMainType = _cursor.getColumnIndexOrThrow("mainType");
          final int _cursorIndexOfPathIds = _cursor.getColumnIndexOrThrow("pathIds");
          final int _cursorIndexOfIsCompleted = _cursor.getColumnIndexOrThrow("isCompleted");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfVideoSeekPosition = _cursor.getColumnIndexOrThrow("videoSeekPosition");
          final int _cursorIndexOfLikedCount = _cursor.getColumnIndexOrThrow("likedCount");
          final int _cursorIndexOfDislikedCount = _cursor.getColumnIndexOrThrow("dislikedCount");
          final int _cursorIndexOfEncryptedLink = _cursor.getColumnIndexOrThrow("encryptedLink");
          final int _cursorIndexOfDownloadProgress = _cursor.getColumnIndexOrThrow("downloadProgress");
          final int _cursorIndexOfPathNames = _cursor.getColumnIndexOrThrow("pathNames");
          final int _cursorIndexOfStuId = _cursor.getColumnIndexOrThrow("stuId");
          final int _cursorIndexOfSubId_1 = _cursor.getColumnIndexOrThrow("subId");
          final int _cursorIndexOfLmsId_1 = _cursor.getColumnIndexOrThrow("lmsId");
          final int _cursorIndexOfStuId_1 = _cursor.getColumnIndexOrThrow("stuId");
          final int _cursorIndexOfDownloadId = _cursor.getColumnIndexOrThrow("downloadId");
          final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          // Zero matching names yield an empty list, which is posted like any other result.
          final List<CourseContentAndDownload> _result = new ArrayList<CourseContentAndDownload>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CourseContentAndDownload _item;
            final int _tmpSubId;
            // As in getAll, subId and lmsId have no null check and read as 0 when NULL.
            _tmpSubId = _cursor.getInt(_cursorIndexOfSubId);
            final int _tmpLmsId;
            _tmpLmsId = _cursor.getInt(_cursorIndexOfLmsId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final Integer _tmpCompletedTask;
            if (_cursor.isNull(_cursorIndexOfCompletedTask)) {
              _tmpCompletedTask = null;
            } else {
              _tmpCompletedTask = _cursor.getInt(_cursorIndexOfCompletedTask);
            }
            final Integer _tmpTotalTask;
            if (_cursor.isNull(_cursorIndexOfTotalTask)) {
              _tmpTotalTask = null;
            } else {
              _tmpTotalTask = _cursor.getInt(_cursorIndexOfTotalTask);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            // The same three-way Boolean mapping as getAll: NULL gives null, 0 gives false,
            // anything else gives true.
            final Boolean _tmpBookmarked;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfBookmarked)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfBookmarked);
            }
            if (_tmp == null) {
              _tmpBookmarked = null;
            } else {
              _tmpBookmarked = _tmp != 0;
            }
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            final Boolean _tmpLikeDislike;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLikeDislike)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfLikeDislike);
            }
            if (_tmp_1 == null) {
              _tmpLikeDislike = null;
            } else {
              _tmpLikeDislike = _tmp_1 != 0;
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final String _tmpFeedBack;
            if (_cursor.isNull(_cursorIndexOfFeedBack)) {
              _tmpFeedBack = null;
            } else {
              _tmpFeedBack = _cursor.getString(_cursorIndexOfFeedBack);
            }
            final String _tmpReportId;
            if (_cursor.isNull(_cursorIndexOfReportId)) {
              _tmpReportId = null;
            } else {
              _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
            }
            final String _tmpMainType;
            if (_cursor.isNull(_cursorIndexOfMainType)) {
              _tmpMainType = null;
            } else {
              _tmpMainType = _cursor.getString(_cursorIndexOfMainType);
            }
            final String _tmpPathIds;
            if (_cursor.isNull(_cursorIndexOfPathIds)) {
              _tmpPathIds = null;
            } else {
              _tmpPathIds = _cursor.getString(_cursorIndexOfPathIds);
            }
            final Boolean _tmpIsCompleted;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsCompleted)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsCompleted);
            }
            if (_tmp_2 == null) {
              _tmpIsCompleted = null;
            } else {
              _tmpIsCompleted = _tmp_2 != 0;
            }
            final String _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            }
            // Read as a nullable Long so a missing seek position stays null instead of becoming 0.
            final Long _tmpVideoSeekPosition;
            if (_cursor.isNull(_cursorIndexOfVideoSeekPosition)) {
              _tmpVideoSeekPosition = null;
            } else {
              _tmpVideoSeekPosition = _cursor.getLong(_cursorIndexOfVideoSeekPosition);
            }
            final Integer _tmpLikedCount;
            if (_cursor.isNull(_cursorIndexOfLikedCount)) {
              _tmpLikedCount = null;
            } else {
              _tmpLikedCount = _cursor.getInt(_cursorIndexOfLikedCount);
            }
            final Integer _tmpDislikedCount;
            if (_cursor.isNull(_cursorIndexOfDislikedCount)) {
              _tmpDislikedCount = null;
            } else {
              _tmpDislikedCount = _cursor.getInt(_cursorIndexOfDislikedCount);
            }
            final String _tmpEncryptedLink;
            if (_cursor.isNull(_cursorIndexOfEncryptedLink)) {
              _tmpEncryptedLink = null;
            } else {
              _tmpEncryptedLink = _cursor.getString(_cursorIndexOfEncryptedLink);
            }
            final float _tmpDownloadProgress;
            // Read without a null check, so a NULL downloadProgress becomes 0.0 in the result.
            _tmpDownloadProgress = _cursor.getFloat(_cursorIndexOfDownloadProgress);
            final String _tmpPathNames;
            if (_cursor.isNull(_cursorIndexOfPathNames)) {
              _tmpPathNames = null;
            } else {
              _tmpPathNames = _cursor.getString(_cursorIndexOfPathNames);
            }
            final int _tmpStuId;
            _tmpStuId = _cursor.getInt(_cursorIndexOfStuId);
            _cursor.getInt(_cursorIndexOfSubId_1);
            _cursor.getInt(_cursorIndexOfLmsId_1);
            _cursor.getInt(_cursorIndexOfStuId_1);
            final long _tmpDownloadId;
            _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            // Built with the same positional argument order as in getAll, including the fixed null
            // in the twenty-sixth position; the two calls must stay in step with the constructor.
            _item = new CourseContentAndDownload(_tmpSubId,_tmpLmsId,_tmpStuId,_tmpName,_tmpThumbnail,_tmpParentId,_tmpCompletedTask,_tmpTotalTask,_tmpType,_tmpBookmarked,_tmpLink,_tmpLikeDislike,_tmpNotes,_tmpFeedBack,_tmpReportId,_tmpMainType,_tmpPathIds,_tmpIsCompleted,_tmpDuration,_tmpVideoSeekPosition,_tmpPathNames,_tmpEncryptedLink,_tmpLikedCount,_tmpDislikedCount,_tmpDownloadProgress,null,_tmpDownloadId,_tmpProgress,_tmpStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in getAll, the pooled query object is released only when this LiveData object is
      // finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // Observes DownloadedCourseContent alone, so changes that touch only CourseContent do not rerun
  // this query.
  @Override
  public LiveData<DownloadedCourseContent> getSingleVideo(final String subId, final String lmsId) {
    final String _sql = "SELECT * FROM DownloadedCourseContent WHERE subId=? AND lmsId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null subId or lmsId binds SQL NULL, which never equals any value, so the LiveData then
    // always holds null.
    if (subId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subId);
    }
    _argIndex = 2;
    if (lmsId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lmsId);
    }
    // The result type is a single entity, and the value posted is null whenever no row matches.
    return new ComputableLiveData<DownloadedCourseContent>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected DownloadedCourseContent compute() {
        if (_observer == null) {
          // Only the download table is watched here, unlike the two joined queries above.
          _observer = new InvalidationTracker.Observer("DownloadedCourseContent") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The query runs with the two identifiers bound at creation; the cursor is closed in the
        // finally block.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Only the six download columns are looked up, since the query reads this one table.
          final int _cursorIndexOfSubId = _cursor.getColumnIndexOrThrow("subId");
          final int _cursorIndexOfLmsId = _cursor.getColumnIndexOrThrow("lmsId");
          final int _cursorIndexOfStuId = _cursor.getColumnIndexOrThrow("stuId");
          final int _cursorIndexOfDownloadId = _cursor.getColumnIndexOrThrow("downloadId");
          final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final DownloadedCourseContent _result;
          // Only the first row is mapped; if several rows match the pair, the rest are ignored,
          // and which row comes first is not fixed because there is no ORDER BY.
          if(_cursor.moveToFirst()) {
            final int _tmpSubId;
            _tmpSubId = _cursor.getInt(_cursorIndexOfSubId);
            final int _tmpLmsId;
            _tmpLmsId = _cursor.getInt(_cursorIndexOfLmsId);
            final int _tmpStuId;
            _tmpStuId = _cursor.getInt(_cursorIndexOfStuId);
            final long _tmpDownloadId;
            _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            // Fields are passed in the table's column order: subId, lmsId, stuId, downloadId,
            // progress, status.
            _result = new DownloadedCourseContent(_tmpSubId,_tmpLmsId,_tmpStuId,_tmpDownloadId,_tmpProgress,_tmpStatus);
          } else {
            // No matching row posts null, so observers must handle a null value, for example after
            // removeDownloaded or deleteBySubId removes the row.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query object when this LiveData is garbage collected, as in the other
      // two reads.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
