/*
 * Stores and reads dashboard notification rows in SQLite through Room, offering a batch insert
 * that skips conflicting rows, a bulk update of the seen flag for one student, and a query whose
 * results refresh themselves. The constructor builds the insertion adapter and the shared update
 * statement once against the same database. Each write method runs inside its own transaction. The
 * query watches the table, so writes made through this database re-run it and push a new list to
 * observers. Booleans are stored as 1 or 0 and read back with nonzero meaning true.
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

import com.tordaren.gateschool.data.local.database.model.DashboardNotification;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DashboardNotificationDao_Impl implements DashboardNotificationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDashboardNotification;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAllSeen;

  public DashboardNotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR IGNORE skips a row whose key clashes with an existing row instead of replacing it
    // or throwing.
    this.__insertionAdapterOfDashboardNotification = new EntityInsertionAdapter<DashboardNotification>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `DashboardNotification`(`id`,`stuId`,`date`,`text`,`isAssigned`,`deadline`,`isCompleted`,`isSeen`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DashboardNotification value) {
        // Placeholders are 1-based and follow the column order in the query, so changing one order
        // without the other writes values into the wrong columns.
        stmt.bindLong(1, value.getId());
        if (value.getStuId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStuId());
        }
        if (value.getDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDate());
        }
        if (value.getText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getText());
        }
        // SQLite has no boolean type, so the flag is bound as 1 or 0.
        final int _tmp;
        _tmp = value.isAssigned() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getDeadline() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDeadline());
        }
        final int _tmp_1;
        _tmp_1 = value.isCompleted() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isSeen() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
      }
    };
    // The statement is compiled once and lent out through acquire and release, which must always
    // be paired.
    this.__preparedStmtOfUpdateAllSeen = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DashboardNotification SET isSeen=? WHERE stuId=? ";
        return _query;
      }
    };
  }

  @Override
  public void insertMultiples(List<DashboardNotification> notifications) {
    // One transaction covers the whole list, so all rows commit together or none do.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDashboardNotification.insert(notifications);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAllSeen(boolean isSeen, String stuId) {
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it is returned even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllSeen.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = isSeen ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      // Binding null makes the clause stuId = NULL, which matches no row in SQL, so nothing is
      // updated.
      if (stuId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, stuId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAllSeen.release(_stmt);
    }
  }

  @Override
  public LiveData<List<DashboardNotification>> getAll(String stuId) {
    // Unseen rows (isSeen 0) sort first. Within each group, deadline strings sort descending as
    // text, so "9" comes before "10".
    final String _sql = "SELECT * FROM DashboardNotification WHERE stuId=? ORDER BY isSeen,deadline DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null student id matches no rows, so the list comes back empty rather than failing.
    if (stuId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stuId);
    }
    return new ComputableLiveData<List<DashboardNotification>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<DashboardNotification> compute() {
        // The observer is created once, on the first compute, and registered weakly so it does not
        // keep this object alive. Each change to the table calls invalidate, which schedules
        // compute again.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("DashboardNotification") {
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
          final int _cursorIndexOfStuId = _cursor.getColumnIndexOrThrow("stuId");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
          final int _cursorIndexOfIsAssigned = _cursor.getColumnIndexOrThrow("isAssigned");
          final int _cursorIndexOfDeadline = _cursor.getColumnIndexOrThrow("deadline");
          final int _cursorIndexOfIsCompleted = _cursor.getColumnIndexOrThrow("isCompleted");
          final int _cursorIndexOfIsSeen = _cursor.getColumnIndexOrThrow("isSeen");
          // Sizing the list to the cursor's row count avoids regrowing it while rows are added.
          final List<DashboardNotification> _result = new ArrayList<DashboardNotification>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DashboardNotification _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpStuId;
            _tmpStuId = _cursor.getString(_cursorIndexOfStuId);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            final boolean _tmpIsAssigned;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsAssigned);
            // Any nonzero value reads as true, so a stored 2 also counts as assigned.
            _tmpIsAssigned = _tmp != 0;
            final String _tmpDeadline;
            _tmpDeadline = _cursor.getString(_cursorIndexOfDeadline);
            final boolean _tmpIsCompleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCompleted);
            _tmpIsCompleted = _tmp_1 != 0;
            final boolean _tmpIsSeen;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSeen);
            _tmpIsSeen = _tmp_2 != 0;
            _item = new DashboardNotification(_tmpId,_tmpStuId,_tmpDate,_tmpText,_tmpIsAssigned,_tmpDeadline,_tmpIsCompleted,_tmpIsSeen);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup throws because a column
          // is missing.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query is reused on every recompute, so it is released only when this object is
        // finalized.
        _statement.release();
      }
    }.getLiveData();
  }
}
