/*
 * Stores and reads free video records in the free_videos table through a RoomDatabase, and exposes
 * the read queries as LiveData. Writes go through two statements prepared in the constructor: a
 * bulk insert that skips conflicting rows, and a delete of every row. Each write runs inside its
 * own database transaction. Each read binds its arguments once, then rebuilds its result on the
 * database's query executor. It does this on first compute and again whenever the invalidation
 * tracker reports a change to the table, so observers of getAll, getByCategory, getFreeVideoById
 * or getFreeVdieoSuggested see inserts and clears without asking again.
 */
package com.tordaren.gateschool.data.local.database.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tordaren.gateschool.data.local.database.model.FreeVideo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class FreeVideoDao_Impl implements FreeVideoDao {
    /**
     * Database that owns the connection, the transactions, the query executor and the invalidation
     * tracker shared by every method below.
     */
    private final RoomDatabase __db;

    /**
     * Prepared insert reused by every insertAll call; it binds one FreeVideo per executed row.
     */
    private final EntityInsertionAdapter __insertionAdapterOfFreeVideo;

    /**
     * Shared delete statement; acquire hands out a compiled statement and release gives it back,
     * so it must be released after each use.
     */
    private final SharedSQLiteStatement __preparedStmtOfClear;

    public FreeVideoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFreeVideo = new EntityInsertionAdapter<FreeVideo>(__db) {
            public String createQuery() {
                // OR IGNORE means a row that would break a uniqueness constraint is skipped
                // silently, so an existing record is kept, not overwritten, and the rest of the
                // list is still inserted.
                return "INSERT OR IGNORE INTO `free_videos`(`videoId`,`videoName`,`videoUrl`,`videoCategory`,`videothumbnailUrl`,`videoDesc`,`taughtBy`,`duration`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            // Placeholder positions 1 to 10 follow the column order in the INSERT text, so a new
            // column must be added to both in the same place.
            public void bind(SupportSQLiteStatement stmt, FreeVideo value) {
                // The id is bound as a number with no null check, unlike the text fields that
                // follow.
                stmt.bindLong(1, value.getVideoId());
                // Each text getter is checked so that a null field is stored as SQL NULL instead
                // of being passed to bindString.
                if (value.getVideoName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getVideoName());
                }
                if (value.getVideoUrl() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getVideoUrl());
                }
                if (value.getVideoCategory() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getVideoCategory());
                }
                if (value.getVideothumbnailUrl() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getVideothumbnailUrl());
                }
                if (value.getVideoDesc() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getVideoDesc());
                }
                if (value.getTaughtBy() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getTaughtBy());
                }
                if (value.getDuration() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getDuration());
                }
                if (value.getCreatedAt() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getCreatedAt());
                }
                if (value.getUpdatedAt() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getUpdatedAt());
                }
            }
        };
        // The statement text has no arguments, so one compiled statement can be reused for every
        // clear call.
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE From free_videos";
            }
        };
    }

    @Override
    public void insertAll(List<FreeVideo> videos) {
        // The whole list is written in one transaction. If any insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row from this
        // call. An empty list commits nothing.
        __db.beginTransaction();
        try {
            __insertionAdapterOfFreeVideo.insert(videos);
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction must run in finally, or a failed insert would leave the transaction
            // open on this connection.
            __db.endTransaction();
        }
    }

    @Override
    public void clear() {
        // The statement is acquired before the transaction starts and released in finally, so it
        // returns to the shared pool even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
            // Removes every row in free_videos; the count of deleted rows is discarded.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClear.release(_stmt);
        }
    }

    @Override
    public LiveData<List<FreeVideo>> getAll() {
        // Rows come newest first only as far as the createdAt values, read back as strings, sort
        // in time order under SQLite's comparison.
        final String _sql = "SELECT * FROM FREE_VIDEOS order by createdAt DESC";
        // A pooled query with zero bind arguments. It is held by the LiveData below and released
        // only in its finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // compute runs on the query executor, not the caller's thread. getLiveData returns at
        // once, and the list is posted once it has been computed.
        return new ComputableLiveData<List<FreeVideo>>(__db.getQueryExecutor()) {
            // Created lazily on the first compute, so a LiveData that is never computed never
            // registers with the tracker.
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<FreeVideo> compute() {
                // The null check registers the observer only once, even though compute runs again
                // after every invalidation.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("FREE_VIDEOS") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            // Marks the cached list stale so that compute runs again and posts a
                            // fresh list after any write to the table.
                            invalidate();
                        }
                    };
                    // A weak registration lets the tracker drop the observer once this LiveData is
                    // no longer referenced, instead of keeping it alive.
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // The query runs again on every compute, so each result reflects the table at that
                // moment.
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Throws if the result set lacks a column the mapping needs, so a schema that
                    // no longer matches fails loudly here rather than yielding shifted fields.
                    final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoId");
                    final int _cursorIndexOfVideoName = _cursor.getColumnIndexOrThrow("videoName");
                    final int _cursorIndexOfVideoUrl = _cursor.getColumnIndexOrThrow("videoUrl");
                    final int _cursorIndexOfVideoCategory = _cursor.getColumnIndexOrThrow("videoCategory");
                    final int _cursorIndexOfVideothumbnailUrl = _cursor.getColumnIndexOrThrow("videothumbnailUrl");
                    final int _cursorIndexOfVideoDesc = _cursor.getColumnIndexOrThrow("videoDesc");
                    final int _cursorIndexOfTaughtBy = _cursor.getColumnIndexOrThrow("taughtBy");
                    final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
                    final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
                    final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
                    // getCount sizes the list to the number of rows, so adding to it never has to
                    // grow the backing array.
                    final List<FreeVideo> _result = new ArrayList<FreeVideo>(_cursor.getCount());
                    // The cursor starts before the first row. An empty table skips the loop and
                    // yields an empty list, never null.
                    while (_cursor.moveToNext()) {
                        final FreeVideo _item;
                        final int _tmpVideoId;
                        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
                        final String _tmpVideoName;
                        // getString returns null for a NULL column, which mirrors the bindNull
                        // cases in the insert adapter.
                        _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
                        final String _tmpVideoUrl;
                        _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                        final String _tmpVideoCategory;
                        _tmpVideoCategory = _cursor.getString(_cursorIndexOfVideoCategory);
                        final String _tmpVideothumbnailUrl;
                        _tmpVideothumbnailUrl = _cursor.getString(_cursorIndexOfVideothumbnailUrl);
                        final String _tmpVideoDesc;
                        _tmpVideoDesc = _cursor.getString(_cursorIndexOfVideoDesc);
                        final String _tmpTaughtBy;
                        _tmpTaughtBy = _cursor.getString(_cursorIndexOfTaughtBy);
                        final String _tmpDuration;
                        _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
                        final String _tmpCreatedAt;
                        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                        final String _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                        // Constructor arguments are passed in column order (id, name, url,
                        // category, thumbnail, description, teacher, duration, created, updated);
                        // swapping two would silently mix up fields of the same type.
                        _item = new FreeVideo(_tmpVideoId, _tmpVideoName, _tmpVideoUrl, _tmpVideoCategory, _tmpVideothumbnailUrl, _tmpVideoDesc, _tmpTaughtBy, _tmpDuration, _tmpCreatedAt, _tmpUpdatedAt);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even if mapping a row throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the pooled query only when this LiveData object is garbage collected,
                // because later recomputations still need the bound statement.
                _statement.release();
            }
        }.getLiveData();
    }

    @Override
    public LiveData<List<FreeVideo>> getByCategory(String category) {
        // There is no ORDER BY, so rows come back in whatever order SQLite returns them.
        final String _sql = "SELECT * FROM FREE_VIDEOS WHERE videoCategory=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null category binds NULL. In SQL, videoCategory=NULL is never true, so a null category
        // always yields an empty list.
        if (category == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, category);
        }
        // The argument is bound once, before the LiveData exists, so every recomputation filters
        // on the same category.
        return new ComputableLiveData<List<FreeVideo>>(__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<FreeVideo> compute() {
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("FREE_VIDEOS") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    // Like getAll, this registers a weak observer once, so any write to
                    // free_videos reruns the filtered query.
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoId");
                    final int _cursorIndexOfVideoName = _cursor.getColumnIndexOrThrow("videoName");
                    final int _cursorIndexOfVideoUrl = _cursor.getColumnIndexOrThrow("videoUrl");
                    final int _cursorIndexOfVideoCategory = _cursor.getColumnIndexOrThrow("videoCategory");
                    final int _cursorIndexOfVideothumbnailUrl = _cursor.getColumnIndexOrThrow("videothumbnailUrl");
                    final int _cursorIndexOfVideoDesc = _cursor.getColumnIndexOrThrow("videoDesc");
                    final int _cursorIndexOfTaughtBy = _cursor.getColumnIndexOrThrow("taughtBy");
                    final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
                    final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
                    final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
                    // The list gets one FreeVideo per matching row; no match gives an empty list.
                    final List<FreeVideo> _result = new ArrayList<FreeVideo>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final FreeVideo _item;
                        final int _tmpVideoId;
                        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
                        final String _tmpVideoName;
                        _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
                        final String _tmpVideoUrl;
                        _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                        final String _tmpVideoCategory;
                        _tmpVideoCategory = _cursor.getString(_cursorIndexOfVideoCategory);
                        final String _tmpVideothumbnailUrl;
                        _tmpVideothumbnailUrl = _cursor.getString(_cursorIndexOfVideothumbnailUrl);
                        final String _tmpVideoDesc;
                        _tmpVideoDesc = _cursor.getString(_cursorIndexOfVideoDesc);
                        final String _tmpTaughtBy;
                        _tmpTaughtBy = _cursor.getString(_cursorIndexOfTaughtBy);
                        final String _tmpDuration;
                        _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
                        final String _tmpCreatedAt;
                        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                        final String _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                        _item = new FreeVideo(_tmpVideoId, _tmpVideoName, _tmpVideoUrl, _tmpVideoCategory, _tmpVideothumbnailUrl, _tmpVideoDesc, _tmpTaughtBy, _tmpDuration, _tmpCreatedAt, _tmpUpdatedAt);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    @Override
    public LiveData<FreeVideo> getFreeVideoById(String videoId) {
        // Looks up one video by id and emits the matching record, or null when no row matches.
        final String _sql = "SELECT * FROM FREE_VIDEOS WHERE videoId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id arrives as a String and is bound as text; a null id binds NULL, which matches no
        // row.
        if (videoId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, videoId);
        }
        return new ComputableLiveData<FreeVideo>(__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected FreeVideo compute() {
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("FREE_VIDEOS") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    // Each LiveData from this method registers its own observer, so several
                    // screens watching different ids are each refreshed on any table change.
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoId");
                    final int _cursorIndexOfVideoName = _cursor.getColumnIndexOrThrow("videoName");
                    final int _cursorIndexOfVideoUrl = _cursor.getColumnIndexOrThrow("videoUrl");
                    final int _cursorIndexOfVideoCategory = _cursor.getColumnIndexOrThrow("videoCategory");
                    final int _cursorIndexOfVideothumbnailUrl = _cursor.getColumnIndexOrThrow("videothumbnailUrl");
                    final int _cursorIndexOfVideoDesc = _cursor.getColumnIndexOrThrow("videoDesc");
                    final int _cursorIndexOfTaughtBy = _cursor.getColumnIndexOrThrow("taughtBy");
                    final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
                    final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
                    final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
                    final FreeVideo _result;
                    // Only the first matching row is mapped; any further rows with the same id are
                    // ignored.
                    if (_cursor.moveToFirst()) {
                        final int _tmpVideoId;
                        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
                        final String _tmpVideoName;
                        _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
                        final String _tmpVideoUrl;
                        _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                        final String _tmpVideoCategory;
                        _tmpVideoCategory = _cursor.getString(_cursorIndexOfVideoCategory);
                        final String _tmpVideothumbnailUrl;
                        _tmpVideothumbnailUrl = _cursor.getString(_cursorIndexOfVideothumbnailUrl);
                        final String _tmpVideoDesc;
                        _tmpVideoDesc = _cursor.getString(_cursorIndexOfVideoDesc);
                        final String _tmpTaughtBy;
                        _tmpTaughtBy = _cursor.getString(_cursorIndexOfTaughtBy);
                        final String _tmpDuration;
                        _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
                        final String _tmpCreatedAt;
                        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                        final String _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                        _result = new FreeVideo(_tmpVideoId, _tmpVideoName, _tmpVideoUrl, _tmpVideoCategory, _tmpVideothumbnailUrl, _tmpVideoDesc, _tmpTaughtBy, _tmpDuration, _tmpCreatedAt, _tmpUpdatedAt);
                    } else {
                        // An absent row is emitted as null, so observers must handle a null value
                        // as well as a record.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    @Override
    public LiveData<List<FreeVideo>> getFreeVdieoSuggested(String category, int id) {
        // Returns the other videos in the same category, leaving out the video whose id is given,
        // for example every row with the same category except videoId 7 when id is 7.
        final String _sql = "SELECT * FROM FREE_VIDEOS WHERE videoCategory=? AND videoId!=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null category binds NULL, so the equality test never matches and the list is empty.
        if (category == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, category);
        }
        _argIndex = 2;
        // The id is bound as a number at position 2, matching the videoId!=? placeholder.
        _statement.bindLong(_argIndex, id);
        return new ComputableLiveData<List<FreeVideo>>(__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<FreeVideo> compute() {
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("FREE_VIDEOS") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // The query reruns after each invalidation with the same two bound arguments.
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoId");
                    final int _cursorIndexOfVideoName = _cursor.getColumnIndexOrThrow("videoName");
                    final int _cursorIndexOfVideoUrl = _cursor.getColumnIndexOrThrow("videoUrl");
                    final int _cursorIndexOfVideoCategory = _cursor.getColumnIndexOrThrow("videoCategory");
                    final int _cursorIndexOfVideothumbnailUrl = _cursor.getColumnIndexOrThrow("videothumbnailUrl");
                    final int _cursorIndexOfVideoDesc = _cursor.getColumnIndexOrThrow("videoDesc");
                    final int _cursorIndexOfTaughtBy = _cursor.getColumnIndexOrThrow("taughtBy");
                    final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
                    final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
                    final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
                    // An empty list results when the category has no other videos or when only the
                    // excluded id exists in it.
                    final List<FreeVideo> _result = new ArrayList<FreeVideo>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final FreeVideo _item;
                        final int _tmpVideoId;
                        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
                        final String _tmpVideoName;
                        _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
                        final String _tmpVideoUrl;
                        _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                        final String _tmpVideoCategory;
                        _tmpVideoCategory = _cursor.getString(_cursorIndexOfVideoCategory);
                        final String _tmpVideothumbnailUrl;
                        _tmpVideothumbnailUrl = _cursor.getString(_cursorIndexOfVideothumbnailUrl);
                        final String _tmpVideoDesc;
                        _tmpVideoDesc = _cursor.getString(_cursorIndexOfVideoDesc);
                        final String _tmpTaughtBy;
                        _tmpTaughtBy = _cursor.getString(_cursorIndexOfTaughtBy);
                        final String _tmpDuration;
                        _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
                        final String _tmpCreatedAt;
                        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                        final String _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                        _item = new FreeVideo(_tmpVideoId, _tmpVideoName, _tmpVideoUrl, _tmpVideoCategory, _tmpVideothumbnailUrl, _tmpVideoDesc, _tmpTaughtBy, _tmpDuration, _tmpCreatedAt, _tmpUpdatedAt);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query goes back to the pool only at garbage collection, since the two
                // bound arguments must survive every recompute.
                _statement.release();
            }
        }.getLiveData();
    }
}
