/*
 * Implements CoursesDao with Room over the preparation_plan table, mapping each Courses field to
 * one column. Each write (insert, deleteAll, update) runs in its own transaction that is ended in
 * finally, so an exception rolls the work back. The two fixed statements are shared and must be
 * acquired and released around each use. Reads turn cursor rows back into Courses objects,
 * reversing the insert bindings: nullable integers stay null and booleans map to 1 or 0.
 * getAllPreparationPlans returns LiveData that recomputes on table changes, while getItemByLmsId
 * queries once on the calling thread.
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

import com.tordaren.gateschool.data.local.database.model.Courses;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class CoursesDao_Impl implements CoursesDao {
  /**
   * Database that supplies the transactions, queries, query executor and invalidation tracker used
   * by every method here.
   */
  private final RoomDatabase __db;

  /**
   * Binds one Courses into the 18-placeholder insert; placeholder n belongs to the n-th column
   * named in createQuery, so the column list and the bind indices must change together.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCourses;

  /**
   * Compiled once and reused; acquire() hands it out and release() returns it, and each use pairs
   * the two in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  public CoursesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCourses = new EntityInsertionAdapter<Courses>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that clashes with an existing row on a primary-key or unique
        // constraint deletes that row and is inserted instead of failing.
        return "INSERT OR REPLACE INTO `preparation_plan`(`name`,`packId`,`id`,`lmsId`,`enrollDate`,`startDate`,`isEnrolled`,`thumbnail`,`email`,`webUrl`,`packName`,`lmsName`,`description`,`stuId`,`targetYear`,`rating`,`enrolledStudents`,`trial`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Courses value) {
        // Each nullable object field binds SQL NULL when absent, so the column stores NULL rather
        // than a value.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getPackId() == null) {
          stmt.bindNull(2);
        } else {
          // packId, lmsId and stuId are boxed Integers bound as 64-bit longs; unboxing happens
          // only after the null check has passed.
          stmt.bindLong(2, value.getPackId());
        }
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId());
        }
        if (value.getLmsId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getLmsId());
        }
        if (value.getEnrollDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEnrollDate());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStartDate());
        }
        // isEnrolled is a primitive boolean, so it is never null and is always stored as 1 for
        // true or 0 for false.
        final int _tmp;
        _tmp = value.isEnrolled() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.getThumbnail() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getThumbnail());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEmail());
        }
        if (value.getWebUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getWebUrl());
        }
        if (value.getPackName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPackName());
        }
        if (value.getLmsName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLmsName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDescription());
        }
        if (value.getStuId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getStuId());
        }
        if (value.getTargetYear() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTargetYear());
        }
        if (value.getRating() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRating());
        }
        if (value.getEnrolledStudents() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getEnrolledStudents());
        }
        // trial is a nullable Boolean with three stored states: null becomes NULL, true becomes 1
        // and false becomes 0; both queries reverse this exactly.
        final Integer _tmp_1;
        if (value.getTrial() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getTrial() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row but leaves the table itself in place.
        final String _query = "DELETE FROM preparation_plan";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets stuId on rows whose id matches; if no row matches, nothing changes and no error is
        // raised.
        final String _query = "UPDATE preparation_plan SET stuId=? where id=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(List<Courses> items) {
    // One transaction around the whole list means either all items are written or, if any insert
    // throws, none are, because endTransaction without a prior success mark rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCourses.insert(items);
      // Marking success only after every item is inserted is what lets endTransaction commit
      // instead of rolling back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Released in finally after the transaction ends, so the shared statement is returned even
    // when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void update(String stuId, String id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    __db.beginTransaction();
    try {
      // Binding is by position: 1 is the stuId placeholder in SET and 2 the id placeholder in
      // WHERE. A null id binds NULL, and since id=NULL is never true in SQL, no row is updated.
      int _argIndex = 1;
      if (stuId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, stuId);
      }
      _argIndex = 2;
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      // executeUpdateDelete returns the number of affected rows, which this method discards.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Courses>> getAllPreparationPlans() {
    // Ascending order puts rows with a NULL trial first, then 0 (false), then 1 (true), because
    // SQLite sorts NULL below any number.
    final String _sql = "SELECT * FROM preparation_plan ORDER BY trial ASC";
    // The query has no parameters, hence 0; this one statement object is reused on every recompute
    // and released only when the LiveData wrapper is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // compute() runs on the database query executor, not the caller's thread, so this method
    // returns at once and the list arrives in the LiveData later.
    return new ComputableLiveData<List<Courses>>(__db.getQueryExecutor()) {
      // Created lazily on the first compute and guarded by the null check, so the observer is
      // registered only once per LiveData.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Courses> compute() {
        if (_observer == null) {
          // A write to preparation_plan reported by the tracker calls invalidate(), which
          // schedules compute() again so observers receive a fresh list.
          _observer = new InvalidationTracker.Observer("preparation_plan") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          // Weak registration lets the observer be dropped once this LiveData is no longer
          // referenced, instead of the tracker keeping it alive.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indices are looked up by name once per query, so the column order of SELECT *
          // does not matter; a missing column makes getColumnIndexOrThrow throw
          // IllegalArgumentException.
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfPackId = _cursor.getColumnIndexOrThrow("packId");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfLmsId = _cursor.getColumnIndexOrThrow("lmsId");
          final int _cursorIndexOfEnrollDate = _cursor.getColumnIndexOrThrow("enrollDate");
          final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
          final int _cursorIndexOfIsEnrolled = _cursor.getColumnIndexOrThrow("isEnrolled");
          final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfWebUrl = _cursor.getColumnIndexOrThrow("webUrl");
          final int _cursorIndexOfPackName = _cursor.getColumnIndexOrThrow("packName");
          final int _cursorIndexOfLmsName = _cursor.getColumnIndexOrThrow("lmsName");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfStuId = _cursor.getColumnIndexOrThrow("stuId");
          final int _cursorIndexOfTargetYear = _cursor.getColumnIndexOrThrow("targetYear");
          final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
          final int _cursorIndexOfEnrolledStudents = _cursor.getColumnIndexOrThrow("enrolledStudents");
          final int _cursorIndexOfTrial = _cursor.getColumnIndexOrThrow("trial");
          // Sized to the row count; an empty table yields an empty list, never null.
          final List<Courses> _result = new ArrayList<Courses>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Courses _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Integer _tmpPackId;
            // isNull is checked first because getInt returns a primitive and cannot report NULL,
            // so this is the only way to keep the Integer null.
            if (_cursor.isNull(_cursorIndexOfPackId)) {
              _tmpPackId = null;
            } else {
              _tmpPackId = _cursor.getInt(_cursorIndexOfPackId);
            }
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final Integer _tmpLmsId;
            if (_cursor.isNull(_cursorIndexOfLmsId)) {
              _tmpLmsId = null;
            } else {
              _tmpLmsId = _cursor.getInt(_cursorIndexOfLmsId);
            }
            final String _tmpEnrollDate;
            _tmpEnrollDate = _cursor.getString(_cursorIndexOfEnrollDate);
            final String _tmpStartDate;
            _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            final boolean _tmpIsEnrolled;
            final int _tmp;
            // Any nonzero stored value counts as true, for example 1 gives true and 0 gives false.
            _tmp = _cursor.getInt(_cursorIndexOfIsEnrolled);
            _tmpIsEnrolled = _tmp != 0;
            final String _tmpThumbnail;
            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpWebUrl;
            _tmpWebUrl = _cursor.getString(_cursorIndexOfWebUrl);
            final String _tmpPackName;
            _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
            final String _tmpLmsName;
            _tmpLmsName = _cursor.getString(_cursorIndexOfLmsName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final Integer _tmpStuId;
            if (_cursor.isNull(_cursorIndexOfStuId)) {
              _tmpStuId = null;
            } else {
              _tmpStuId = _cursor.getInt(_cursorIndexOfStuId);
            }
            final String _tmpTargetYear;
            _tmpTargetYear = _cursor.getString(_cursorIndexOfTargetYear);
            final String _tmpRating;
            _tmpRating = _cursor.getString(_cursorIndexOfRating);
            final String _tmpEnrolledStudents;
            _tmpEnrolledStudents = _cursor.getString(_cursorIndexOfEnrolledStudents);
            final Integer _tmpTrial;
            if (_cursor.isNull(_cursorIndexOfTrial)) {
              _tmpTrial = null;
            } else {
              _tmpTrial = _cursor.getInt(_cursorIndexOfTrial);
            }
            // Turns the nullable integer into a nullable Boolean: NULL gives null, 0 gives false,
            // and 1 or any other nonzero value gives true.
            final Boolean _tmpTrial_1;
            if (_tmpTrial == null) {
              _tmpTrial_1 = null;
            } else {
              _tmpTrial_1 = _tmpTrial != 0;
            }
            // Arguments are passed in the same order as the columns in the insert statement;
            // reordering either one means checking the Courses constructor too.
            _item = new Courses(_tmpName,_tmpPackId,_tmpId,_tmpLmsId,_tmpEnrollDate,_tmpStartDate,_tmpIsEnrolled,_tmpThumbnail,_tmpEmail,_tmpWebUrl,_tmpPackName,_tmpLmsName,_tmpDescription,_tmpStuId,_tmpTargetYear,_tmpRating,_tmpEnrolledStudents,_tmpTrial_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally so it is freed even if a row conversion throws, while
          // the statement stays acquired for later recomputes.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query object is returned only when the wrapper is garbage-collected, because
        // compute() may run many times and needs it until then.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public Courses getItemByLmsId(int lmsId) {
    final String _sql = "SELECT * FROM preparation_plan WHERE lmsId=?";
    // One parameter, the lmsId, bound as a long at position 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lmsId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPackId = _cursor.getColumnIndexOrThrow("packId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLmsId = _cursor.getColumnIndexOrThrow("lmsId");
      final int _cursorIndexOfEnrollDate = _cursor.getColumnIndexOrThrow("enrollDate");
      final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
      final int _cursorIndexOfIsEnrolled = _cursor.getColumnIndexOrThrow("isEnrolled");
      final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfWebUrl = _cursor.getColumnIndexOrThrow("webUrl");
      final int _cursorIndexOfPackName = _cursor.getColumnIndexOrThrow("packName");
      final int _cursorIndexOfLmsName = _cursor.getColumnIndexOrThrow("lmsName");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfStuId = _cursor.getColumnIndexOrThrow("stuId");
      final int _cursorIndexOfTargetYear = _cursor.getColumnIndexOrThrow("targetYear");
      final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
      final int _cursorIndexOfEnrolledStudents = _cursor.getColumnIndexOrThrow("enrolledStudents");
      final int _cursorIndexOfTrial = _cursor.getColumnIndexOrThrow("trial");
      final Courses _result;
      // Only the first row is read: if several rows share the lmsId the rest are ignored, and if
      // none match the method returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final Integer _tmpPackId;
        if (_cursor.isNull(_cursorIndexOfPackId)) {
          _tmpPackId = null;
        } else {
          _tmpPackId = _cursor.getInt(_cursorIndexOfPackId);
        }
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final Integer _tmpLmsId;
        if (_cursor.isNull(_cursorIndexOfLmsId)) {
          _tmpLmsId = null;
        } else {
          _tmpLmsId = _cursor.getInt(_cursorIndexOfLmsId);
        }
        final String _tmpEnrollDate;
        _tmpEnrollDate = _cursor.getString(_cursorIndexOfEnrollDate);
        final String _tmpStartDate;
        _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        final boolean _tmpIsEnrolled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsEnrolled);
        _tmpIsEnrolled = _tmp != 0;
        final String _tmpThumbnail;
        _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        final String _tmpWebUrl;
        _tmpWebUrl = _cursor.getString(_cursorIndexOfWebUrl);
        final String _tmpPackName;
        _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
        final String _tmpLmsName;
        _tmpLmsName = _cursor.getString(_cursorIndexOfLmsName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final Integer _tmpStuId;
        if (_cursor.isNull(_cursorIndexOfStuId)) {
          _tmpStuId = null;
        } else {
          _tmpStuId = _cursor.getInt(_cursorIndexOfStuId);
        }
        final String _tmpTargetYear;
        _tmpTargetYear = _cursor.getString(_cursorIndexOfTargetYear);
        final String _tmpRating;
        _tmpRating = _cursor.getString(_cursorIndexOfRating);
        final String _tmpEnrolledStudents;
        _tmpEnrolledStudents = _cursor.getString(_cursorIndexOfEnrolledStudents);
        final Integer _tmpTrial;
        if (_cursor.isNull(_cursorIndexOfTrial)) {
          _tmpTrial = null;
        } else {
          _tmpTrial = _cursor.getInt(_cursorIndexOfTrial);
        }
        final Boolean _tmpTrial_1;
        if (_tmpTrial == null) {
          _tmpTrial_1 = null;
        } else {
          _tmpTrial_1 = _tmpTrial != 0;
        }
        _result = new Courses(_tmpName,_tmpPackId,_tmpId,_tmpLmsId,_tmpEnrollDate,_tmpStartDate,_tmpIsEnrolled,_tmpThumbnail,_tmpEmail,_tmpWebUrl,_tmpPackName,_tmpLmsName,_tmpDescription,_tmpStuId,_tmpTargetYear,_tmpRating,_tmpEnrolledStudents,_tmpTrial_1);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Unlike the LiveData query, this statement is used only once, so both the cursor and the
      // statement are released here.
      _cursor.close();
      _statement.release();
    }
  }
}
