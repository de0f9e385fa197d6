/*
 * Saves per-question answer details for a test in the TestResultDetail table and exposes them as
 * an observable list. A batch of details goes through the insertion adapter inside one
 * transaction, and the nullable correct flag is stored as an integer. Reads bind student, report
 * and type filters into a pooled query. The query's LiveData re-runs on the query executor
 * whenever the table is reported changed, and each row's integer is turned back into a Boolean.
 * The db field is shared by the write transaction, the cursor query and the invalidation tracker.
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

import com.tordaren.gateschool.data.local.database.model.TestResultDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class TestResultDetailDao_Impl implements TestResultDetailDao {
  private final RoomDatabase db;

  /**
   * Created once in the constructor; it compiles the statement from createQuery and calls bind for
   * each element of a batch.
   */
  private final EntityInsertionAdapter insertionAdapter;

  public TestResultDetailDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<TestResultDetail>(__db) {
      @Override
      public String createQuery() {
        // The thirteen placeholders match the bind indexes by position, so the column list and
        // bind must change together. OR REPLACE makes a row that clashes on a unique key overwrite
        // the stored one instead of aborting the batch.
        return "INSERT OR REPLACE INTO `TestResultDetail`(`stuId`,`reportId`,`questionId`,`answerExp`,`question`,`correctAns`,`questionNumber`,`questionType`,`stuAnswer`,`marks`,`document`,`correct`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TestResultDetail value) {
        // Nullable text fields become SQL NULL instead of being passed as null to bindString.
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
        // questionId and questionNumber are bound with bindLong and no null check, so those
        // getters must always yield a number.
        stmt.bindLong(3, value.getQuestionId());
        if (value.getAnswerExp() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAnswerExp());
        }
        if (value.getQuestion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getQuestion());
        }
        if (value.getCorrectAns() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCorrectAns());
        }
        stmt.bindLong(7, value.getQuestionNumber());
        if (value.getQuestionType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getQuestionType());
        }
        if (value.getStuAnswer() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStuAnswer());
        }
        // marks is kept as text, not as a number, so it is bound with bindString like the other
        // strings.
        if (value.getMarks() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMarks());
        }
        if (value.getDocument() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDocument());
        }
        // The Boolean is stored as an integer in three states: true becomes 1, false becomes 0 and
        // null becomes NULL, so an unknown result stays distinct from a wrong one.
        final Integer _tmp;
        if (value.getCorrect() == null) {
          _tmp = null;
        } else {
          _tmp = value.getCorrect() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp);
        }
        if (value.getType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getType());
        }
      }
    };
  }

  @Override
  public void addAll(final List<TestResultDetail> details) {
    // The whole list shares one transaction: if inserting any element throws, endTransaction rolls
    // back and none of the list is stored.
    db.beginTransaction();
    try {
      insertionAdapter.insert(details);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public LiveData<List<TestResultDetail>> getAll(String stuId, String reportId, String type) {
    // Equality with a NULL argument never matches in SQL, so a null filter returns an empty list.
    // With no ORDER BY, rows come back in whatever order SQLite yields.
    final String _sql = "SELECT * FROM TestResultDetail WHERE stuId=? AND reportId=? AND type=?";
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
    // The bound query is created once and reused by every recompute, so the filters cannot change
    // after this call.
    return new ComputableLiveData<List<TestResultDetail>>(db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<TestResultDetail> compute() {
        // Registration happens on the first compute only; the tracker keeps a weak reference, so
        // this field is what holds the observer while the LiveData is alive.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("TestResultDetail") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any write to TestResultDetail marks the data stale so compute reloads the list.
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = db.query(_statement);
        try {
          // Indexes are looked up by column name, so the reads below do not depend on SELECT *
          // column order; an absent column throws.
          final int _cursorIndexOfStuId = _cursor.getColumnIndexOrThrow("stuId");
          final int _cursorIndexOfReportId = _cursor.getColumnIndexOrThrow("reportId");
          final int _cursorIndexOfQuestionId = _cursor.getColumnIndexOrThrow("questionId");
          final int _cursorIndexOfAnswerExp = _cursor.getColumnIndexOrThrow("answerExp");
          final int _cursorIndexOfQuestion = _cursor.getColumnIndexOrThrow("question");
          final int _cursorIndexOfCorrectAns = _cursor.getColumnIndexOrThrow("correctAns");
          final int _cursorIndexOfQuestionNumber = _cursor.getColumnIndexOrThrow("questionNumber");
          final int _cursorIndexOfQuestionType = _cursor.getColumnIndexOrThrow("questionType");
          final int _cursorIndexOfStuAnswer = _cursor.getColumnIndexOrThrow("stuAnswer");
          final int _cursorIndexOfMarks = _cursor.getColumnIndexOrThrow("marks");
          final int _cursorIndexOfDocument = _cursor.getColumnIndexOrThrow("document");
          final int _cursorIndexOfCorrect = _cursor.getColumnIndexOrThrow("correct");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          // Sized from the row count up front; when nothing matches, the list is empty rather than
          // null.
          final List<TestResultDetail> _result = new ArrayList<TestResultDetail>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TestResultDetail _item;
            final String _tmpStuId;
            _tmpStuId = _cursor.getString(_cursorIndexOfStuId);
            final String _tmpReportId;
            _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
            final int _tmpQuestionId;
            _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
            final String _tmpAnswerExp;
            _tmpAnswerExp = _cursor.getString(_cursorIndexOfAnswerExp);
            final String _tmpQuestion;
            _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
            final String _tmpCorrectAns;
            _tmpCorrectAns = _cursor.getString(_cursorIndexOfCorrectAns);
            final int _tmpQuestionNumber;
            _tmpQuestionNumber = _cursor.getInt(_cursorIndexOfQuestionNumber);
            final String _tmpQuestionType;
            _tmpQuestionType = _cursor.getString(_cursorIndexOfQuestionType);
            final String _tmpStuAnswer;
            _tmpStuAnswer = _cursor.getString(_cursorIndexOfStuAnswer);
            final String _tmpMarks;
            _tmpMarks = _cursor.getString(_cursorIndexOfMarks);
            final String _tmpDocument;
            _tmpDocument = _cursor.getString(_cursorIndexOfDocument);
            final Boolean _tmpCorrect;
            final Integer _tmp;
            // NULL is tested first so it maps back to null instead of a number; for example, a
            // stored 1 reads as true, 0 as false, 2 as true and NULL as null.
            if (_cursor.isNull(_cursorIndexOfCorrect)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfCorrect);
            }
            _tmpCorrect = _tmp == null ? null : _tmp != 0;
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            // Constructor arguments follow the entity's constructor order, not the cursor's column
            // order.
            _item = new TestResultDetail(_tmpStuId,_tmpReportId,_tmpQuestionId,_tmpAnswerExp,_tmpQuestion,_tmpCorrectAns,_tmpQuestionNumber,_tmpQuestionType,_tmpStuAnswer,_tmpMarks,_tmpDocument,_tmpCorrect,_tmpType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only at finalization, since each recompute reuses it.
        _statement.release();
      }
    }.getLiveData();
  }
}
