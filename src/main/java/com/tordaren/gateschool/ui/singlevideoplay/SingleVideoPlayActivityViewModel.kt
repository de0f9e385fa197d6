/*
 * Gives the video screen one access point to two repositories. Free-video lookups, suggestions,
 * comments and share links go to FreeVideosRepo. Course content, likes, notes, seek position,
 * completion, bookmarks, downloads and recent videos go to CourseRepo. Each method forwards its
 * arguments and either returns the repository's LiveData or returns nothing. status and
 * getApiMessage reflect only courseRepo, not freeVideosRepo.
 */
package com.tordaren.gateschool.ui.singlevideoplay

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.tordaren.gateschool.data.local.database.model.CourseContent
import com.tordaren.gateschool.data.local.database.model.DownloadedCourseContent
import com.tordaren.gateschool.data.local.database.model.FreeVideo
import com.tordaren.gateschool.data.local.database.model.VideoComment
import com.tordaren.gateschool.repository.CourseRepo
import com.tordaren.gateschool.repository.FreeVideosRepo
import com.tordaren.gateschool.ui.base.BaseRepo

class SingleVideoPlayActivityViewModel(application: Application) :
    AndroidViewModel(application) {
    /**
     * Both repositories are created per ViewModel, so they outlive activity recreation along with
     * it.
     */
    val freeVideosRepo = FreeVideosRepo(application)
    val courseRepo = CourseRepo(application)
    /**
     * Held in the ViewModel so the list of ids survives configuration changes of the hosting
     * activity.
     */
    val freeVideoBackStack = ArrayList<Int>()
    var commentsList: List<VideoComment>? = null

    /**
     * Read from courseRepo on every access, so observers attach to that repository's LiveData
     * instance.
     */
    val status: MutableLiveData<BaseRepo.STATE>
        get() = courseRepo.mutableStates

    fun getVideoById(id: Int): LiveData<FreeVideo> {
        // The repository takes the id as text, so 42 is passed as "42".
        return freeVideosRepo.getVideoById(id.toString())
    }

    fun getSuggestedVideos(category: String, videoId: Int): LiveData<List<FreeVideo>> {
        return freeVideosRepo.getSuggestedVideos(category, videoId)
    }

    fun getContentParentId(lmsId: String, subId: String): LiveData<CourseContent> {
        return courseRepo.getSingleResourceByParentId(lmsId, subId)
    }

    fun getAllComments(videoId: String): LiveData<List<VideoComment>> {
        // The id is parsed to an Int here. "15" becomes 15, while an empty or non-numeric string
        // throws NumberFormatException to the caller.
        return freeVideosRepo.getAllComments(Integer.parseInt(videoId))
    }


    fun getApiMessage(): String? {
        return courseRepo.apiMessage
    }

    fun deleteComment(item: VideoComment) {
        freeVideosRepo.deleteComment(item)
    }

    fun addRecentVideo(lmsId: String, subId: String, stuId: String, thumbnail: String?) {
        courseRepo.addRecentVideo(lmsId, subId, stuId, thumbnail)
    }

    fun addOrEditComment(item: VideoComment, editId: String?, stuId: String?) {
        freeVideosRepo.addOrEditComment(item, editId, stuId)
    }

    /**
     * isAlreadyLikedOrDisliked may be null and is passed on unchanged.
     */
    fun updateVideoLiked(
        lmsId: String,
        stuId: String,
        videoId: String,
        value: String,
        isAlreadyLikedOrDisliked: Boolean?
    ) {
        courseRepo.updateVideoLiked(lmsId, stuId, videoId, value, isAlreadyLikedOrDisliked)
    }

    fun updateVideoSeekPosition(position: Long?, subId: String, lmsId: String) {
        courseRepo.updateVideoSeekPosition(position, subId, lmsId)
    }

    fun updateVideoNotes(lmsId: String, stuId: String, videoId: String, notes: String) {
        courseRepo.updateVideoNotes(lmsId, stuId, videoId, notes)
    }

    fun updateCompletedStatus(lmsId: String, stuId: String, videoId: String, value: String) {
        courseRepo.updateCompletedStatus(lmsId, stuId, videoId, value)
    }


    fun setBookmark(value: Boolean, planContent: CourseContent) {
        courseRepo.setBookmark(value, planContent)
    }

    fun deleteFromDownloaded(subId: String, lmsId: String) {
        courseRepo.deleteDownloadVideo(subId, lmsId)
    }

    fun addVideoToDownload(download: DownloadedCourseContent) {
        courseRepo.insertVideotoDownload(download)
    }

    fun getVideoDownloadedDataBySubAndLmsId(
        subId: String,
        lmsId: String
    ): LiveData<DownloadedCourseContent> {
        return courseRepo.getVideoDownloadData(subId, lmsId)
    }

    /**
     * Nothing is returned here, so any link produced is not available from this call.
     */
    fun getSharableLink(videoId: String) {
        freeVideosRepo.getSharableData(videoId)
    }
}
