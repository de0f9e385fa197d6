/*
 * Persists mentor records in the MentorDetails table, keyed in its queries by stu_id. The record
 * for one student can be saved, have its status changed, or be removed along with every other row.
 * A single student's record can also be watched as LiveData. Writes use statements prepared in the
 * constructor and run each in its own transaction. The read registers a weak invalidation observer
 * on MentorDetails, so any insert, update or deleteAll causes the observed record to be queried
 * again on the database's query executor.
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

import com.tordaren.gateschool.data.local.database.model.MentorDetails;

import java.util.Set;

@SuppressWarnings("unchecked")
public final class MentorDetailsDao_Impl implements MentorDetailsDao {
    private final RoomDatabase __db;

    /**
     * Prepared insert that binds one MentorDetails into the seven columns listed in its statement
     * text.
     */
    private final EntityInsertionAdapter __insertionAdapterOfMentorDetails;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Shared update statement; it is bound afresh on each call, then released back for reuse.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateMentorDetails;

    public MentorDetailsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMentorDetails = new EntityInsertionAdapter<MentorDetails>(__db) {
            public String createQuery() {
                // OR REPLACE deletes any row that conflicts on a uniqueness constraint before
                // inserting, so saving a record that already exists replaces it rather than
                // failing or being skipped.
                return "INSERT OR REPLACE INTO `MentorDetails`(`stu_id`,`mentorStatus`,`mentorId`,`mentorName`,`mentorPic`,`mentorDescription`,`mentorRating`) VALUES (?,?,?,?,?,?,?)";
            }

            // Positions 1 to 7 follow the column list above. Every field is a String checked for
            // null, so a null field is stored as SQL NULL.
            public void bind(SupportSQLiteStatement stmt, MentorDetails value) {
                if (value.getStu_id() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getStu_id());
                }
                if (value.getMentorStatus() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getMentorStatus());
                }
                if (value.getMentorId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getMentorId());
                }
                if (value.getMentorName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getMentorName());
                }
                if (value.getMentorPic() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getMentorPic());
                }
                if (value.getMentorDescription() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getMentorDescription());
                }
                if (value.getMentorRating() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getMentorRating());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                // Deletes every mentor row for every student, not only one stu_id.
                return "DELETE FROM MentorDetails";
            }
        };
        this.__preparedStmtOfUpdateMentorDetails = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "UPDATE MentorDetails SET mentorStatus =? WHERE stu_id=?";
            }
        };
    }

    @Override
    public void insert(MentorDetails mentorDetails) {
        // The single insert runs in a transaction, so a failure rolls it back through
        // endTransaction in finally.
        __db.beginTransaction();
        try {
            __insertionAdapterOfMentorDetails.insert(mentorDetails);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // The statement is acquired before the transaction and released in finally, so the shared
        // statement is returned even when the delete throws.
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
    public void updateMentorDetails(String status, String stuId) {
        // Binding happens after acquire, inside the transaction, because the shared statement may
        // still hold arguments from an earlier call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMentorDetails.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // Status fills the first placeholder (SET mentorStatus) and stuId the second (WHERE
            // stu_id); a null status writes NULL.
            if (status == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, status);
            }
            _argIndex = 2;
            // A null stuId binds NULL, which matches no row, so nothing is changed.
            if (stuId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, stuId);
            }
            // The count of affected rows is discarded, so an unknown student produces no error and
            // no change.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateMentorDetails.release(_stmt);
        }
    }

    @Override
    public LiveData<MentorDetails> getMentorDetails(String stuId) {
        // The student id is bound once before the LiveData is built; every recompute reuses this
        // binding.
        final String _sql = "SELECT * FROM MentorDetails WHERE stu_id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (stuId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, stuId);
        }
        return new ComputableLiveData<MentorDetails>(__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected MentorDetails compute() {
                if (_observer == null) {
                    // Any write to MentorDetails, including one for a different student, triggers
                    // a fresh query for this student.
                    _observer = new InvalidationTracker.Observer("MentorDetails") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfStuId = _cursor.getColumnIndexOrThrow("stu_id");
                    final int _cursorIndexOfMentorStatus = _cursor.getColumnIndexOrThrow("mentorStatus");
                    final int _cursorIndexOfMentorId = _cursor.getColumnIndexOrThrow("mentorId");
                    final int _cursorIndexOfMentorName = _cursor.getColumnIndexOrThrow("mentorName");
                    final int _cursorIndexOfMentorPic = _cursor.getColumnIndexOrThrow("mentorPic");
                    final int _cursorIndexOfMentorDescription = _cursor.getColumnIndexOrThrow("mentorDescription");
                    final int _cursorIndexOfMentorRating = _cursor.getColumnIndexOrThrow("mentorRating");
                    final MentorDetails _result;
                    // Only the first matching row is mapped. When no row matches, the LiveData
                    // emits null, for example after deleteAll.
                    if (_cursor.moveToFirst()) {
                        final String _tmpStu_id;
                        _tmpStu_id = _cursor.getString(_cursorIndexOfStuId);
                        final String _tmpMentorStatus;
                        _tmpMentorStatus = _cursor.getString(_cursorIndexOfMentorStatus);
                        final String _tmpMentorId;
                        _tmpMentorId = _cursor.getString(_cursorIndexOfMentorId);
                        final String _tmpMentorName;
                        _tmpMentorName = _cursor.getString(_cursorIndexOfMentorName);
                        final String _tmpMentorPic;
                        _tmpMentorPic = _cursor.getString(_cursorIndexOfMentorPic);
                        final String _tmpMentorDescription;
                        _tmpMentorDescription = _cursor.getString(_cursorIndexOfMentorDescription);
                        final String _tmpMentorRating;
                        _tmpMentorRating = _cursor.getString(_cursorIndexOfMentorRating);
                        _result = new MentorDetails(_tmpStu_id, _tmpMentorStatus, _tmpMentorId, _tmpMentorName, _tmpMentorPic, _tmpMentorDescription, _tmpMentorRating);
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
                // The pooled query is released only when this LiveData object is garbage
                // collected, since recomputations keep using it.
                _statement.release();
            }
        }.getLiveData();
    }
}
