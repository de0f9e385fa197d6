/*
 * Stores and reads PracticeSubject rows. insert adds or replaces a batch, and update rewrites
 * existing rows matched by id; each runs as one transaction on the shared RoomDatabase.
 * getAllPracticeSubject returns LiveData that reruns its query whenever the PracticeSubject table
 * changes. getSelectedSubject runs a one-off filtered query on the caller's thread. The selection
 * flag is stored as 1 or 0 and read back as true for any non-zero value.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tordaren.gateschool.data.local.database.model.PracticeSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class PracticeSubjectDao_Impl implements PracticeSubjectDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfPracticeSubject;

  /**
   * Matches rows by id and rewrites them; unlike the insert adapter, it never adds a row.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPracticeSubject;

  public PracticeSubjectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPracticeSubject = new EntityInsertionAdapter<PracticeSubject>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE (OnConflictStrategy.REPLACE): re-inserting a subject overwrites the
        // stored row, its name and isSelected flag included.
        return "INSERT OR REPLACE INTO `PracticeSubject`(`id`,`subjectName`,`isSelected`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PracticeSubject value) {
        stmt.bindLong(1, value.getId());
        if (value.getSubjectName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSubjectName());
        }
        final int _tmp;
        _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
    this.__updateAdapterOfPracticeSubject = new EntityDeletionOrUpdateAdapter<PracticeSubject>(__db) {
      @Override
      public String createQuery() {
        // With ABORT, a constraint failure throws. The exception leaves update before
        // setTransactionSuccessful, so the whole batch is rolled back.
        return "UPDATE OR ABORT `PracticeSubject` SET `id` = ?,`subjectName` = ?,`isSelected` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PracticeSubject value) {
        // id is bound both as the new value at position 1 and as the match key at position 4, so
        // an update never changes a row's key. A subject whose id has no stored row is skipped
        // without error.
        stmt.bindLong(1, value.getId());
        if (value.getSubjectName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSubjectName());
        }
        final int _tmp;
        _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public void insert(List<PracticeSubject> practiceSubjects) {
    __db.beginTransaction();
    try {
      // Either every subject in the list is written or, on an exception, none are.
      __insertionAdapterOfPracticeSubject.insert(practiceSubjects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(List<PracticeSubject> practiceSubjects) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the bound UPDATE once per list element; the count of changed rows it
      // returns is discarded.
      __updateAdapterOfPracticeSubject.handleMultiple(practiceSubjects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<PracticeSubject>> getAllPracticeSubject() {
    final String _sql = "SELECT * FROM PracticeSubject";
    // The query stays bound for the LiveData's lifetime and is released only in finalize, since
    // each recompute runs it again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<PracticeSubject>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<PracticeSubject> compute() {
        // The first compute registers an observer on the table. The tracker holds it weakly, so
        // this field keeps it reachable. Each later table change calls invalidate(), and compute
        // runs again on the query executor.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("PracticeSubject") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfSubjectName = _cursor.getColumnIndexOrThrow("subjectName");
          final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
          final List<PracticeSubject> _result = new ArrayList<PracticeSubject>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PracticeSubject _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpSubjectName;
            _tmpSubjectName = _cursor.getString(_cursorIndexOfSubjectName);
            final boolean _tmpIsSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
            // A NULL or 0 isSelected reads as false; any other integer reads as true.
            _tmpIsSelected = _tmp != 0;
            _item = new PracticeSubject(_tmpId,_tmpSubjectName,_tmpIsSelected);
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
  public List<PracticeSubject> getSelectedSubject(boolean isSelected) {
    // The flag is bound as 1 or 0, so getSelectedSubject(false) returns only unselected subjects,
    // and an empty list when none match.
    final String _sql = "SELECT * FROM PracticeSubject WHERE isSelected=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isSelected ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSubjectName = _cursor.getColumnIndexOrThrow("subjectName");
      final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
      final List<PracticeSubject> _result = new ArrayList<PracticeSubject>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PracticeSubject _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpSubjectName;
        _tmpSubjectName = _cursor.getString(_cursorIndexOfSubjectName);
        final boolean _tmpIsSelected;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp_1 != 0;
        _item = new PracticeSubject(_tmpId,_tmpSubjectName,_tmpIsSelected);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Both cursor and query are freed here, since nothing reuses this query after the method
      // returns.
      _statement.release();
    }
  }
}
