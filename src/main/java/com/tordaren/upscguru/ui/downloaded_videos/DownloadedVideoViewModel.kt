/*
 * Exposes the downloaded-video data from CourseRepo to the downloads screen and passes progress,
 * status and delete calls through to it. The search text in currentSearchString drives
 * downloadedListData through switchMap, so each new string swaps which repository LiveData the
 * screen observes. switchMap emits nothing until currentSearchString gets its first value, so a
 * caller must post one to start the list.
 */
package com.tordaren.upscguru.ui.downloaded_videos

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.tordaren.gateschool.data.local.database.model.CourseContent
import com.tordaren.gateschool.data.local.database.model.CourseContentAndDownload
import com.tordaren.gateschool.repository.CourseRepo

class DownloadedVideoViewModel(application: Application) : AndroidViewModel(application) {

    val courseRepo = CourseRepo(application);

    var currentSearchString = MutableLiveData<String>()
    /**
     * A null or empty term gives the full downloaded list; any other term is wrapped in % on both
     * sides, e.g. "polity" becomes "%polity%", and goes to the search query.
     */
    val downloadedListData = Transformations.switchMap(currentSearchString) {
        if(it == null || it.isEmpty()) return@switchMap  courseRepo.getDownloadedVideos()
        courseRepo.getDownloadedVideosBySearch( "%$it%")
    }

    fun getVideosListById(subIds: List<String>) : List<CourseContent>{
        return courseRepo.getVideoBySubId(subIds)
    }

    fun updateDownloadProgress(progress: Double, downloadId: Long){
        courseRepo.updateVideoDownloadingProgress(progress, downloadId)
    }

    fun getDownloadedVideoList(): LiveData<List<CourseContentAndDownload>>{
        return courseRepo.getDownloadedVideos()
    }

    fun updateDownloadVideoStatus(status : Int, downloadId: Long){
        courseRepo.updateVideoDownloadingStatus(status, downloadId)
    }

    /**
     * The repository takes both ids as strings, so the Int ids are converted here.
     */
    fun deleteDownloadedVideo(subId: Int, lmsId: Int){
        return courseRepo.deleteDownloadVideo(subId.toString(), lmsId.toString())
    }

}
