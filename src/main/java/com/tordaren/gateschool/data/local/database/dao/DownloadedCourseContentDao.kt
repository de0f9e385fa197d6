/*
 * Tracks downloaded course items and joins them to course_contents for listing. Download progress
 * and status are updated by download_id. Rows are removed either as an entity or by their (sub_id,
 * lms_id) pair.
 */
package com.tordaren.gateschool.data.local.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.tordaren.gateschool.data.local.database.model.CourseContentAndDownload
import com.tordaren.gateschool.data.local.database.model.DownloadedCourseContent

@Dao
interface DownloadedCourseContentDao {
    /**
     * The join matches on sub_id alone. It keeps only content whose sub_lms_type is in the listed
     * set, drops download rows with sub_id 0, and sorts by title.
     */
    @Query("select * from course_contents INNER JOIN DownloadedCourseContent ON course_contents.sub_id = DownloadedCourseContent.sub_id where course_contents.sub_lms_type in(0,1,2,3,5,6,7,9) AND DownloadedCourseContent.sub_id!=0 order by course_contents.sub_title")
    fun getAll():LiveData<List<CourseContentAndDownload>>

    /**
     * The argument is bound as given, so the caller must add wildcards: "%ab%" matches titles
     * containing "ab", while "ab" matches only a title equal to it, ignoring ASCII case.
     */
    @Query("select * from course_contents INNER JOIN DownloadedCourseContent ON course_contents.sub_id = DownloadedCourseContent.sub_id " +
            "where course_contents.sub_lms_type in(0,1,2,3,5,6,7,9) and course_contents.sub_title like :s and  DownloadedCourseContent.sub_id!=0 order by course_contents.sub_title")
    fun getAllSearch(s:String):LiveData<List<CourseContentAndDownload>>

    /**
     * Parameter order is subId then lmsId, the reverse of the order in the SQL.
     */
    @Query("select * from DownloadedCourseContent where lms_id =:lmsId and sub_id=:subId")
    fun getSingleVideo(subId: String,lmsId: String):LiveData<DownloadedCourseContent>
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addDownloaded(item:DownloadedCourseContent)

    @Delete
    fun removeDownloaded(item:DownloadedCourseContent)

    /**
     * Keyed by download_id, so only the row carrying that download's id changes.
     */
    @Query("Update DownloadedCourseContent set progress =:progress where download_id=:downloadId")
    fun updateProgress(progress: Double,downloadId:Long)

    @Query("Update DownloadedCourseContent set status =:status where download_id=:downloadId")
    fun updateStatus(status: Int,downloadId:Long)

    @Query("delete from DownloadedCourseContent where sub_id=:subId and lms_id=:lmsId")
    fun deleteBySubId( subId:String,lmsId:String)
}
