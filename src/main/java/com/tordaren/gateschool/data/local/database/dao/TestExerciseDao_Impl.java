/*
 * Saves and observes TestExercise rows of ten columns: stuId, quizId, name, question count, file
 * and file type, duration, instructions, a submitted flag and type. addTest writes one row in a
 * transaction using INSERT OR REPLACE. getTestExercise returns LiveData that looks up the row
 * matching a stuId, quizId and type, and runs that lookup again whenever the TestExercise table
 * changes.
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

import com.tordaren.gateschool.data.local.database.model.TestExercise;

import java.util.Set;

public final class TestExerciseDao_Impl implements TestExerciseDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfTestExercise;

  public TestExerciseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTestExercise = new EntityInsertionAdapter<TestExercise>(__db) {
      @Override
      public String createQuery() {
        // On a conflict, a second addTest that clashes with a stored row on a unique or key column
        // overwrites all ten of its columns, isSubmited included.
        return "INSERT OR REPLACE INTO `TestExercise`(`stuId`,`quizId`,`name`,`totalQuestions`,`file`,`fileType`,`duration`,`instructions`,`isSubmited`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TestExercise value) {
        // Positions 1 to 10 must match the column list above. Null strings go in as SQL NULL,
        // while the two ints and the flag are always bound as numbers.
        if (value.getStuId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStuId());
        }
        if (value.getQuizId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getQuizId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getTotalQuestions());
        if (value.getFile() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFile());
        }
        if (value.getFileType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFileType());
        }
        stmt.bindLong(7, value.getDuration());
        if (value.getInstructions() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getInstructions());
        }
        final int _tmp;
        // Stored as 1 when submitted and 0 otherwise.
        _tmp = value.isSubmited() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        if (value.getType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getType());
        }
      }
    };
  }

  @Override
  public void addTest(TestExercise test) {
    __db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the row
      // back.
      __insertionAdapterOfTestExercise.insert(test);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<TestExercise> getTestExercise(String stuId, String quizId, String type) {
    final String _sql = "SELECT * FROM TestExercise WHERE stuId=? AND quizId=? AND type=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // All three filters use '=', so a null stuId, quizId or type binds NULL. No row can then
    // match, and the LiveData emits null.
    if (stuId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stuId);
    }
    _argIndex = 2;
    if (quizId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, quizId);
    }
    _argIndex = 3;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    // The query and its three bound values are kept for the LiveData's lifetime and reused on each
    // recompute; finalize returns the query to the pool.
    return new ComputableLiveData<TestExercise>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected TestExercise compute() {
        // The observer is registered on the first compute only, and this field keeps the weakly
        // held observer alive. Any change to TestExercise calls invalidate(), so the row is read
        // again on the query executor.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("TestExercise") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfStuId = _cursor.getColumnIndexOrThrow("stuId");
          final int _cursorIndexOfQuizId = _cursor.getColumnIndexOrThrow("quizId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfTotalQuestions = _cursor.getColumnIndexOrThrow("totalQuestions");
          final int _cursorIndexOfFile = _cursor.getColumnIndexOrThrow("file");
          final int _cursorIndexOfFileType = _cursor.getColumnIndexOrThrow("fileType");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfInstructions = _cursor.getColumnIndexOrThrow("instructions");
          final int _cursorIndexOfIsSubmited = _cursor.getColumnIndexOrThrow("isSubmited");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final TestExercise _result;
          // Only the first matching row is used; when none matches, the result is null.
          if(_cursor.moveToFirst()) {
            final String _tmpStuId;
            _tmpStuId = _cursor.getString(_cursorIndexOfStuId);
            final String _tmpQuizId;
            _tmpQuizId = _cursor.getString(_cursorIndexOfQuizId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final int _tmpTotalQuestions;
            // getInt returns 0 for a NULL column, so a missing count or duration reads as 0 and a
            // missing flag as not submitted.
            _tmpTotalQuestions = _cursor.getInt(_cursorIndexOfTotalQuestions);
            final String _tmpFile;
            _tmpFile = _cursor.getString(_cursorIndexOfFile);
            final String _tmpFileType;
            _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final String _tmpInstructions;
            _tmpInstructions = _cursor.getString(_cursorIndexOfInstructions);
            final boolean _tmpIsSubmited;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSubmited);
            _tmpIsSubmited = _tmp != 0;
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _result = new TestExercise(_tmpStuId,_tmpQuizId,_tmpName,_tmpTotalQuestions,_tmpFile,_tmpFileType,_tmpDuration,_tmpInstructions,_tmpIsSubmited,_tmpType);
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
