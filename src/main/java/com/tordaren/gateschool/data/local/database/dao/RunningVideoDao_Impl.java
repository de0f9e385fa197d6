/*
 * Keeps RunningVideo rows, each with four string columns. add writes one row in a transaction
 * using INSERT OR REPLACE. getItemByLmsId returns LiveData that reads the row for one lmsId and
 * reads it again each time the RunningVideo table changes.
 */
package com.tordaren.gateschool.data.local.database.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tordaren.gateschool.data.local.database.model.RunningVideo;

import java.util.Set;

public final class RunningVideoDao_Impl implements RunningVideoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfRunningVideo;

  public RunningVideoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRunningVideo = new EntityInsertionAdapter<RunningVideo>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE: when the new row clashes with a stored row on a unique or key column,
        // the stored row is replaced instead of the insert failing.
        return "INSERT OR REPLACE INTO `RunningVideo`(`lmsId`,`subId`,`stuId`,`thumbnail`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RunningVideo value) {
        // All four columns are nullable strings, so any null field is stored as SQL NULL.
        if (value.getLmsId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLmsId());
        }
        if (value.getSubId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSubId());
        }
        if (value.getStuId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStuId());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getThumbnail());
        }
      }
    };
  }

  @Override
  public void add(RunningVideo video) {
    __db.beginTransaction();
    try {
      // One row per call. If insert throws, setTransactionSuccessful is skipped and endTransaction
      // rolls the write back.
      __insertionAdapterOfRunningVideo.insert(video);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<RunningVideo> getItemByLmsId(String lmsId) {
    final String _sql = "SELECT * FROM RunningVideo WHERE lmsId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null lmsId is bound as NULL, and in SQL "lmsId = NULL" is never true, so that lookup
    // always yields null.
    if (lmsId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lmsId);
    }
    // The bound query is reused by every recompute and is released only in finalize, when the
    // LiveData object is collected.
    return new ComputableLiveData<RunningVideo>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected RunningVideo compute() {
        // The observer is created and weakly registered on the first compute only, and this field
        // keeps it reachable. Any change to RunningVideo then calls invalidate() to rerun the
        // lookup.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("RunningVideo") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfLmsId = _cursor.getColumnIndexOrThrow("lmsId");
          final int _cursorIndexOfSubId = _cursor.getColumnIndexOrThrow("subId");
          final int _cursorIndexOfStuId = _cursor.getColumnIndexOrThrow("stuId");
          final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
          final RunningVideo _result;
          // Only the first matching row is read. With no match, the LiveData emits null rather
          // than an empty object.
          if(_cursor.moveToFirst()) {
            final String _tmpLmsId;
            _tmpLmsId = _cursor.getString(_cursorIndexOfLmsId);
            final String _tmpSubId;
            _tmpSubId = _cursor.getString(_cursorIndexOfSubId);
            final String _tmpStuId;
            _tmpStuId = _cursor.getString(_cursorIndexOfStuId);
            final String _tmpThumbnail;
            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            _result = new RunningVideo(_tmpLmsId,_tmpSubId,_tmpStuId,_tmpThumbnail);
          } else {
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
}
