/*
 * Persists test summaries in the TestResult table and lets callers observe a single one. Writes
 * bind twelve fields into an INSERT OR REPLACE statement held by the insertion adapter and run
 * inside a transaction. Reads bind three filter values into a pooled query and wrap it in LiveData
 * that recomputes on the database's query executor. The db field is shared by both paths and also
 * supplies the invalidation tracker that links each write to a refreshed read.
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

import com.tordaren.gateschool.data.local.database.model.TestResult;

import java.util.Set;

public final class TestResultDao_Impl implements TestResultDao {
  private final RoomDatabase db;

  /**
   * Built once in the constructor and reused for every insert; it compiles the statement from
   * createQuery and fills it through bind for each entity.
   */
  private final EntityInsertionAdapter insertionAdapter;

  public TestResultDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<TestResult>(__db) {
      @Override
      public String createQuery() {
        // The column list and the twelve placeholders match the indexes used in bind by position,
        // so adding or reordering a column here means changing bind too. Under OR REPLACE, a row
        // that clashes with an existing unique key replaces the old row instead of failing.
        return "INSERT OR REPLACE INTO `TestResult`(`stuId`,`reportId`,`totalMarks`,`name`,`totalQuestions`,`totalAttempt`,`totalWrong`,`totalCorrect`,`correctMarks`,`questionCount`,`timeDuration`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TestResult value) {
        // Each nullable text field is bound as SQL NULL rather than passing null to bindString.
        if (value.getStuId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStuId());
        }
        if (value.getReportId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getReportId());
        }
        // The numeric fields go through bindLong with no null check, so each of these getters has
        // to return a value.
        stmt.bindLong(3, value.getTotalMarks());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindLong(5, value.getTotalQuestions());
        stmt.bindLong(6, value.getTotalAttempt());
        stmt.bindLong(7, value.getTotalWrong());
        stmt.bindLong(8, value.getTotalCorrect());
        stmt.bindLong(9, value.getCorrectMarks());
        stmt.bindLong(10, value.getQuestionCount());
        if (value.getTimeDuration() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTimeDuration());
        }
        if (value.getType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getType());
        }
      }
    };
  }

  @Override
  public void addTestResult(final TestResult result) {
    // The insert is committed only if setTransactionSuccessful is reached; if insert throws,
    // endTransaction in the finally block rolls it back.
    db.beginTransaction();
    try {
      insertionAdapter.insert(result);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public LiveData<TestResult> getTestResult(String stuId, String reportId, String type) {
    // All three filters use equality, and in SQL a comparison with NULL never matches, so a null
    // argument finds no row and the LiveData emits null.
    final String _sql = "SELECT * FROM TestResult WHERE stuId=? AND reportId=? AND type=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (stuId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stuId);
    }
    _argIndex = 2;
    if (reportId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reportId);
    }
    _argIndex = 3;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    // The query is bound once above and re-run unchanged on every recompute, so the filter values
    // stay fixed for the life of this LiveData.
    return new ComputableLiveData<TestResult>(db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected TestResult compute() {
        // The observer is created and registered on the first compute only; the tracker holds it
        // weakly, so this field keeps it reachable while the LiveData lives.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("TestResult") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // A change to TestResult marks the LiveData stale, so compute runs again and emits
              // the current row.
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = db.query(_statement);
        try {
          // Columns are located by name, so the reads below do not rely on the order SELECT *
          // returns; a missing column throws.
          final int _cursorIndexOfStuId = _cursor.getColumnIndexOrThrow("stuId");
          final int _cursorIndexOfReportId = _cursor.getColumnIndexOrThrow("reportId");
          final int _cursorIndexOfTotalMarks = _cursor.getColumnIndexOrThrow("totalMarks");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfTotalQuestions = _cursor.getColumnIndexOrThrow("totalQuestions");
          final int _cursorIndexOfTotalAttempt = _cursor.getColumnIndexOrThrow("totalAttempt");
          final int _cursorIndexOfTotalWrong = _cursor.getColumnIndexOrThrow("totalWrong");
          final int _cursorIndexOfTotalCorrect = _cursor.getColumnIndexOrThrow("totalCorrect");
          final int _cursorIndexOfCorrectMarks = _cursor.getColumnIndexOrThrow("correctMarks");
          final int _cursorIndexOfQuestionCount = _cursor.getColumnIndexOrThrow("questionCount");
          final int _cursorIndexOfTimeDuration = _cursor.getColumnIndexOrThrow("timeDuration");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final TestResult _result;
          // Only the first matching row is mapped and any others are ignored; no match yields
          // null.
          if(_cursor.moveToFirst()) {
            final String _tmpStuId;
            _tmpStuId = _cursor.getString(_cursorIndexOfStuId);
            final String _tmpReportId;
            _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
            final int _tmpTotalMarks;
            _tmpTotalMarks = _cursor.getInt(_cursorIndexOfTotalMarks);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final int _tmpTotalQuestions;
            _tmpTotalQuestions = _cursor.getInt(_cursorIndexOfTotalQuestions);
            final int _tmpTotalAttempt;
            _tmpTotalAttempt = _cursor.getInt(_cursorIndexOfTotalAttempt);
            final int _tmpTotalWrong;
            _tmpTotalWrong = _cursor.getInt(_cursorIndexOfTotalWrong);
            final int _tmpTotalCorrect;
            _tmpTotalCorrect = _cursor.getInt(_cursorIndexOfTotalCorrect);
            final int _tmpCorrectMarks;
            _tmpCorrectMarks = _cursor.getInt(_cursorIndexOfCorrectMarks);
            final int _tmpQuestionCount;
            _tmpQuestionCount = _cursor.getInt(_cursorIndexOfQuestionCount);
            final String _tmpTimeDuration;
            _tmpTimeDuration = _cursor.getString(_cursorIndexOfTimeDuration);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _result = new TestResult(_tmpStuId,_tmpReportId,_tmpTotalMarks,_tmpName,_tmpTotalQuestions,_tmpTotalAttempt,_tmpTotalWrong,_tmpTotalCorrect,_tmpCorrectMarks,_tmpQuestionCount,_tmpTimeDuration,_tmpType);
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
        // Returns the pooled query to RoomSQLiteQuery only when this object is finalized, because
        // every compute reuses it.
        _statement.release();
      }
    }.getLiveData();
  }
}
