/*
 * Stores and reads a user's practice results in a Room-backed SQLite table. insert binds the ten
 * fields of a Practice into an insert-or-replace statement and runs it in a transaction.
 * getPracticeData returns LiveData that runs a parameterized select on the database's query
 * executor and maps the first row to a Practice, or to null when no row matches. It recomputes
 * whenever the invalidation tracker reports a change to the practice table. Every recomputation of
 * that LiveData reuses one bound query statement, which is released when the LiveData object is
 * finalized.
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

import com.tordaren.gateschool.data.local.database.model.Practice;

import java.util.Set;

public final class PracticeDao_Impl implements PracticeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfPractice;

  public PracticeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPractice = new EntityInsertionAdapter<Practice>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes and replaces a row that conflicts on a unique or primary key instead
        // of failing. The column order here must match the bind indices 1 to 10 below.
        return "INSERT OR REPLACE INTO `Practice`(`userId`,`isInTopTen`,`finalScore`,`total`,`right`,`wrong`,`skipped`,`strongTopics`,`weakTopic`,`bookmarks`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Practice value) {
        // Each nullable string column binds SQL NULL explicitly instead of passing null to
        // bindString.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0, and compute reads any
        // nonzero value back as true.
        _tmp = value.isInTopTen() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getFinalScore() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFinalScore());
        }
        if (value.getTotal() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTotal());
        }
        if (value.getRight() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRight());
        }
        if (value.getWrong() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getWrong());
        }
        if (value.getSkipped() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSkipped());
        }
        if (value.getStrongTopics() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStrongTopics());
        }
        if (value.getWeakTopic() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getWeakTopic());
        }
        if (value.getBookmarks() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBookmarks());
        }
      }
    };
  }

  @Override
  public void insert(Practice practice) {
    // endTransaction in the finally block rolls the insert back if it throws before
    // setTransactionSuccessful is reached.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPractice.insert(practice);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<Practice> getPracticeData(String userId) {
    final String _sql = "SELECT * FROM practice WHERE userId=?";
    // The pooled statement is sized for one argument, bound once here, and reused by every later
    // compute.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId binds NULL, but userId=NULL is never true in SQL, so the query then finds no
    // row and the LiveData holds null.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return new ComputableLiveData<Practice>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Practice compute() {
        // The observer is created and registered only on the first compute. Weak registration lets
        // it be dropped once this LiveData is no longer referenced.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("practice") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // invalidate schedules compute again on the executor, so active observers receive
              // the updated row.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // getColumnIndexOrThrow fails at once if a column is missing from the result, instead of
          // reading a wrong index later.
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfInTopTen = _cursor.getColumnIndexOrThrow("isInTopTen");
          final int _cursorIndexOfFinalScore = _cursor.getColumnIndexOrThrow("finalScore");
          final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
          final int _cursorIndexOfRight = _cursor.getColumnIndexOrThrow("right");
          final int _cursorIndexOfWrong = _cursor.getColumnIndexOrThrow("wrong");
          final int _cursorIndexOfSkipped = _cursor.getColumnIndexOrThrow("skipped");
          final int _cursorIndexOfStrongTopics = _cursor.getColumnIndexOrThrow("strongTopics");
          final int _cursorIndexOfWeakTopic = _cursor.getColumnIndexOrThrow("weakTopic");
          final int _cursorIndexOfBookmarks = _cursor.getColumnIndexOrThrow("bookmarks");
          final Practice _result;
          // Only the first row is mapped, and any further matching rows are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final boolean _tmpIsInTopTen;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfInTopTen);
            _tmpIsInTopTen = _tmp != 0;
            final String _tmpFinalScore;
            _tmpFinalScore = _cursor.getString(_cursorIndexOfFinalScore);
            final String _tmpTotal;
            _tmpTotal = _cursor.getString(_cursorIndexOfTotal);
            final String _tmpRight;
            _tmpRight = _cursor.getString(_cursorIndexOfRight);
            final String _tmpWrong;
            _tmpWrong = _cursor.getString(_cursorIndexOfWrong);
            final String _tmpSkipped;
            _tmpSkipped = _cursor.getString(_cursorIndexOfSkipped);
            final String _tmpStrongTopics;
            _tmpStrongTopics = _cursor.getString(_cursorIndexOfStrongTopics);
            final String _tmpWeakTopic;
            _tmpWeakTopic = _cursor.getString(_cursorIndexOfWeakTopic);
            final String _tmpBookmarks;
            _tmpBookmarks = _cursor.getString(_cursorIndexOfBookmarks);
            _result = new Practice(_tmpUserId,_tmpIsInTopTen,_tmpFinalScore,_tmpTotal,_tmpRight,_tmpWrong,_tmpSkipped,_tmpStrongTopics,_tmpWeakTopic,_tmpBookmarks);
          } else {
            // An empty result yields null rather than an exception.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed even when mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is held across every compute, so it can only be returned to the pool once
        // the LiveData itself is finalized.
        _statement.release();
      }
    }.getLiveData();
  }
}
