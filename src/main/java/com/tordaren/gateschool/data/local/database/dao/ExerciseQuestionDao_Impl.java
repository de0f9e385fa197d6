/*
 * Keeps exercise questions in a local SQLite table through the Room library. A caller stores a
 * batch of questions with add, records or clears one student's answer with setAnswer, and watches
 * a filtered list with getQuestions. Both writes run in a transaction on the shared RoomDatabase.
 * Its invalidation tracker then wakes the observer that getQuestions registers on the
 * ExerciseQuestion table, and that observer recomputes the list for LiveData subscribers. The
 * insertion adapter and the update statement are built once in the constructor and reused on every
 * call.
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

import com.tordaren.gateschool.data.local.database.model.ExerciseQuestion;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ExerciseQuestionDao_Impl implements ExerciseQuestionDao {
  /**
   * Database that every statement here runs against; getQuestions also subscribes to its
   * invalidation tracker.
   */
  private final RoomDatabase __db;

  /**
   * Turns one ExerciseQuestion into the 17 parameters of the insert; add reuses it for each row.
   */
  private final EntityInsertionAdapter<ExerciseQuestion> __insertionAdapterOfExerciseQuestion;

  /**
   * Cached UPDATE used by setAnswer; every acquire must be paired with a release so the compiled
   * statement can serve later calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetAnswer;

  public ExerciseQuestionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExerciseQuestion = new EntityInsertionAdapter<ExerciseQuestion>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE (OnConflictStrategy.REPLACE): re-adding a question overwrites the stored
        // row with the server's current data.
        return "INSERT OR REPLACE INTO `ExerciseQuestion`(`stuId`,`quizId`,`isInst`,`correctAnswer`,`wrongMarks`,`quesText`,`quesType`,`questionNumber`,`quesOrder`,`correctMarks`,`quesId`,`stuAnswer`,`answerOptionOne`,`answerOptionTwo`,`answerOptionThree`,`answerOptionFour`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Parameter indexes follow the column list of the INSERT, from 1 for stuId to 17 for type,
      // so a change to either side must be made in both. Null strings go through bindNull because
      // bindString does not accept null.
      @Override
      public void bind(SupportSQLiteStatement stmt, ExerciseQuestion value) {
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
        if (value.isInst() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.isInst());
        }
        if (value.getCorrectAnswer() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCorrectAnswer());
        }
        // wrongMarks is a primitive double, so it is bound directly; correctMarks at index 10 is a
        // boxed Double and may be stored as NULL.
        stmt.bindDouble(5, value.getWrongMarks());
        if (value.getQuesText() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getQuesText());
        }
        if (value.getQuesType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getQuesType());
        }
        if (value.getQuestionNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getQuestionNumber());
        }
        if (value.getQuesOrder() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getQuesOrder());
        }
        if (value.getCorrectMarks() == null) {
          stmt.bindNull(10);
        } else {
          // The Double is unboxed only after the null check, so a null value never reaches
          // bindDouble.
          stmt.bindDouble(10, value.getCorrectMarks());
        }
        if (value.getQuesId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getQuesId());
        }
        if (value.getStuAnswer() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStuAnswer());
        }
        if (value.getAnswerOptionOne() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAnswerOptionOne());
        }
        if (value.getAnswerOptionTwo() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAnswerOptionTwo());
        }
        if (value.getAnswerOptionThree() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAnswerOptionThree());
        }
        if (value.getAnswerOptionFour() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAnswerOptionFour());
        }
        if (value.getType() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getType());
        }
      }
    };
    this.__preparedStmtOfSetAnswer = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ExerciseQuestion SET stuAnswer=? WHERE stuId=? AND quizId=? AND quesId=?";
        return _query;
      }
    };
  }

  /**
   * The whole list goes in one transaction. If insert throws partway, setTransactionSuccessful is
   * skipped and endTransaction rolls back every row of the batch. An empty list opens and commits
   * a transaction that writes nothing.
   */
  @Override
  public void add(final List<ExerciseQuestion> questions) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfExerciseQuestion.insert(questions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets stuAnswer only on rows whose stuId, quizId and quesId all match. If no row matches,
   * nothing changes and no error is raised. SQL "=" is never true against NULL, so a null id
   * matches no row.
   */
  @Override
  public void setAnswer(final String stuId, final String quizId, final String quesId,
      final String quesAnswer) {
    // The statement is taken before the transaction starts and released in the finally block after
    // endTransaction, so it is returned even when binding or execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetAnswer.acquire();
    __db.beginTransaction();
    try {
      // A null quesAnswer stores NULL in stuAnswer, which clears a stored answer.
      if (quesAnswer == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, quesAnswer);
      }
      if (stuId == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindString(2, stuId);
      }
      if (quizId == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, quizId);
      }
      if (quesId == null) {
        _stmt.bindNull(4);
      } else {
        _stmt.bindString(4, quesId);
      }
      // The count of affected rows is not read, so zero matches and one match end the same way.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetAnswer.release(_stmt);
    }
  }

  /**
   * The three filters are bound once, and the returned LiveData recomputes the list whenever the
   * ExerciseQuestion table is invalidated. A null argument binds NULL, which matches no row, so
   * the list comes back empty.
   */
  @Override
  public LiveData<List<ExerciseQuestion>> getQuestions(final String stuId, final String quizId,
      final String type) {
    final String _sql = "SELECT * FROM ExerciseQuestion WHERE stuId=? AND quizId=? AND type=?";
    // Pooled query with three argument slots; finalize below gives it back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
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
    // compute runs on the database's query executor rather than on the caller's thread.
    return new ComputableLiveData<List<ExerciseQuestion>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ExerciseQuestion> compute() {
        // The observer is created and registered on the first compute only, so later recomputes
        // add no duplicates. The tracker holds it weakly, so it stays registered only while this
        // object keeps its reference.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("ExerciseQuestion") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Asks for another compute, which reruns the same bound query and emits the fresh
              // rows.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Every recompute reuses this one statement, because its bound arguments never change.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name on each compute; a missing column makes
          // getColumnIndexOrThrow throw instead of reading the wrong field.
          final int _cursorIndexOfStuId = _cursor.getColumnIndexOrThrow("stuId");
          final int _cursorIndexOfQuizId = _cursor.getColumnIndexOrThrow("quizId");
          final int _cursorIndexOfIsInst = _cursor.getColumnIndexOrThrow("isInst");
          final int _cursorIndexOfCorrectAnswer = _cursor.getColumnIndexOrThrow("correctAnswer");
          final int _cursorIndexOfWrongMarks = _cursor.getColumnIndexOrThrow("wrongMarks");
          final int _cursorIndexOfQuesText = _cursor.getColumnIndexOrThrow("quesText");
          final int _cursorIndexOfQuesType = _cursor.getColumnIndexOrThrow("quesType");
          final int _cursorIndexOfQuestionNumber = _cursor.getColumnIndexOrThrow("questionNumber");
          final int _cursorIndexOfQuesOrder = _cursor.getColumnIndexOrThrow("quesOrder");
          final int _cursorIndexOfCorrectMarks = _cursor.getColumnIndexOrThrow("correctMarks");
          final int _cursorIndexOfQuesId = _cursor.getColumnIndexOrThrow("quesId");
          final int _cursorIndexOfStuAnswer = _cursor.getColumnIndexOrThrow("stuAnswer");
          final int _cursorIndexOfAnswerOptionOne = _cursor.getColumnIndexOrThrow("answerOptionOne");
          final int _cursorIndexOfAnswerOptionTwo = _cursor.getColumnIndexOrThrow("answerOptionTwo");
          final int _cursorIndexOfAnswerOptionThree = _cursor.getColumnIndexOrThrow("answerOptionThree");
          final int _cursorIndexOfAnswerOptionFour = _cursor.getColumnIndexOrThrow("answerOptionFour");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          // Sized to the cursor's row count so the list does not grow while rows are added.
          final List<ExerciseQuestion> _result = new ArrayList<ExerciseQuestion>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ExerciseQuestion _item;
            final String _tmpStuId;
            _tmpStuId = _cursor.getString(_cursorIndexOfStuId);
            final String _tmpQuizId;
            _tmpQuizId = _cursor.getString(_cursorIndexOfQuizId);
            final String _tmpIsInst;
            _tmpIsInst = _cursor.getString(_cursorIndexOfIsInst);
            final String _tmpCorrectAnswer;
            _tmpCorrectAnswer = _cursor.getString(_cursorIndexOfCorrectAnswer);
            final double _tmpWrongMarks;
            // Read without a null check, like the primitive double it fills, unlike correctMarks
            // below.
            _tmpWrongMarks = _cursor.getDouble(_cursorIndexOfWrongMarks);
            final String _tmpQuesText;
            _tmpQuesText = _cursor.getString(_cursorIndexOfQuesText);
            final String _tmpQuesType;
            _tmpQuesType = _cursor.getString(_cursorIndexOfQuesType);
            final String _tmpQuestionNumber;
            _tmpQuestionNumber = _cursor.getString(_cursorIndexOfQuestionNumber);
            final String _tmpQuesOrder;
            _tmpQuesOrder = _cursor.getString(_cursorIndexOfQuesOrder);
            final Double _tmpCorrectMarks;
            // The isNull test keeps a stored NULL as a null Double instead of turning it into a
            // number.
            if (_cursor.isNull(_cursorIndexOfCorrectMarks)) {
              _tmpCorrectMarks = null;
            } else {
              _tmpCorrectMarks = _cursor.getDouble(_cursorIndexOfCorrectMarks);
            }
            final String _tmpQuesId;
            _tmpQuesId = _cursor.getString(_cursorIndexOfQuesId);
            final String _tmpStuAnswer;
            _tmpStuAnswer = _cursor.getString(_cursorIndexOfStuAnswer);
            final String _tmpAnswerOptionOne;
            _tmpAnswerOptionOne = _cursor.getString(_cursorIndexOfAnswerOptionOne);
            final String _tmpAnswerOptionTwo;
            _tmpAnswerOptionTwo = _cursor.getString(_cursorIndexOfAnswerOptionTwo);
            final String _tmpAnswerOptionThree;
            _tmpAnswerOptionThree = _cursor.getString(_cursorIndexOfAnswerOptionThree);
            final String _tmpAnswerOptionFour;
            _tmpAnswerOptionFour = _cursor.getString(_cursorIndexOfAnswerOptionFour);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            // Arguments are passed in the entity constructor's parameter order; swapping two
            // String fields here would still compile.
            _item = new ExerciseQuestion(_tmpStuId,_tmpQuizId,_tmpIsInst,_tmpCorrectAnswer,_tmpWrongMarks,_tmpQuesText,_tmpQuesType,_tmpQuestionNumber,_tmpQuesOrder,_tmpCorrectMarks,_tmpQuesId,_tmpStuAnswer,_tmpAnswerOptionOne,_tmpAnswerOptionTwo,_tmpAnswerOptionThree,_tmpAnswerOptionFour,_tmpType);
            _result.add(_item);
          }
          // When no row matches, this is an empty list, not null.
          return _result;
        } finally {
          // The cursor is closed even if reading a row throws.
          _cursor.close();
        }
      }

      // The pooled query is held for as long as this object lives, so every recompute can reuse
      // it. It is released only when the object is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
