/*
 * Reads and writes rows of the CourseContent table through one RoomDatabase, converting each row
 * to a CourseContent and back across 26 columns. Writes go through three entity adapters
 * (insert-or-replace, insert-or-ignore, and update keyed on lmsId and subId), twelve shared
 * single-purpose statements, and one delete whose SQL is built per call. Each write runs inside
 * its own transaction on the database. Eight reads return LiveData whose query runs again whenever
 * the table is invalidated, and getVideoListByIds runs its query at once on the calling thread.
 * Every read rebuilds CourseContent objects by looking up column indexes by name, so column order
 * in the table does not matter.
 */
package com.tordaren.gateschool.data.local.database.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker.Observer;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tordaren.gateschool.data.local.database.model.CourseContent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The adapter and statement fields are declared with raw types, so calls such as insert(contents)
 * on them are unchecked; the annotation keeps those warnings quiet for the whole class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CourseContentDao_Impl implements CourseContentDao {
  // The single database that every adapter, shared statement, transaction and query in this class
  // goes through. Invalidations seen by the LiveData queries come from writes made on this same
  // instance.
  private final RoomDatabase __db;

  // Writes whole rows with INSERT OR REPLACE. A row whose key is already present is replaced
  // entirely, not merged, so every column takes the value from the new object.
  private final EntityInsertionAdapter __insertionAdapterOfCourseContent;

  // Same 26-column insert as the field above, but with INSERT OR IGNORE. A row whose key already
  // exists is left exactly as stored, and the new object for that key is dropped.
  private final EntityInsertionAdapter __insertionAdapterOfCourseContent_1;

  // Rewrites every column of an existing row. The row is found by lmsId and subId, which are bound
  // again after the 26 SET values.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCourseContent;

  // Reusable DELETE that clears every row having no parentId.
  private final SharedSQLiteStatement __preparedStmtOfRefreshSubject;

  // Each of these shared statements holds one fixed SQL string. It is acquired at the start of its
  // method and released in that method's finally block, so a single compiled statement is reused
  // across calls.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLikeDislike;

  private final SharedSQLiteStatement __preparedStmtOfIncrementLike;

  private final SharedSQLiteStatement __preparedStmtOfDecerementLike;

  private final SharedSQLiteStatement __preparedStmtOfIncrementDislike;

  private final SharedSQLiteStatement __preparedStmtOfDecerementDislike;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCompletedValue;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFeedBack;

  private final SharedSQLiteStatement __preparedStmtOfUpdateNotes;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTestReportId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSeekPosition;

  private final SharedSQLiteStatement __preparedStmtOfSetBookmarkeValue;

  // Builds every adapter and shared statement once, when the DAO is created, and all later calls
  // reuse them. Each method's bind calls must stay in step with the placeholder order in the SQL
  // set up here. Changing a column list in one SQL string without the matching bind code shifts
  // every later value into the wrong column.
  public CourseContentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCourseContent = new EntityInsertionAdapter<CourseContent>(__db) {
      @Override
      public String createQuery() {
        // The 26 placeholders follow the column list in order, and bind() below fills them by
        // position 1 to 26. On a key conflict SQLite deletes the old row and inserts the new one.
        // For example, a stored row with notes "read twice" replaced by an object whose notes is
        // null ends up with NULL notes.
        return "INSERT OR REPLACE INTO `CourseContent`(`subId`,`lmsId`,`name`,`thumbnail`,`parentId`,`completedTask`,`totalTask`,`type`,`bookmarked`,`link`,`likeDislike`,`notes`,`feedBack`,`reportId`,`mainType`,`pathIds`,`isCompleted`,`duration`,`videoSeekPosition`,`likedCount`,`dislikedCount`,`encryptedLink`,`downloadProgress`,`pathNames`,`stuId`,`order_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseContent value) {
        // subId and lmsId come from primitive getters, so they are always bound as numbers and can
        // never be NULL. Together they form the key that the update adapter's WHERE clause matches
        // on.
        stmt.bindLong(1, value.getSubId());
        stmt.bindLong(2, value.getLmsId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getThumbnail());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getParentId());
        }
        if (value.getCompletedTask() == null) {
          stmt.bindNull(6);
        } else {
          // completedTask and totalTask are boxed, so a missing count is stored as NULL and not as
          // 0. The read side keeps that difference by checking isNull before getInt.
          stmt.bindLong(6, value.getCompletedTask());
        }
        if (value.getTotalTask() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getTotalTask());
        }
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getType());
        }
        // Booleans are stored as integers: true becomes 1, false becomes 0, and null becomes NULL.
        // The column therefore has three states, which the read code turns back into true, false
        // or null.
        final Integer _tmp;
        if (value.getBookmarked() == null) {
          _tmp = null;
        } else {
          _tmp = value.getBookmarked() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        if (value.getLink() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLink());
        }
        // likeDislike uses the same three-state encoding. null means no choice recorded, which is
        // different from false (0).
        final Integer _tmp_1;
        if (value.getLikeDislike() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getLikeDislike() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_1);
        }
        if (value.getNotes() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNotes());
        }
        if (value.getFeedBack() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFeedBack());
        }
        if (value.getReportId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getReportId());
        }
        if (value.getMainType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMainType());
        }
        if (value.getPathIds() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPathIds());
        }
        // isCompleted uses the same encoding. Passing false stores 0, so a row explicitly marked
        // not completed can be told apart from one never set (NULL).
        final Integer _tmp_2;
        if (value.isCompleted() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isCompleted() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_2);
        }
        if (value.getDuration() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDuration());
        }
        if (value.getVideoSeekPosition() == null) {
          stmt.bindNull(19);
        } else {
          // videoSeekPosition is a Long and binds as a 64-bit integer. Reading back uses getLong,
          // so large positions keep their full value.
          stmt.bindLong(19, value.getVideoSeekPosition());
        }
        if (value.getLikedCount() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getLikedCount());
        }
        if (value.getDislikedCount() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getDislikedCount());
        }
        if (value.getEncryptedLink() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getEncryptedLink());
        }
        // downloadProgress comes from a primitive float and is bound with bindDouble without a
        // null branch, so this column always receives a number. For example, 0.5f is stored as
        // 0.5.
        stmt.bindDouble(23, value.getDownloadProgress());
        if (value.getPathNames() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getPathNames());
        }
        if (value.getStuId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getStuId());
        }
        if (value.getOrder_id() == null) {
          stmt.bindNull(26);
        } else {
          // order_id is the last of the 26 values. The list queries sort by this column, so a NULL
          // here places the row first under SQLite's ascending order.
          stmt.bindLong(26, value.getOrder_id());
        }
      }
    };
    this.__insertionAdapterOfCourseContent_1 = new EntityInsertionAdapter<CourseContent>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR IGNORE with the same 26 columns. Used by insertCourseContentsForBookmarks, it
        // adds only rows whose key is not already stored. Existing rows keep their local notes,
        // bookmark flag, seek position and other columns untouched.
        return "INSERT OR IGNORE INTO `CourseContent`(`subId`,`lmsId`,`name`,`thumbnail`,`parentId`,`completedTask`,`totalTask`,`type`,`bookmarked`,`link`,`likeDislike`,`notes`,`feedBack`,`reportId`,`mainType`,`pathIds`,`isCompleted`,`duration`,`videoSeekPosition`,`likedCount`,`dislikedCount`,`encryptedLink`,`downloadProgress`,`pathNames`,`stuId`,`order_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseContent value) {
        stmt.bindLong(1, value.getSubId());
        stmt.bindLong(2, value.getLmsId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getThumbnail());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getParentId());
        }
        if (value.getCompletedTask() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCompletedTask());
        }
        if (value.getTotalTask() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getTotalTask());
        }
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getType());
        }
        final Integer _tmp;
        if (value.getBookmarked() == null) {
          _tmp = null;
        } else {
          _tmp = value.getBookmarked() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        if (value.getLink() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLink());
        }
        final Integer _tmp_1;
        if (value.getLikeDislike() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getLikeDislike() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_1);
        }
        if (value.getNotes() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNotes());
        }
        if (value.getFeedBack() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFeedBack());
        }
        if (value.getReportId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getReportId());
        }
        if (value.getMainType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMainType());
        }
        if (value.getPathIds() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPathIds());
        }
        final Integer _tmp_2;
        if (value.isCompleted() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isCompleted() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_2);
        }
        if (value.getDuration() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDuration());
        }
        if (value.getVideoSeekPosition() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getVideoSeekPosition());
        }
        if (value.getLikedCount() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getLikedCount());
        }
        if (value.getDislikedCount() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getDislikedCount());
        }
        if (value.getEncryptedLink() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getEncryptedLink());
        }
        stmt.bindDouble(23, value.getDownloadProgress());
        if (value.getPathNames() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getPathNames());
        }
        if (value.getStuId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getStuId());
        }
        if (value.getOrder_id() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getOrder_id());
        }
      }
    };
    this.__updateAdapterOfCourseContent = new EntityDeletionOrUpdateAdapter<CourseContent>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT sets all 26 columns, including subId and lmsId themselves, on the row
        // matched by the WHERE clause. If a constraint fails, SQLite aborts the statement and the
        // exception propagates out of updateCourseContent, whose transaction then ends without
        // success.
        return "UPDATE OR ABORT `CourseContent` SET `subId` = ?,`lmsId` = ?,`name` = ?,`thumbnail` = ?,`parentId` = ?,`completedTask` = ?,`totalTask` = ?,`type` = ?,`bookmarked` = ?,`link` = ?,`likeDislike` = ?,`notes` = ?,`feedBack` = ?,`reportId` = ?,`mainType` = ?,`pathIds` = ?,`isCompleted` = ?,`duration` = ?,`videoSeekPosition` = ?,`likedCount` = ?,`dislikedCount` = ?,`encryptedLink` = ?,`downloadProgress` = ?,`pathNames` = ?,`stuId` = ?,`order_id` = ? WHERE `lmsId` = ? AND `subId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseContent value) {
        stmt.bindLong(1, value.getSubId());
        stmt.bindLong(2, value.getLmsId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getThumbnail());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getParentId());
        }
        if (value.getCompletedTask() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCompletedTask());
        }
        if (value.getTotalTask() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getTotalTask());
        }
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getType());
        }
        final Integer _tmp;
        if (value.getBookmarked() == null) {
          _tmp = null;
        } else {
          _tmp = value.getBookmarked() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        if (value.getLink() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLink());
        }
        final Integer _tmp_1;
        if (value.getLikeDislike() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getLikeDislike() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_1);
        }
        if (value.getNotes() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNotes());
        }
        if (value.getFeedBack() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFeedBack());
        }
        if (value.getReportId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getReportId());
        }
        if (value.getMainType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMainType());
        }
        if (value.getPathIds() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPathIds());
        }
        final Integer _tmp_2;
        if (value.isCompleted() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isCompleted() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_2);
        }
        if (value.getDuration() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDuration());
        }
        if (value.getVideoSeekPosition() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getVideoSeekPosition());
        }
        if (value.getLikedCount() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getLikedCount());
        }
        if (value.getDislikedCount() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getDislikedCount());
        }
        if (value.getEncryptedLink() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getEncryptedLink());
        }
        stmt.bindDouble(23, value.getDownloadProgress());
        if (value.getPathNames() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getPathNames());
        }
        if (value.getStuId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getStuId());
        }
        if (value.getOrder_id() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getOrder_id());
        }
        // The WHERE clause names lmsId before subId, the opposite of the SET list. Index 27
        // therefore takes lmsId and index 28 takes subId; swapping them would match a different
        // row or none.
        stmt.bindLong(27, value.getLmsId());
        stmt.bindLong(28, value.getSubId());
      }
    };
    this.__preparedStmtOfRefreshSubject = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row whose parentId is NULL. "is null" is used because "= NULL" would match
        // nothing. Rows with any parentId, including an empty string, are kept.
        final String _query = "DELETE FROM CourseContent WHERE parentId is null";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLikeDislike = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is likeDislike, subId, lmsId, and updateLikeDislike binds in exactly
        // that order.
        final String _query = "UPDATE CourseContent SET likeDislike=? WHERE subId=? AND lmsId=?";
        return _query;
      }
    };
    this.__preparedStmtOfIncrementLike = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The increment happens inside SQLite in one statement, with no read into Java first. Two
        // calls in a row on a count of 4 leave 6.
        final String _query = "UPDATE CourseContent SET likedCount=likedCount+1 WHERE subId=? AND lmsId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDecerementLike = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Subtracts one in SQL, so a likedCount of 3 becomes 2. Rows whose count is NULL stay
        // NULL, because NULL-1 is NULL.
        final String _query = "UPDATE CourseContent SET likedCount=likedCount-1 WHERE subId=? AND lmsId=?";
        return _query;
      }
    };
    this.__preparedStmtOfIncrementDislike = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same form as the like increment, applied to dislikedCount. A count of 0 becomes 1.
        final String _query = "UPDATE CourseContent SET dislikedCount=dislikedCount+1 WHERE subId=? AND lmsId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDecerementDislike = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Subtracts one from dislikedCount in place. A stored 5 becomes 4.
        final String _query = "UPDATE CourseContent SET dislikedCount=dislikedCount-1 WHERE subId=? AND lmsId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCompletedValue = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes the three-state isCompleted column. This statement only ever receives 0 or 1,
        // never NULL.
        final String _query = "UPDATE CourseContent SET isCompleted=? WHERE subId=? AND lmsId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFeedBack = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CourseContent SET feedBack=? WHERE subId=? AND lmsId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNotes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CourseContent SET notes=? WHERE subId=? AND lmsId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTestReportId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Spacing differs from the sibling statements, but the placeholders are still reportId,
        // subId, lmsId in that order.
        final String _query = "UPDATE CourseContent SET reportId =? WHERE subId =? AND lmsId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSeekPosition = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // videoSeekPosition is the first placeholder and may receive NULL when the caller passes a
        // null position.
        final String _query = "UPDATE CourseContent SET videoSeekPosition=? WHERE subId=? AND lmsId=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetBookmarkeValue = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike the other shared statements, this WHERE names lmsId first and then subId.
        // setBookmarkeValue binds its arguments in that order.
        final String _query = "UPDATE CourseContent SET bookmarked=? WHERE lmsId=? AND subId=? ";
        return _query;
      }
    };
  }

  @Override
  public void insertCourseContents(final List<CourseContent> contents) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfCourseContent.insert(contents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertCourseContentsForBookmarks(final List<CourseContent> contents) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfCourseContent_1.insert(contents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCourseContent(final List<CourseContent> contents) {
    __db.beginTransaction();
    try {
      __updateAdapterOfCourseContent.handleMultiple(contents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void refreshSubject() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRefreshSubject.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, but that count is dropped. Callers
      // cannot tell whether anything was removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRefreshSubject.release(_stmt);
    }
  }

  // Sets likeDislike to 1 or 0 for one row. A null subId or lmsId binds
  // NULL and updates no row, because "= NULL" is never true.
  @Override
  public void updateLikeDislike(final boolean likeDislike, final String subId, final String lmsId) {
    // acquire hands out the shared compiled statement, and the binds below overwrite whatever
    // values a previous call left in it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLikeDislike.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The boolean is stored as 1 or 0, so this method never writes NULL into likeDislike.
      _stmt.bindLong(_argIndex, likeDislike ? 1 : 0);
      _argIndex = 2;
      if (subId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, subId);
      }
      _argIndex = 3;
      if (lmsId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, lmsId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction returns the statement for the next caller. If release were
      // skipped, the next call would have to compile a fresh statement.
      __preparedStmtOfUpdateLikeDislike.release(_stmt);
    }
  }

  // Adds one to likedCount for the row matching subId and lmsId. A null subId or lmsId matches
  // nothing, and a NULL count stays NULL.
  @Override
  public void incrementLike(final String subId, final String lmsId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementLike.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (subId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, subId);
      }
      _argIndex = 2;
      if (lmsId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, lmsId);
      }
      // One statement does the arithmetic, and the surrounding transaction commits it. An
      // exception from executeUpdateDelete skips setTransactionSuccessful, so the change is rolled
      // back.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfIncrementLike.release(_stmt);
    }
  }

  @Override
  public void decerementLike(final String subId, final String lmsId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDecerementLike.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (subId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, subId);
      }
      _argIndex = 2;
      if (lmsId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, lmsId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDecerementLike.release(_stmt);
    }
  }

  @Override
  public void incrementDislike(final String subId, final String lmsId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementDislike.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (subId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, subId);
      }
      _argIndex = 2;
      if (lmsId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, lmsId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfIncrementDislike.release(_stmt);
    }
  }

  // Subtracts one from dislikedCount for the matching row. A null subId or lmsId updates nothing.
  @Override
  public void decerementDislike(final String subId, final String lmsId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDecerementDislike.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (subId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, subId);
      }
      _argIndex = 2;
      if (lmsId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, lmsId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDecerementDislike.release(_stmt);
    }
  }

  @Override
  public void updateCompletedValue(final boolean isCompleted, final String subId, final String lmsId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCompletedValue.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, isCompleted ? 1 : 0);
      _argIndex = 2;
      if (subId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, subId);
      }
      _argIndex = 3;
      if (lmsId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, lmsId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCompletedValue.release(_stmt);
    }
  }

  @Override
  public void updateFeedBack(final String feedBack, final String subId, final String lmsId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFeedBack.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (feedBack == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, feedBack);
      }
      _argIndex = 2;
      if (subId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, subId);
      }
      _argIndex = 3;
      if (lmsId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, lmsId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFeedBack.release(_stmt);
    }
  }

  @Override
  public void updateNotes(final String notes, final String subId, final String lmsId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNotes.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (notes == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, notes);
      }
      _argIndex = 2;
      if (subId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, subId);
      }
      _argIndex = 3;
      if (lmsId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, lmsId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateNotes.release(_stmt);
    }
  }

  // A null reportId stores NULL in the column.
  @Override
  public void updateTestReportId(final String reportId, final String subId, final String lmsId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTestReportId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (reportId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, reportId);
      }
      _argIndex = 2;
      if (subId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, subId);
      }
      _argIndex = 3;
      if (lmsId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, lmsId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTestReportId.release(_stmt);
    }
  }

  @Override
  public void updateSeekPosition(final Long position, final String subId, final String lmsId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSeekPosition.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (position == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, position);
      }
      _argIndex = 2;
      if (subId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, subId);
      }
      _argIndex = 3;
      if (lmsId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, lmsId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSeekPosition.release(_stmt);
    }
  }

  @Override
  public void setBookmarkeValue(final boolean bookmarked, final int lmsId, final int subId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetBookmarkeValue.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // true stores 1 and false stores 0. getAllBookmarked(true) compares bookmarked=1, so a row
      // set here with true is returned by it.
      _stmt.bindLong(_argIndex, bookmarked ? 1 : 0);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, lmsId);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, subId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetBookmarkeValue.release(_stmt);
    }
  }

  @Override
  public LiveData<List<CourseContent>> getMainCourseContentList(final String lmsId,
      final String mainType, final String type) {
    // Binding follows the SQL order type, lmsId, mainType, not the parameter order lmsId,
    // mainType, type. Any null argument binds NULL and the query returns no rows, because "= NULL"
    // is never true. Rows come back sorted by order_id ascending, with NULL order_id first.
    final String _sql = "SELECT * FROM CourseContent WHERE type =? AND lmsId =? AND mainType=? order by order_id";
    // The query object, with its bound arguments, is kept for the life of the returned LiveData
    // and reused on every recompute. It is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 2;
    if (lmsId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lmsId);
    }
    _argIndex = 3;
    if (mainType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mainType);
    }
    // compute runs on the database query executor, not the main thread. It runs again each time
    // invalidate() is called while the LiveData has active observers.
    return new ComputableLiveData<List<CourseContent>>(__db.getQueryExecutor()) {
      private Observer _observer;

      @Override
      protected List<CourseContent> compute() {
        // The observer is created on the first compute only, and the field keeps it strongly
        // reachable. addWeakObserver holds it weakly, so once this LiveData is collected the
        // tracker stops notifying it.
        if (_observer == null) {
          _observer = new Observer("CourseContent") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any committed change to CourseContent, from any method in this class, marks the
              // result stale and schedules a new compute.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The same bound statement is queried on every recompute, so results always reflect the
        // arguments passed at creation.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Looking each index up by name makes the read independent of the table's column order.
          // getColumnIndexOrThrow throws if a column is missing from the result.
          final int _cursorIndexOfSubId = _cursor.getColumnIndexOrThrow("subId");
          final int _cursorIndexOfLmsId = _cursor.getColumnIndexOrThrow("lmsId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
          final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parentId");
          final int _cursorIndexOfCompletedTask = _cursor.getColumnIndexOrThrow("completedTask");
          final int _cursorIndexOfTotalTask = _cursor.getColumnIndexOrThrow("totalTask");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfBookmarked = _cursor.getColumnIndexOrThrow("bookmarked");
          final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
          final int _cursorIndexOfLikeDislike = _cursor.getColumnIndexOrThrow("likeDislike");
          final int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
          final int _cursorIndexOfFeedBack = _cursor.getColumnIndexOrThrow("feedBack");
          final int _cursorIndexOfReportId = _cursor.getColumnIndexOrThrow("reportId");
          final int _cursorIndexOfMainType = _cursor.getColumnIndexOrThrow("mainType");
          final int _cursorIndexOfPathIds = _cursor.getColumnIndexOrThrow("pathIds");
          final int _cursorIndexOfIsCompleted = _cursor.getColumnIndexOrThrow("isCompleted");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfVideoSeekPosition = _cursor.getColumnIndexOrThrow("videoSeekPosition");
          final int _cursorIndexOfLikedCount = _cursor.getColumnIndexOrThrow("likedCount");
          final int _cursorIndexOfDislikedCount = _cursor.getColumnIndexOrThrow("dislikedCount");
          final int _cursorIndexOfEncryptedLink = _cursor.getColumnIndexOrThrow("encryptedLink");
          final int _cursorIndexOfDownloadProgress = _cursor.getColumnIndexOrThrow("downloadProgress");
          final int _cursorIndexOfPathNames = _cursor.getColumnIndexOrThrow("pathNames");
          final int _cursorIndexOfStuId = _cursor.getColumnIndexOrThrow("stuId");
          final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("order_id");
          // getCount sizes the list up front. With no matching rows the loop never runs, and an
          // empty list, never null, is emitted.
          final List<CourseContent> _result = new ArrayList<CourseContent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CourseContent _item;
            final int _tmpSubId;
            // subId and lmsId are read with getInt straight into primitives, with no null check,
            // matching the primitive fields bound on insert.
            _tmpSubId = _cursor.getInt(_cursorIndexOfSubId);
            final int _tmpLmsId;
            _tmpLmsId = _cursor.getInt(_cursorIndexOfLmsId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpThumbnail;
            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            final Integer _tmpCompletedTask;
            // isNull is checked first so that a NULL count becomes a null Integer instead of a
            // number. The same pattern follows for every boxed column.
            if (_cursor.isNull(_cursorIndexOfCompletedTask)) {
              _tmpCompletedTask = null;
            } else {
              _tmpCompletedTask = _cursor.getInt(_cursorIndexOfCompletedTask);
            }
            final Integer _tmpTotalTask;
            if (_cursor.isNull(_cursorIndexOfTotalTask)) {
              _tmpTotalTask = null;
            } else {
              _tmpTotalTask = _cursor.getInt(_cursorIndexOfTotalTask);
            }
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final Boolean _tmpBookmarked;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfBookmarked)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfBookmarked);
            }
            if (_tmp == null) {
              _tmpBookmarked = null;
            } else {
              // Any non-zero integer reads as true, so a stored 1, or even 2, becomes true, 0
              // becomes false, and NULL stays null.
              _tmpBookmarked = _tmp != 0;
            }
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final Boolean _tmpLikeDislike;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLikeDislike)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfLikeDislike);
            }
            if (_tmp_1 == null) {
              _tmpLikeDislike = null;
            } else {
              _tmpLikeDislike = _tmp_1 != 0;
            }
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final String _tmpFeedBack;
            _tmpFeedBack = _cursor.getString(_cursorIndexOfFeedBack);
            final String _tmpReportId;
            _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
            final String _tmpMainType;
            _tmpMainType = _cursor.getString(_cursorIndexOfMainType);
            final String _tmpPathIds;
            _tmpPathIds = _cursor.getString(_cursorIndexOfPathIds);
            final Boolean _tmpIsCompleted;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsCompleted)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsCompleted);
            }
            if (_tmp_2 == null) {
              _tmpIsCompleted = null;
            } else {
              _tmpIsCompleted = _tmp_2 != 0;
            }
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            final Long _tmpVideoSeekPosition;
            if (_cursor.isNull(_cursorIndexOfVideoSeekPosition)) {
              _tmpVideoSeekPosition = null;
            } else {
              _tmpVideoSeekPosition = _cursor.getLong(_cursorIndexOfVideoSeekPosition);
            }
            final Integer _tmpLikedCount;
            if (_cursor.isNull(_cursorIndexOfLikedCount)) {
              _tmpLikedCount = null;
            } else {
              _tmpLikedCount = _cursor.getInt(_cursorIndexOfLikedCount);
            }
            final Integer _tmpDislikedCount;
            if (_cursor.isNull(_cursorIndexOfDislikedCount)) {
              _tmpDislikedCount = null;
            } else {
              _tmpDislikedCount = _cursor.getInt(_cursorIndexOfDislikedCount);
            }
            final String _tmpEncryptedLink;
            _tmpEncryptedLink = _cursor.getString(_cursorIndexOfEncryptedLink);
            final float _tmpDownloadProgress;
            // downloadProgress is read as a primitive float with no null branch, the mirror of the
            // unconditional bindDouble on write.
            _tmpDownloadProgress = _cursor.getFloat(_cursorIndexOfDownloadProgress);
            final String _tmpPathNames;
            _tmpPathNames = _cursor.getString(_cursorIndexOfPathNames);
            final String _tmpStuId;
            _tmpStuId = _cursor.getString(_cursorIndexOfStuId);
            final Integer _tmpOrder_id;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrder_id = null;
            } else {
              _tmpOrder_id = _cursor.getInt(_cursorIndexOfOrderId);
            }
            // The constructor takes the 26 values in column-list order. Reordering fields in
            // CourseContent's constructor needs a matching change in every call like this one.
            _item = new CourseContent(_tmpSubId,_tmpLmsId,_tmpName,_tmpThumbnail,_tmpParentId,_tmpCompletedTask,_tmpTotalTask,_tmpType,_tmpBookmarked,_tmpLink,_tmpLikeDislike,_tmpNotes,_tmpFeedBack,_tmpReportId,_tmpMainType,_tmpPathIds,_tmpIsCompleted,_tmpDuration,_tmpVideoSeekPosition,_tmpLikedCount,_tmpDislikedCount,_tmpEncryptedLink,_tmpDownloadProgress,_tmpPathNames,_tmpStuId,_tmpOrder_id);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, even if a column lookup throws, while the statement
          // itself stays alive for later recomputes.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the held query to Room's pool only when the LiveData object is garbage
        // collected, since the statement must survive across recomputes until then.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<CourseContent>> getPlanSubContentList(final String parentId,
      final String lmsId) {
    // Lists the children of one parent within one lmsId, ordered by order_id. A null parentId
    // binds NULL and matches nothing, so rows that refreshSubject treats as top-level cannot be
    // fetched through this method.
    final String _sql = "SELECT * FROM CourseContent WHERE parentId=? AND lmsId=?  order by order_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    _argIndex = 2;
    if (lmsId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lmsId);
    }
    // Wrapped the same way as getMainCourseContentList. A write to any CourseContent row, even one
    // outside this parent, triggers a recompute.
    return new ComputableLiveData<List<CourseContent>>(__db.getQueryExecutor()) {
      private Observer _observer;

      @Override
      protected List<CourseContent> compute() {
        if (_observer == null) {
          _observer = new Observer("CourseContent") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The query runs fresh on each compute, so a child inserted by insertCourseContents shows
        // up in the next emitted list.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfSubId = _cursor.getColumnIndexOrThrow("subId");
          final int _cursorIndexOfLmsId = _cursor.getColumnIndexOrThrow("lmsId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
          final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parentId");
          final int _cursorIndexOfCompletedTask = _cursor.getColumnIndexOrThrow("completedTask");
          final int _cursorIndexOfTotalTask = _cursor.getColumnIndexOrThrow("totalTask");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfBookmarked = _cursor.getColumnIndexOrThrow("bookmarked");
          final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
          final int _cursorIndexOfLikeDislike = _cursor.getColumnIndexOrThrow("likeDislike");
          final int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
          final int _cursorIndexOfFeedBack = _cursor.getColumnIndexOrThrow("feedBack");
          final int _cursorIndexOfReportId = _cursor.getColumnIndexOrThrow("reportId");
          final int _cursorIndexOfMainType = _cursor.getColumnIndexOrThrow("mainType");
          final int _cursorIndexOfPathIds = _cursor.getColumnIndexOrThrow("pathIds");
          final int _cursorIndexOfIsCompleted = _cursor.getColumnIndexOrThrow("isCompleted");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfVideoSeekPosition = _cursor.getColumnIndexOrThrow("videoSeekPosition");
          final int _cursorIndexOfLikedCount = _cursor.getColumnIndexOrThrow("likedCount");
          final int _cursorIndexOfDislikedCount = _cursor.getColumnIndexOrThrow("dislikedCount");
          final int _cursorIndexOfEncryptedLink = _cursor.getColumnIndexOrThrow("encryptedLink");
          final int _cursorIndexOfDownloadProgress = _cursor.getColumnIndexOrThrow("downloadProgress");
          final int _cursorIndexOfPathNames = _cursor.getColumnIndexOrThrow("pathNames");
          final int _cursorIndexOfStuId = _cursor.getColumnIndexOrThrow("stuId");
          final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("order_id");
          // The list keeps the order_id ordering from SQL, and the loop appends rows in cursor
          // order.
          final List<CourseContent> _result = new ArrayList<CourseContent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CourseContent _item;
            final int _tmpSubId;
            _tmpSubId = _cursor.getInt(_cursorIndexOfSubId);
            final int _tmpLmsId;
            _tmpLmsId = _cursor.getInt(_cursorIndexOfLmsId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpThumbnail;
            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            final Integer _tmpCompletedTask;
            if (_cursor.isNull(_cursorIndexOfCompletedTask)) {
              _tmpCompletedTask = null;
            } else {
              _tmpCompletedTask = _cursor.getInt(_cursorIndexOfCompletedTask);
            }
            final Integer _tmpTotalTask;
            if (_cursor.isNull(_cursorIndexOfTotalTask)) {
              _tmpTotalTask = null;
            } else {
              _tmpTotalTask = _cursor.getInt(_cursorIndexOfTotalTask);
            }
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final Boolean _tmpBookmarked;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfBookmarked)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfBookmarked);
            }
            if (_tmp == null) {
              _tmpBookmarked = null;
            } else {
              _tmpBookmarked = _tmp != 0;
            }
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final Boolean _tmpLikeDislike;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLikeDislike)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfLikeDislike);
            }
            if (_tmp_1 == null) {
              _tmpLikeDislike = null;
            } else {
              _tmpLikeDislike = _tmp_1 != 0;
            }
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final String _tmpFeedBack;
            _tmpFeedBack = _cursor.getString(_cursorIndexOfFeedBack);
            final String _tmpReportId;
            _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
            final String _tmpMainType;
            _tmpMainType = _cursor.getString(_cursorIndexOfMainType);
            final String _tmpPathIds;
            _tmpPathIds = _cursor.getString(_cursorIndexOfPathIds);
            final Boolean _tmpIsCompleted;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsCompleted)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsCompleted);
            }
            if (_tmp_2 == null) {
              _tmpIsCompleted = null;
            } else {
              _tmpIsCompleted = _tmp_2 != 0;
            }
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            final Long _tmpVideoSeekPosition;
            if (_cursor.isNull(_cursorIndexOfVideoSeekPosition)) {
              _tmpVideoSeekPosition = null;
            } else {
              _tmpVideoSeekPosition = _cursor.getLong(_cursorIndexOfVideoSeekPosition);
            }
            final Integer _tmpLikedCount;
            if (_cursor.isNull(_cursorIndexOfLikedCount)) {
              _tmpLikedCount = null;
            } else {
              _tmpLikedCount = _cursor.getInt(_cursorIndexOfLikedCount);
            }
            final Integer _tmpDislikedCount;
            if (_cursor.isNull(_cursorIndexOfDislikedCount)) {
              _tmpDislikedCount = null;
            } else {
              _tmpDislikedCount = _cursor.getInt(_cursorIndexOfDislikedCount);
            }
            final String _tmpEncryptedLink;
            _tmpEncryptedLink = _cursor.getString(_cursorIndexOfEncryptedLink);
            final float _tmpDownloadProgress;
            _tmpDownloadProgress = _cursor.getFloat(_cursorIndexOfDownloadProgress);
            final String _tmpPathNames;
            _tmpPathNames = _cursor.getString(_cursorIndexOfPathNames);
            final String _tmpStuId;
            _tmpStuId = _cursor.getString(_cursorIndexOfStuId);
            final Integer _tmpOrder_id;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrder_id = null;
            } else {
              _tmpOrder_id = _cursor.getInt(_cursorIndexOfOrderId);
            }
            // Each row becomes a new CourseContent, so the objects in one emission are never the
            // same instances as in the next.
            _item = new CourseContent(_tmpSubId,_tmpLmsId,_tmpName,_tmpThumbnail,_tmpParentId,_tmpCompletedTask,_tmpTotalTask,_tmpType,_tmpBookmarked,_tmpLink,_tmpLikeDislike,_tmpNotes,_tmpFeedBack,_tmpReportId,_tmpMainType,_tmpPathIds,_tmpIsCompleted,_tmpDuration,_tmpVideoSeekPosition,_tmpLikedCount,_tmpDislikedCount,_tmpEncryptedLink,_tmpDownloadProgress,_tmpPathNames,_tmpStuId,_tmpOrder_id);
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
  public LiveData<CourseContent> getVideoById(final String lmsId, final String subId) {
    // Fetches the row for one subId and lmsId pair. The WHERE clause lists subId first, which is
    // why the binds run in that order.
    final String _sql = "SELECT * FROM CourseContent WHERE subId=? AND lmsId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // subId binds first, even though lmsId is the first parameter.
    if (subId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subId);
    }
    _argIndex = 2;
    if (lmsId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lmsId);
    }
    // The LiveData holds a single CourseContent, not a list. It emits null while no matching row
    // exists and emits the row once an insert commits.
    return new ComputableLiveData<CourseContent>(__db.getQueryExecutor()) {
      private Observer _observer;

      @Override
      protected CourseContent compute() {
        if (_observer == null) {
          _observer = new Observer("CourseContent") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfSubId = _cursor.getColumnIndexOrThrow("subId");
          final int _cursorIndexOfLmsId = _cursor.getColumnIndexOrThrow("lmsId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
          final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parentId");
          final int _cursorIndexOfCompletedTask = _cursor.getColumnIndexOrThrow("completedTask");
          final int _cursorIndexOfTotalTask = _cursor.getColumnIndexOrThrow("totalTask");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfBookmarked = _cursor.getColumnIndexOrThrow("bookmarked");
          final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
          final int _cursorIndexOfLikeDislike = _cursor.getColumnIndexOrThrow("likeDislike");
          final int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
          final int _cursorIndexOfFeedBack = _cursor.getColumnIndexOrThrow("feedBack");
          final int _cursorIndexOfReportId = _cursor.getColumnIndexOrThrow("reportId");
          final int _cursorIndexOfMainType = _cursor.getColumnIndexOrThrow("mainType");
          final int _cursorIndexOfPathIds = _cursor.getColumnIndexOrThrow("pathIds");
          final int _cursorIndexOfIsCompleted = _cursor.getColumnIndexOrThrow("isCompleted");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfVideoSeekPosition = _cursor.getColumnIndexOrThrow("videoSeekPosition");
          final int _cursorIndexOfLikedCount = _cursor.getColumnIndexOrThrow("likedCount");
          final int _cursorIndexOfDislikedCount = _cursor.getColumnIndexOrThrow("dislikedCount");
          final int _cursorIndexOfEncryptedLink = _cursor.getColumnIndexOrThrow("encryptedLink");
          final int _cursorIndexOfDownloadProgress = _cursor.getColumnIndexOrThrow("downloadProgress");
          final int _cursorIndexOfPathNames = _cursor.getColumnIndexOrThrow("pathNames");
          final int _cursorIndexOfStuId = _cursor.getColumnIndexOrThrow("stuId");
          final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("order_id");
          final CourseContent _result;
          // Only the first row is read. Because lmsId and subId together key a row, at most one
          // row can match anyway.
          if(_cursor.moveToFirst()) {
            final int _tmpSubId;
            _tmpSubId = _cursor.getInt(_cursorIndexOfSubId);
            final int _tmpLmsId;
            _tmpLmsId = _cursor.getInt(_cursorIndexOfLmsId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpThumbnail;
            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            final Integer _tmpCompletedTask;
            if (_cursor.isNull(_cursorIndexOfCompletedTask)) {
              _tmpCompletedTask = null;
            } else {
              _tmpCompletedTask = _cursor.getInt(_cursorIndexOfCompletedTask);
            }
            final Integer _tmpTotalTask;
            if (_cursor.isNull(_cursorIndexOfTotalTask)) {
              _tmpTotalTask = null;
            } else {
              _tmpTotalTask = _cursor.getInt(_cursorIndexOfTotalTask);
            }
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final Boolean _tmpBookmarked;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfBookmarked)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfBookmarked);
            }
            if (_tmp == null) {
              _tmpBookmarked = null;
            } else {
              _tmpBookmarked = _tmp != 0;
            }
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final Boolean _tmpLikeDislike;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLikeDislike)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfLikeDislike);
            }
            if (_tmp_1 == null) {
              _tmpLikeDislike = null;
            } else {
              _tmpLikeDislike = _tmp_1 != 0;
            }
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final String _tmpFeedBack;
            _tmpFeedBack = _cursor.getString(_cursorIndexOfFeedBack);
            final String _tmpReportId;
            _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
            final String _tmpMainType;
            _tmpMainType = _cursor.getString(_cursorIndexOfMainType);
            final String _tmpPathIds;
            _tmpPathIds = _cursor.getString(_cursorIndexOfPathIds);
            final Boolean _tmpIsCompleted;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsCompleted)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsCompleted);
            }
            if (_tmp_2 == null) {
              _tmpIsCompleted = null;
            } else {
              _tmpIsCompleted = _tmp_2 != 0;
            }
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            final Long _tmpVideoSeekPosition;
            if (_cursor.isNull(_cursorIndexOfVideoSeekPosition)) {
              _tmpVideoSeekPosition = null;
            } else {
              _tmpVideoSeekPosition = _cursor.getLong(_cursorIndexOfVideoSeekPosition);
            }
            final Integer _tmpLikedCount;
            if (_cursor.isNull(_cursorIndexOfLikedCount)) {
              _tmpLikedCount = null;
            } else {
              _tmpLikedCount = _cursor.getInt(_cursorIndexOfLikedCount);
            }
            final Integer _tmpDislikedCount;
            if (_cursor.isNull(_cursorIndexOfDislikedCount)) {
              _tmpDislikedCount = null;
            } else {
              _tmpDislikedCount = _cursor.getInt(_cursorIndexOfDislikedCount);
            }
            final String _tmpEncryptedLink;
            _tmpEncryptedLink = _cursor.getString(_cursorIndexOfEncryptedLink);
            final float _tmpDownloadProgress;
            _tmpDownloadProgress = _cursor.getFloat(_cursorIndexOfDownloadProgress);
            final String _tmpPathNames;
            _tmpPathNames = _cursor.getString(_cursorIndexOfPathNames);
            final String _tmpStuId;
            _tmpStuId = _cursor.getString(_cursorIndexOfStuId);
            final Integer _tmpOrder_id;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrder_id = null;
            } else {
              _tmpOrder_id = _cursor.getInt(_cursorIndexOfOrderId);
            }
            _result = new CourseContent(_tmpSubId,_tmpLmsId,_tmpName,_tmpThumbnail,_tmpParentId,_tmpCompletedTask,_tmpTotalTask,_tmpType,_tmpBookmarked,_tmpLink,_tmpLikeDislike,_tmpNotes,_tmpFeedBack,_tmpReportId,_tmpMainType,_tmpPathIds,_tmpIsCompleted,_tmpDuration,_tmpVideoSeekPosition,_tmpLikedCount,_tmpDislikedCount,_tmpEncryptedLink,_tmpDownloadProgress,_tmpPathNames,_tmpStuId,_tmpOrder_id);
          } else {
            // No matching row yields null. Observers must handle a null value, both for a missing
            // row and after that row is deleted.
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

  @Override
  public LiveData<List<CourseContent>> getAllSearchedBookmarked(String name, boolean bookmarked) {
    // name is used as a LIKE pattern exactly as given, so the caller supplies any wildcards.
    // "%alg%" matches any name containing "alg", while "alg" alone matches only that exact name,
    // case-insensitively for ASCII letters. The lmsId is not filtered, so matches come from every
    // lmsId.
    final String _sql = "SELECT * FROM CourseContent WHERE name LIKE ? AND bookmarked=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    // bookmarked is bound as 1 or 0. Rows whose bookmarked column is NULL match neither true nor
    // false.
    _statement.bindLong(_argIndex, bookmarked ? 1 : 0);
    // The result carries no ORDER BY, so the row order is whatever SQLite returns.
    return new ComputableLiveData<List<CourseContent>>(__db.getQueryExecutor()) {
      private Observer _observer;

      @Override
      protected List<CourseContent> compute() {
        if (_observer == null) {
          _observer = new Observer("CourseContent") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // A NULL name column never satisfies LIKE, so unnamed rows are never returned by this
        // search.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfSubId = _cursor.getColumnIndexOrThrow("subId");
          final int _cursorIndexOfLmsId = _cursor.getColumnIndexOrThrow("lmsId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
          final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parentId");
          final int _cursorIndexOfCompletedTask = _cursor.getColumnIndexOrThrow("completedTask");
          final int _cursorIndexOfTotalTask = _cursor.getColumnIndexOrThrow("totalTask");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfBookmarked = _cursor.getColumnIndexOrThrow("bookmarked");
          final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
          final int _cursorIndexOfLikeDislike = _cursor.getColumnIndexOrThrow("likeDislike");
          final int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
          final int _cursorIndexOfFeedBack = _cursor.getColumnIndexOrThrow("feedBack");
          final int _cursorIndexOfReportId = _cursor.getColumnIndexOrThrow("reportId");
          final int _cursorIndexOfMainType = _cursor.getColumnIndexOrThrow("mainType");
          final int _cursorIndexOfPathIds = _cursor.getColumnIndexOrThrow("pathIds");
          final int _cursorIndexOfIsCompleted = _cursor.getColumnIndexOrThrow("isCompleted");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfVideoSeekPosition = _cursor.getColumnIndexOrThrow("videoSeekPosition");
          final int _cursorIndexOfLikedCount = _cursor.getColumnIndexOrThrow("likedCount");
          final int _cursorIndexOfDislikedCount = _cursor.getColumnIndexOrThrow("dislikedCount");
          final int _cursorIndexOfEncryptedLink = _cursor.getColumnIndexOrThrow("encryptedLink");
          final int _cursorIndexOfDownloadProgress = _cursor.getColumnIndexOrThrow("downloadProgress");
          final int _cursorIndexOfPathNames = _cursor.getColumnIndexOrThrow("pathNames");
          final int _cursorIndexOfStuId = _cursor.getColumnIndexOrThrow("stuId");
          final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("order_id");
          final List<CourseContent> _result = new ArrayList<CourseContent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CourseContent _item;
            final int _tmpSubId;
            _tmpSubId = _cursor.getInt(_cursorIndexOfSubId);
            final int _tmpLmsId;
            _tmpLmsId = _cursor.getInt(_cursorIndexOfLmsId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpThumbnail;
            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            final Integer _tmpCompletedTask;
            if (_cursor.isNull(_cursorIndexOfCompletedTask)) {
              _tmpCompletedTask = null;
            } else {
              _tmpCompletedTask = _cursor.getInt(_cursorIndexOfCompletedTask);
            }
            final Integer _tmpTotalTask;
            if (_cursor.isNull(_cursorIndexOfTotalTask)) {
              _tmpTotalTask = null;
            } else {
              _tmpTotalTask = _cursor.getInt(_cursorIndexOfTotalTask);
            }
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final Boolean _tmpBookmarked;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfBookmarked)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfBookmarked);
            }
            if (_tmp == null) {
              _tmpBookmarked = null;
            } else {
              _tmpBookmarked = _tmp != 0;
            }
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final Boolean _tmpLikeDislike;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLikeDislike)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfLikeDislike);
            }
            if (_tmp_1 == null) {
              _tmpLikeDislike = null;
            } else {
              _tmpLikeDislike = _tmp_1 != 0;
            }
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final String _tmpFeedBack;
            _tmpFeedBack = _cursor.getString(_cursorIndexOfFeedBack);
            final String _tmpReportId;
            _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
            final String _tmpMainType;
            _tmpMainType = _cursor.getString(_cursorIndexOfMainType);
            final String _tmpPathIds;
            _tmpPathIds = _cursor.getString(_cursorIndexOfPathIds);
            final Boolean _tmpIsCompleted;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsCompleted)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsCompleted);
            }
            if (_tmp_2 == null) {
              _tmpIsCompleted = null;
            } else {
              _tmpIsCompleted = _tmp_2 != 0;
            }
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            final Long _tmpVideoSeekPosition;
            if (_cursor.isNull(_cursorIndexOfVideoSeekPosition)) {
              _tmpVideoSeekPosition = null;
            } else {
              _tmpVideoSeekPosition = _cursor.getLong(_cursorIndexOfVideoSeekPosition);
            }
            final Integer _tmpLikedCount;
            if (_cursor.isNull(_cursorIndexOfLikedCount)) {
              _tmpLikedCount = null;
            } else {
              _tmpLikedCount = _cursor.getInt(_cursorIndexOfLikedCount);
            }
            final Integer _tmpDislikedCount;
            if (_cursor.isNull(_cursorIndexOfDislikedCount)) {
              _tmpDislikedCount = null;
            } else {
              _tmpDislikedCount = _cursor.getInt(_cursorIndexOfDislikedCount);
            }
            final String _tmpEncryptedLink;
            _tmpEncryptedLink = _cursor.getString(_cursorIndexOfEncryptedLink);
            final float _tmpDownloadProgress;
            _tmpDownloadProgress = _cursor.getFloat(_cursorIndexOfDownloadProgress);
            final String _tmpPathNames;
            _tmpPathNames = _cursor.getString(_cursorIndexOfPathNames);
            final String _tmpStuId;
            _tmpStuId = _cursor.getString(_cursorIndexOfStuId);
            final Integer _tmpOrder_id;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrder_id = null;
            } else {
              _tmpOrder_id = _cursor.getInt(_cursorIndexOfOrderId);
            }
            _item = new CourseContent(_tmpSubId,_tmpLmsId,_tmpName,_tmpThumbnail,_tmpParentId,_tmpCompletedTask,_tmpTotalTask,_tmpType,_tmpBookmarked,_tmpLink,_tmpLikeDislike,_tmpNotes,_tmpFeedBack,_tmpReportId,_tmpMainType,_tmpPathIds,_tmpIsCompleted,_tmpDuration,_tmpVideoSeekPosition,_tmpLikedCount,_tmpDislikedCount,_tmpEncryptedLink,_tmpDownloadProgress,_tmpPathNames,_tmpStuId,_tmpOrder_id);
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
  public LiveData<List<CourseContent>> getSearchResult(final String lmsId, String name,
      String type) {
    // Binds name, type and lmsId in that order. A null for any of them binds NULL and the query
    // yields an empty list, with no exception. No ORDER BY is applied.
    final String _sql = "SELECT * FROM CourseContent WHERE name LIKE ? AND type=? AND lmsId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 3;
    if (lmsId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lmsId);
    }
    // Recomputes on every change to CourseContent, so a running search refreshes as rows are
    // inserted, updated or deleted.
    return new ComputableLiveData<List<CourseContent>>(__db.getQueryExecutor()) {
      private Observer _observer;

      @Override
      protected List<CourseContent> compute() {
        if (_observer == null) {
          _observer = new Observer("CourseContent") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfSubId = _cursor.getColumnIndexOrThrow("subId");
          final int _cursorIndexOfLmsId = _cursor.getColumnIndexOrThrow("lmsId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
          final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parentId");
          final int _cursorIndexOfCompletedTask = _cursor.getColumnIndexOrThrow("completedTask");
          final int _cursorIndexOfTotalTask = _cursor.getColumnIndexOrThrow("totalTask");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfBookmarked = _cursor.getColumnIndexOrThrow("bookmarked");
          final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
          final int _cursorIndexOfLikeDislike = _cursor.getColumnIndexOrThrow("likeDislike");
          final int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
          final int _cursorIndexOfFeedBack = _cursor.getColumnIndexOrThrow("feedBack");
          final int _cursorIndexOfReportId = _cursor.getColumnIndexOrThrow("reportId");
          final int _cursorIndexOfMainType = _cursor.getColumnIndexOrThrow("mainType");
          final int _cursorIndexOfPathIds = _cursor.getColumnIndexOrThrow("pathIds");
          final int _cursorIndexOfIsCompleted = _cursor.getColumnIndexOrThrow("isCompleted");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfVideoSeekPosition = _cursor.getColumnIndexOrThrow("videoSeekPosition");
          final int _cursorIndexOfLikedCount = _cursor.getColumnIndexOrThrow("likedCount");
          final int _cursorIndexOfDislikedCount = _cursor.getColumnIndexOrThrow("dislikedCount");
          final int _cursorIndexOfEncryptedLink = _cursor.getColumnIndexOrThrow("encryptedLink");
          final int _cursorIndexOfDownloadProgress = _cursor.getColumnIndexOrThrow("downloadProgress");
          final int _cursorIndexOfPathNames = _cursor.getColumnIndexOrThrow("pathNames");
          final int _cursorIndexOfStuId = _cursor.getColumnIndexOrThrow("stuId");
          final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("order_id");
          // An empty list, not null, is emitted when the pattern matches nothing.
          final List<CourseContent> _result = new ArrayList<CourseContent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CourseContent _item;
            final int _tmpSubId;
            _tmpSubId = _cursor.getInt(_cursorIndexOfSubId);
            final int _tmpLmsId;
            _tmpLmsId = _cursor.getInt(_cursorIndexOfLmsId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpThumbnail;
            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            final Integer _tmpCompletedTask;
            if (_cursor.isNull(_cursorIndexOfCompletedTask)) {
              _tmpCompletedTask = null;
            } else {
              _tmpCompletedTask = _cursor.getInt(_cursorIndexOfCompletedTask);
            }
            final Integer _tmpTotalTask;
            if (_cursor.isNull(_cursorIndexOfTotalTask)) {
              _tmpTotalTask = null;
            } else {
              _tmpTotalTask = _cursor.getInt(_cursorIndexOfTotalTask);
            }
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final Boolean _tmpBookmarked;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfBookmarked)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfBookmarked);
            }
            if (_tmp == null) {
              _tmpBookmarked = null;
            } else {
              _tmpBookmarked = _tmp != 0;
            }
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final Boolean _tmpLikeDislike;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLikeDislike)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfLikeDislike);
            }
            if (_tmp_1 == null) {
              _tmpLikeDislike = null;
            } else {
              _tmpLikeDislike = _tmp_1 != 0;
            }
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final String _tmpFeedBack;
            _tmpFeedBack = _cursor.getString(_cursorIndexOfFeedBack);
            final String _tmpReportId;
            _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
            final String _tmpMainType;
            _tmpMainType = _cursor.getString(_cursorIndexOfMainType);
            final String _tmpPathIds;
            _tmpPathIds = _cursor.getString(_cursorIndexOfPathIds);
            final Boolean _tmpIsCompleted;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsCompleted)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsCompleted);
            }
            if (_tmp_2 == null) {
              _tmpIsCompleted = null;
            } else {
              _tmpIsCompleted = _tmp_2 != 0;
            }
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            final Long _tmpVideoSeekPosition;
            if (_cursor.isNull(_cursorIndexOfVideoSeekPosition)) {
              _tmpVideoSeekPosition = null;
            } else {
              _tmpVideoSeekPosition = _cursor.getLong(_cursorIndexOfVideoSeekPosition);
            }
            final Integer _tmpLikedCount;
            if (_cursor.isNull(_cursorIndexOfLikedCount)) {
              _tmpLikedCount = null;
            } else {
              _tmpLikedCount = _cursor.getInt(_cursorIndexOfLikedCount);
            }
            final Integer _tmpDislikedCount;
            if (_cursor.isNull(_cursorIndexOfDislikedCount)) {
              _tmpDislikedCount = null;
            } else {
              _tmpDislikedCount = _cursor.getInt(_cursorIndexOfDislikedCount);
            }
            final String _tmpEncryptedLink;
            _tmpEncryptedLink = _cursor.getString(_cursorIndexOfEncryptedLink);
            final float _tmpDownloadProgress;
            _tmpDownloadProgress = _cursor.getFloat(_cursorIndexOfDownloadProgress);
            final String _tmpPathNames;
            _tmpPathNames = _cursor.getString(_cursorIndexOfPathNames);
            final String _tmpStuId;
            _tmpStuId = _cursor.getString(_cursorIndexOfStuId);
            final Integer _tmpOrder_id;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrder_id = null;
            } else {
              _tmpOrder_id = _cursor.getInt(_cursorIndexOfOrderId);
            }
            _item = new CourseContent(_tmpSubId,_tmpLmsId,_tmpName,_tmpThumbnail,_tmpParentId,_tmpCompletedTask,_tmpTotalTask,_tmpType,_tmpBookmarked,_tmpLink,_tmpLikeDislike,_tmpNotes,_tmpFeedBack,_tmpReportId,_tmpMainType,_tmpPathIds,_tmpIsCompleted,_tmpDuration,_tmpVideoSeekPosition,_tmpLikedCount,_tmpDislikedCount,_tmpEncryptedLink,_tmpDownloadProgress,_tmpPathNames,_tmpStuId,_tmpOrder_id);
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
  public LiveData<List<CourseContent>> getSearchSubjectResult(final String lmsId, String name,
      String type) {
    // Same SQL and the same bind order as getSearchResult. The two methods return identical
    // results for identical arguments.
    final String _sql = "SELECT * FROM CourseContent WHERE name LIKE ? AND type=? AND lmsId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 3;
    if (lmsId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lmsId);
    }
    // Each call builds its own LiveData and observer, so two searches with different patterns
    // update independently.
    return new ComputableLiveData<List<CourseContent>>(__db.getQueryExecutor()) {
      private Observer _observer;

      @Override
      protected List<CourseContent> compute() {
        if (_observer == null) {
          _observer = new Observer("CourseContent") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfSubId = _cursor.getColumnIndexOrThrow("subId");
          final int _cursorIndexOfLmsId = _cursor.getColumnIndexOrThrow("lmsId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
          final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parentId");
          final int _cursorIndexOfCompletedTask = _cursor.getColumnIndexOrThrow("completedTask");
          final int _cursorIndexOfTotalTask = _cursor.getColumnIndexOrThrow("totalTask");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfBookmarked = _cursor.getColumnIndexOrThrow("bookmarked");
          final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
          final int _cursorIndexOfLikeDislike = _cursor.getColumnIndexOrThrow("likeDislike");
          final int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
          final int _cursorIndexOfFeedBack = _cursor.getColumnIndexOrThrow("feedBack");
          final int _cursorIndexOfReportId = _cursor.getColumnIndexOrThrow("reportId");
          final int _cursorIndexOfMainType = _cursor.getColumnIndexOrThrow("mainType");
          final int _cursorIndexOfPathIds = _cursor.getColumnIndexOrThrow("pathIds");
          final int _cursorIndexOfIsCompleted = _cursor.getColumnIndexOrThrow("isCompleted");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfVideoSeekPosition = _cursor.getColumnIndexOrThrow("videoSeekPosition");
          final int _cursorIndexOfLikedCount = _cursor.getColumnIndexOrThrow("likedCount");
          final int _cursorIndexOfDislikedCount = _cursor.getColumnIndexOrThrow("dislikedCount");
          final int _cursorIndexOfEncryptedLink = _cursor.getColumnIndexOrThrow("encryptedLink");
          final int _cursorIndexOfDownloadProgress = _cursor.getColumnIndexOrThrow("downloadProgress");
          final int _cursorIndexOfPathNames = _cursor.getColumnIndexOrThrow("pathNames");
          final int _cursorIndexOfStuId = _cursor.getColumnIndexOrThrow("stuId");
          final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("order_id");
          // Rows are built with the same isNull-then-get handling as every other read in this
          // class.
          final List<CourseContent> _result = new ArrayList<CourseContent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CourseContent _item;
            final int _tmpSubId;
            _tmpSubId = _cursor.getInt(_cursorIndexOfSubId);
            final int _tmpLmsId;
            _tmpLmsId = _cursor.getInt(_cursorIndexOfLmsId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpThumbnail;
            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            final Integer _tmpCompletedTask;
            if (_cursor.isNull(_cursorIndexOfCompletedTask)) {
              _tmpCompletedTask = null;
            } else {
              _tmpCompletedTask = _cursor.getInt(_cursorIndexOfCompletedTask);
            }
            final Integer _tmpTotalTask;
            if (_cursor.isNull(_cursorIndexOfTotalTask)) {
              _tmpTotalTask = null;
            } else {
              _tmpTotalTask = _cursor.getInt(_cursorIndexOfTotalTask);
            }
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final Boolean _tmpBookmarked;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfBookmarked)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfBookmarked);
            }
            if (_tmp == null) {
              _tmpBookmarked = null;
            } else {
              _tmpBookmarked = _tmp != 0;
            }
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final Boolean _tmpLikeDislike;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLikeDislike)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfLikeDislike);
            }
            if (_tmp_1 == null) {
              _tmpLikeDislike = null;
            } else {
              _tmpLikeDislike = _tmp_1 != 0;
            }
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final String _tmpFeedBack;
            _tmpFeedBack = _cursor.getString(_cursorIndexOfFeedBack);
            final String _tmpReportId;
            _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
            final String _tmpMainType;
            _tmpMainType = _cursor.getString(_cursorIndexOfMainType);
            final String _tmpPathIds;
            _tmpPathIds = _cursor.getString(_cursorIndexOfPathIds);
            final Boolean _tmpIsCompleted;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsCompleted)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsCompleted);
            }
            if (_tmp_2 == null) {
              _tmpIsCompleted = null;
            } else {
              _tmpIsCompleted = _tmp_2 != 0;
            }
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            final Long _tmpVideoSeekPosition;
            if (_cursor.isNull(_cursorIndexOfVideoSeekPosition)) {
              _tmpVideoSeekPosition = null;
            } else {
              _tmpVideoSeekPosition = _cursor.getLong(_cursorIndexOfVideoSeekPosition);
            }
            final Integer _tmpLikedCount;
            if (_cursor.isNull(_cursorIndexOfLikedCount)) {
              _tmpLikedCount = null;
            } else {
              _tmpLikedCount = _cursor.getInt(_cursorIndexOfLikedCount);
            }
            final Integer _tmpDislikedCount;
            if (_cursor.isNull(_cursorIndexOfDislikedCount)) {
              _tmpDislikedCount = null;
            } else {
              _tmpDislikedCount = _cursor.getInt(_cursorIndexOfDislikedCount);
            }
            final String _tmpEncryptedLink;
            _tmpEncryptedLink = _cursor.getString(_cursorIndexOfEncryptedLink);
            final float _tmpDownloadProgress;
            _tmpDownloadProgress = _cursor.getFloat(_cursorIndexOfDownloadProgress);
            final String _tmpPathNames;
            _tmpPathNames = _cursor.getString(_cursorIndexOfPathNames);
            final String _tmpStuId;
            _tmpStuId = _cursor.getString(_cursorIndexOfStuId);
            final Integer _tmpOrder_id;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrder_id = null;
            } else {
              _tmpOrder_id = _cursor.getInt(_cursorIndexOfOrderId);
            }
            _item = new CourseContent(_tmpSubId,_tmpLmsId,_tmpName,_tmpThumbnail,_tmpParentId,_tmpCompletedTask,_tmpTotalTask,_tmpType,_tmpBookmarked,_tmpLink,_tmpLikeDislike,_tmpNotes,_tmpFeedBack,_tmpReportId,_tmpMainType,_tmpPathIds,_tmpIsCompleted,_tmpDuration,_tmpVideoSeekPosition,_tmpLikedCount,_tmpDislikedCount,_tmpEncryptedLink,_tmpDownloadProgress,_tmpPathNames,_tmpStuId,_tmpOrder_id);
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
  public LiveData<CourseContent> getTestById(final String lmsId, final String subId) {
    // Same query shape as getVideoById: subId binds first, then lmsId, and at most one row is
    // returned.
    final String _sql = "SELECT * FROM CourseContent WHERE subId=? AND lmsId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (subId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subId);
    }
    _argIndex = 2;
    if (lmsId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lmsId);
    }
    // Emits the matching row or null. The value is refreshed after writes such as
    // updateTestReportId, because those also invalidate the table.
    return new ComputableLiveData<CourseContent>(__db.getQueryExecutor()) {
      private Observer _observer;

      @Override
      protected CourseContent compute() {
        if (_observer == null) {
          _observer = new Observer("CourseContent") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfSubId = _cursor.getColumnIndexOrThrow("subId");
          final int _cursorIndexOfLmsId = _cursor.getColumnIndexOrThrow("lmsId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
          final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parentId");
          final int _cursorIndexOfCompletedTask = _cursor.getColumnIndexOrThrow("completedTask");
          final int _cursorIndexOfTotalTask = _cursor.getColumnIndexOrThrow("totalTask");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfBookmarked = _cursor.getColumnIndexOrThrow("bookmarked");
          final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
          final int _cursorIndexOfLikeDislike = _cursor.getColumnIndexOrThrow("likeDislike");
          final int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
          final int _cursorIndexOfFeedBack = _cursor.getColumnIndexOrThrow("feedBack");
          final int _cursorIndexOfReportId = _cursor.getColumnIndexOrThrow("reportId");
          final int _cursorIndexOfMainType = _cursor.getColumnIndexOrThrow("mainType");
          final int _cursorIndexOfPathIds = _cursor.getColumnIndexOrThrow("pathIds");
          final int _cursorIndexOfIsCompleted = _cursor.getColumnIndexOrThrow("isCompleted");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfVideoSeekPosition = _cursor.getColumnIndexOrThrow("videoSeekPosition");
          final int _cursorIndexOfLikedCount = _cursor.getColumnIndexOrThrow("likedCount");
          final int _cursorIndexOfDislikedCount = _cursor.getColumnIndexOrThrow("dislikedCount");
          final int _cursorIndexOfEncryptedLink = _cursor.getColumnIndexOrThrow("encryptedLink");
          final int _cursorIndexOfDownloadProgress = _cursor.getColumnIndexOrThrow("downloadProgress");
          final int _cursorIndexOfPathNames = _cursor.getColumnIndexOrThrow("pathNames");
          final int _cursorIndexOfStuId = _cursor.getColumnIndexOrThrow("stuId");
          final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("order_id");
          final CourseContent _result;
          // moveToFirst returns false on an empty cursor, which leads to the null branch below.
          if(_cursor.moveToFirst()) {
            final int _tmpSubId;
            _tmpSubId = _cursor.getInt(_cursorIndexOfSubId);
            final int _tmpLmsId;
            _tmpLmsId = _cursor.getInt(_cursorIndexOfLmsId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpThumbnail;
            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            final Integer _tmpCompletedTask;
            if (_cursor.isNull(_cursorIndexOfCompletedTask)) {
              _tmpCompletedTask = null;
            } else {
              _tmpCompletedTask = _cursor.getInt(_cursorIndexOfCompletedTask);
            }
            final Integer _tmpTotalTask;
            if (_cursor.isNull(_cursorIndexOfTotalTask)) {
              _tmpTotalTask = null;
            } else {
              _tmpTotalTask = _cursor.getInt(_cursorIndexOfTotalTask);
            }
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final Boolean _tmpBookmarked;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfBookmarked)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfBookmarked);
            }
            if (_tmp == null) {
              _tmpBookmarked = null;
            } else {
              _tmpBookmarked = _tmp != 0;
            }
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final Boolean _tmpLikeDislike;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLikeDislike)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfLikeDislike);
            }
            if (_tmp_1 == null) {
              _tmpLikeDislike = null;
            } else {
              _tmpLikeDislike = _tmp_1 != 0;
            }
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final String _tmpFeedBack;
            _tmpFeedBack = _cursor.getString(_cursorIndexOfFeedBack);
            final String _tmpReportId;
            _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
            final String _tmpMainType;
            _tmpMainType = _cursor.getString(_cursorIndexOfMainType);
            final String _tmpPathIds;
            _tmpPathIds = _cursor.getString(_cursorIndexOfPathIds);
            final Boolean _tmpIsCompleted;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsCompleted)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsCompleted);
            }
            if (_tmp_2 == null) {
              _tmpIsCompleted = null;
            } else {
              _tmpIsCompleted = _tmp_2 != 0;
            }
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            final Long _tmpVideoSeekPosition;
            if (_cursor.isNull(_cursorIndexOfVideoSeekPosition)) {
              _tmpVideoSeekPosition = null;
            } else {
              _tmpVideoSeekPosition = _cursor.getLong(_cursorIndexOfVideoSeekPosition);
            }
            final Integer _tmpLikedCount;
            if (_cursor.isNull(_cursorIndexOfLikedCount)) {
              _tmpLikedCount = null;
            } else {
              _tmpLikedCount = _cursor.getInt(_cursorIndexOfLikedCount);
            }
            final Integer _tmpDislikedCount;
            if (_cursor.isNull(_cursorIndexOfDislikedCount)) {
              _tmpDislikedCount = null;
            } else {
              _tmpDislikedCount = _cursor.getInt(_cursorIndexOfDislikedCount);
            }
            final String _tmpEncryptedLink;
            _tmpEncryptedLink = _cursor.getString(_cursorIndexOfEncryptedLink);
            final float _tmpDownloadProgress;
            _tmpDownloadProgress = _cursor.getFloat(_cursorIndexOfDownloadProgress);
            final String _tmpPathNames;
            _tmpPathNames = _cursor.getString(_cursorIndexOfPathNames);
            final String _tmpStuId;
            _tmpStuId = _cursor.getString(_cursorIndexOfStuId);
            final Integer _tmpOrder_id;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrder_id = null;
            } else {
              _tmpOrder_id = _cursor.getInt(_cursorIndexOfOrderId);
            }
            _result = new CourseContent(_tmpSubId,_tmpLmsId,_tmpName,_tmpThumbnail,_tmpParentId,_tmpCompletedTask,_tmpTotalTask,_tmpType,_tmpBookmarked,_tmpLink,_tmpLikeDislike,_tmpNotes,_tmpFeedBack,_tmpReportId,_tmpMainType,_tmpPathIds,_tmpIsCompleted,_tmpDuration,_tmpVideoSeekPosition,_tmpLikedCount,_tmpDislikedCount,_tmpEncryptedLink,_tmpDownloadProgress,_tmpPathNames,_tmpStuId,_tmpOrder_id);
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

  @Override
  public List<CourseContent> getVideoListByIds(List<String> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM CourseContent WHERE subId in (");
    final int _inputSize = ids.size();
    // Appends one comma-separated "?" per id. With an empty list the SQL becomes "subId in ()",
    // which SQLite treats as matching nothing, so an empty list is returned.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the number of placeholders, or acquire would size the query
    // wrongly for the binds below.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      // A null entry binds NULL, which matches no row, so the other ids still work.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The query is issued directly, with no LiveData and no invalidation tracking, so the result
    // is a snapshot taken at call time.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSubId = _cursor.getColumnIndexOrThrow("subId");
      final int _cursorIndexOfLmsId = _cursor.getColumnIndexOrThrow("lmsId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
      final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parentId");
      final int _cursorIndexOfCompletedTask = _cursor.getColumnIndexOrThrow("completedTask");
      final int _cursorIndexOfTotalTask = _cursor.getColumnIndexOrThrow("totalTask");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfBookmarked = _cursor.getColumnIndexOrThrow("bookmarked");
      final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
      final int _cursorIndexOfLikeDislike = _cursor.getColumnIndexOrThrow("likeDislike");
      final int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
      final int _cursorIndexOfFeedBack = _cursor.getColumnIndexOrThrow("feedBack");
      final int _cursorIndexOfReportId = _cursor.getColumnIndexOrThrow("reportId");
      final int _cursorIndexOfMainType = _cursor.getColumnIndexOrThrow("mainType");
      final int _cursorIndexOfPathIds = _cursor.getColumnIndexOrThrow("pathIds");
      final int _cursorIndexOfIsCompleted = _cursor.getColumnIndexOrThrow("isCompleted");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfVideoSeekPosition = _cursor.getColumnIndexOrThrow("videoSeekPosition");
      final int _cursorIndexOfLikedCount = _cursor.getColumnIndexOrThrow("likedCount");
      final int _cursorIndexOfDislikedCount = _cursor.getColumnIndexOrThrow("dislikedCount");
      final int _cursorIndexOfEncryptedLink = _cursor.getColumnIndexOrThrow("encryptedLink");
      final int _cursorIndexOfDownloadProgress = _cursor.getColumnIndexOrThrow("downloadProgress");
      final int _cursorIndexOfPathNames = _cursor.getColumnIndexOrThrow("pathNames");
      final int _cursorIndexOfStuId = _cursor.getColumnIndexOrThrow("stuId");
      final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("order_id");
      // Result order follows SQLite, not the order of the ids passed in. Duplicate ids do not
      // repeat rows.
      final List<CourseContent> _result = new ArrayList<CourseContent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CourseContent _item_1;
        final int _tmpSubId;
        _tmpSubId = _cursor.getInt(_cursorIndexOfSubId);
        final int _tmpLmsId;
        _tmpLmsId = _cursor.getInt(_cursorIndexOfLmsId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpThumbnail;
        _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        final String _tmpParentId;
        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        final Integer _tmpCompletedTask;
        if (_cursor.isNull(_cursorIndexOfCompletedTask)) {
          _tmpCompletedTask = null;
        } else {
          _tmpCompletedTask = _cursor.getInt(_cursorIndexOfCompletedTask);
        }
        final Integer _tmpTotalTask;
        if (_cursor.isNull(_cursorIndexOfTotalTask)) {
          _tmpTotalTask = null;
        } else {
          _tmpTotalTask = _cursor.getInt(_cursorIndexOfTotalTask);
        }
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final Boolean _tmpBookmarked;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfBookmarked)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfBookmarked);
        }
        if (_tmp == null) {
          _tmpBookmarked = null;
        } else {
          _tmpBookmarked = _tmp != 0;
        }
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        final Boolean _tmpLikeDislike;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLikeDislike)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfLikeDislike);
        }
        if (_tmp_1 == null) {
          _tmpLikeDislike = null;
        } else {
          _tmpLikeDislike = _tmp_1 != 0;
        }
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        final String _tmpFeedBack;
        _tmpFeedBack = _cursor.getString(_cursorIndexOfFeedBack);
        final String _tmpReportId;
        _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
        final String _tmpMainType;
        _tmpMainType = _cursor.getString(_cursorIndexOfMainType);
        final String _tmpPathIds;
        _tmpPathIds = _cursor.getString(_cursorIndexOfPathIds);
        final Boolean _tmpIsCompleted;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsCompleted)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsCompleted);
        }
        if (_tmp_2 == null) {
          _tmpIsCompleted = null;
        } else {
          _tmpIsCompleted = _tmp_2 != 0;
        }
        final String _tmpDuration;
        _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        final Long _tmpVideoSeekPosition;
        if (_cursor.isNull(_cursorIndexOfVideoSeekPosition)) {
          _tmpVideoSeekPosition = null;
        } else {
          _tmpVideoSeekPosition = _cursor.getLong(_cursorIndexOfVideoSeekPosition);
        }
        final Integer _tmpLikedCount;
        if (_cursor.isNull(_cursorIndexOfLikedCount)) {
          _tmpLikedCount = null;
        } else {
          _tmpLikedCount = _cursor.getInt(_cursorIndexOfLikedCount);
        }
        final Integer _tmpDislikedCount;
        if (_cursor.isNull(_cursorIndexOfDislikedCount)) {
          _tmpDislikedCount = null;
        } else {
          _tmpDislikedCount = _cursor.getInt(_cursorIndexOfDislikedCount);
        }
        final String _tmpEncryptedLink;
        _tmpEncryptedLink = _cursor.getString(_cursorIndexOfEncryptedLink);
        final float _tmpDownloadProgress;
        _tmpDownloadProgress = _cursor.getFloat(_cursorIndexOfDownloadProgress);
        final String _tmpPathNames;
        _tmpPathNames = _cursor.getString(_cursorIndexOfPathNames);
        final String _tmpStuId;
        _tmpStuId = _cursor.getString(_cursorIndexOfStuId);
        final Integer _tmpOrder_id;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrder_id = null;
        } else {
          _tmpOrder_id = _cursor.getInt(_cursorIndexOfOrderId);
        }
        _item_1 = new CourseContent(_tmpSubId,_tmpLmsId,_tmpName,_tmpThumbnail,_tmpParentId,_tmpCompletedTask,_tmpTotalTask,_tmpType,_tmpBookmarked,_tmpLink,_tmpLikeDislike,_tmpNotes,_tmpFeedBack,_tmpReportId,_tmpMainType,_tmpPathIds,_tmpIsCompleted,_tmpDuration,_tmpVideoSeekPosition,_tmpLikedCount,_tmpDislikedCount,_tmpEncryptedLink,_tmpDownloadProgress,_tmpPathNames,_tmpStuId,_tmpOrder_id);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally, so both are freed even if a column
      // lookup throws. Unlike the LiveData reads, nothing here outlives the call.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<CourseContent>> getAllBookmarked(boolean bookmarked) {
    // Returns every row whose bookmarked column equals 1 or 0, depending on the argument. Rows
    // with NULL bookmarked appear in neither list.
    final String _sql = "SELECT * FROM CourseContent WHERE bookmarked=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookmarked ? 1 : 0);
    // Any bookmark change made through setBookmarkeValue commits on the same table and makes this
    // LiveData emit a fresh list.
    return new ComputableLiveData<List<CourseContent>>(__db.getQueryExecutor()) {
      private Observer _observer;

      @Override
      protected List<CourseContent> compute() {
        if (_observer == null) {
          _observer = new Observer("CourseContent") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfSubId = _cursor.getColumnIndexOrThrow("subId");
          final int _cursorIndexOfLmsId = _cursor.getColumnIndexOrThrow("lmsId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
          final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parentId");
          final int _cursorIndexOfCompletedTask = _cursor.getColumnIndexOrThrow("completedTask");
          final int _cursorIndexOfTotalTask = _cursor.getColumnIndexOrThrow("totalTask");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfBookmarked = _cursor.getColumnIndexOrThrow("bookmarked");
          final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
          final int _cursorIndexOfLikeDislike = _cursor.getColumnIndexOrThrow("likeDislike");
          final int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
          final int _cursorIndexOfFeedBack = _cursor.getColumnIndexOrThrow("feedBack");
          final int _cursorIndexOfReportId = _cursor.getColumnIndexOrThrow("reportId");
          final int _cursorIndexOfMainType = _cursor.getColumnIndexOrThrow("mainType");
          final int _cursorIndexOfPathIds = _cursor.getColumnIndexOrThrow("pathIds");
          final int _cursorIndexOfIsCompleted = _cursor.getColumnIndexOrThrow("isCompleted");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfVideoSeekPosition = _cursor.getColumnIndexOrThrow("videoSeekPosition");
          final int _cursorIndexOfLikedCount = _cursor.getColumnIndexOrThrow("likedCount");
          final int _cursorIndexOfDislikedCount = _cursor.getColumnIndexOrThrow("dislikedCount");
          final int _cursorIndexOfEncryptedLink = _cursor.getColumnIndexOrThrow("encryptedLink");
          final int _cursorIndexOfDownloadProgress = _cursor.getColumnIndexOrThrow("downloadProgress");
          final int _cursorIndexOfPathNames = _cursor.getColumnIndexOrThrow("pathNames");
          final int _cursorIndexOfStuId = _cursor.getColumnIndexOrThrow("stuId");
          final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("order_id");
          // Row order is unspecified because the SQL has no ORDER BY.
          final List<CourseContent> _result = new ArrayList<CourseContent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CourseContent _item;
            final int _tmpSubId;
            _tmpSubId = _cursor.getInt(_cursorIndexOfSubId);
            final int _tmpLmsId;
            _tmpLmsId = _cursor.getInt(_cursorIndexOfLmsId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpThumbnail;
            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            final Integer _tmpCompletedTask;
            if (_cursor.isNull(_cursorIndexOfCompletedTask)) {
              _tmpCompletedTask = null;
            } else {
              _tmpCompletedTask = _cursor.getInt(_cursorIndexOfCompletedTask);
            }
            final Integer _tmpTotalTask;
            if (_cursor.isNull(_cursorIndexOfTotalTask)) {
              _tmpTotalTask = null;
            } else {
              _tmpTotalTask = _cursor.getInt(_cursorIndexOfTotalTask);
            }
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final Boolean _tmpBookmarked;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfBookmarked)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfBookmarked);
            }
            if (_tmp == null) {
              _tmpBookmarked = null;
            } else {
              _tmpBookmarked = _tmp != 0;
            }
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final Boolean _tmpLikeDislike;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLikeDislike)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfLikeDislike);
            }
            if (_tmp_1 == null) {
              _tmpLikeDislike = null;
            } else {
              _tmpLikeDislike = _tmp_1 != 0;
            }
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final String _tmpFeedBack;
            _tmpFeedBack = _cursor.getString(_cursorIndexOfFeedBack);
            final String _tmpReportId;
            _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
            final String _tmpMainType;
            _tmpMainType = _cursor.getString(_cursorIndexOfMainType);
            final String _tmpPathIds;
            _tmpPathIds = _cursor.getString(_cursorIndexOfPathIds);
            final Boolean _tmpIsCompleted;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsCompleted)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsCompleted);
            }
            if (_tmp_2 == null) {
              _tmpIsCompleted = null;
            } else {
              _tmpIsCompleted = _tmp_2 != 0;
            }
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            final Long _tmpVideoSeekPosition;
            if (_cursor.isNull(_cursorIndexOfVideoSeekPosition)) {
              _tmpVideoSeekPosition = null;
            } else {
              _tmpVideoSeekPosition = _cursor.getLong(_cursorIndexOfVideoSeekPosition);
            }
            final Integer _tmpLikedCount;
            if (_cursor.isNull(_cursorIndexOfLikedCount)) {
              _tmpLikedCount = null;
            } else {
              _tmpLikedCount = _cursor.getInt(_cursorIndexOfLikedCount);
            }
            final Integer _tmpDislikedCount;
            if (_cursor.isNull(_cursorIndexOfDislikedCount)) {
              _tmpDislikedCount = null;
            } else {
              _tmpDislikedCount = _cursor.getInt(_cursorIndexOfDislikedCount);
            }
            final String _tmpEncryptedLink;
            _tmpEncryptedLink = _cursor.getString(_cursorIndexOfEncryptedLink);
            final float _tmpDownloadProgress;
            _tmpDownloadProgress = _cursor.getFloat(_cursorIndexOfDownloadProgress);
            final String _tmpPathNames;
            _tmpPathNames = _cursor.getString(_cursorIndexOfPathNames);
            final String _tmpStuId;
            _tmpStuId = _cursor.getString(_cursorIndexOfStuId);
            final Integer _tmpOrder_id;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrder_id = null;
            } else {
              _tmpOrder_id = _cursor.getInt(_cursorIndexOfOrderId);
            }
            _item = new CourseContent(_tmpSubId,_tmpLmsId,_tmpName,_tmpThumbnail,_tmpParentId,_tmpCompletedTask,_tmpTotalTask,_tmpType,_tmpBookmarked,_tmpLink,_tmpLikeDislike,_tmpNotes,_tmpFeedBack,_tmpReportId,_tmpMainType,_tmpPathIds,_tmpIsCompleted,_tmpDuration,_tmpVideoSeekPosition,_tmpLikedCount,_tmpDislikedCount,_tmpEncryptedLink,_tmpDownloadProgress,_tmpPathNames,_tmpStuId,_tmpOrder_id);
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
  public void deleteForRefresh(List<Integer> subIds, String parentId) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM CourseContent WHERE parentId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND subId not in (");
    final int _inputSize = subIds.size();
    // One placeholder per subId, placed after the single parentId placeholder, so the subId binds
    // start at index 2.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled fresh on each call, because its placeholder count depends on the
    // list size; it cannot be one of the shared statements built in the constructor.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (parentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, parentId);
    }
    _argIndex = 2;
    for (Integer _item : subIds) {
      // A null entry makes NOT IN evaluate to NULL for every row whose subId is not otherwise
      // listed. Under SQL rules none of those rows is deleted; for example, [1, null] removes
      // nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Binding happens before the transaction, and only the delete itself runs inside it. If
    // executeUpdateDelete throws, the transaction ends unsuccessful and the deletion is rolled
    // back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
