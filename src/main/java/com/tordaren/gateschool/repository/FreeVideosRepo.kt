/*
 * Keeps free videos and their comments in step between the remote API and the local database. Most
 * reads return LiveData straight from the database DAOs while a background API call fetches server
 * data and inserts it, so observers first see cached rows and then refresh when the insert lands.
 * Server calls that need a user id are skipped when userSharedPrefs has none. Video loads report
 * their outcome through mutableStates from BaseRepo. Comment deletes and edits are written locally
 * before the request is sent.
 */
package com.tordaren.gateschool.repository

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.tordaren.gateschool.data.local.database.model.FreeVideo
import com.tordaren.gateschool.data.local.database.model.VideoComment
import com.tordaren.gateschool.data.remote.ApiConstants.API_TOKEN
import com.tordaren.gateschool.ui.base.BaseRepo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class FreeVideosRepo(application: Application) : BaseRepo(application)
{
    /**
     * Starts as an empty MutableLiveData and is replaced by the DAO's LiveData each time
     * getFreeVideos runs.
     */
    var freeVideo: LiveData<List<FreeVideo>> = MutableLiveData()

    /**
     * Holds the latest shareable link: the server text on success, an empty string when the server
     * reports failure, and no new value on a network error.
     */
    val freeVideoSharableLinkMutableData=MutableLiveData<String>()
    /**
     * The callbacks run on the io scheduler, so results go through postValue rather than setValue.
     */
    fun getSharableData(videoId:String)
    {
        val userId=userSharedPrefs.getUserId()
        if(userId != null)
        {
            // Without a stored user id nothing is requested and the LiveData keeps whatever value
            // it had before.
            apiService.getFreeVideosSharableLink(API_TOKEN,userId,videoId).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe({
                if(it.status){
                    // On success the link arrives in the response's message field, not in a data
                    // field.
                    freeVideoSharableLinkMutableData.postValue(it.message)
                }else
                {
                    freeVideoSharableLinkMutableData.postValue("")
                    Timber.e("shared errornot Seen")
                }

            },{
                it.printStackTrace()
                Timber.e("shared errornot Seen")
            })
        }
    }

    //get All of free Videos
    fun getFreeVideos(last_id: Int): LiveData<List<FreeVideo>> {
        // Returns every stored video. Fetching new pages is left to loadFreeVideos, whose inserts
        // make this LiveData emit again.
        freeVideo = appDatabase.freeVideosDao().getAll()

        return freeVideo
    }

    fun deleteAllFreeVideos()
    {
        appDatabase.freeVideosDao().clear()
    }






    /*Remote*/
    //get All of free Videos From Server
    fun loadFreeVideos(last_id: Int) {
        val userId=userSharedPrefs.getUserId()
        if(userId != null)
        {
            // Asks for a page of 10 videos after last_id and stores them. Callers observe them
            // through getFreeVideos rather than through a return value.
            apiService.getFreeVideos(API_TOKEN, 10,userId, last_id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .map { response ->
                        if (response.data.isNullOrEmpty())
                            null
                        else {
                            val videos = ArrayList<FreeVideo>()
                            response.data.forEach {

                                // The server's string id is turned into an Int for the local key,
                                // and the duration is stored as text.
                                videos.add(FreeVideo(
                                        it.id!!.toInt(),it.name,it.url,it.category,it.thumbnail,it.desc,it.taughtBy,it.duration.toString(),it.createdAt))
                            }
                            videos
                        }
                    }
                    .subscribe({
                        // SUCCESS is posted before the insert runs, so observers of the state may
                        // react before the rows are stored.
                        mutableStates.postValue(STATE.SUCCESS)
                        appDatabase.freeVideosDao().insertAll(it!!)
                    }, {
                        it.printStackTrace()
                        mutableStates.postValue(STATE.FAILURE)
                    })
        }
    }

    fun getFreeFiltered(category: String): LiveData<List<FreeVideo>> {
        val userId=userSharedPrefs.getUserId()
        if(userId != null)
        {
            // Asks for up to 50 videos of the category. These rows are stored with createdAt set
            // to null.
            apiService.getFreeVideosFilter(API_TOKEN, 50, userId,category)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .map { response ->
                        if (response.data.isNullOrEmpty())
                            null
                        else {
                            val videos = ArrayList<FreeVideo>()
                            response.data.forEach {

                                videos.add(FreeVideo(it.id!!.toInt(),
                                        it.name,
                                        it.url,
                                        it.category,
                                        it.thumbnail,
                                        it.desc,
                                        it.taughtBy,
                                        createdAt = null,
                                        duration = it.duration.toString()))
                            }
                            videos
                        }
                    }
                    .subscribe({
                        mutableStates.postValue(STATE.SUCCESS)
                        appDatabase.freeVideosDao().insertAll(it!!)
                    }, {
                        it.printStackTrace()
                        mutableStates.postValue(STATE.FAILURE)
                    })

        }
        // Returned at once, before the request finishes, so it first shows the category's cached
        // rows and then updates after the insert.
        return appDatabase.freeVideosDao().getByCategory(category)
    }

    /**
     * Stores the server's videos of this category, and returns the stored ones other than videoId.
     */
    fun getSuggestedVideos(category: String, videoId: Int): LiveData<List<FreeVideo>> {
        // Needs no user id. A false status stores nothing, and failures are only printed, with no
        // state posted.
        apiService.getFreeVideosSuggested(API_TOKEN, 10, category)
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    if (response.status) appDatabase.freeVideosDao().insertAll(response.data.map {
                        FreeVideo(it.id!!.toInt(), it.name, it.url, it.category, it.thumbnail, it.desc, it.taughtBy, it.duration.toString(), it.createdAt)
                    })
                }, {
                    it.printStackTrace()
                })
        return appDatabase.freeVideosDao().getFreeVdieoSuggested(category, videoId)
    }

    fun getVideoById(id: String): LiveData<FreeVideo> {
        return appDatabase.freeVideosDao().getFreeVideoById(id)
    }

    /**
     * Comments fetched from the server replace or add to the local rows for this video. The map
     * step and the insert run on the main thread because observeOn comes before them.
     */
    fun getAllComments(videoId: Int): LiveData<List<VideoComment>> {
        val userId=userSharedPrefs.getUserId()
        if(userId != null)
        {
            apiService.getComments(API_TOKEN, videoId,userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map {

                        val roomList = ArrayList<VideoComment>()
                        // A false status yields an empty list, so the insert adds nothing and the
                        // stored comments stay as they were.
                        if (it.status)
                            for (elem in it.data) {

                                roomList.add(
                                        VideoComment(
                                                videoId = videoId,
                                                commentId = elem.commentId!!,
                                                userId = elem.commentById?.toInt(),
                                                commentText = elem.comment,
                                                userName = elem.commentByName,
                                                replyText = elem.reply,
                                                hasReply = elem.isReply,
                                                isReplyEdited = elem.replyEdit,
                                                isCommentEdited = elem.isEdit,
                                                createdDate = elem.createdAt,
                                                modifiedAt = elem.modifiedAt

                                        )
                                )
                            }
                        roomList
                    }
                    .subscribe({
                        it?.let {
                            appDatabase.videoCommentDao().insert(it)
                        }
                    }, {
                        it.printStackTrace()
                        Timber.e("Comment Error${it.localizedMessage}")
                    })
        }
        // Returned immediately from the database, so it updates once the fetched comments are
        // inserted.
        return appDatabase.videoCommentDao().getAllComments(videoId)

    }

    fun deleteComment(item: VideoComment) {

        // The local row goes first, so the list updates without waiting for the server. Neither
        // outcome of the server request is handled.
        appDatabase.videoCommentDao().deleteComment(item.commentId)
        val userId=userSharedPrefs.getUserId()
        if(userId != null)
        {
            apiService.deleteComment(API_TOKEN,item.videoId.toString(),item.commentId,userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({

                    }, {

                    })

        }
    }

    /**
     * A non-null editId means an edit: the edited item is stored locally at once. A new comment is
     * stored only after the server answers with its id.
     */
    fun addOrEditComment(item: VideoComment, editId: String?, stuId: String?) {
        if (editId != null) {


            appDatabase.videoCommentDao().insert(arrayListOf(item))
        }

        val userId=userSharedPrefs.getUserId()
        if(userId != null){
            apiService.addVideoComment(API_TOKEN, item.videoId.toString(), item.commentText!!,editId, userId, stuId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        it?.let {
                            Timber.e("Edit id $editId status : ${it.status}")
                            // Only new comments are inserted here. Edits were already written
                            // before the request, and a false status leaves a new comment unsaved
                            // locally.
                            if (it.status && editId == null) {

                                // The server-assigned id and timestamps are copied onto the item
                                // before it is stored, so the local row matches the server's
                                // record.
                                item.commentId = it.commentId
                                item.createdDate= it.createdAt
                                item.modifiedAt = it.modifiedAt

                                appDatabase.videoCommentDao().insert(arrayListOf(item))

                            }

                        }

                    }, {

                        Timber.e("Comment Error${it.localizedMessage}")
                    })

        }

    }
}
