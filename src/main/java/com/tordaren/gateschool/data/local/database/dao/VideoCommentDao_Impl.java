/*
 * Writes, edits, deletes and observes video comments in a Room SQLite table named VideoComment.
 * Each write method runs its statement inside a database transaction, which commits only if
 * setTransactionSuccessful is reached before endTransaction runs in a finally block. Nullable
 * Boolean flags are stored as 1, 0 or NULL and read back the same way. getAllComments returns
 * LiveData that runs its query on the database's query executor and runs it again whenever the
 * invalidation tracker reports a change to the VideoComment table.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tordaren.gateschool.data.local.database.model.VideoComment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class VideoCommentDao_Impl implements VideoCommentDao {
  /**
   * Used for transactions, cursor queries, the query executor and the invalidation tracker; all
   * three statement helpers below are built against it in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Binds all eleven columns of one entity; with INSERT OR REPLACE, a row that breaks a unique or
   * primary key constraint replaces the existing row instead of failing.
   */
  private final EntityInsertionAdapter<VideoComment> __insertionAdapterOfVideoComment;

  private final EntityDeletionOrUpdateAdapter<VideoComment> __updateAdapterOfVideoComment;

  private final SharedSQLiteStatement __preparedStmtOfDeleteComment;

  public VideoCommentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoComment = new EntityInsertionAdapter<VideoComment>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `VideoComment`(`videoId`,`commentId`,`userId`,`commentText`,`userName`,`hasReply`,`isCommentEdited`,`replyText`,`isReplyEdited`,`createdDate`,`modifiedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoComment value) {
        if (value.getVideoId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getVideoId());
        }
        if (value.getCommentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCommentId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getUserId());
        }
        if (value.getCommentText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCommentText());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserName());
        }
        // Boolean to integer: true binds 1, false binds 0, and null binds NULL, so hasReply =
        // false is stored as 0 and can still be told apart from an unknown value.
        final Integer _tmp;
        if (value.getHasReply() == null) {
          _tmp = null;
        } else {
          _tmp = value.getHasReply() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        final Integer _tmp_1;
        if (value.isCommentEdited() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isCommentEdited() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        if (value.getReplyText() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getReplyText());
        }
        final Integer _tmp_2;
        if (value.isReplyEdited() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isReplyEdited() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        if (value.getCreatedDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreatedDate());
        }
        if (value.getModifiedAt() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getModifiedAt());
        }
      }
    };
    // Rewrites all eleven columns of the rows whose commentId matches; with OR ABORT, a constraint
    // violation stops the statement and undoes its changes.
    this.__updateAdapterOfVideoComment = new EntityDeletionOrUpdateAdapter<VideoComment>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `VideoComment` SET `videoId` = ?,`commentId` = ?,`userId` = ?,`commentText` = ?,`userName` = ?,`hasReply` = ?,`isCommentEdited` = ?,`replyText` = ?,`isReplyEdited` = ?,`createdDate` = ?,`modifiedAt` = ? WHERE `commentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoComment value) {
        if (value.getVideoId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getVideoId());
        }
        if (value.getCommentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCommentId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getUserId());
        }
        if (value.getCommentText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCommentText());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserName());
        }
        final Integer _tmp;
        if (value.getHasReply() == null) {
          _tmp = null;
        } else {
          _tmp = value.getHasReply() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        final Integer _tmp_1;
        if (value.isCommentEdited() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isCommentEdited() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        if (value.getReplyText() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getReplyText());
        }
        final Integer _tmp_2;
        if (value.isReplyEdited() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isReplyEdited() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        if (value.getCreatedDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreatedDate());
        }
        if (value.getModifiedAt() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getModifiedAt());
        }
        // The twelfth placeholder is the WHERE key, so commentId is bound twice: once as the new
        // value and once to find the row; a null id binds NULL, and commentId = NULL matches no
        // row in SQL.
        if (value.getCommentId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCommentId());
        }
      }
    };
    // One compiled DELETE is shared across calls through acquire and release.
    this.__preparedStmtOfDeleteComment = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names are case-insensitive, so VIDEOCOMMENT refers to the same VideoComment
        // table.
        final String _query = "DELETE FROM VIDEOCOMMENT WHERE commentId=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(List<VideoComment> videoComments) {
    // The whole list goes in one transaction, so if an exception escapes partway through, none of
    // the rows are kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfVideoComment.insert(videoComments);
      __db.setTransactionSuccessful();
    } finally {
      // Commits only if setTransactionSuccessful ran; otherwise the transaction rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public void updateComment(VideoComment videoComment) {
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this one entity; the count of changed rows is not passed back
      // to the caller.
      __updateAdapterOfVideoComment.handle(videoComment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteComment(String commentId) {
    // The shared statement is handed back in the outer finally, even if binding or execution
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteComment.acquire();
    try {
      __db.beginTransaction();
      try {
        int _argIndex = 1;
        // A null id binds NULL, and commentId=NULL matches no row, so nothing is deleted.
        if (commentId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, commentId);
        }
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteComment.release(_stmt);
    }
  }

  @Override
  public LiveData<List<VideoComment>> getAllComments(final int videoId) {
    // modifiedAt was bound as text, so DESC compares the stored strings character by character;
    // the order follows time only when all values use one sortable format.
    final String _sql = "SELECT * FROM VideoComment WHERE videoId=? ORDER BY modifiedAt DESC";
    // One argument slot, bound once here and reused by every compute run; it is released in
    // finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, videoId);
    // ComputableLiveData runs compute on the query executor once the LiveData is active, and again
    // after each invalidate call.
    return new ComputableLiveData<List<VideoComment>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<VideoComment> compute() {
        // The observer is created and registered only on the first compute, so later runs do not
        // add duplicates; weak registration lets the tracker drop it once this LiveData is no
        // longer reachable.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("VideoComment") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any write to VideoComment schedules a fresh compute, so observers get the updated
              // list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Each lookup throws IllegalArgumentException if the query result lacks that column.
          final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoId");
          final int _cursorIndexOfCommentId = _cursor.getColumnIndexOrThrow("commentId");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfCommentText = _cursor.getColumnIndexOrThrow("commentText");
          final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
          final int _cursorIndexOfHasReply = _cursor.getColumnIndexOrThrow("hasReply");
          final int _cursorIndexOfIsCommentEdited = _cursor.getColumnIndexOrThrow("isCommentEdited");
          final int _cursorIndexOfReplyText = _cursor.getColumnIndexOrThrow("replyText");
          final int _cursorIndexOfIsReplyEdited = _cursor.getColumnIndexOrThrow("isReplyEdited");
          final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
          final int _cursorIndexOfModifiedAt = _cursor.getColumnIndexOrThrow("modifiedAt");
          // Sized to the row count so adding the rows does not grow the list.
          final List<VideoComment> _result = new ArrayList<VideoComment>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VideoComment _item;
            final Integer _tmpVideoId;
            // The isNull check keeps a NULL column as a null Integer instead of the 0 that getInt
            // would give.
            if (_cursor.isNull(_cursorIndexOfVideoId)) {
              _tmpVideoId = null;
            } else {
              _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
            }
            final String _tmpCommentId;
            _tmpCommentId = _cursor.getString(_cursorIndexOfCommentId);
            final Integer _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            final String _tmpCommentText;
            _tmpCommentText = _cursor.getString(_cursorIndexOfCommentText);
            final String _tmpUserName;
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            final Boolean _tmpHasReply;
            final Integer _tmp;
            // Integer to Boolean: NULL gives null, 0 gives false, and any other value is true, so
            // a stored 2 reads as true.
            if (_cursor.isNull(_cursorIndexOfHasReply)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfHasReply);
            }
            if (_tmp == null) {
              _tmpHasReply = null;
            } else {
              _tmpHasReply = _tmp != 0;
            }
            final Boolean _tmpIsCommentEdited;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsCommentEdited)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsCommentEdited);
            }
            if (_tmp_1 == null) {
              _tmpIsCommentEdited = null;
            } else {
              _tmpIsCommentEdited = _tmp_1 != 0;
            }
            final String _tmpReplyText;
            _tmpReplyText = _cursor.getString(_cursorIndexOfReplyText);
            final Boolean _tmpIsReplyEdited;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsReplyEdited)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsReplyEdited);
            }
            if (_tmp_2 == null) {
              _tmpIsReplyEdited = null;
            } else {
              _tmpIsReplyEdited = _tmp_2 != 0;
            }
            final String _tmpCreatedDate;
            _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
            final String _tmpModifiedAt;
            _tmpModifiedAt = _cursor.getString(_cursorIndexOfModifiedAt);
            // Arguments follow the table's column order, the same order used for binding.
            _item = new VideoComment(_tmpVideoId,_tmpCommentId,_tmpUserId,_tmpCommentText,_tmpUserName,_tmpHasReply,_tmpIsCommentEdited,_tmpReplyText,_tmpIsReplyEdited,_tmpCreatedDate,_tmpModifiedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query once this LiveData object is garbage-collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
