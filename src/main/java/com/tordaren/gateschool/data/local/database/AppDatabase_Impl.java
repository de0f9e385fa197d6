/*
 * Defines, checks and serves a Room SQLite database of nineteen tables at schema version 25.
 * createOpenHelper wraps a RoomOpenHelper in the configured SupportSQLiteOpenHelper; its delegate
 * creates tables on a fresh file, drops them for destructive migration, validates every table
 * after a migration and, on open, stores the connection and starts invalidation tracking.
 * createInvalidationTracker lists the same table names so change observers can be tied to writes.
 * Each DAO getter builds its *_Impl with this database on first use and caches it in a volatile
 * field under a lock on this object. clearAllTables empties every table in one transaction, then
 * checkpoints the write-ahead log and vacuums the file.
 */
package com.tordaren.gateschool.data.local.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.tordaren.gateschool.data.local.database.dao.CourseContentDao;
import com.tordaren.gateschool.data.local.database.dao.CourseContentDao_Impl;
import com.tordaren.gateschool.data.local.database.dao.CoursesDao;
import com.tordaren.gateschool.data.local.database.dao.CoursesDao_Impl;
import com.tordaren.gateschool.data.local.database.dao.DashboardNotificationDao;
import com.tordaren.gateschool.data.local.database.dao.DashboardNotificationDao_Impl;
import com.tordaren.gateschool.data.local.database.dao.DownloadedCourseContentDao;
import com.tordaren.gateschool.data.local.database.dao.DownloadedCourseContentDao_Impl;
import com.tordaren.gateschool.data.local.database.dao.ExerciseQuestionDao;
import com.tordaren.gateschool.data.local.database.dao.ExerciseQuestionDao_Impl;
import com.tordaren.gateschool.data.local.database.dao.FreeVideoDao;
import com.tordaren.gateschool.data.local.database.dao.FreeVideoDao_Impl;
import com.tordaren.gateschool.data.local.database.dao.MentorDetailsDao;
import com.tordaren.gateschool.data.local.database.dao.MentorDetailsDao_Impl;
import com.tordaren.gateschool.data.local.database.dao.NotificationDataDao;
import com.tordaren.gateschool.data.local.database.dao.NotificationDataDao_Impl;
import com.tordaren.gateschool.data.local.database.dao.PracticeChapterDao;
import com.tordaren.gateschool.data.local.database.dao.PracticeChapterDao_Impl;
import com.tordaren.gateschool.data.local.database.dao.PracticeDao;
import com.tordaren.gateschool.data.local.database.dao.PracticeDao_Impl;
import com.tordaren.gateschool.data.local.database.dao.PracticeQuestionBookmarkedDao;
import com.tordaren.gateschool.data.local.database.dao.PracticeQuestionBookmarkedDao_Impl;
import com.tordaren.gateschool.data.local.database.dao.PracticeQuestionCategoryDao;
import com.tordaren.gateschool.data.local.database.dao.PracticeQuestionCategoryDao_Impl;
import com.tordaren.gateschool.data.local.database.dao.PracticeSubjectDao;
import com.tordaren.gateschool.data.local.database.dao.PracticeSubjectDao_Impl;
import com.tordaren.gateschool.data.local.database.dao.RunningVideoDao;
import com.tordaren.gateschool.data.local.database.dao.RunningVideoDao_Impl;
import com.tordaren.gateschool.data.local.database.dao.TestExerciseDao;
import com.tordaren.gateschool.data.local.database.dao.TestExerciseDao_Impl;
import com.tordaren.gateschool.data.local.database.dao.TestResultDao;
import com.tordaren.gateschool.data.local.database.dao.TestResultDao_Impl;
import com.tordaren.gateschool.data.local.database.dao.TestResultDetailDao;
import com.tordaren.gateschool.data.local.database.dao.TestResultDetailDao_Impl;
import com.tordaren.gateschool.data.local.database.dao.UserScheduleDao;
import com.tordaren.gateschool.data.local.database.dao.UserScheduleDao_Impl;
import com.tordaren.gateschool.data.local.database.dao.VideoCommentDao;
import com.tordaren.gateschool.data.local.database.dao.VideoCommentDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete subclass of AppDatabase that supplies the schema, migration check, table list and DAO
 * instances; every DAO it hands out is bound to this one database object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each of the nineteen DAO fields below starts null and is set once by its getter. It is never
  // reset, so a DAO lives as long as this database object. volatile lets the unlocked first read
  // in a getter see a fully built DAO written by another thread.
  private volatile FreeVideoDao _freeVideoDao;

  // Filled by courseDao(); the validation message links the Courses model to the preparation_plan
  // table.
  private volatile CoursesDao _coursesDao;

  private volatile CourseContentDao _courseContentDao;

  private volatile MentorDetailsDao _mentorDetailsDao;

  private volatile UserScheduleDao _userScheduleDao;

  private volatile DashboardNotificationDao _dashboardNotificationDao;

  private volatile TestExerciseDao _testExerciseDao;

  private volatile ExerciseQuestionDao _exerciseQuestionDao;

  private volatile RunningVideoDao _runningVideoDao;

  // Filled by categoryDao(), whose name differs from the field and type names.
  private volatile PracticeQuestionCategoryDao _practiceQuestionCategoryDao;

  private volatile PracticeQuestionBookmarkedDao _practiceQuestionBookmarkedDao;

  private volatile PracticeDao _practiceDao;

  private volatile TestResultDetailDao _testResultDetailDao;

  private volatile TestResultDao _testResultDao;

  private volatile VideoCommentDao _videoCommentDao;

  private volatile DownloadedCourseContentDao _downloadedCourseContentDao;

  private volatile PracticeSubjectDao _practiceSubjectDao;

  private volatile PracticeChapterDao _practiceChapterDao;

  private volatile NotificationDataDao _notificationDataDao;

  // Called by RoomDatabase while it is being set up with the builder's configuration; returns the
  // helper through which every later connection to the file is opened.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built with version 25. The two strings passed after it are identity hashes:
    // RoomOpenHelper compares them with the value stored in room_master_table when the file opens,
    // so a schema change made without a version change is caught at open time.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(25) {
      // Runs on a brand-new file, and again after dropAllTables during a destructive migration. IF
      // NOT EXISTS on each statement means tables that are already present are left as they are.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // free_videos is keyed by videoId. A single INTEGER primary key serves as the SQLite
        // rowid, so it must hold a whole number, while every other column here may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `free_videos` (`videoId` INTEGER NOT NULL, `videoName` TEXT, `videoUrl` TEXT, `videoCategory` TEXT, `videothumbnailUrl` TEXT, `videoDesc` TEXT, `taughtBy` TEXT, `duration` TEXT, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`videoId`))");
        // This table holds the Courses model, as the validation message names it. Its key is the
        // TEXT column id. The stuId and lmsId columns are INTEGER here, while CourseContent stores
        // stuId as TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `preparation_plan` (`name` TEXT NOT NULL, `packId` INTEGER, `id` TEXT NOT NULL, `lmsId` INTEGER, `enrollDate` TEXT, `startDate` TEXT, `isEnrolled` INTEGER NOT NULL, `thumbnail` TEXT NOT NULL, `email` TEXT, `webUrl` TEXT NOT NULL, `packName` TEXT, `lmsName` TEXT, `description` TEXT NOT NULL, `stuId` INTEGER, `targetYear` TEXT, `rating` TEXT, `enrolledStudents` TEXT, `trial` INTEGER, PRIMARY KEY(`id`))");
        // The key is (lmsId, subId) in that order, although subId is declared first;
        // validateMigration gives lmsId position 1 and subId position 2 to match. stuId is not
        // part of the key, so two rows that differ only by stuId compete for the same key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CourseContent` (`subId` INTEGER NOT NULL, `lmsId` INTEGER NOT NULL, `name` TEXT NOT NULL, `thumbnail` TEXT, `parentId` TEXT, `completedTask` INTEGER, `totalTask` INTEGER, `type` TEXT, `bookmarked` INTEGER, `link` TEXT, `likeDislike` INTEGER, `notes` TEXT, `feedBack` TEXT, `reportId` TEXT, `mainType` TEXT, `pathIds` TEXT, `isCompleted` INTEGER, `duration` TEXT, `videoSeekPosition` INTEGER, `likedCount` INTEGER, `dislikedCount` INTEGER, `encryptedLink` TEXT, `downloadProgress` REAL NOT NULL, `pathNames` TEXT, `stuId` TEXT NOT NULL, `order_id` INTEGER, PRIMARY KEY(`lmsId`, `subId`))");
        // One row per stu_id. Only stu_id and mentorStatus are required; all mentor fields may be
        // NULL when no mentor is attached.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MentorDetails` (`stu_id` TEXT NOT NULL, `mentorStatus` TEXT NOT NULL, `mentorId` TEXT, `mentorName` TEXT, `mentorPic` TEXT, `mentorDescription` TEXT, `mentorRating` TEXT, PRIMARY KEY(`stu_id`))");
        // The key is classId alone, so stuId, although NOT NULL, does not split classes by
        // student; the same classId saved for a second student takes the first one's slot.
        db.execSQL("CREATE TABLE IF NOT EXISTS `UserSchedule` (`slot` TEXT NOT NULL, `status` TEXT NOT NULL, `addReading` TEXT, `feedback` TEXT, `yourSug` TEXT, `classId` INTEGER NOT NULL, `stuId` TEXT NOT NULL, `curModBand` TEXT, `impObs` TEXT, `moduleToday` TEXT, `agenda` TEXT, `date` TEXT NOT NULL, `teacher` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`classId`))");
        // The composite key (stuId, id) lets the same numeric id exist once per student. For
        // example, rows (s1, 5) and (s2, 5) coexist, but a second (s1, 5) collides.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DashboardNotification` (`id` INTEGER NOT NULL, `stuId` TEXT NOT NULL, `date` TEXT NOT NULL, `text` TEXT NOT NULL, `isAssigned` INTEGER NOT NULL, `deadline` TEXT NOT NULL, `isCompleted` INTEGER NOT NULL, `isSeen` INTEGER NOT NULL, PRIMARY KEY(`stuId`, `id`))");
        // Keyed by (stuId, quizId). duration is INTEGER here, whereas free_videos and
        // CourseContent store their duration columns as TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TestExercise` (`stuId` TEXT NOT NULL, `quizId` TEXT NOT NULL, `name` TEXT NOT NULL, `totalQuestions` INTEGER NOT NULL, `file` TEXT, `fileType` TEXT NOT NULL, `duration` INTEGER NOT NULL, `instructions` TEXT NOT NULL, `isSubmited` INTEGER NOT NULL, `type` TEXT, PRIMARY KEY(`stuId`, `quizId`))");
        // Three-part key (stuId, quizId, quesId), so each question is stored once per quiz per
        // student. wrongMarks is a required REAL, while correctMarks is a nullable REAL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ExerciseQuestion` (`stuId` TEXT NOT NULL, `quizId` TEXT NOT NULL, `isInst` TEXT, `correctAnswer` TEXT, `wrongMarks` REAL NOT NULL, `quesText` TEXT NOT NULL, `quesType` TEXT NOT NULL, `questionNumber` TEXT, `quesOrder` TEXT, `correctMarks` REAL, `quesId` TEXT NOT NULL, `stuAnswer` TEXT, `answerOptionOne` TEXT, `answerOptionTwo` TEXT, `answerOptionThree` TEXT, `answerOptionFour` TEXT, `type` TEXT, PRIMARY KEY(`stuId`, `quizId`, `quesId`))");
        // Keyed by lmsId stored as TEXT, so the table keeps at most one row per lmsId value.
        // CourseContent declares lmsId as INTEGER, so the two tables hold that id with different
        // declared types.
        db.execSQL("CREATE TABLE IF NOT EXISTS `RunningVideo` (`lmsId` TEXT NOT NULL, `subId` TEXT, `stuId` TEXT, `thumbnail` TEXT, PRIMARY KEY(`lmsId`))");
        // A small table with all three columns required. is_selected is an INTEGER flag kept per
        // category row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PracticeQuestionCategory` (`cat_id` INTEGER NOT NULL, `cat_name` TEXT NOT NULL, `is_selected` INTEGER NOT NULL, PRIMARY KEY(`cat_id`))");
        // Every column is NOT NULL, so inserting a row with any null field fails with a constraint
        // error. The key is quesId alone, with no student column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PracticeQuestionBookmarked` (`quesId` TEXT NOT NULL, `isApproved` INTEGER NOT NULL, `quesText` TEXT NOT NULL, `image` TEXT NOT NULL, `quesType` TEXT NOT NULL, `questionOne` TEXT NOT NULL, `questionTwo` TEXT NOT NULL, `questionThree` TEXT NOT NULL, `questionFour` TEXT NOT NULL, `isOneCorrect` INTEGER NOT NULL, `isTwoCorrect` INTEGER NOT NULL, `isThreeCorrect` INTEGER NOT NULL, `isFourCorrect` INTEGER NOT NULL, `explanation` TEXT NOT NULL, `wrongAnswer` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `rightMarks` TEXT NOT NULL, `categoryName` TEXT NOT NULL, `timeTaken` TEXT NOT NULL, `stuAnswer` TEXT NOT NULL, PRIMARY KEY(`quesId`))");
        // The column named right is quoted with backticks because RIGHT is an SQL keyword; it must
        // stay quoted in any hand-written SQL. One row per userId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Practice` (`userId` TEXT NOT NULL, `isInTopTen` INTEGER NOT NULL, `finalScore` TEXT NOT NULL, `total` TEXT NOT NULL, `right` TEXT NOT NULL, `wrong` TEXT NOT NULL, `skipped` TEXT NOT NULL, `strongTopics` TEXT NOT NULL, `weakTopic` TEXT NOT NULL, `bookmarks` TEXT NOT NULL, PRIMARY KEY(`userId`))");
        // Three-part key (stuId, reportId, questionId). questionId is INTEGER, unlike the TEXT ids
        // in the same key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TestResultDetail` (`stuId` TEXT NOT NULL, `reportId` TEXT NOT NULL, `questionId` INTEGER NOT NULL, `answerExp` TEXT NOT NULL, `question` TEXT NOT NULL, `correctAns` TEXT, `questionNumber` INTEGER NOT NULL, `questionType` TEXT NOT NULL, `stuAnswer` TEXT, `marks` TEXT, `document` TEXT, `correct` INTEGER, `type` TEXT, PRIMARY KEY(`stuId`, `reportId`, `questionId`))");
        // Shares the leading key columns (stuId, reportId) with TestResultDetail, so one summary
        // row here lines up with many per-question rows there.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TestResult` (`stuId` TEXT NOT NULL, `reportId` TEXT NOT NULL, `totalMarks` INTEGER NOT NULL, `name` TEXT NOT NULL, `totalQuestions` INTEGER NOT NULL, `totalAttempt` INTEGER NOT NULL, `totalWrong` INTEGER NOT NULL, `totalCorrect` INTEGER NOT NULL, `correctMarks` INTEGER NOT NULL, `questionCount` INTEGER NOT NULL, `timeDuration` TEXT, `type` TEXT, PRIMARY KEY(`stuId`, `reportId`))");
        // Keyed by the TEXT commentId. videoId is nullable and has no index (the expected index
        // set is empty), so filtering by video reads the whole table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `VideoComment` (`videoId` INTEGER, `commentId` TEXT NOT NULL, `userId` INTEGER, `commentText` TEXT, `userName` TEXT, `hasReply` INTEGER, `isCommentEdited` INTEGER, `replyText` TEXT, `isReplyEdited` INTEGER, `createdDate` TEXT, `modifiedAt` TEXT, PRIMARY KEY(`commentId`))");
        // Uses the same (lmsId, subId) key as CourseContent, so there is at most one download row
        // per content item. stuId is INTEGER here and is not part of the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadedCourseContent` (`subId` INTEGER NOT NULL, `lmsId` INTEGER NOT NULL, `stuId` INTEGER NOT NULL, `downloadId` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`lmsId`, `subId`))");
        // Keyed by id. sub_id is a plain nullable INTEGER with no declared foreign key, so
        // chapters may point at subject ids that do not exist in PracticeSubject.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PracticeChapter` (`id` INTEGER NOT NULL, `chapterName` TEXT, `sub_id` INTEGER, `subjectName` TEXT, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PracticeSubject` (`id` INTEGER NOT NULL, `subjectName` TEXT, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // notificationID is a nullable INTEGER and the only key, so it is the rowid. Inserting
        // NULL makes SQLite assign a new rowid, typically one above the current largest: with 7 as
        // the largest, a NULL insert gets 8.
        db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationData` (`notificationID` INTEGER, `userId` TEXT, `title` TEXT, `body` TEXT, `bannerImage` TEXT, `type` TEXT, `payload` TEXT, `createdAt` TEXT, `isBackground` INTEGER, `text` TEXT NOT NULL, `isSeen` INTEGER NOT NULL, PRIMARY KEY(`notificationID`))");
        // Bookkeeping table for the schema identity. It is not dropped, tracked or cleared by the
        // other methods, so it survives dropAllTables and clearAllTables.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps exactly one row. The stored string is the same
        // as the first string passed after the delegate, and later opens compare against it.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"2cc2104845170b893410091e1effc476\")");
      }

      // Used by destructive migration before createAllTables runs again. No table declares foreign
      // keys, so the drop order does not matter.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `free_videos`");
        db.execSQL("DROP TABLE IF EXISTS `preparation_plan`");
        db.execSQL("DROP TABLE IF EXISTS `CourseContent`");
        db.execSQL("DROP TABLE IF EXISTS `MentorDetails`");
        db.execSQL("DROP TABLE IF EXISTS `UserSchedule`");
        db.execSQL("DROP TABLE IF EXISTS `DashboardNotification`");
        db.execSQL("DROP TABLE IF EXISTS `TestExercise`");
        db.execSQL("DROP TABLE IF EXISTS `ExerciseQuestion`");
        db.execSQL("DROP TABLE IF EXISTS `RunningVideo`");
        db.execSQL("DROP TABLE IF EXISTS `PracticeQuestionCategory`");
        db.execSQL("DROP TABLE IF EXISTS `PracticeQuestionBookmarked`");
        db.execSQL("DROP TABLE IF EXISTS `Practice`");
        db.execSQL("DROP TABLE IF EXISTS `TestResultDetail`");
        db.execSQL("DROP TABLE IF EXISTS `TestResult`");
        db.execSQL("DROP TABLE IF EXISTS `VideoComment`");
        db.execSQL("DROP TABLE IF EXISTS `DownloadedCourseContent`");
        db.execSQL("DROP TABLE IF EXISTS `PracticeChapter`");
        db.execSQL("DROP TABLE IF EXISTS `PracticeSubject`");
        db.execSQL("DROP TABLE IF EXISTS `NotificationData`");
      }

      // Runs after createAllTables on a new file. It forwards to each callback registered on the
      // builder; mCallbacks is null when none were added, hence the check. The loop reads the size
      // once up front.
      @Override
      protected void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // mDatabase is assigned before internalInitInvalidationTracker so the tracker sets itself up
      // on the connection that was just opened. User callbacks run last and see a database whose
      // tracking is already initialised.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Called after migrations have run on an existing file. For each table it builds the
      // expected TableInfo, reads the live one, and throws at the first mismatch, so later tables
      // are not checked once one fails.
      @Override
      protected void validateMigration(SupportSQLiteDatabase db) {
        // The HashMap size argument is only an initial capacity; here it equals the column count,
        // 10.
        final HashMap<String, TableInfo.Column> _columnsFreeVideos = new HashMap<String, TableInfo.Column>(10);
        // Column arguments are name, declared type, whether NOT NULL is required, and the position
        // in the primary key. Position 0 means not part of the key; 1, 2 and 3 give the order
        // within a composite key.
        _columnsFreeVideos.put("videoId", new TableInfo.Column("videoId", "INTEGER", true, 1));
        _columnsFreeVideos.put("videoName", new TableInfo.Column("videoName", "TEXT", false, 0));
        _columnsFreeVideos.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0));
        _columnsFreeVideos.put("videoCategory", new TableInfo.Column("videoCategory", "TEXT", false, 0));
        _columnsFreeVideos.put("videothumbnailUrl", new TableInfo.Column("videothumbnailUrl", "TEXT", false, 0));
        _columnsFreeVideos.put("videoDesc", new TableInfo.Column("videoDesc", "TEXT", false, 0));
        _columnsFreeVideos.put("taughtBy", new TableInfo.Column("taughtBy", "TEXT", false, 0));
        _columnsFreeVideos.put("duration", new TableInfo.Column("duration", "TEXT", false, 0));
        _columnsFreeVideos.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0));
        _columnsFreeVideos.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0));
        // No foreign keys and no indices are expected, so an index added by a migration would also
        // count as a mismatch.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFreeVideos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFreeVideos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFreeVideos = new TableInfo("free_videos", _columnsFreeVideos, _foreignKeysFreeVideos, _indicesFreeVideos);
        // Reads the live table's columns, foreign keys and indices from the open database. A table
        // that is missing reads back with no columns, so it fails the comparison below as well.
        final TableInfo _existingFreeVideos = TableInfo.read(db, "free_videos");
        // The comparison covers name, columns (type, NOT NULL flag and key position) and foreign
        // keys, so any drift such as a column losing NOT NULL fails here.
        if (!_infoFreeVideos.equals(_existingFreeVideos)) {
          // Throwing aborts the open, so the app cannot run against a table whose shape differs
          // from what the DAOs expect; the message prints both layouts for comparison.
          throw new IllegalStateException("Migration didn't properly handle free_videos(com.tordaren.gateschool.data.local.database.model.FreeVideo).\n"
                  + " Expected:\n" + _infoFreeVideos + "\n"
                  + " Found:\n" + _existingFreeVideos);
        }
        // preparation_plan expects 18 columns, with only id as the key. name, isEnrolled,
        // thumbnail, webUrl and description must be NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsPreparationPlan = new HashMap<String, TableInfo.Column>(18);
        _columnsPreparationPlan.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsPreparationPlan.put("packId", new TableInfo.Column("packId", "INTEGER", false, 0));
        // The key column is declared third, but its position value 1 marks it as the only key
        // column.
        _columnsPreparationPlan.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsPreparationPlan.put("lmsId", new TableInfo.Column("lmsId", "INTEGER", false, 0));
        _columnsPreparationPlan.put("enrollDate", new TableInfo.Column("enrollDate", "TEXT", false, 0));
        _columnsPreparationPlan.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0));
        _columnsPreparationPlan.put("isEnrolled", new TableInfo.Column("isEnrolled", "INTEGER", true, 0));
        _columnsPreparationPlan.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", true, 0));
        _columnsPreparationPlan.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsPreparationPlan.put("webUrl", new TableInfo.Column("webUrl", "TEXT", true, 0));
        _columnsPreparationPlan.put("packName", new TableInfo.Column("packName", "TEXT", false, 0));
        _columnsPreparationPlan.put("lmsName", new TableInfo.Column("lmsName", "TEXT", false, 0));
        _columnsPreparationPlan.put("description", new TableInfo.Column("description", "TEXT", true, 0));
        _columnsPreparationPlan.put("stuId", new TableInfo.Column("stuId", "INTEGER", false, 0));
        _columnsPreparationPlan.put("targetYear", new TableInfo.Column("targetYear", "TEXT", false, 0));
        _columnsPreparationPlan.put("rating", new TableInfo.Column("rating", "TEXT", false, 0));
        _columnsPreparationPlan.put("enrolledStudents", new TableInfo.Column("enrolledStudents", "TEXT", false, 0));
        _columnsPreparationPlan.put("trial", new TableInfo.Column("trial", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPreparationPlan = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPreparationPlan = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPreparationPlan = new TableInfo("preparation_plan", _columnsPreparationPlan, _foreignKeysPreparationPlan, _indicesPreparationPlan);
        final TableInfo _existingPreparationPlan = TableInfo.read(db, "preparation_plan");
        if (!_infoPreparationPlan.equals(_existingPreparationPlan)) {
          throw new IllegalStateException("Migration didn't properly handle preparation_plan(com.tordaren.gateschool.data.local.database.model.Courses).\n"
                  + " Expected:\n" + _infoPreparationPlan + "\n"
                  + " Found:\n" + _existingPreparationPlan);
        }
        // 26 columns are expected for CourseContent, the largest table here.
        final HashMap<String, TableInfo.Column> _columnsCourseContent = new HashMap<String, TableInfo.Column>(26);
        // subId has key position 2 and lmsId has position 1, matching PRIMARY KEY(lmsId, subId)
        // even though the map lists subId first.
        _columnsCourseContent.put("subId", new TableInfo.Column("subId", "INTEGER", true, 2));
        _columnsCourseContent.put("lmsId", new TableInfo.Column("lmsId", "INTEGER", true, 1));
        _columnsCourseContent.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsCourseContent.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0));
        _columnsCourseContent.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0));
        _columnsCourseContent.put("completedTask", new TableInfo.Column("completedTask", "INTEGER", false, 0));
        _columnsCourseContent.put("totalTask", new TableInfo.Column("totalTask", "INTEGER", false, 0));
        _columnsCourseContent.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsCourseContent.put("bookmarked", new TableInfo.Column("bookmarked", "INTEGER", false, 0));
        _columnsCourseContent.put("link", new TableInfo.Column("link", "TEXT", false, 0));
        _columnsCourseContent.put("likeDislike", new TableInfo.Column("likeDislike", "INTEGER", false, 0));
        _columnsCourseContent.put("notes", new TableInfo.Column("notes", "TEXT", false, 0));
        _columnsCourseContent.put("feedBack", new TableInfo.Column("feedBack", "TEXT", false, 0));
        _columnsCourseContent.put("reportId", new TableInfo.Column("reportId", "TEXT", false, 0));
        _columnsCourseContent.put("mainType", new TableInfo.Column("mainType", "TEXT", false, 0));
        _columnsCourseContent.put("pathIds", new TableInfo.Column("pathIds", "TEXT", false, 0));
        _columnsCourseContent.put("isCompleted", new TableInfo.Column("isCompleted", "INTEGER", false, 0));
        _columnsCourseContent.put("duration", new TableInfo.Column("duration", "TEXT", false, 0));
        _columnsCourseContent.put("videoSeekPosition", new TableInfo.Column("videoSeekPosition", "INTEGER", false, 0));
        _columnsCourseContent.put("likedCount", new TableInfo.Column("likedCount", "INTEGER", false, 0));
        _columnsCourseContent.put("dislikedCount", new TableInfo.Column("dislikedCount", "INTEGER", false, 0));
        _columnsCourseContent.put("encryptedLink", new TableInfo.Column("encryptedLink", "TEXT", false, 0));
        // downloadProgress must be a NOT NULL REAL; a migration that adds it without NOT NULL, or
        // as INTEGER, fails the check.
        _columnsCourseContent.put("downloadProgress", new TableInfo.Column("downloadProgress", "REAL", true, 0));
        _columnsCourseContent.put("pathNames", new TableInfo.Column("pathNames", "TEXT", false, 0));
        _columnsCourseContent.put("stuId", new TableInfo.Column("stuId", "TEXT", true, 0));
        _columnsCourseContent.put("order_id", new TableInfo.Column("order_id", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourseContent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourseContent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourseContent = new TableInfo("CourseContent", _columnsCourseContent, _foreignKeysCourseContent, _indicesCourseContent);
        final TableInfo _existingCourseContent = TableInfo.read(db, "CourseContent");
        if (!_infoCourseContent.equals(_existingCourseContent)) {
          throw new IllegalStateException("Migration didn't properly handle CourseContent(com.tordaren.gateschool.data.local.database.model.CourseContent).\n"
                  + " Expected:\n" + _infoCourseContent + "\n"
                  + " Found:\n" + _existingCourseContent);
        }
        // Expects the single-column key stu_id, written with an underscore as in the CREATE
        // statement; the spelling must match exactly.
        final HashMap<String, TableInfo.Column> _columnsMentorDetails = new HashMap<String, TableInfo.Column>(7);
        _columnsMentorDetails.put("stu_id", new TableInfo.Column("stu_id", "TEXT", true, 1));
        _columnsMentorDetails.put("mentorStatus", new TableInfo.Column("mentorStatus", "TEXT", true, 0));
        _columnsMentorDetails.put("mentorId", new TableInfo.Column("mentorId", "TEXT", false, 0));
        _columnsMentorDetails.put("mentorName", new TableInfo.Column("mentorName", "TEXT", false, 0));
        _columnsMentorDetails.put("mentorPic", new TableInfo.Column("mentorPic", "TEXT", false, 0));
        _columnsMentorDetails.put("mentorDescription", new TableInfo.Column("mentorDescription", "TEXT", false, 0));
        _columnsMentorDetails.put("mentorRating", new TableInfo.Column("mentorRating", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMentorDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMentorDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMentorDetails = new TableInfo("MentorDetails", _columnsMentorDetails, _foreignKeysMentorDetails, _indicesMentorDetails);
        final TableInfo _existingMentorDetails = TableInfo.read(db, "MentorDetails");
        if (!_infoMentorDetails.equals(_existingMentorDetails)) {
          throw new IllegalStateException("Migration didn't properly handle MentorDetails(com.tordaren.gateschool.data.local.database.model.MentorDetails).\n"
                  + " Expected:\n" + _infoMentorDetails + "\n"
                  + " Found:\n" + _existingMentorDetails);
        }
        // classId at position 1 is the only key column, even though stuId is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsUserSchedule = new HashMap<String, TableInfo.Column>(14);
        _columnsUserSchedule.put("slot", new TableInfo.Column("slot", "TEXT", true, 0));
        _columnsUserSchedule.put("status", new TableInfo.Column("status", "TEXT", true, 0));
        _columnsUserSchedule.put("addReading", new TableInfo.Column("addReading", "TEXT", false, 0));
        _columnsUserSchedule.put("feedback", new TableInfo.Column("feedback", "TEXT", false, 0));
        _columnsUserSchedule.put("yourSug", new TableInfo.Column("yourSug", "TEXT", false, 0));
        _columnsUserSchedule.put("classId", new TableInfo.Column("classId", "INTEGER", true, 1));
        _columnsUserSchedule.put("stuId", new TableInfo.Column("stuId", "TEXT", true, 0));
        _columnsUserSchedule.put("curModBand", new TableInfo.Column("curModBand", "TEXT", false, 0));
        _columnsUserSchedule.put("impObs", new TableInfo.Column("impObs", "TEXT", false, 0));
        _columnsUserSchedule.put("moduleToday", new TableInfo.Column("moduleToday", "TEXT", false, 0));
        _columnsUserSchedule.put("agenda", new TableInfo.Column("agenda", "TEXT", false, 0));
        _columnsUserSchedule.put("date", new TableInfo.Column("date", "TEXT", true, 0));
        _columnsUserSchedule.put("teacher", new TableInfo.Column("teacher", "TEXT", true, 0));
        _columnsUserSchedule.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserSchedule = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserSchedule = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserSchedule = new TableInfo("UserSchedule", _columnsUserSchedule, _foreignKeysUserSchedule, _indicesUserSchedule);
        final TableInfo _existingUserSchedule = TableInfo.read(db, "UserSchedule");
        if (!_infoUserSchedule.equals(_existingUserSchedule)) {
          throw new IllegalStateException("Migration didn't properly handle UserSchedule(com.tordaren.gateschool.data.local.database.model.UserSchedule).\n"
                  + " Expected:\n" + _infoUserSchedule + "\n"
                  + " Found:\n" + _existingUserSchedule);
        }
        // id has position 2 and stuId has position 1, following PRIMARY KEY(stuId, id) rather than
        // the order the columns are listed in.
        final HashMap<String, TableInfo.Column> _columnsDashboardNotification = new HashMap<String, TableInfo.Column>(8);
        _columnsDashboardNotification.put("id", new TableInfo.Column("id", "INTEGER", true, 2));
        _columnsDashboardNotification.put("stuId", new TableInfo.Column("stuId", "TEXT", true, 1));
        _columnsDashboardNotification.put("date", new TableInfo.Column("date", "TEXT", true, 0));
        _columnsDashboardNotification.put("text", new TableInfo.Column("text", "TEXT", true, 0));
        _columnsDashboardNotification.put("isAssigned", new TableInfo.Column("isAssigned", "INTEGER", true, 0));
        _columnsDashboardNotification.put("deadline", new TableInfo.Column("deadline", "TEXT", true, 0));
        _columnsDashboardNotification.put("isCompleted", new TableInfo.Column("isCompleted", "INTEGER", true, 0));
        _columnsDashboardNotification.put("isSeen", new TableInfo.Column("isSeen", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDashboardNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDashboardNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDashboardNotification = new TableInfo("DashboardNotification", _columnsDashboardNotification, _foreignKeysDashboardNotification, _indicesDashboardNotification);
        final TableInfo _existingDashboardNotification = TableInfo.read(db, "DashboardNotification");
        if (!_infoDashboardNotification.equals(_existingDashboardNotification)) {
          throw new IllegalStateException("Migration didn't properly handle DashboardNotification(com.tordaren.gateschool.data.local.database.model.DashboardNotification).\n"
                  + " Expected:\n" + _infoDashboardNotification + "\n"
                  + " Found:\n" + _existingDashboardNotification);
        }
        // Two-part key: stuId at position 1, quizId at position 2.
        final HashMap<String, TableInfo.Column> _columnsTestExercise = new HashMap<String, TableInfo.Column>(10);
        _columnsTestExercise.put("stuId", new TableInfo.Column("stuId", "TEXT", true, 1));
        _columnsTestExercise.put("quizId", new TableInfo.Column("quizId", "TEXT", true, 2));
        _columnsTestExercise.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsTestExercise.put("totalQuestions", new TableInfo.Column("totalQuestions", "INTEGER", true, 0));
        _columnsTestExercise.put("file", new TableInfo.Column("file", "TEXT", false, 0));
        _columnsTestExercise.put("fileType", new TableInfo.Column("fileType", "TEXT", true, 0));
        _columnsTestExercise.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
        _columnsTestExercise.put("instructions", new TableInfo.Column("instructions", "TEXT", true, 0));
        _columnsTestExercise.put("isSubmited", new TableInfo.Column("isSubmited", "INTEGER", true, 0));
        _columnsTestExercise.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTestExercise = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTestExercise = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTestExercise = new TableInfo("TestExercise", _columnsTestExercise, _foreignKeysTestExercise, _indicesTestExercise);
        final TableInfo _existingTestExercise = TableInfo.read(db, "TestExercise");
        if (!_infoTestExercise.equals(_existingTestExercise)) {
          throw new IllegalStateException("Migration didn't properly handle TestExercise(com.tordaren.gateschool.data.local.database.model.TestExercise).\n"
                  + " Expected:\n" + _infoTestExercise + "\n"
                  + " Found:\n" + _existingTestExercise);
        }
        // ExerciseQuestion expects 17 columns; quesId at position 3 completes the key (stuId,
        // quizId, quesId).
        final HashMap<String, TableInfo.Column> _columnsExerciseQuestion = new HashMap<String, TableInfo.Column>(17);
        _columnsExerciseQuestion.put("stuId", new TableInfo.Column("stuId", "TEXT", true, 1));
        _columnsExerciseQuestion.put("quizId", new TableInfo.Column("quizId", "TEXT", true, 2));
        _columnsExerciseQuestion.put("isInst", new TableInfo.Column("isInst", "TEXT", false, 0));
        _columnsExerciseQuestion.put("correctAnswer", new TableInfo.Column("correctAnswer", "TEXT", false, 0));
        // The REAL type and the NOT NULL flag must both match; correctMarks below is REAL but
        // nullable.
        _columnsExerciseQuestion.put("wrongMarks", new TableInfo.Column("wrongMarks", "REAL", true, 0));
        _columnsExerciseQuestion.put("quesText", new TableInfo.Column("quesText", "TEXT", true, 0));
        _columnsExerciseQuestion.put("quesType", new TableInfo.Column("quesType", "TEXT", true, 0));
        _columnsExerciseQuestion.put("questionNumber", new TableInfo.Column("questionNumber", "TEXT", false, 0));
        _columnsExerciseQuestion.put("quesOrder", new TableInfo.Column("quesOrder", "TEXT", false, 0));
        _columnsExerciseQuestion.put("correctMarks", new TableInfo.Column("correctMarks", "REAL", false, 0));
        _columnsExerciseQuestion.put("quesId", new TableInfo.Column("quesId", "TEXT", true, 3));
        _columnsExerciseQuestion.put("stuAnswer", new TableInfo.Column("stuAnswer", "TEXT", false, 0));
        _columnsExerciseQuestion.put("answerOptionOne", new TableInfo.Column("answerOptionOne", "TEXT", false, 0));
        _columnsExerciseQuestion.put("answerOptionTwo", new TableInfo.Column("answerOptionTwo", "TEXT", false, 0));
        _columnsExerciseQuestion.put("answerOptionThree", new TableInfo.Column("answerOptionThree", "TEXT", false, 0));
        _columnsExerciseQuestion.put("answerOptionFour", new TableInfo.Column("answerOptionFour", "TEXT", false, 0));
        _columnsExerciseQuestion.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExerciseQuestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExerciseQuestion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExerciseQuestion = new TableInfo("ExerciseQuestion", _columnsExerciseQuestion, _foreignKeysExerciseQuestion, _indicesExerciseQuestion);
        final TableInfo _existingExerciseQuestion = TableInfo.read(db, "ExerciseQuestion");
        if (!_infoExerciseQuestion.equals(_existingExerciseQuestion)) {
          throw new IllegalStateException("Migration didn't properly handle ExerciseQuestion(com.tordaren.gateschool.data.local.database.model.ExerciseQuestion).\n"
                  + " Expected:\n" + _infoExerciseQuestion + "\n"
                  + " Found:\n" + _existingExerciseQuestion);
        }
        // All four columns are TEXT, and only lmsId is required.
        final HashMap<String, TableInfo.Column> _columnsRunningVideo = new HashMap<String, TableInfo.Column>(4);
        _columnsRunningVideo.put("lmsId", new TableInfo.Column("lmsId", "TEXT", true, 1));
        _columnsRunningVideo.put("subId", new TableInfo.Column("subId", "TEXT", false, 0));
        _columnsRunningVideo.put("stuId", new TableInfo.Column("stuId", "TEXT", false, 0));
        _columnsRunningVideo.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRunningVideo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRunningVideo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRunningVideo = new TableInfo("RunningVideo", _columnsRunningVideo, _foreignKeysRunningVideo, _indicesRunningVideo);
        final TableInfo _existingRunningVideo = TableInfo.read(db, "RunningVideo");
        if (!_infoRunningVideo.equals(_existingRunningVideo)) {
          throw new IllegalStateException("Migration didn't properly handle RunningVideo(com.tordaren.gateschool.data.local.database.model.RunningVideo).\n"
                  + " Expected:\n" + _infoRunningVideo + "\n"
                  + " Found:\n" + _existingRunningVideo);
        }
        // The column names use underscores (cat_id, cat_name, is_selected), unlike most columns in
        // this schema.
        final HashMap<String, TableInfo.Column> _columnsPracticeQuestionCategory = new HashMap<String, TableInfo.Column>(3);
        _columnsPracticeQuestionCategory.put("cat_id", new TableInfo.Column("cat_id", "INTEGER", true, 1));
        _columnsPracticeQuestionCategory.put("cat_name", new TableInfo.Column("cat_name", "TEXT", true, 0));
        _columnsPracticeQuestionCategory.put("is_selected", new TableInfo.Column("is_selected", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPracticeQuestionCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPracticeQuestionCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPracticeQuestionCategory = new TableInfo("PracticeQuestionCategory", _columnsPracticeQuestionCategory, _foreignKeysPracticeQuestionCategory, _indicesPracticeQuestionCategory);
        final TableInfo _existingPracticeQuestionCategory = TableInfo.read(db, "PracticeQuestionCategory");
        if (!_infoPracticeQuestionCategory.equals(_existingPracticeQuestionCategory)) {
          throw new IllegalStateException("Migration didn't properly handle PracticeQuestionCategory(com.tordaren.gateschool.data.local.database.model.PracticeQuestionCategory).\n"
                  + " Expected:\n" + _infoPracticeQuestionCategory + "\n"
                  + " Found:\n" + _existingPracticeQuestionCategory);
        }
        // All 20 columns are expected NOT NULL, with quesId as the single key column.
        final HashMap<String, TableInfo.Column> _columnsPracticeQuestionBookmarked = new HashMap<String, TableInfo.Column>(20);
        _columnsPracticeQuestionBookmarked.put("quesId", new TableInfo.Column("quesId", "TEXT", true, 1));
        _columnsPracticeQuestionBookmarked.put("isApproved", new TableInfo.Column("isApproved", "INTEGER", true, 0));
        _columnsPracticeQuestionBookmarked.put("quesText", new TableInfo.Column("quesText", "TEXT", true, 0));
        _columnsPracticeQuestionBookmarked.put("image", new TableInfo.Column("image", "TEXT", true, 0));
        _columnsPracticeQuestionBookmarked.put("quesType", new TableInfo.Column("quesType", "TEXT", true, 0));
        _columnsPracticeQuestionBookmarked.put("questionOne", new TableInfo.Column("questionOne", "TEXT", true, 0));
        _columnsPracticeQuestionBookmarked.put("questionTwo", new TableInfo.Column("questionTwo", "TEXT", true, 0));
        _columnsPracticeQuestionBookmarked.put("questionThree", new TableInfo.Column("questionThree", "TEXT", true, 0));
        _columnsPracticeQuestionBookmarked.put("questionFour", new TableInfo.Column("questionFour", "TEXT", true, 0));
        _columnsPracticeQuestionBookmarked.put("isOneCorrect", new TableInfo.Column("isOneCorrect", "INTEGER", true, 0));
        _columnsPracticeQuestionBookmarked.put("isTwoCorrect", new TableInfo.Column("isTwoCorrect", "INTEGER", true, 0));
        _columnsPracticeQuestionBookmarked.put("isThreeCorrect", new TableInfo.Column("isThreeCorrect", "INTEGER", true, 0));
        _columnsPracticeQuestionBookmarked.put("isFourCorrect", new TableInfo.Column("isFourCorrect", "INTEGER", true, 0));
        _columnsPracticeQuestionBookmarked.put("explanation", new TableInfo.Column("explanation", "TEXT", true, 0));
        _columnsPracticeQuestionBookmarked.put("wrongAnswer", new TableInfo.Column("wrongAnswer", "TEXT", true, 0));
        _columnsPracticeQuestionBookmarked.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0));
        _columnsPracticeQuestionBookmarked.put("rightMarks", new TableInfo.Column("rightMarks", "TEXT", true, 0));
        _columnsPracticeQuestionBookmarked.put("categoryName", new TableInfo.Column("categoryName", "TEXT", true, 0));
        _columnsPracticeQuestionBookmarked.put("timeTaken", new TableInfo.Column("timeTaken", "TEXT", true, 0));
        _columnsPracticeQuestionBookmarked.put("stuAnswer", new TableInfo.Column("stuAnswer", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPracticeQuestionBookmarked = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPracticeQuestionBookmarked = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPracticeQuestionBookmarked = new TableInfo("PracticeQuestionBookmarked", _columnsPracticeQuestionBookmarked, _foreignKeysPracticeQuestionBookmarked, _indicesPracticeQuestionBookmarked);
        final TableInfo _existingPracticeQuestionBookmarked = TableInfo.read(db, "PracticeQuestionBookmarked");
        if (!_infoPracticeQuestionBookmarked.equals(_existingPracticeQuestionBookmarked)) {
          throw new IllegalStateException("Migration didn't properly handle PracticeQuestionBookmarked(com.tordaren.gateschool.data.local.database.model.PracticeQuestionBookmarked).\n"
                  + " Expected:\n" + _infoPracticeQuestionBookmarked + "\n"
                  + " Found:\n" + _existingPracticeQuestionBookmarked);
        }
        // right is listed here without quotes because this is a map key, not SQL.
        final HashMap<String, TableInfo.Column> _columnsPractice = new HashMap<String, TableInfo.Column>(10);
        _columnsPractice.put("userId", new TableInfo.Column("userId", "TEXT", true, 1));
        _columnsPractice.put("isInTopTen", new TableInfo.Column("isInTopTen", "INTEGER", true, 0));
        _columnsPractice.put("finalScore", new TableInfo.Column("finalScore", "TEXT", true, 0));
        _columnsPractice.put("total", new TableInfo.Column("total", "TEXT", true, 0));
        _columnsPractice.put("right", new TableInfo.Column("right", "TEXT", true, 0));
        _columnsPractice.put("wrong", new TableInfo.Column("wrong", "TEXT", true, 0));
        _columnsPractice.put("skipped", new TableInfo.Column("skipped", "TEXT", true, 0));
        _columnsPractice.put("strongTopics", new TableInfo.Column("strongTopics", "TEXT", true, 0));
        _columnsPractice.put("weakTopic", new TableInfo.Column("weakTopic", "TEXT", true, 0));
        _columnsPractice.put("bookmarks", new TableInfo.Column("bookmarks", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPractice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPractice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPractice = new TableInfo("Practice", _columnsPractice, _foreignKeysPractice, _indicesPractice);
        final TableInfo _existingPractice = TableInfo.read(db, "Practice");
        if (!_infoPractice.equals(_existingPractice)) {
          throw new IllegalStateException("Migration didn't properly handle Practice(com.tordaren.gateschool.data.local.database.model.Practice).\n"
                  + " Expected:\n" + _infoPractice + "\n"
                  + " Found:\n" + _existingPractice);
        }
        // questionId is an INTEGER at key position 3, after the TEXT stuId and reportId.
        final HashMap<String, TableInfo.Column> _columnsTestResultDetail = new HashMap<String, TableInfo.Column>(13);
        _columnsTestResultDetail.put("stuId", new TableInfo.Column("stuId", "TEXT", true, 1));
        _columnsTestResultDetail.put("reportId", new TableInfo.Column("reportId", "TEXT", true, 2));
        _columnsTestResultDetail.put("questionId", new TableInfo.Column("questionId", "INTEGER", true, 3));
        _columnsTestResultDetail.put("answerExp", new TableInfo.Column("answerExp", "TEXT", true, 0));
        _columnsTestResultDetail.put("question", new TableInfo.Column("question", "TEXT", true, 0));
        _columnsTestResultDetail.put("correctAns", new TableInfo.Column("correctAns", "TEXT", false, 0));
        _columnsTestResultDetail.put("questionNumber", new TableInfo.Column("questionNumber", "INTEGER", true, 0));
        _columnsTestResultDetail.put("questionType", new TableInfo.Column("questionType", "TEXT", true, 0));
        _columnsTestResultDetail.put("stuAnswer", new TableInfo.Column("stuAnswer", "TEXT", false, 0));
        _columnsTestResultDetail.put("marks", new TableInfo.Column("marks", "TEXT", false, 0));
        _columnsTestResultDetail.put("document", new TableInfo.Column("document", "TEXT", false, 0));
        _columnsTestResultDetail.put("correct", new TableInfo.Column("correct", "INTEGER", false, 0));
        _columnsTestResultDetail.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTestResultDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTestResultDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTestResultDetail = new TableInfo("TestResultDetail", _columnsTestResultDetail, _foreignKeysTestResultDetail, _indicesTestResultDetail);
        final TableInfo _existingTestResultDetail = TableInfo.read(db, "TestResultDetail");
        if (!_infoTestResultDetail.equals(_existingTestResultDetail)) {
          throw new IllegalStateException("Migration didn't properly handle TestResultDetail(com.tordaren.gateschool.data.local.database.model.TestResultDetail).\n"
                  + " Expected:\n" + _infoTestResultDetail + "\n"
                  + " Found:\n" + _existingTestResultDetail);
        }
        // Eight INTEGER columns must all be NOT NULL; only timeDuration and type may hold NULL.
        final HashMap<String, TableInfo.Column> _columnsTestResult = new HashMap<String, TableInfo.Column>(12);
        _columnsTestResult.put("stuId", new TableInfo.Column("stuId", "TEXT", true, 1));
        _columnsTestResult.put("reportId", new TableInfo.Column("reportId", "TEXT", true, 2));
        _columnsTestResult.put("totalMarks", new TableInfo.Column("totalMarks", "INTEGER", true, 0));
        _columnsTestResult.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsTestResult.put("totalQuestions", new TableInfo.Column("totalQuestions", "INTEGER", true, 0));
        _columnsTestResult.put("totalAttempt", new TableInfo.Column("totalAttempt", "INTEGER", true, 0));
        _columnsTestResult.put("totalWrong", new TableInfo.Column("totalWrong", "INTEGER", true, 0));
        _columnsTestResult.put("totalCorrect", new TableInfo.Column("totalCorrect", "INTEGER", true, 0));
        _columnsTestResult.put("correctMarks", new TableInfo.Column("correctMarks", "INTEGER", true, 0));
        _columnsTestResult.put("questionCount", new TableInfo.Column("questionCount", "INTEGER", true, 0));
        _columnsTestResult.put("timeDuration", new TableInfo.Column("timeDuration", "TEXT", false, 0));
        _columnsTestResult.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTestResult = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTestResult = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTestResult = new TableInfo("TestResult", _columnsTestResult, _foreignKeysTestResult, _indicesTestResult);
        final TableInfo _existingTestResult = TableInfo.read(db, "TestResult");
        if (!_infoTestResult.equals(_existingTestResult)) {
          throw new IllegalStateException("Migration didn't properly handle TestResult(com.tordaren.gateschool.data.local.database.model.TestResult).\n"
                  + " Expected:\n" + _infoTestResult + "\n"
                  + " Found:\n" + _existingTestResult);
        }
        // Only commentId is required; videoId and userId are nullable INTEGERs.
        final HashMap<String, TableInfo.Column> _columnsVideoComment = new HashMap<String, TableInfo.Column>(11);
        _columnsVideoComment.put("videoId", new TableInfo.Column("videoId", "INTEGER", false, 0));
        _columnsVideoComment.put("commentId", new TableInfo.Column("commentId", "TEXT", true, 1));
        _columnsVideoComment.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0));
        _columnsVideoComment.put("commentText", new TableInfo.Column("commentText", "TEXT", false, 0));
        _columnsVideoComment.put("userName", new TableInfo.Column("userName", "TEXT", false, 0));
        _columnsVideoComment.put("hasReply", new TableInfo.Column("hasReply", "INTEGER", false, 0));
        _columnsVideoComment.put("isCommentEdited", new TableInfo.Column("isCommentEdited", "INTEGER", false, 0));
        _columnsVideoComment.put("replyText", new TableInfo.Column("replyText", "TEXT", false, 0));
        _columnsVideoComment.put("isReplyEdited", new TableInfo.Column("isReplyEdited", "INTEGER", false, 0));
        _columnsVideoComment.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0));
        _columnsVideoComment.put("modifiedAt", new TableInfo.Column("modifiedAt", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoComment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoComment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoComment = new TableInfo("VideoComment", _columnsVideoComment, _foreignKeysVideoComment, _indicesVideoComment);
        final TableInfo _existingVideoComment = TableInfo.read(db, "VideoComment");
        if (!_infoVideoComment.equals(_existingVideoComment)) {
          throw new IllegalStateException("Migration didn't properly handle VideoComment(com.tordaren.gateschool.data.local.database.model.VideoComment).\n"
                  + " Expected:\n" + _infoVideoComment + "\n"
                  + " Found:\n" + _existingVideoComment);
        }
        // lmsId at position 1 and subId at position 2 mirror CourseContent's key; every column
        // here is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsDownloadedCourseContent = new HashMap<String, TableInfo.Column>(6);
        _columnsDownloadedCourseContent.put("subId", new TableInfo.Column("subId", "INTEGER", true, 2));
        _columnsDownloadedCourseContent.put("lmsId", new TableInfo.Column("lmsId", "INTEGER", true, 1));
        _columnsDownloadedCourseContent.put("stuId", new TableInfo.Column("stuId", "INTEGER", true, 0));
        _columnsDownloadedCourseContent.put("downloadId", new TableInfo.Column("downloadId", "INTEGER", true, 0));
        _columnsDownloadedCourseContent.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0));
        _columnsDownloadedCourseContent.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadedCourseContent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadedCourseContent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadedCourseContent = new TableInfo("DownloadedCourseContent", _columnsDownloadedCourseContent, _foreignKeysDownloadedCourseContent, _indicesDownloadedCourseContent);
        final TableInfo _existingDownloadedCourseContent = TableInfo.read(db, "DownloadedCourseContent");
        if (!_infoDownloadedCourseContent.equals(_existingDownloadedCourseContent)) {
          throw new IllegalStateException("Migration didn't properly handle DownloadedCourseContent(com.tordaren.gateschool.data.local.database.model.DownloadedCourseContent).\n"
                  + " Expected:\n" + _infoDownloadedCourseContent + "\n"
                  + " Found:\n" + _existingDownloadedCourseContent);
        }
        // isSelected is the only required column besides the key id.
        final HashMap<String, TableInfo.Column> _columnsPracticeChapter = new HashMap<String, TableInfo.Column>(5);
        _columnsPracticeChapter.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPracticeChapter.put("chapterName", new TableInfo.Column("chapterName", "TEXT", false, 0));
        _columnsPracticeChapter.put("sub_id", new TableInfo.Column("sub_id", "INTEGER", false, 0));
        _columnsPracticeChapter.put("subjectName", new TableInfo.Column("subjectName", "TEXT", false, 0));
        _columnsPracticeChapter.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPracticeChapter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPracticeChapter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPracticeChapter = new TableInfo("PracticeChapter", _columnsPracticeChapter, _foreignKeysPracticeChapter, _indicesPracticeChapter);
        final TableInfo _existingPracticeChapter = TableInfo.read(db, "PracticeChapter");
        if (!_infoPracticeChapter.equals(_existingPracticeChapter)) {
          throw new IllegalStateException("Migration didn't properly handle PracticeChapter(com.tordaren.gateschool.data.local.database.model.PracticeChapter).\n"
                  + " Expected:\n" + _infoPracticeChapter + "\n"
                  + " Found:\n" + _existingPracticeChapter);
        }
        // The smallest check: three columns, with id as the key.
        final HashMap<String, TableInfo.Column> _columnsPracticeSubject = new HashMap<String, TableInfo.Column>(3);
        _columnsPracticeSubject.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPracticeSubject.put("subjectName", new TableInfo.Column("subjectName", "TEXT", false, 0));
        _columnsPracticeSubject.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPracticeSubject = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPracticeSubject = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPracticeSubject = new TableInfo("PracticeSubject", _columnsPracticeSubject, _foreignKeysPracticeSubject, _indicesPracticeSubject);
        final TableInfo _existingPracticeSubject = TableInfo.read(db, "PracticeSubject");
        if (!_infoPracticeSubject.equals(_existingPracticeSubject)) {
          throw new IllegalStateException("Migration didn't properly handle PracticeSubject(com.tordaren.gateschool.data.local.database.model.PracticeSubject).\n"
                  + " Expected:\n" + _infoPracticeSubject + "\n"
                  + " Found:\n" + _existingPracticeSubject);
        }
        // notificationID is expected nullable yet at key position 1, matching the CREATE statement
        // that gives it no NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsNotificationData = new HashMap<String, TableInfo.Column>(11);
        _columnsNotificationData.put("notificationID", new TableInfo.Column("notificationID", "INTEGER", false, 1));
        _columnsNotificationData.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        _columnsNotificationData.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsNotificationData.put("body", new TableInfo.Column("body", "TEXT", false, 0));
        _columnsNotificationData.put("bannerImage", new TableInfo.Column("bannerImage", "TEXT", false, 0));
        _columnsNotificationData.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsNotificationData.put("payload", new TableInfo.Column("payload", "TEXT", false, 0));
        _columnsNotificationData.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0));
        _columnsNotificationData.put("isBackground", new TableInfo.Column("isBackground", "INTEGER", false, 0));
        _columnsNotificationData.put("text", new TableInfo.Column("text", "TEXT", true, 0));
        _columnsNotificationData.put("isSeen", new TableInfo.Column("isSeen", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationData = new TableInfo("NotificationData", _columnsNotificationData, _foreignKeysNotificationData, _indicesNotificationData);
        final TableInfo _existingNotificationData = TableInfo.read(db, "NotificationData");
        if (!_infoNotificationData.equals(_existingNotificationData)) {
          // This model's class sits in a different package from the others, but it is still stored
          // in this database.
          throw new IllegalStateException("Migration didn't properly handle NotificationData(com.tordaren.gateschool.notifications.models.NotificationData).\n"
                  + " Expected:\n" + _infoNotificationData + "\n"
                  + " Found:\n" + _existingNotificationData);
        }
      }
    }, "2cc2104845170b893410091e1effc476", "a7744f695743fe12cf3af6a00a1b3041");
    // The file name and context come from the Room configuration, and the RoomOpenHelper is
    // attached as the callback so that create, upgrade and open events reach the delegate above. A
    // null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper factory is the one chosen when the database was built.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists every table whose writes notify observers. The names must match the CREATE statements
  // exactly, so a new table must be added here as well as in createAllTables.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "free_videos","preparation_plan","CourseContent","MentorDetails","UserSchedule","DashboardNotification","TestExercise","ExerciseQuestion","RunningVideo","PracticeQuestionCategory","PracticeQuestionBookmarked","Practice","TestResultDetail","TestResult","VideoComment","DownloadedCourseContent","PracticeChapter","PracticeSubject","NotificationData");
  }

  // Deletes all rows but keeps the tables and the cached DAOs, so callers can go on using the same
  // DAO objects afterwards.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed on the
    // builder.
    super.assertNotMainThread();
    // The writable connection is fetched before the transaction starts so the same connection can
    // run the checkpoint and VACUUM in the finally block.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Beginning the transaction through the database rather than the raw connection keeps the
      // invalidation tracker in step, so observers of the emptied tables are notified.
      super.beginTransaction();
      // All deletes share one transaction, so if any of them throws, none take effect. No foreign
      // keys are declared, so the order of the deletes is free.
      _db.execSQL("DELETE FROM `free_videos`");
      _db.execSQL("DELETE FROM `preparation_plan`");
      _db.execSQL("DELETE FROM `CourseContent`");
      _db.execSQL("DELETE FROM `MentorDetails`");
      _db.execSQL("DELETE FROM `UserSchedule`");
      _db.execSQL("DELETE FROM `DashboardNotification`");
      _db.execSQL("DELETE FROM `TestExercise`");
      _db.execSQL("DELETE FROM `ExerciseQuestion`");
      _db.execSQL("DELETE FROM `RunningVideo`");
      _db.execSQL("DELETE FROM `PracticeQuestionCategory`");
      _db.execSQL("DELETE FROM `PracticeQuestionBookmarked`");
      _db.execSQL("DELETE FROM `Practice`");
      _db.execSQL("DELETE FROM `TestResultDetail`");
      _db.execSQL("DELETE FROM `TestResult`");
      _db.execSQL("DELETE FROM `VideoComment`");
      _db.execSQL("DELETE FROM `DownloadedCourseContent`");
      _db.execSQL("DELETE FROM `PracticeChapter`");
      _db.execSQL("DELETE FROM `PracticeSubject`");
      _db.execSQL("DELETE FROM `NotificationData`");
      // Reached only when all nineteen deletes succeed; without it, endTransaction rolls
      // everything back.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether the deletes committed or were rolled back.
      super.endTransaction();
      // A FULL checkpoint copies write-ahead log pages into the main file. The result cursor is
      // not needed and is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If clearAllTables was called inside an outer
      // transaction, the connection is still in one here, and the vacuum is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Unlocked fast path: once the field is set, callers get the cached DAO without locking. On a
  // null read the method locks this object and checks again, so two threads that both saw null
  // still get the same instance.
  @Override
  public FreeVideoDao freeVideosDao() {
    if (_freeVideoDao != null) {
      return _freeVideoDao;
    } else {
      synchronized(this) {
        if(_freeVideoDao == null) {
          _freeVideoDao = new FreeVideoDao_Impl(this);
        }
        return _freeVideoDao;
      }
    }
  }

  // All getters lock the same monitor (this), so while one thread is building a DAO, another
  // thread's first call to any getter waits briefly.
  @Override
  public CoursesDao courseDao() {
    if (_coursesDao != null) {
      return _coursesDao;
    } else {
      synchronized(this) {
        if(_coursesDao == null) {
          _coursesDao = new CoursesDao_Impl(this);
        }
        return _coursesDao;
      }
    }
  }

  // The instance is kept for this database's lifetime; clearAllTables removes rows but leaves this
  // cached object in place.
  @Override
  public CourseContentDao courseContentDao() {
    if (_courseContentDao != null) {
      return _courseContentDao;
    } else {
      synchronized(this) {
        if(_courseContentDao == null) {
          _courseContentDao = new CourseContentDao_Impl(this);
        }
        return _courseContentDao;
      }
    }
  }

  // The return inside the lock reads the field again, so a thread that lost the race returns the
  // winner's object instead of building a second one.
  @Override
  public MentorDetailsDao mentorDetailsDao() {
    if (_mentorDetailsDao != null) {
      return _mentorDetailsDao;
    } else {
      synchronized(this) {
        if(_mentorDetailsDao == null) {
          _mentorDetailsDao = new MentorDetailsDao_Impl(this);
        }
        return _mentorDetailsDao;
      }
    }
  }

  // The DAO gets this database in its constructor, so it works against this instance's open helper
  // and transactions.
  @Override
  public UserScheduleDao userScheduleDao() {
    if (_userScheduleDao != null) {
      return _userScheduleDao;
    } else {
      synchronized(this) {
        if(_userScheduleDao == null) {
          _userScheduleDao = new UserScheduleDao_Impl(this);
        }
        return _userScheduleDao;
      }
    }
  }

  // After the first call, every later call takes the branch above and returns without allocating
  // or locking.
  @Override
  public DashboardNotificationDao dashboardNotificationDao() {
    if (_dashboardNotificationDao != null) {
      return _dashboardNotificationDao;
    } else {
      synchronized(this) {
        if(_dashboardNotificationDao == null) {
          _dashboardNotificationDao = new DashboardNotificationDao_Impl(this);
        }
        return _dashboardNotificationDao;
      }
    }
  }

  // Built only on first request; a DAO that is never requested is never constructed.
  @Override
  public TestExerciseDao testExerciseDao() {
    if (_testExerciseDao != null) {
      return _testExerciseDao;
    } else {
      synchronized(this) {
        if(_testExerciseDao == null) {
          _testExerciseDao = new TestExerciseDao_Impl(this);
        }
        return _testExerciseDao;
      }
    }
  }

  // Uses the same lazy pattern; the field is written only inside the synchronized block.
  @Override
  public ExerciseQuestionDao exerciseQuestionDao() {
    if (_exerciseQuestionDao != null) {
      return _exerciseQuestionDao;
    } else {
      synchronized(this) {
        if(_exerciseQuestionDao == null) {
          _exerciseQuestionDao = new ExerciseQuestionDao_Impl(this);
        }
        return _exerciseQuestionDao;
      }
    }
  }

  // Follows the same pattern, with a null check both outside and inside the lock.
  @Override
  public RunningVideoDao runningVideoDao() {
    if (_runningVideoDao != null) {
      return _runningVideoDao;
    } else {
      synchronized(this) {
        if(_runningVideoDao == null) {
          _runningVideoDao = new RunningVideoDao_Impl(this);
        }
        return _runningVideoDao;
      }
    }
  }

  // The method is named categoryDao, but it fills the _practiceQuestionCategoryDao field and
  // returns that type.
  @Override
  public PracticeQuestionCategoryDao categoryDao() {
    if (_practiceQuestionCategoryDao != null) {
      return _practiceQuestionCategoryDao;
    } else {
      synchronized(this) {
        if(_practiceQuestionCategoryDao == null) {
          _practiceQuestionCategoryDao = new PracticeQuestionCategoryDao_Impl(this);
        }
        return _practiceQuestionCategoryDao;
      }
    }
  }

  // Returns one shared instance per database for all callers and threads.
  @Override
  public PracticeQuestionBookmarkedDao practiceQuestionBookmarkedDao() {
    if (_practiceQuestionBookmarkedDao != null) {
      return _practiceQuestionBookmarkedDao;
    } else {
      synchronized(this) {
        if(_practiceQuestionBookmarkedDao == null) {
          _practiceQuestionBookmarkedDao = new PracticeQuestionBookmarkedDao_Impl(this);
        }
        return _practiceQuestionBookmarkedDao;
      }
    }
  }

  // Construction happens under the lock, so the constructor runs at most once per database object.
  @Override
  public PracticeDao practiceDao() {
    if (_practiceDao != null) {
      return _practiceDao;
    } else {
      synchronized(this) {
        if(_practiceDao == null) {
          _practiceDao = new PracticeDao_Impl(this);
        }
        return _practiceDao;
      }
    }
  }

  // Same double-checked creation as the other getters, bound to this database.
  @Override
  public TestResultDetailDao testResultDetailDao() {
    if (_testResultDetailDao != null) {
      return _testResultDetailDao;
    } else {
      synchronized(this) {
        if(_testResultDetailDao == null) {
          _testResultDetailDao = new TestResultDetailDao_Impl(this);
        }
        return _testResultDetailDao;
      }
    }
  }

  // The cached result never changes once set, so holding the returned reference is the same as
  // calling the getter again.
  @Override
  public TestResultDao testResultDao() {
    if (_testResultDao != null) {
      return _testResultDao;
    } else {
      synchronized(this) {
        if(_testResultDao == null) {
          _testResultDao = new TestResultDao_Impl(this);
        }
        return _testResultDao;
      }
    }
  }

  // The getter only builds the object; it issues no query of its own.
  @Override
  public VideoCommentDao videoCommentDao() {
    if (_videoCommentDao != null) {
      return _videoCommentDao;
    } else {
      synchronized(this) {
        if(_videoCommentDao == null) {
          _videoCommentDao = new VideoCommentDao_Impl(this);
        }
        return _videoCommentDao;
      }
    }
  }

  // As with the other getters, a failure in the constructor leaves the field null, and the next
  // call tries again.
  @Override
  public DownloadedCourseContentDao downloadedCourseContentDao() {
    if (_downloadedCourseContentDao != null) {
      return _downloadedCourseContentDao;
    } else {
      synchronized(this) {
        if(_downloadedCourseContentDao == null) {
          _downloadedCourseContentDao = new DownloadedCourseContentDao_Impl(this);
        }
        return _downloadedCourseContentDao;
      }
    }
  }

  // This getter comes before practiceChapterDao here, the reverse of the field order; order does
  // not matter because each getter touches only its own field.
  @Override
  public PracticeSubjectDao practiceSubjectDao() {
    if (_practiceSubjectDao != null) {
      return _practiceSubjectDao;
    } else {
      synchronized(this) {
        if(_practiceSubjectDao == null) {
          _practiceSubjectDao = new PracticeSubjectDao_Impl(this);
        }
        return _practiceSubjectDao;
      }
    }
  }

  // Lazily created, and cached in the volatile _practiceChapterDao field.
  @Override
  public PracticeChapterDao practiceChapterDao() {
    if (_practiceChapterDao != null) {
      return _practiceChapterDao;
    } else {
      synchronized(this) {
        if(_practiceChapterDao == null) {
          _practiceChapterDao = new PracticeChapterDao_Impl(this);
        }
        return _practiceChapterDao;
      }
    }
  }

  // The last getter, serving NotificationData, whose model lives in a separate package; it follows
  // the same lazy, locked creation.
  @Override
  public NotificationDataDao notificationDataDao() {
    if (_notificationDataDao != null) {
      return _notificationDataDao;
    } else {
      synchronized(this) {
        if(_notificationDataDao == null) {
          _notificationDataDao = new NotificationDataDao_Impl(this);
        }
        return _notificationDataDao;
      }
    }
  }
}
