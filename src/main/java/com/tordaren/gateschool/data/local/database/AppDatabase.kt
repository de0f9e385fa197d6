/*
 * Declares the app's Room database over nineteen entity tables and gives one abstract accessor for
 * each of nineteen DAOs; Room generates the implementations. The companion keeps one cached
 * instance, which is created on the first getDatabase call and reused until destroyInstance clears
 * the reference. Builder flags allow queries on the main thread and rebuild the schema
 * destructively when versions differ, so stored rows are not carried across a schema change.
 */
package com.tordaren.gateschool.data.local.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.tordaren.gateschool.data.local.database.dao.CourseContentDao
import com.tordaren.gateschool.data.local.database.dao.CoursesDao
import com.tordaren.gateschool.data.local.database.dao.DashboardNotificationDao
import com.tordaren.gateschool.data.local.database.dao.DownloadedCourseContentDao
import com.tordaren.gateschool.data.local.database.dao.ExerciseQuestionDao
import com.tordaren.gateschool.data.local.database.dao.FreeVideoDao
import com.tordaren.gateschool.data.local.database.dao.MentorDetailsDao
import com.tordaren.gateschool.data.local.database.dao.NotificationDataDao
import com.tordaren.gateschool.data.local.database.dao.PracticeChapterDao
import com.tordaren.gateschool.data.local.database.dao.PracticeDao
import com.tordaren.gateschool.data.local.database.dao.PracticeQuestionBookmarkedDao
import com.tordaren.gateschool.data.local.database.dao.PracticeQuestionCategoryDao
import com.tordaren.gateschool.data.local.database.dao.PracticeSubjectDao
import com.tordaren.gateschool.data.local.database.dao.RunningVideoDao
import com.tordaren.gateschool.data.local.database.dao.TestExerciseDao
import com.tordaren.gateschool.data.local.database.dao.TestResultDao
import com.tordaren.gateschool.data.local.database.dao.TestResultDetailDao
import com.tordaren.gateschool.data.local.database.dao.UserScheduleDao
import com.tordaren.gateschool.data.local.database.dao.VideoCommentDao
import com.tordaren.gateschool.data.local.database.model.CourseContent
import com.tordaren.gateschool.data.local.database.model.Courses
import com.tordaren.gateschool.data.local.database.model.DashboardNotification
import com.tordaren.gateschool.data.local.database.model.DownloadedCourseContent
import com.tordaren.gateschool.data.local.database.model.ExerciseQuestion
import com.tordaren.gateschool.data.local.database.model.FreeVideo
import com.tordaren.gateschool.data.local.database.model.MentorDetails
import com.tordaren.gateschool.data.local.database.model.Practice
import com.tordaren.gateschool.data.local.database.model.PracticeChapter
import com.tordaren.gateschool.data.local.database.model.PracticeQuestionBookmarked
import com.tordaren.gateschool.data.local.database.model.PracticeQuestionCategory
import com.tordaren.gateschool.data.local.database.model.PracticeSubject
import com.tordaren.gateschool.data.local.database.model.RunningVideo
import com.tordaren.gateschool.data.local.database.model.TestExercise
import com.tordaren.gateschool.data.local.database.model.TestResult
import com.tordaren.gateschool.data.local.database.model.TestResultDetail
import com.tordaren.gateschool.data.local.database.model.UserSchedule
import com.tordaren.gateschool.data.local.database.model.VideoComment
import com.tordaren.gateschool.notifications.models.NotificationData

/**
 * The version comes from DATABASE_FALLBACK_VERSION, which is 1. If an entity changes without this
 * number being raised, Room refuses to open the existing file. If the number is raised, the
 * destructive fallback drops every table. exportSchema false means Room writes no schema JSON.
 */
@Database(
        entities = [CourseContent::class, Courses::class, DownloadedCourseContent::class, UserSchedule::class,
            DashboardNotification::class,ExerciseQuestion::class,
            FreeVideo::class,MentorDetails::class,NotificationData::class,PracticeQuestionCategory::class,
            PracticeQuestionBookmarked::class, VideoComment::class, RunningVideo::class,
            PracticeChapter::class,PracticeSubject::class, TestExercise::class, TestResult::class, TestResultDetail::class,
            Practice::class],
        version = DATABASE_FALLBACK_VERSION,
        exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {


    companion object {
        /**
         * Holds the instance that getDatabase hands out; it stays null until the first call and
         * returns to null only through destroyInstance.
         */
        private var INSTANCE: AppDatabase? = null
        /**
         * Builds only when no instance is cached, so the context passed on later calls is ignored.
         * allowMainThreadQueries lets synchronous DAO methods such as getItemByLmsId or
         * getVideoListByIds run on the UI thread without Room throwing. When no migration matches,
         * the two destructive fallbacks drop and recreate all tables, which loses bookmarks,
         * notes, seek positions and download records.
         */
        fun getDatabase(context: Context): AppDatabase {
            if (INSTANCE == null) {
                INSTANCE =
                        Room.databaseBuilder(context, AppDatabase::class.java, DATABASE_NAME)
                                .allowMainThreadQueries()
                                .fallbackToDestructiveMigrationFrom(1)
                                .fallbackToDestructiveMigration()
                                .build()
            }
            // The cast cannot fail, because the branch above assigns INSTANCE whenever it was
            // null.
            return INSTANCE as AppDatabase
        }

        /**
         * Only drops the reference and never calls close, so the next getDatabase call builds a
         * fresh instance over the same file.
         */
        fun destroyInstance() {
            INSTANCE = null
        }
    }

    /**
     * Accessor names do not always match their entities: courseDao returns CoursesDao, and
     * categoryDao returns PracticeQuestionCategoryDao.
     */
    abstract fun courseContentDao(): CourseContentDao
    abstract fun courseDao(): CoursesDao
    abstract fun downloadedCourseContentDao(): DownloadedCourseContentDao
    abstract fun userScheduleDao(): UserScheduleDao
    abstract fun dashboardNotificationDao(): DashboardNotificationDao
    abstract fun exerciseQuestionDao(): ExerciseQuestionDao
    abstract fun freeVideosDao(): FreeVideoDao
    abstract fun mentorDetailsDao(): MentorDetailsDao
    abstract fun notificationDataDao(): NotificationDataDao
    abstract fun categoryDao(): PracticeQuestionCategoryDao
    abstract fun practiceQuestionBookmarkedDao(): PracticeQuestionBookmarkedDao
    abstract fun videoCommentDao(): VideoCommentDao
    abstract fun runningVideoDao(): RunningVideoDao
    abstract fun practiceChapterDao(): PracticeChapterDao
    abstract fun practiceSubjectDao(): PracticeSubjectDao
    abstract fun testExerciseDao(): TestExerciseDao
    abstract fun testResultDao(): TestResultDao
    abstract fun testResultDetailDao(): TestResultDetailDao
    abstract fun practiceDao(): PracticeDao
}
