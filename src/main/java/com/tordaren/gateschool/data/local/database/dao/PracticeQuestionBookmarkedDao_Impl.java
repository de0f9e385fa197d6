/*
 * Stores and reads bookmarked practice questions in the PracticeQuestionBookmarked table of the
 * RoomDatabase given to the constructor. The constructor builds one insertion adapter and two
 * reusable delete statements once, and insert and the two delete methods run them inside a
 * transaction that commits only if execution finishes without throwing. The four read methods bind
 * their arguments up front and return LiveData whose compute step runs the query on the database's
 * query executor and maps each row to an object or string. Each compute step also registers an
 * observer on the table, so any change Room records there, including the writes in this class,
 * triggers a fresh query.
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

import com.tordaren.gateschool.data.local.database.model.PracticeQuestionBookmarked;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class PracticeQuestionBookmarkedDao_Impl implements PracticeQuestionBookmarkedDao {
    /**
     * Shared by every method: the adapter and statements below are built against it, and it
     * supplies transactions, the query executor and the invalidation tracker.
     */
    private final RoomDatabase __db;

    /**
     * Built once in the constructor and reused for every insert call, so the INSERT text and
     * binding order stay in one place.
     */
    private final EntityInsertionAdapter<PracticeQuestionBookmarked> __insertionAdapterOfPracticeQuestionBookmarked;

    /**
     * Holds one compiled single-row delete; acquire and release around each use let later calls
     * reuse the compiled statement instead of preparing it again.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteBookmark;

    /**
     * Same reuse pattern as the single-row delete, but with no arguments, because it clears the
     * whole table.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteBookmarkAll;

    /**
     * Only the INSERT and DELETE statements are defined here; the SELECT statements are built per
     * call in the read methods, because their arguments are bound when the LiveData is created.
     */
    public PracticeQuestionBookmarkedDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Adapter that turns one PracticeQuestionBookmarked into one bound row of the INSERT
        // below.
        this.__insertionAdapterOfPracticeQuestionBookmarked = new EntityInsertionAdapter<PracticeQuestionBookmarked>(__db) {
            // INSERT OR IGNORE makes SQLite skip, without an error, any row that would break a
            // table constraint, so re-inserting an already stored bookmark leaves the stored row
            // as it was instead of replacing it. The twenty column names fix the placeholder
            // positions that bind must follow.
            public String createQuery() {
                return "INSERT OR IGNORE INTO `PracticeQuestionBookmarked`(`quesId`,`isApproved`,`quesText`,`image`,`quesType`,`questionOne`,`questionTwo`,`questionThree`,`questionFour`,`isOneCorrect`,`isTwoCorrect`,`isThreeCorrect`,`isFourCorrect`,`explanation`,`wrongAnswer`,`categoryId`,`rightMarks`,`categoryName`,`timeTaken`,`stuAnswer`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Positions 1 to 20 must match the column order in createQuery exactly; swapping two
            // lines would store values in the wrong columns without any error. Nullable strings
            // are checked first because the Android binding API does not accept a null string, so
            // NULL has to be bound explicitly.
            public void bind(SupportSQLiteStatement stmt, PracticeQuestionBookmarked value) {
                if (value.getQuesId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getQuesId());
                }
                // Booleans are stored as integers, 1 for true and 0 for false; the read methods
                // turn them back with a non-zero test.
                stmt.bindLong(2, value.isApproved() ? 1 : 0);
                if (value.getQuesText() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getQuesText());
                }
                if (value.getImage() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getImage());
                }
                if (value.getQuesType() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getQuesType());
                }
                if (value.getQuestionOne() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getQuestionOne());
                }
                if (value.getQuestionTwo() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getQuestionTwo());
                }
                if (value.getQuestionThree() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getQuestionThree());
                }
                if (value.getQuestionFour() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getQuestionFour());
                }
                // The four answer-option flags are primitive booleans, so there is no null case
                // and each always binds as 1 or 0.
                stmt.bindLong(10, value.isOneCorrect() ? 1 : 0);
                stmt.bindLong(11, value.isTwoCorrect() ? 1 : 0);
                stmt.bindLong(12, value.isThreeCorrect() ? 1 : 0);
                stmt.bindLong(13, value.isFourCorrect() ? 1 : 0);
                if (value.getExplanation() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getExplanation());
                }
                if (value.getWrongAnswer() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getWrongAnswer());
                }
                // categoryId is a primitive int bound as a long with no null branch, so it always
                // stores a number, never NULL.
                stmt.bindLong(16, value.getCategoryId());
                if (value.getRightMarks() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getRightMarks());
                }
                if (value.getCategoryName() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getCategoryName());
                }
                if (value.getTimeTaken() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getTimeTaken());
                }
                if (value.getStuAnswer() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getStuAnswer());
                }
            }
        };
        // Used by deleteBookmark; the single placeholder is bound on every call, because a reused
        // statement may still hold the previous argument.
        this.__preparedStmtOfDeleteBookmark = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                String _query = "DELETE FROM PracticeQuestionBookmarked WHERE quesId=?";
                return _query;
            }
        };
        // Used by deleteBookmarkAll; with no WHERE clause it removes every row in the table.
        this.__preparedStmtOfDeleteBookmarkAll = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                String _query = "DELETE FROM PracticeQuestionBookmarked";
                return _query;
            }
        };
    }

    /**
     * Inserts the whole list inside one transaction, so either every row that is not ignored is
     * committed, or, if any insert throws, none of them are. An empty list commits an empty
     * transaction and changes nothing.
     */
    @Override
    public void insert(final List<PracticeQuestionBookmarked> data) {
        // Wrapping the loop in one transaction also avoids a separate commit for each row when the
        // list is large.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfPracticeQuestionBookmarked.insert(data);
            // Marks the transaction for commit; this line is reached only if every insert returned
            // normally. If it is skipped, endTransaction rolls all the rows back.
            this.__db.setTransactionSuccessful();
        } finally {
            // Runs on both success and failure, so the transaction is always closed; any exception
            // from insert still propagates to the caller after the rollback.
            this.__db.endTransaction();
        }
    }

    /**
     * Removes the row or rows whose quesId equals the argument. A missing id is not an error; the
     * statement just affects zero rows. A null id is bound as NULL, and in SQL quesId = NULL is
     * never true, so nothing is deleted.
     */
    @Override
    public void deleteBookmark(String quesId) {
        // Acquired before the transaction starts, so the finally block can release it whether or
        // not the delete throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteBookmark.acquire();
        this.__db.beginTransaction();
        try {
            // The placeholder is bound again on every call, so an argument left from an earlier
            // call is overwritten before execution.
            if (quesId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, quesId);
            }
            // The returned count of deleted rows is discarded, so callers cannot tell whether
            // anything matched.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Returned to the shared holder only after the transaction has ended, so the same
            // compiled statement can be reused by the next deleteBookmark call.
            this.__preparedStmtOfDeleteBookmark.release(_stmt);
        }
    }

    /**
     * Clears every bookmark in one statement, with the same transaction and statement-reuse
     * pattern as deleteBookmark. Observers from the read methods then re-run their queries and see
     * empty results.
     */
    @Override
    public void deleteBookmarkAll() {
        // This statement has no placeholders, so nothing is bound between acquire and execute.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteBookmarkAll.acquire();
        this.__db.beginTransaction();
        try {
            // Running a DELETE on an empty table succeeds and simply removes zero rows.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteBookmarkAll.release(_stmt);
        }
    }

    /**
     * Returns every stored bookmark in the order SQLite yields it, since the query has no ORDER
     * BY. The query runs lazily on the query executor, not on the calling thread, and re-runs
     * after any change to the table.
     */
    @Override
    public LiveData<List<PracticeQuestionBookmarked>> getAllBookmarks() {
        final String _sql = "SELECT * FROM PracticeQuestionBookmarked";
        // Takes a query object from Room's pool sized for zero arguments; it is handed back to the
        // pool only in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // ComputableLiveData calls compute on the given executor when the LiveData becomes active
        // and again after each invalidate, then posts the result to observers.
        return new ComputableLiveData<List<PracticeQuestionBookmarked>>(__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<PracticeQuestionBookmarked> compute() {
                // The observer is created on the first compute only, so repeated recomputations do
                // not register the same table twice.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("PracticeQuestionBookmarked") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    // Registered as a weak observer, so the tracker does not keep this LiveData
                    // reachable; once nothing else references it, it can be collected and stops
                    // being refreshed.
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // The pre-bound query object is reused on each recomputation, which works because
                // the SQL and its arguments never change after the method returns.
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Column positions are looked up once before the row loop;
                    // getColumnIndexOrThrow throws if a column is missing from the result, so a
                    // schema that lacks any of these twenty columns fails here rather than reading
                    // wrong data.
                    final int _cursorIndexOfQuesId = _cursor.getColumnIndexOrThrow("quesId");
                    final int _cursorIndexOfIsApproved = _cursor.getColumnIndexOrThrow("isApproved");
                    final int _cursorIndexOfQuesText = _cursor.getColumnIndexOrThrow("quesText");
                    final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
                    final int _cursorIndexOfQuesType = _cursor.getColumnIndexOrThrow("quesType");
                    final int _cursorIndexOfQuestionOne = _cursor.getColumnIndexOrThrow("questionOne");
                    final int _cursorIndexOfQuestionTwo = _cursor.getColumnIndexOrThrow("questionTwo");
                    final int _cursorIndexOfQuestionThree = _cursor.getColumnIndexOrThrow("questionThree");
                    final int _cursorIndexOfQuestionFour = _cursor.getColumnIndexOrThrow("questionFour");
                    final int _cursorIndexOfIsOneCorrect = _cursor.getColumnIndexOrThrow("isOneCorrect");
                    final int _cursorIndexOfIsTwoCorrect = _cursor.getColumnIndexOrThrow("isTwoCorrect");
                    final int _cursorIndexOfIsThreeCorrect = _cursor.getColumnIndexOrThrow("isThreeCorrect");
                    final int _cursorIndexOfIsFourCorrect = _cursor.getColumnIndexOrThrow("isFourCorrect");
                    final int _cursorIndexOfExplanation = _cursor.getColumnIndexOrThrow("explanation");
                    final int _cursorIndexOfWrongAnswer = _cursor.getColumnIndexOrThrow("wrongAnswer");
                    final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
                    final int _cursorIndexOfRightMarks = _cursor.getColumnIndexOrThrow("rightMarks");
                    final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("categoryName");
                    final int _cursorIndexOfTimeTaken = _cursor.getColumnIndexOrThrow("timeTaken");
                    final int _cursorIndexOfStuAnswer = _cursor.getColumnIndexOrThrow("stuAnswer");
                    // Pre-sized with the row count, so the list does not grow while it is filled;
                    // a table with no rows gives an empty list, not null.
                    final List<PracticeQuestionBookmarked> _result = new ArrayList<PracticeQuestionBookmarked>(_cursor.getCount());
                    // Each pass reads one row into local values and builds one object, so the list
                    // keeps the cursor's row order.
                    while (_cursor.moveToNext()) {
                        final PracticeQuestionBookmarked _item;
                        final String _tmpQuesId;
                        _tmpQuesId = _cursor.getString(_cursorIndexOfQuesId);
                        final boolean _tmpIsApproved;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsApproved);
                        // Any non-zero integer reads as true: a stored 1 gives true, 0 gives
                        // false, and a stored 2 would also give true.
                        _tmpIsApproved = _tmp != 0;
                        final String _tmpQuesText;
                        _tmpQuesText = _cursor.getString(_cursorIndexOfQuesText);
                        final String _tmpImage;
                        _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        final String _tmpQuesType;
                        _tmpQuesType = _cursor.getString(_cursorIndexOfQuesType);
                        final String _tmpQuestionOne;
                        _tmpQuestionOne = _cursor.getString(_cursorIndexOfQuestionOne);
                        final String _tmpQuestionTwo;
                        _tmpQuestionTwo = _cursor.getString(_cursorIndexOfQuestionTwo);
                        final String _tmpQuestionThree;
                        _tmpQuestionThree = _cursor.getString(_cursorIndexOfQuestionThree);
                        final String _tmpQuestionFour;
                        _tmpQuestionFour = _cursor.getString(_cursorIndexOfQuestionFour);
                        final boolean _tmpIsOneCorrect;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsOneCorrect);
                        _tmpIsOneCorrect = _tmp_1 != 0;
                        final boolean _tmpIsTwoCorrect;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTwoCorrect);
                        _tmpIsTwoCorrect = _tmp_2 != 0;
                        final boolean _tmpIsThreeCorrect;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsThreeCorrect);
                        _tmpIsThreeCorrect = _tmp_3 != 0;
                        final boolean _tmpIsFourCorrect;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsFourCorrect);
                        _tmpIsFourCorrect = _tmp_4 != 0;
                        final String _tmpExplanation;
                        _tmpExplanation = _cursor.getString(_cursorIndexOfExplanation);
                        final String _tmpWrongAnswer;
                        _tmpWrongAnswer = _cursor.getString(_cursorIndexOfWrongAnswer);
                        final int _tmpCategoryId;
                        // Read as a primitive int; on Android's SQLite cursor a NULL in this
                        // column comes back as 0, not as an error.
                        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                        final String _tmpRightMarks;
                        _tmpRightMarks = _cursor.getString(_cursorIndexOfRightMarks);
                        final String _tmpCategoryName;
                        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                        final String _tmpTimeTaken;
                        _tmpTimeTaken = _cursor.getString(_cursorIndexOfTimeTaken);
                        final String _tmpStuAnswer;
                        _tmpStuAnswer = _cursor.getString(_cursorIndexOfStuAnswer);
                        // The constructor's twenty arguments must stay in this order to match the
                        // fields read above; the string fields may be null wherever the column
                        // held NULL.
                        _item = new PracticeQuestionBookmarked(_tmpQuesId,_tmpIsApproved,_tmpQuesText,_tmpImage,_tmpQuesType,_tmpQuestionOne,_tmpQuestionTwo,_tmpQuestionThree,_tmpQuestionFour,_tmpIsOneCorrect,_tmpIsTwoCorrect,_tmpIsThreeCorrect,_tmpIsFourCorrect,_tmpExplanation,_tmpWrongAnswer,_tmpCategoryId,_tmpRightMarks,_tmpCategoryName,_tmpTimeTaken,_tmpStuAnswer);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally, so the cursor is released even when a column lookup or
                    // the object construction throws.
                    _cursor.close();
                }
            }

            // Releasing the pooled query in finalize ties its lifetime to this LiveData's: it goes
            // back to Room's pool only after the LiveData has been garbage-collected.
            @Override
            protected void finalize() {
                // After release the query object may be handed to another caller, so no later
                // compute may run on this instance.
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * The category is bound once, here on the calling thread, so each recomputation filters by the
     * same value; a different category needs a new call and a new LiveData.
     */
    @Override
    public LiveData<List<PracticeQuestionBookmarked>> getAllBookmarksByCat(String category) {
        // The parameter is compared against categoryName. It is an exact equality match, not a
        // LIKE pattern, and a null category matches no rows.
        final String _sql = "SELECT * FROM PracticeQuestionBookmarked WHERE categoryName=?";
        // Pool slot sized for one argument, matching the single placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null category is bound as NULL rather than passed to bindString, which does not accept
        // null.
        if (category == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, category);
        }
        // Refreshes whenever any row of the table changes, not only rows in the bound category,
        // because the observer watches the whole table.
        return new ComputableLiveData<List<PracticeQuestionBookmarked>>(__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<PracticeQuestionBookmarked> compute() {
                // As in getAllBookmarks, the observer is added lazily on the first compute and
                // only once per LiveData.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("PracticeQuestionBookmarked") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // Runs the filtered query bound before this LiveData was created.
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfQuesId = _cursor.getColumnIndexOrThrow("quesId");
                    final int _cursorIndexOfIsApproved = _cursor.getColumnIndexOrThrow("isApproved");
                    final int _cursorIndexOfQuesText = _cursor.getColumnIndexOrThrow("quesText");
                    final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
                    final int _cursorIndexOfQuesType = _cursor.getColumnIndexOrThrow("quesType");
                    final int _cursorIndexOfQuestionOne = _cursor.getColumnIndexOrThrow("questionOne");
                    final int _cursorIndexOfQuestionTwo = _cursor.getColumnIndexOrThrow("questionTwo");
                    final int _cursorIndexOfQuestionThree = _cursor.getColumnIndexOrThrow("questionThree");
                    final int _cursorIndexOfQuestionFour = _cursor.getColumnIndexOrThrow("questionFour");
                    final int _cursorIndexOfIsOneCorrect = _cursor.getColumnIndexOrThrow("isOneCorrect");
                    final int _cursorIndexOfIsTwoCorrect = _cursor.getColumnIndexOrThrow("isTwoCorrect");
                    final int _cursorIndexOfIsThreeCorrect = _cursor.getColumnIndexOrThrow("isThreeCorrect");
                    final int _cursorIndexOfIsFourCorrect = _cursor.getColumnIndexOrThrow("isFourCorrect");
                    final int _cursorIndexOfExplanation = _cursor.getColumnIndexOrThrow("explanation");
                    final int _cursorIndexOfWrongAnswer = _cursor.getColumnIndexOrThrow("wrongAnswer");
                    final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
                    final int _cursorIndexOfRightMarks = _cursor.getColumnIndexOrThrow("rightMarks");
                    final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("categoryName");
                    final int _cursorIndexOfTimeTaken = _cursor.getColumnIndexOrThrow("timeTaken");
                    final int _cursorIndexOfStuAnswer = _cursor.getColumnIndexOrThrow("stuAnswer");
                    // An unknown category yields an empty list, not null.
                    final List<PracticeQuestionBookmarked> _result = new ArrayList<PracticeQuestionBookmarked>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PracticeQuestionBookmarked _item;
                        final String _tmpQuesId;
                        _tmpQuesId = _cursor.getString(_cursorIndexOfQuesId);
                        final boolean _tmpIsApproved;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsApproved);
                        _tmpIsApproved = _tmp != 0;
                        final String _tmpQuesText;
                        _tmpQuesText = _cursor.getString(_cursorIndexOfQuesText);
                        final String _tmpImage;
                        _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        final String _tmpQuesType;
                        _tmpQuesType = _cursor.getString(_cursorIndexOfQuesType);
                        final String _tmpQuestionOne;
                        _tmpQuestionOne = _cursor.getString(_cursorIndexOfQuestionOne);
                        final String _tmpQuestionTwo;
                        _tmpQuestionTwo = _cursor.getString(_cursorIndexOfQuestionTwo);
                        final String _tmpQuestionThree;
                        _tmpQuestionThree = _cursor.getString(_cursorIndexOfQuestionThree);
                        final String _tmpQuestionFour;
                        _tmpQuestionFour = _cursor.getString(_cursorIndexOfQuestionFour);
                        final boolean _tmpIsOneCorrect;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsOneCorrect);
                        _tmpIsOneCorrect = _tmp_1 != 0;
                        final boolean _tmpIsTwoCorrect;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTwoCorrect);
                        _tmpIsTwoCorrect = _tmp_2 != 0;
                        final boolean _tmpIsThreeCorrect;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsThreeCorrect);
                        _tmpIsThreeCorrect = _tmp_3 != 0;
                        final boolean _tmpIsFourCorrect;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsFourCorrect);
                        _tmpIsFourCorrect = _tmp_4 != 0;
                        final String _tmpExplanation;
                        _tmpExplanation = _cursor.getString(_cursorIndexOfExplanation);
                        final String _tmpWrongAnswer;
                        _tmpWrongAnswer = _cursor.getString(_cursorIndexOfWrongAnswer);
                        final int _tmpCategoryId;
                        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                        final String _tmpRightMarks;
                        _tmpRightMarks = _cursor.getString(_cursorIndexOfRightMarks);
                        final String _tmpCategoryName;
                        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                        final String _tmpTimeTaken;
                        _tmpTimeTaken = _cursor.getString(_cursorIndexOfTimeTaken);
                        final String _tmpStuAnswer;
                        _tmpStuAnswer = _cursor.getString(_cursorIndexOfStuAnswer);
                        // The same twenty-argument mapping as in getAllBookmarks; a change to the
                        // entity's fields must be made in all three row-mapping blocks of this
                        // class.
                        _item = new PracticeQuestionBookmarked(_tmpQuesId,_tmpIsApproved,_tmpQuesText,_tmpImage,_tmpQuesType,_tmpQuestionOne,_tmpQuestionTwo,_tmpQuestionThree,_tmpQuestionFour,_tmpIsOneCorrect,_tmpIsTwoCorrect,_tmpIsThreeCorrect,_tmpIsFourCorrect,_tmpExplanation,_tmpWrongAnswer,_tmpCategoryId,_tmpRightMarks,_tmpCategoryName,_tmpTimeTaken,_tmpStuAnswer);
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

    /**
     * Lists the distinct category names present among bookmarks, for example rows named A, A and B
     * give two entries, A and B. Rows with a NULL categoryName add one null entry to the list.
     */
    @Override
    public LiveData<List<String>> getAllBookmarksName() {
        // DISTINCT with no ORDER BY leaves the order of names up to SQLite.
        final String _sql = "SELECT DISTINCT categoryName FROM PracticeQuestionBookmarked ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new ComputableLiveData<List<String>>(__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<String> compute() {
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("PracticeQuestionBookmarked") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    // With one row per distinct name, the row count is exactly the final list
                    // size.
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _item;
                        // The query selects a single column, so position 0 is always categoryName
                        // and no name lookup is needed.
                        _item = _cursor.getString(0);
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

    /**
     * Emits the matching bookmark, or null when no row has this quesId; the value is refreshed
     * after any change to the table, so deleting the bookmark later makes the LiveData emit null.
     */
    @Override
    public LiveData<PracticeQuestionBookmarked> getItemById(String quesId) {
        final String _sql = "SELECT * FROM PracticeQuestionBookmarked WHERE quesId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null quesId is bound as NULL; since quesId = NULL never matches in SQL, that LiveData
        // always emits null.
        if (quesId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, quesId);
        }
        // The LiveData holds a single object rather than a list, so the mapping below reads at
        // most one row.
        return new ComputableLiveData<PracticeQuestionBookmarked>(__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected PracticeQuestionBookmarked compute() {
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("PracticeQuestionBookmarked") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfQuesId = _cursor.getColumnIndexOrThrow("quesId");
                    final int _cursorIndexOfIsApproved = _cursor.getColumnIndexOrThrow("isApproved");
                    final int _cursorIndexOfQuesText = _cursor.getColumnIndexOrThrow("quesText");
                    final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
                    final int _cursorIndexOfQuesType = _cursor.getColumnIndexOrThrow("quesType");
                    final int _cursorIndexOfQuestionOne = _cursor.getColumnIndexOrThrow("questionOne");
                    final int _cursorIndexOfQuestionTwo = _cursor.getColumnIndexOrThrow("questionTwo");
                    final int _cursorIndexOfQuestionThree = _cursor.getColumnIndexOrThrow("questionThree");
                    final int _cursorIndexOfQuestionFour = _cursor.getColumnIndexOrThrow("questionFour");
                    final int _cursorIndexOfIsOneCorrect = _cursor.getColumnIndexOrThrow("isOneCorrect");
                    final int _cursorIndexOfIsTwoCorrect = _cursor.getColumnIndexOrThrow("isTwoCorrect");
                    final int _cursorIndexOfIsThreeCorrect = _cursor.getColumnIndexOrThrow("isThreeCorrect");
                    final int _cursorIndexOfIsFourCorrect = _cursor.getColumnIndexOrThrow("isFourCorrect");
                    final int _cursorIndexOfExplanation = _cursor.getColumnIndexOrThrow("explanation");
                    final int _cursorIndexOfWrongAnswer = _cursor.getColumnIndexOrThrow("wrongAnswer");
                    final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
                    final int _cursorIndexOfRightMarks = _cursor.getColumnIndexOrThrow("rightMarks");
                    final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("categoryName");
                    final int _cursorIndexOfTimeTaken = _cursor.getColumnIndexOrThrow("timeTaken");
                    final int _cursorIndexOfStuAnswer = _cursor.getColumnIndexOrThrow("stuAnswer");
                    final PracticeQuestionBookmarked _result;
                    // Only the first row is read; if several rows shared the id, the rest would be
                    // ignored and which one comes first is up to SQLite.
                    if(_cursor.moveToFirst()) {
                        final String _tmpQuesId;
                        _tmpQuesId = _cursor.getString(_cursorIndexOfQuesId);
                        final boolean _tmpIsApproved;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsApproved);
                        _tmpIsApproved = _tmp != 0;
                        final String _tmpQuesText;
                        _tmpQuesText = _cursor.getString(_cursorIndexOfQuesText);
                        final String _tmpImage;
                        _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        final String _tmpQuesType;
                        _tmpQuesType = _cursor.getString(_cursorIndexOfQuesType);
                        final String _tmpQuestionOne;
                        _tmpQuestionOne = _cursor.getString(_cursorIndexOfQuestionOne);
                        final String _tmpQuestionTwo;
                        _tmpQuestionTwo = _cursor.getString(_cursorIndexOfQuestionTwo);
                        final String _tmpQuestionThree;
                        _tmpQuestionThree = _cursor.getString(_cursorIndexOfQuestionThree);
                        final String _tmpQuestionFour;
                        _tmpQuestionFour = _cursor.getString(_cursorIndexOfQuestionFour);
                        final boolean _tmpIsOneCorrect;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsOneCorrect);
                        _tmpIsOneCorrect = _tmp_1 != 0;
                        final boolean _tmpIsTwoCorrect;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTwoCorrect);
                        _tmpIsTwoCorrect = _tmp_2 != 0;
                        final boolean _tmpIsThreeCorrect;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsThreeCorrect);
                        _tmpIsThreeCorrect = _tmp_3 != 0;
                        final boolean _tmpIsFourCorrect;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsFourCorrect);
                        _tmpIsFourCorrect = _tmp_4 != 0;
                        final String _tmpExplanation;
                        _tmpExplanation = _cursor.getString(_cursorIndexOfExplanation);
                        final String _tmpWrongAnswer;
                        _tmpWrongAnswer = _cursor.getString(_cursorIndexOfWrongAnswer);
                        final int _tmpCategoryId;
                        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                        final String _tmpRightMarks;
                        _tmpRightMarks = _cursor.getString(_cursorIndexOfRightMarks);
                        final String _tmpCategoryName;
                        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                        final String _tmpTimeTaken;
                        _tmpTimeTaken = _cursor.getString(_cursorIndexOfTimeTaken);
                        final String _tmpStuAnswer;
                        _tmpStuAnswer = _cursor.getString(_cursorIndexOfStuAnswer);
                        _result = new PracticeQuestionBookmarked(_tmpQuesId,_tmpIsApproved,_tmpQuesText,_tmpImage,_tmpQuesType,_tmpQuestionOne,_tmpQuestionTwo,_tmpQuestionThree,_tmpQuestionFour,_tmpIsOneCorrect,_tmpIsTwoCorrect,_tmpIsThreeCorrect,_tmpIsFourCorrect,_tmpExplanation,_tmpWrongAnswer,_tmpCategoryId,_tmpRightMarks,_tmpCategoryName,_tmpTimeTaken,_tmpStuAnswer);
                    } else {
                        // No matching row gives null instead of an exception, so observers must
                        // handle a null value.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the pooled query once this LiveData is collected, as in the other read
            // methods.
            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }
}
