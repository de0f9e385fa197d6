/*
 * Reads and writes the course_contents table, where each item is addressed by an (lms_id, sub_id)
 * pair. Every query returns LiveData that re-emits when the table changes, except
 * getVideoListByIds, which runs synchronously. Writes either replace whole rows or change one
 * column for one pair. A refresh works as mark and sweep: refreshSubject flags rows, then
 * deleteForRefresh removes flagged rows under a parent that are missing from the kept id list.
 */
package com.tordaren.gateschool.data.local.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.tordaren.gateschool.data.local.database.model.CourseContent

@Dao
interface CourseContentDao {


    /**
     * Emits the matching row, or null when no row has this pair.
     */
    @Query("select * from course_contents where lms_id=:lmsId and sub_id=:subId")
    fun getVideoById(
        lmsId: String,
        subId: String,
    ): LiveData<CourseContent>

    /**
     * Lists the children of one parent, grouped by sub_lms_type and then ordered by sub_id.
     */
    @Query("select * from course_contents where lms_id=:lmsId and sub_lck_parent=:parentId order by sub_lms_type,sub_id")
    fun getPlanSubContentList(
        parentId: String,
        lmsId: String,
    ): LiveData<List<CourseContent>>

    @Query("select * from course_contents where lms_id=:lmsId and sub_lms_main_type=:mainType and sub_lms_type=:type order by sub_id")
    fun getMainCourseContentList(
        lmsId: String,
        mainType: String,
        type: String,
    ): LiveData<List<CourseContent>>

    @Query("select * from course_contents where is_bookmarked=:value")
    fun getAllBookmarked(value: Boolean): LiveData<List<CourseContent>>

    /**
     * Matches searchString anywhere in sub_title. SQLite LIKE ignores ASCII case, a '%' or '_' in
     * the input acts as a wildcard, and an empty string matches every row with the flag.
     */
    @Query("select * from course_contents where is_bookmarked=:value and sub_title like '%' || :searchString || '%'")
    fun getAllSearchedBookmarked(searchString: String, value: Boolean): LiveData<List<CourseContent>>

    /**
     * REPLACE deletes the conflicting row and inserts the incoming one, so columns kept only on
     * the device, such as notes, seek_position or is_bookmarked, take whatever values the incoming
     * objects carry.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCourseContents(contents: List<CourseContent>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateCourseContent(contents: List<CourseContent>)

    /**
     * IGNORE skips a row whose key already exists, so only missing items are added and stored rows
     * stay unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertCourseContentsForBookmarks(contents: List<CourseContent>)

    /**
     * The filter fixes sub_lms_type, so this query and getSearchResult both return rows in sub_id
     * order.
     */
    @Query("select * from course_contents where lms_id=:lmsId and sub_title like '%' || :searchString || '%' and sub_lms_type=:type order by sub_id")
    fun getSearchSubjectResult(  //this is subject search
        lmsId: String,
        searchString: String,
        type: String,
    ): LiveData<List<CourseContent>>

    @Query("select * from course_contents where lms_id=:lmsId and sub_title like '%' || :searchString || '%' and sub_lms_type=:type order by sub_lms_type,sub_id")
    fun getSearchResult(   //this is path search
        lmsId: String,
        searchString: String,
        type: String,
    ): LiveData<List<CourseContent>>

    /**
     * Same statement as getVideoById.
     */
    @Query("select * from course_contents where lms_id=:lmsId and sub_id=:subId")
    fun getTestById(lmsId: String, subId: String): LiveData<CourseContent>

    @Query("update course_contents set is_completed=:isCompleted where sub_id=:subId and lms_id=:lmsId")
    fun updateCompletedValue(isCompleted: Boolean, subId: String, lmsId: String)

    @Query("update course_contents set feedback=:feedback where sub_id=:subId and lms_id=:lmsId")
    fun updateFeedBack(feedback: String, subId: String, lmsId: String)

    @Query("update course_contents set notes=:notes where sub_id=:subId and lms_id=:lmsId")
    fun updateNotes(notes: String, subId: String, lmsId: String)

    /**
     * Position is nullable, and passing null stores NULL for the pair.
     */
    @Query("update course_contents set seek_position=:position where sub_id=:subId and lms_id=:lmsId")
    fun updateSeekPosition(position: Long?, subId: String, lmsId: String)

    @Query("update course_contents set test_report_id=:reportId where sub_id=:subId and lms_id=:lmsId")
    fun updateTestReportId(reportId: String, subId: String, lmsId: String)

    /**
     * Flags every row in the table, whatever its parent; deleteForRefresh acts only on rows
     * flagged here.
     */
    @Query("update course_contents set refresh_item=1 where refresh_item=0")
    fun refreshSubject()

    @Query("update course_contents set is_liked=:likeDislike where sub_id=:subId and lms_id=:lmsId")
    fun updateLikeDislike(likeDislike: Boolean, subId: String, lmsId: String)

    @Query("update course_contents set is_bookmarked=:value where lms_id=:lmsId and sub_id=:subId")
    fun setBookmarkeValue(value: Boolean, lmsId: Int, subId: Int)

    /**
     * For example, items [4, 7] with parentId "12" deletes flagged rows under parent 12 whose
     * sub_id is neither 4 nor 7. An empty list deletes every flagged row under that parent. A null
     * parentId deletes nothing, because a comparison with NULL is never true in SQL.
     */
    @Query("delete from course_contents where refresh_item=1 and sub_id not in (:items) and sub_lck_parent =:parentId")
    fun deleteForRefresh(items: List<Int>, parentId: String?)

    /**
     * Adjusts the counter inside SQL, so no read in Kotlin is needed; decerementLike applies the
     * opposite step.
     */
    @Query("update course_contents set number_of_like = number_of_like + 1 where sub_id=:subId and lms_id=:lmsId")
    fun incrementLike(subId: String, lmsId: String)

    @Query("update course_contents set number_of_dislike = number_of_dislike + 1 where sub_id=:subId and lms_id=:lmsId")
    fun incrementDislike(subId: String, lmsId: String)

    @Query("update course_contents set number_of_like = number_of_like - 1 where sub_id=:subId and lms_id=:lmsId")
    fun decerementLike(subId: String, lmsId: String)

    @Query("update course_contents set number_of_dislike = number_of_dislike - 1 where sub_id=:subId and lms_id=:lmsId")
    fun decerementDislike(subId: String, lmsId: String)

    /**
     * Runs synchronously on the calling thread and matches sub_id alone, so it can return rows
     * from several lms_id values.
     */
    @Query("select * from course_contents where sub_id in (:ids)")
    fun getVideoListByIds(ids: List<String>):List<CourseContent>
}
