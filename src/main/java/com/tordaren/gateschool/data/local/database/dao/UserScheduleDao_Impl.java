/*
 * Stores a student's schedule entries in the UserSchedule table and lets callers observe them by
 * student id. A list of entries is written in one transaction through an insertion adapter that
 * binds fourteen fields into an INSERT OR REPLACE statement. Reads bind the student id into a
 * pooled query wrapped in LiveData, which re-runs on the database's query executor whenever the
 * invalidation tracker reports the table changed. The db field backs the transaction, the cursor
 * query and the tracker alike.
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

import com.tordaren.gateschool.data.local.database.model.UserSchedule;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class UserScheduleDao_Impl implements UserScheduleDao {
  private final RoomDatabase db;

  /**
   * Built once in the constructor and reused for every batch; it compiles the statement from
   * createQuery and runs bind on each entry.
   */
  private final EntityInsertionAdapter insertionAdapter;

  public UserScheduleDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<UserSchedule>(__db) {
      @Override
      public String createQuery() {
        // The fourteen placeholders line up by position with the bind indexes below, so a column
        // change here must be mirrored in bind. OR REPLACE lets an entry that clashes on a unique
        // key overwrite the stored row instead of failing the batch.
        return "INSERT OR REPLACE INTO `UserSchedule`(`slot`,`status`,`addReading`,`feedback`,`yourSug`,`classId`,`stuId`,`curModBand`,`impObs`,`moduleToday`,`agenda`,`date`,`teacher`,`name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserSchedule value) {
        // Every text field is nullable and is written as SQL NULL rather than passing null to
        // bindString.
        if (value.getSlot() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSlot());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStatus());
        }
        if (value.getAddReading() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddReading());
        }
        if (value.getFeedback() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFeedback());
        }
        if (value.getYourSug() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getYourSug());
        }
        // classId is the only numeric column and is bound with bindLong without a null check, so
        // its getter must return a value.
        stmt.bindLong(6, value.getClassId());
        if (value.getStuId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStuId());
        }
        if (value.getCurModBand() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCurModBand());
        }
        if (value.getImpObs() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImpObs());
        }
        if (value.getModuleToday() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getModuleToday());
        }
        if (value.getAgenda() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAgenda());
        }
        if (value.getDate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDate());
        }
        if (value.getTeacher() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTeacher());
        }
        if (value.getName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getName());
        }
      }
    };
  }

  @Override
  public void insertMultiples(final List<UserSchedule> schedules) {
    // All entries share one transaction: an exception from any insert skips
    // setTransactionSuccessful, and endTransaction then rolls back the whole list.
    db.beginTransaction();
    try {
      insertionAdapter.insert(schedules);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public LiveData<List<UserSchedule>> getAll(String stuId) {
    // There is a single equality filter, so a null stuId never matches and yields an empty list.
    // Without ORDER BY, row order is whatever SQLite returns.
    final String _sql = "SELECT * FROM UserSchedule WHERE stuId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (stuId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stuId);
    }
    // The id is bound once above, and the same query object serves every recompute of this
    // LiveData.
    return new ComputableLiveData<List<UserSchedule>>(db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<UserSchedule> compute() {
        // The observer is set up on the first compute only; because the tracker references it
        // weakly, this field keeps it alive as long as the LiveData.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("UserSchedule") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // A write to UserSchedule marks the result stale, so compute runs again and emits
              // the new list.
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = db.query(_statement);
        try {
          // Looking up indexes by column name keeps the reads independent of the column order
          // SELECT * returns; a missing column throws.
          final int _cursorIndexOfSlot = _cursor.getColumnIndexOrThrow("slot");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfAddReading = _cursor.getColumnIndexOrThrow("addReading");
          final int _cursorIndexOfFeedback = _cursor.getColumnIndexOrThrow("feedback");
          final int _cursorIndexOfYourSug = _cursor.getColumnIndexOrThrow("yourSug");
          final int _cursorIndexOfClassId = _cursor.getColumnIndexOrThrow("classId");
          final int _cursorIndexOfStuId = _cursor.getColumnIndexOrThrow("stuId");
          final int _cursorIndexOfCurModBand = _cursor.getColumnIndexOrThrow("curModBand");
          final int _cursorIndexOfImpObs = _cursor.getColumnIndexOrThrow("impObs");
          final int _cursorIndexOfModuleToday = _cursor.getColumnIndexOrThrow("moduleToday");
          final int _cursorIndexOfAgenda = _cursor.getColumnIndexOrThrow("agenda");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final int _cursorIndexOfTeacher = _cursor.getColumnIndexOrThrow("teacher");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          // Presized from the cursor count; no matching rows gives an empty list, never null.
          final List<UserSchedule> _result = new ArrayList<UserSchedule>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserSchedule _item;
            final String _tmpSlot;
            _tmpSlot = _cursor.getString(_cursorIndexOfSlot);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpAddReading;
            _tmpAddReading = _cursor.getString(_cursorIndexOfAddReading);
            final String _tmpFeedback;
            _tmpFeedback = _cursor.getString(_cursorIndexOfFeedback);
            final String _tmpYourSug;
            _tmpYourSug = _cursor.getString(_cursorIndexOfYourSug);
            final int _tmpClassId;
            // classId is the only column read with getInt; all the others are read as strings.
            _tmpClassId = _cursor.getInt(_cursorIndexOfClassId);
            final String _tmpStuId;
            _tmpStuId = _cursor.getString(_cursorIndexOfStuId);
            final String _tmpCurModBand;
            _tmpCurModBand = _cursor.getString(_cursorIndexOfCurModBand);
            final String _tmpImpObs;
            _tmpImpObs = _cursor.getString(_cursorIndexOfImpObs);
            final String _tmpModuleToday;
            _tmpModuleToday = _cursor.getString(_cursorIndexOfModuleToday);
            final String _tmpAgenda;
            _tmpAgenda = _cursor.getString(_cursorIndexOfAgenda);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final String _tmpTeacher;
            _tmpTeacher = _cursor.getString(_cursorIndexOfTeacher);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            // The arguments follow the UserSchedule constructor order, which here matches the
            // column order used on insert.
            _item = new UserSchedule(_tmpSlot,_tmpStatus,_tmpAddReading,_tmpFeedback,_tmpYourSug,_tmpClassId,_tmpStuId,_tmpCurModBand,_tmpImpObs,_tmpModuleToday,_tmpAgenda,_tmpDate,_tmpTeacher,_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is handed back only when this object is finalized, since every compute
        // reuses it.
        _statement.release();
      }
    }.getLiveData();
  }
}
