/*
 * Reads and writes PracticeQuestionCategory rows through Room on a shared RoomDatabase. Writes run
 * inside transactions: one uses a precompiled insert adapter, the other a reusable update
 * statement. getAll wraps its query in LiveData that reruns whenever the PracticeQuestionCategory
 * table changes. The other two reads run once on the calling thread. The selection flag is stored
 * as 1 or 0 and read back as true for any non-zero value.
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

import com.tordaren.gateschool.data.local.database.model.PracticeQuestionCategory;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class PracticeQuestionCategoryDao_Impl implements PracticeQuestionCategoryDao {
  /**
   * Every method opens its transactions and cursors on this one handle, so all of them share its
   * invalidation tracker and query executor.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfPracticeQuestionCategory;

  /**
   * acquire() hands out one compiled UPDATE and release() takes it back, so repeated
   * updateSelected calls reuse it instead of compiling the SQL again.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSelected;

  public PracticeQuestionCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPracticeQuestionCategory = new EntityInsertionAdapter<PracticeQuestionCategory>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE (OnConflictStrategy.REPLACE): re-inserting a category overwrites the
        // stored row, its name and is_selected flag included.
        return "INSERT OR REPLACE INTO `PracticeQuestionCategory`(`cat_id`,`cat_name`,`is_selected`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PracticeQuestionCategory value) {
        // Positions 1 to 3 must follow the column order in the INSERT text; a null name is stored
        // as SQL NULL rather than passed to bindString.
        stmt.bindLong(1, value.getCat_id());
        if (value.getCat_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCat_name());
        }
        final int _tmp;
        // For example, a selected category binds 1 and an unselected one binds 0.
        _tmp = value.is_selected() ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
    this.__preparedStmtOfUpdateSelected = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE PracticeQuestionCategory SET is_selected=? WHERE cat_id=?";
        return _query;
      }
    };
  }

  /**
   * The whole list goes in one transaction, so either every new row is written or, on an
   * exception, none are; rows whose key already exists are replaced.
   */
  @Override
  public void insert(List<PracticeQuestionCategory> categoryList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfPracticeQuestionCategory.insert(categoryList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSelected(int cat_id, boolean isSelected) {
    // The statement is acquired before the transaction and released in finally, so it goes back
    // for reuse even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSelected.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = isSelected ? 1 : 0;
      // Binding follows the SQL: index 1 is the new flag and index 2 the key. So updateSelected(3,
      // true) runs SET is_selected=1 WHERE cat_id=3. A cat_id with no row changes nothing and
      // raises no error.
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, cat_id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSelected.release(_stmt);
    }
  }

  @Override
  public LiveData<List<PracticeQuestionCategory>> getAll() {
    final String _sql = "SELECT * FROM PracticeQuestionCategory";
    // This query is not released after each read, because every recompute runs it again; it
    // returns to the pool only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<PracticeQuestionCategory>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<PracticeQuestionCategory> compute() {
        // The observer is created and registered on the first compute only. The tracker holds it
        // weakly, so this field keeps it reachable. Any later change to the table calls
        // invalidate(), which reruns compute on the query executor.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("PracticeQuestionCategory") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfCatId = _cursor.getColumnIndexOrThrow("cat_id");
          final int _cursorIndexOfCatName = _cursor.getColumnIndexOrThrow("cat_name");
          final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("is_selected");
          // An empty table gives an empty list, never null.
          final List<PracticeQuestionCategory> _result = new ArrayList<PracticeQuestionCategory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PracticeQuestionCategory _item;
            final int _tmpCat_id;
            _tmpCat_id = _cursor.getInt(_cursorIndexOfCatId);
            final String _tmpCat_name;
            _tmpCat_name = _cursor.getString(_cursorIndexOfCatName);
            final boolean _tmpIs_selected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
            // getInt returns 0 for a NULL column, so a missing flag reads as unselected.
            _tmpIs_selected = _tmp != 0;
            _item = new PracticeQuestionCategory(_tmpCat_id,_tmpCat_name,_tmpIs_selected);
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
  public List<String> getAllName() {
    // Runs on the calling thread and returns a snapshot that does not follow later changes.
    final String _sql = "SELECT cat_name FROM PracticeQuestionCategory";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Column 0 is cat_name, the only selected column; a null name becomes a null entry in the
        // list.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike getAll, this query is released right after the read, since nothing reuses it.
      _statement.release();
    }
  }

  @Override
  public List<PracticeQuestionCategory> getOnlySelectedCategory(boolean isSelected) {
    final String _sql = "SELECT * FROM PracticeQuestionCategory WHERE is_selected=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isSelected ? 1 : 0;
    // The filter compares the stored 0/1 flag, so passing false returns only the unselected
    // categories, not every row.
    _statement.bindLong(_argIndex, _tmp);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCatId = _cursor.getColumnIndexOrThrow("cat_id");
      final int _cursorIndexOfCatName = _cursor.getColumnIndexOrThrow("cat_name");
      final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("is_selected");
      // When no row matches, the result is an empty list rather than null.
      final List<PracticeQuestionCategory> _result = new ArrayList<PracticeQuestionCategory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PracticeQuestionCategory _item;
        final int _tmpCat_id;
        _tmpCat_id = _cursor.getInt(_cursorIndexOfCatId);
        final String _tmpCat_name;
        _tmpCat_name = _cursor.getString(_cursorIndexOfCatName);
        final boolean _tmpIs_selected;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIs_selected = _tmp_1 != 0;
        _item = new PracticeQuestionCategory(_tmpCat_id,_tmpCat_name,_tmpIs_selected);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
