/*
 * Reads and writes NotificationData rows in a Room database for the NotificationDataDao contract.
 * Two insertion adapters share one bind routine and differ only in their conflict clause. insert
 * uses the replacing adapter and insertMultiple uses the ignoring one, each inside its own
 * transaction. The two queries return LiveData built on ComputableLiveData. It runs the SQL on the
 * database's query executor, registers a table observer on its first compute and computes again
 * whenever the NotificationData table is reported changed.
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

import com.tordaren.gateschool.notifications.models.NotificationData;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class NotificationDataDao_Impl implements NotificationDataDao {
  /**
   * Every adapter, transaction and invalidation observer in this class goes through this one
   * database.
   */
  private final RoomDatabase db;

  /**
   * INSERT OR REPLACE adapter, used only by insert.
   */
  private final EntityInsertionAdapter notificationDataInsertionAdapter;

  /**
   * INSERT OR IGNORE adapter, used only by insertMultiple. It inherits bind from ReplaceAdapter,
   * so both write the same eleven columns in the same order.
   */
  private final EntityInsertionAdapter notificationDataInsertionAdapterIgnore;

  public NotificationDataDao_Impl(RoomDatabase db) {
    this.db = db;
    // insert uses INSERT OR REPLACE, so a row whose notificationID matches an existing one
    // overwrites that row instead of failing.
    class ReplaceAdapter extends EntityInsertionAdapter<NotificationData> {
      ReplaceAdapter() {
        super(db);
      }

      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `NotificationData`(`notificationID`,`userId`,`title`,`body`,`bannerImage`,`type`,`payload`,`createdAt`,`isBackground`,`text`,`isSeen`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationData value) {
        if (value.getNotificationID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getNotificationID());
        }

        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }

        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }

        if (value.getBody() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBody());
        }

        if (value.getBannerImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBannerImage());
        }

        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }

        if (value.getPayload() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPayload());
        }

        if (value.getCreatedAt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreatedAt());
        }

        // isBackground is a nullable Boolean stored as 1, 0 or NULL. For example, Boolean.TRUE
        // binds 1 and null binds NULL, so all three states survive a round trip through
        // getAllNotification.
        final Integer _tmp;
        if (value.isBackground() == null) {
          _tmp = null;
        } else {
          _tmp = value.isBackground() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }

        if (value.getText() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getText());
        }

        // isSeen is a primitive boolean, so it binds only 1 or 0 and never NULL.
        final int _tmp_1;
        _tmp_1 = value.isSeen() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
      }
    }
    this.notificationDataInsertionAdapter = new ReplaceAdapter();
    // insertMultiple keeps the rows already stored (OnConflictStrategy.IGNORE), with the same binding.
    this.notificationDataInsertionAdapterIgnore = new ReplaceAdapter() {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `NotificationData`(`notificationID`,`userId`,`title`,`body`,`bannerImage`,`type`,`payload`,`createdAt`,`isBackground`,`text`,`isSeen`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
  }

  @Override
  public void insert(NotificationData data) {
    // The adapter's insert runs inside this transaction. If it throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the write back.
    db.beginTransaction();
    try {
      notificationDataInsertionAdapter.insert(data);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertMultiple(List<NotificationData> data) {
    db.beginTransaction();
    try {
      // The whole list is written in one transaction, so an exception part way through leaves none
      // of the list stored, while a conflicting row is only skipped and does not stop the batch.
      notificationDataInsertionAdapterIgnore.insert(data);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public LiveData<List<NotificationData>> getAllNotification() {
    // createdAt is bound as text, so DESC orders by string comparison. For example, "9" sorts
    // before "10" because '9' is greater than '1'.
    final String _sql = "SELECT * FROM NotificationData ORDER BY createdAt DESC";
    // The query is acquired once and reused by every compute. It goes back to the pool only when
    // this ComputableLiveData is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<NotificationData>>(db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<NotificationData> compute() {
        // The observer is registered on the first compute, which runs on the query executor. The
        // tracker holds it weakly, so this field keeps it alive as long as the LiveData source
        // lives, and each invalidation schedules another compute.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("NotificationData") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = db.query(_statement);
        try {
          final int _cursorIndexOfNotificationID = _cursor.getColumnIndexOrThrow("notificationID");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
          final int _cursorIndexOfBannerImage = _cursor.getColumnIndexOrThrow("bannerImage");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfPayload = _cursor.getColumnIndexOrThrow("payload");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
          final int _cursorIndexOfIsBackground = _cursor.getColumnIndexOrThrow("isBackground");
          final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
          final int _cursorIndexOfIsSeen = _cursor.getColumnIndexOrThrow("isSeen");
          // Column positions are looked up by name on each compute instead of being assumed from
          // SELECT *, and getColumnIndexOrThrow fails at once if a column is missing.
          final List<NotificationData> _result = new ArrayList<NotificationData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NotificationData _item;
            final Integer _tmpNotificationID;
            // notificationID and isBackground check isNull first because their Java types are
            // boxed, and an int read cannot represent NULL.
            if (_cursor.isNull(_cursorIndexOfNotificationID)) {
              _tmpNotificationID = null;
            } else {
              _tmpNotificationID = _cursor.getInt(_cursorIndexOfNotificationID);
            }
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpBody;
            _tmpBody = _cursor.getString(_cursorIndexOfBody);
            final String _tmpBannerImage;
            _tmpBannerImage = _cursor.getString(_cursorIndexOfBannerImage);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpPayload;
            _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final Boolean _tmpIsBackground;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsBackground)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsBackground);
            }
            if (_tmp == null) {
              _tmpIsBackground = null;
            } else {
              // Any nonzero stored value maps to true. For example, 1 gives true and 0 gives
              // false.
              _tmpIsBackground = _tmp != 0;
            }
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            final boolean _tmpIsSeen;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSeen);
            _tmpIsSeen = _tmp_1 != 0;
            _item = new NotificationData(_tmpNotificationID,_tmpUserId,_tmpTitle,_tmpBody,_tmpBannerImage,_tmpType,_tmpPayload,_tmpCreatedAt,_tmpIsBackground,_tmpText,_tmpIsSeen);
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
  public LiveData<Integer> isNotSeenCount(boolean isSeen) {
    // Counts rows whose isSeen equals the argument. For example, isNotSeenCount(false) binds 0 and
    // counts rows stored with isSeen 0.
    final String _sql = "SELECT COUNT()  FROM NotificationData WHERE isSeen=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isSeen ? 1 : 0;
    // The argument is bound once here, so every later compute of this LiveData counts with that
    // same value.
    _statement.bindLong(_argIndex, _tmp);
    return new ComputableLiveData<Integer>(db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Integer compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("NotificationData") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = db.query(_statement);
        try {
          final Integer _result;
          // If the cursor has no first row, the LiveData value is null; otherwise column 0 holds
          // the count.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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
