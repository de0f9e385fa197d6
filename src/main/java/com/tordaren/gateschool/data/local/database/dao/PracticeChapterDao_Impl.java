/*
 * Stores PracticeChapter rows in Room and exposes them for the PracticeChapterDao contract. Writes
 * use one INSERT OR IGNORE adapter and one update adapter keyed on id. Two reusable shared
 * statements clear the table or set isSelected on every row, and two deletes build their NOT IN
 * lists per call. Each write runs in its own transaction, which rolls back if the statement
 * throws. getSelectedChapters queries on the calling thread and returns a plain list; the other
 * reads return LiveData that reruns its query on the query executor whenever PracticeChapter is
 * invalidated.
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
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tordaren.gateschool.data.local.database.model.PracticeChapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class PracticeChapterDao_Impl implements PracticeChapterDao {
  private final RoomDatabase db;

  /**
   * INSERT OR IGNORE skips a chapter that conflicts with a stored row, so that row, including its
   * isSelected value, stays as it was.
   */
  private final EntityInsertionAdapter insertionAdapter;

  /**
   * Updates each chapter matched by id. The id is bound both as a SET value and in the WHERE
   * clause, so rows keep their id.
   */
  private final EntityDeletionOrUpdateAdapter updateAdapter;

  /**
   * Compiled once and reused. Each use must pair acquire with release, which the callers below do
   * in finally.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  private final SharedSQLiteStatement updateSelectedChaptersStatement;

  public PracticeChapterDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<PracticeChapter>(db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `PracticeChapter`(`id`,`chapterName`,`sub_id`,`subjectName`,`isSelected`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PracticeChapter value) {
        // id is a primitive and is always bound. sub_id is a nullable Integer and binds NULL when
        // absent.
        stmt.bindLong(1, value.getId());
        if (value.getChapterName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChapterName());
        }

        if (value.getSub_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getSub_id());
        }

        if (value.getSubjectName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubjectName());
        }

        final int _tmp;
        _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<PracticeChapter>(db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement, which throws out of update and
        // rolls back every chapter in that list.
        return "UPDATE OR ABORT `PracticeChapter` SET `id` = ?,`chapterName` = ?,`sub_id` = ?,`subjectName` = ?,`isSelected` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PracticeChapter value) {
        stmt.bindLong(1, value.getId());
        if (value.getChapterName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChapterName());
        }

        if (value.getSub_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getSub_id());
        }

        if (value.getSubjectName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubjectName());
        }

        final int _tmp;
        _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        // Placeholder 6 is the WHERE id. A chapter whose id matches no row updates nothing and
        // raises no error.
        stmt.bindLong(6, value.getId());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PracticeChapter";
        return _query;
      }
    };
    this.updateSelectedChaptersStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE PracticeChapter SET isSelected=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(List<PracticeChapter> chapters) {
    db.beginTransaction();
    try {
      // One transaction covers the whole list, so an exception leaves none of the list inserted.
      insertionAdapter.insert(chapters);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(List<PracticeChapter> chapters) {
    db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per chapter; the row count it returns is not used
      // here.
      updateAdapter.handleMultiple(chapters);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction and released after endTransaction in
    // finally, so it is returned to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void updateSelectedChapters(boolean isChapterSelected) {
    // Sets isSelected on every row, because the UPDATE has no WHERE clause. For example, false
    // binds 0 and clears all selections.
    final SupportSQLiteStatement _stmt = updateSelectedChaptersStatement.acquire();
    db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = isChapterSelected ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      updateSelectedChaptersStatement.release(_stmt);
    }
  }

  @Override
  public LiveData<List<PracticeChapter>> getAllChapters() {
    // With no ORDER BY, rows come back in whatever order SQLite scans them.
    final String _sql = "SELECT * FROM PracticeChapter";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<PracticeChapter>>(db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<PracticeChapter> compute() {
        // The first compute registers a weakly held observer on PracticeChapter, kept alive by
        // this field. Any write to the table, including those in this class, triggers another
        // compute.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("PracticeChapter") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfChapterName = _cursor.getColumnIndexOrThrow("chapterName");
          final int _cursorIndexOfSubId = _cursor.getColumnIndexOrThrow("sub_id");
          final int _cursorIndexOfSubjectName = _cursor.getColumnIndexOrThrow("subjectName");
          final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
          // Each row maps to a PracticeChapter through column positions looked up by name. Only
          // sub_id checks isNull, because it is the one boxed numeric field; id and isSelected are
          // read as plain ints.
          final List<PracticeChapter> _result = new ArrayList<PracticeChapter>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PracticeChapter _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpChapterName;
            _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
            final Integer _tmpSub_id;
            if (_cursor.isNull(_cursorIndexOfSubId)) {
              _tmpSub_id = null;
            } else {
              _tmpSub_id = _cursor.getInt(_cursorIndexOfSubId);
            }
            final String _tmpSubjectName;
            _tmpSubjectName = _cursor.getString(_cursorIndexOfSubjectName);
            final boolean _tmpIsSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
            _tmpIsSelected = _tmp != 0;
            _item = new PracticeChapter(_tmpId,_tmpChapterName,_tmpSub_id,_tmpSubjectName,_tmpIsSelected);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query to RoomSQLiteQuery's pool only when this object is garbage-collected,
        // since every compute reuses it.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<PracticeChapter>> getAllPracticeChapter(List<String> subjectIds) {
    // The IN list gets one placeholder per element, so the SQL text changes with the list size.
    // For example, 3 ids give "in (?,?,?)" with arguments 1 to 3.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM PracticeChapter WHERE sub_id in (");
    final int _inputSize = subjectIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Arguments are bound once, at call time. A null element binds NULL, which never equals a
    // sub_id in an IN list, so it matches no rows.
    for (String _item : subjectIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // This LiveData reruns the same bound IN query on each invalidation, so a different subject
    // list needs a new call.
    return new ComputableLiveData<List<PracticeChapter>>(db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<PracticeChapter> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("PracticeChapter") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfChapterName = _cursor.getColumnIndexOrThrow("chapterName");
          final int _cursorIndexOfSubId = _cursor.getColumnIndexOrThrow("sub_id");
          final int _cursorIndexOfSubjectName = _cursor.getColumnIndexOrThrow("subjectName");
          final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
          final List<PracticeChapter> _result = new ArrayList<PracticeChapter>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PracticeChapter _item_1;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpChapterName;
            _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
            final Integer _tmpSub_id;
            if (_cursor.isNull(_cursorIndexOfSubId)) {
              _tmpSub_id = null;
            } else {
              _tmpSub_id = _cursor.getInt(_cursorIndexOfSubId);
            }
            final String _tmpSubjectName;
            _tmpSubjectName = _cursor.getString(_cursorIndexOfSubjectName);
            final boolean _tmpIsSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
            _tmpIsSelected = _tmp != 0;
            _item_1 = new PracticeChapter(_tmpId,_tmpChapterName,_tmpSub_id,_tmpSubjectName,_tmpIsSelected);
            _result.add(_item_1);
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
  public List<PracticeChapter> getSelectedChapters(boolean isChapterSeleceted) {
    final String _sql = "SELECT * FROM PracticeChapter WHERE isSelected=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isChapterSeleceted ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfChapterName = _cursor.getColumnIndexOrThrow("chapterName");
      final int _cursorIndexOfSubId = _cursor.getColumnIndexOrThrow("sub_id");
      final int _cursorIndexOfSubjectName = _cursor.getColumnIndexOrThrow("subjectName");
      final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
      final List<PracticeChapter> _result = new ArrayList<PracticeChapter>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PracticeChapter _item_1;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpChapterName;
        _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
        final Integer _tmpSub_id;
        if (_cursor.isNull(_cursorIndexOfSubId)) {
          _tmpSub_id = null;
        } else {
          _tmpSub_id = _cursor.getInt(_cursorIndexOfSubId);
        }
        final String _tmpSubjectName;
        _tmpSubjectName = _cursor.getString(_cursorIndexOfSubjectName);
        final boolean _tmpIsSelected;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp_1 != 0;
        _item_1 = new PracticeChapter(_tmpId,_tmpChapterName,_tmpSub_id,_tmpSubjectName,_tmpIsSelected);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<PracticeChapter>> getAllSubjects() {
    // GROUP BY sub_id yields one row per distinct sub_id, with NULL forming one group. With SELECT
    // *, SQLite takes the other columns from an arbitrary row of each group. For example, subject
    // 5 with chapters 11 and 12 yields one PracticeChapter carrying either chapter's id and name.
    final String _sql = "SELECT * FROM PracticeChapter GROUP BY sub_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<PracticeChapter>>(db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<PracticeChapter> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("PracticeChapter") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfChapterName = _cursor.getColumnIndexOrThrow("chapterName");
          final int _cursorIndexOfSubId = _cursor.getColumnIndexOrThrow("sub_id");
          final int _cursorIndexOfSubjectName = _cursor.getColumnIndexOrThrow("subjectName");
          final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
          final List<PracticeChapter> _result = new ArrayList<PracticeChapter>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PracticeChapter _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpChapterName;
            _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
            final Integer _tmpSub_id;
            if (_cursor.isNull(_cursorIndexOfSubId)) {
              _tmpSub_id = null;
            } else {
              _tmpSub_id = _cursor.getInt(_cursorIndexOfSubId);
            }
            final String _tmpSubjectName;
            _tmpSubjectName = _cursor.getString(_cursorIndexOfSubjectName);
            final boolean _tmpIsSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
            _tmpIsSelected = _tmp != 0;
            _item = new PracticeChapter(_tmpId,_tmpChapterName,_tmpSub_id,_tmpSubjectName,_tmpIsSelected);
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
  public void deleteAllChaptersWithout(List<String> chapterIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Deletes every chapter whose id is not in the list. SQLite accepts an empty list, where NOT
    // IN is true for every row, so an empty chapterIds deletes the whole table.
    _stringBuilder.append("DELETE FROM PracticeChapter where id not in (");
    final int _inputSize = chapterIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled on each call because the placeholder count depends on the list
    // size. All arguments are bound before the transaction begins.
    final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : chapterIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAllWithout(List<String> subjectIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Same pattern keyed on sub_id. For example, ["1","2"] deletes chapters of every other
    // subject, but a row whose sub_id is NULL is kept for a non-empty list, since NULL NOT IN
    // (...) is NULL rather than true.
    _stringBuilder.append("DELETE FROM PracticeChapter where sub_id not in (");
    final int _inputSize = subjectIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : subjectIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    db.beginTransaction();
    try {
      // The statement runs once for the whole list inside the transaction, so the delete is
      // applied in full or rolled back.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }
}
