/*
 * Serves course, content, schedule, mentor, bookmark, download and notification data by pairing
 * the local database with RxJava calls to the remote API. Most getters start a background request
 * and at once return a LiveData query from appDatabase. When the request finishes, the response is
 * mapped to local entities on the io scheduler and written to the database, which pushes the new
 * rows to that LiveData. Progress goes through the shared mutableStates: user actions post NEUTRAL
 * first, then SUCCESS or FAILURE. Several flows chain, since mentor, leave and schedule requests
 * reload the schedule, and that reload also rewrites the cached mentor details.
 */
package com.tordaren.gateschool.repository

import android.app.Application
import android.database.sqlite.SQLiteConstraintException
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.tordaren.gateschool.data.local.database.model.CourseContent
import com.tordaren.gateschool.data.local.database.model.CourseContentAndDownload
import com.tordaren.gateschool.data.local.database.model.Courses
import com.tordaren.gateschool.data.local.database.model.DashboardNotification
import com.tordaren.gateschool.data.local.database.model.DownloadedCourseContent
import com.tordaren.gateschool.data.local.database.model.MentorDetails
import com.tordaren.gateschool.data.local.database.model.RunningVideo
import com.tordaren.gateschool.data.local.database.model.UserSchedule
import com.tordaren.gateschool.data.remote.ApiConstants
import com.tordaren.gateschool.notifications.models.FreeVideoNotification
import com.tordaren.gateschool.notifications.models.NotificationData
import com.tordaren.gateschool.ui.base.BaseRepo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

import java.util.Locale

import timber.log.Timber

class CourseRepo(application: Application) : BaseRepo(application) {
    /**
     * Holds the server's message after changeScheduleTiming returns a true status; it is posted
     * apart from mutableStates, and only that method writes it here.
     */
    var scheduleChangeMessage = MutableLiveData<String>()
    /**
     * Sends the feedback and ignores both the response and any error, so unlike the other calls it
     * posts no state; lmsId is not passed on to the server.
     */
    fun updateMentorFeedback(lmsId:String, stuId: String, feedback: String) {
        apiService.updateMentorFeedback(ApiConstants.API_TOKEN,stuId,feedback)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                },{

                })
    }



    /**
     * Returns the stored course list straight away and refreshes it in the background, so
     * observers first get whatever is cached and then the refreshed rows.
     */
    fun getCoursesList(): LiveData<List<Courses>> {
        // The user id is force-unwrapped, so calling this with no stored user id throws before any
        // request starts.
        val userId = userSharedPrefs.getUserId()!!
        apiService.getCoursesList(ApiConstants.API_TOKEN,userId)
                .subscribeOn(Schedulers.io())
                .map {

                     val list = ArrayList<Courses>()
                    // An unsuccessful response is turned into an HttpException, so it reaches the
                    // error callback below instead of yielding an empty list.
                    if(it.isSuccessful) {
                        // A null body throws here and ends in FAILURE, as an unsuccessful
                        // response does below, leaving the stored courses in place.
                        it.body()?.data!!.forEach {
                            Timber.e("LMS_ID","${it.lmsId}")
                            list.add(Courses( it.name,
                                    it.packId,it.id,it.lmsId,it.enrollDate,it.startDate,it.isEnrolled,
                                    it.thumbnail,it.email,it.webUrl,it.packName,it.lmsName,it.description,
                                    it.stuId,it.targetYear,it.rating,it.enrolledStudents,it.trial))

                        }
                    } else throw HttpException(it)
                    list
                }
                .subscribe({
                    // The table is cleared and refilled with the response as one full replacement,
                    // so a course missing from the response disappears from the returned LiveData;
                    // with no observeOn these writes run on the io thread.
                    appDatabase.courseDao().deleteAll()
                    appDatabase.courseDao().insert(it)
                    mutableStates.postValue(STATE.SUCCESS)

                },{
                    it.printStackTrace()
                    mutableStates.postValue(STATE.FAILURE)

                })

        return appDatabase.courseDao().getAllPreparationPlans()
    }

    /**
     * Loads the top level of a course's content: the request goes out with no parentId, and the
     * query is given lmsId, CONTENT and subject, matching the upper-cased main type and type that
     * loadPreparationPlanContent stores.
     */
    fun getMainCourseContent(lmsId:String, stuId: String, id: String?, trial: Boolean, packId: String, courseId:String?): LiveData<List<CourseContent>> {
        Timber.e("ID--s",id)
        val userId = userSharedPrefs.getUserId()!!
        loadPreparationPlanContent(lmsId, stuId,id,null,trial,userId,packId, courseId)
        return appDatabase.courseContentDao().getMainCourseContentList(lmsId,"CONTENT","subject")
    }

    /**
     * Fetches one level of course content and stores it under parentId, which is null for the top
     * level. Any exception while mapping fails the whole batch with FAILURE and writes nothing,
     * for example a non-numeric lmsId in toInt() or a null courseId in the trial branch.
     */
    fun loadPreparationPlanContent(lmsId:String, stuId: String, id:String?, parentId: String?, trial: Boolean, userId: String, packId: String, courseId:String? = null) {
        apiService
                .getCourseContent(ApiConstants.API_TOKEN,lmsId,stuId,trial,id,userId,packId)
                .subscribeOn(Schedulers.io())
                .map {
                    val list = ArrayList<CourseContent>()
                    // mainType is upper-cased with the default locale, and isCompleted is true
                    // only for the exact text Completed, with null giving false. The duration gets
                    // a seconds part, so 12 is stored as 12:00.
                    it.data.forEach { item ->
                        list.add(CourseContent(item.id,lmsId.toInt(),item.name,item.thumbnail,parentId,item.completedTasks,
                                item.totalTasks,item.type,item.bookmarked,item.link,item.likeDislike,item.notes,item.feedback,
                                item.reportId,item.mainType.uppercase(Locale.getDefault()),"",item.isCompleted?.equals("Completed")?:false,
                                "${item.duration}:00",
                                likedCount = item.likedCount,dislikedCount = item.dislikedCount,encryptedLink = item.encryptLink,pathNames = item.pathNames, order_id=item.orderId,stuId = stuId))

                                Timber.e("---- $stuId")
                    }
                    // A trial course without a student id takes the one returned by the server
                    if(trial && stuId == "null") {
                        // stuId is compared with the four-letter text null, not with a null
                        // reference; setBookmark builds the same text from a missing student id.
                        // The update and apiData write happen inside map, before the rows reach
                        // the database, and the rows built above keep the stuId that was passed
                        // in.
                        appDatabase.courseDao().update(it.stuId,courseId!!)
                        apiData = it.stuId
                        Timber.e("STU ID ","Updated")
                    }


                    list

                }
                .subscribe({
                    // An empty response skips the subject refresh and still removes the stale
                    // rows under parentId. A null type throws and posts FAILURE.
                    if(it.isNotEmpty() && it.first().type!! == "subject") {
                        appDatabase.courseContentDao().refreshSubject()
                        Timber.e("Refreshed")

                    }
                    // deleteForRefresh is handed the subIds just received and the same parentId,
                    // and it runs before insertCourseContents writes those rows.
                    appDatabase.courseContentDao().deleteForRefresh(it.map { it.subId }, parentId)
                    appDatabase.courseContentDao().insertCourseContents(it)
                    Timber.e("Content Data","Inserted")
                    mutableStates.postValue(STATE.SUCCESS)
                },{
                    it.printStackTrace()
                    mutableStates.postValue(STATE.FAILURE)
                })
    }
    /**
     * Asks the server for a different mentor. NEUTRAL is posted first so observers drop the
     * previous result, and because of observeOn both callbacks run on the main thread.
     */
    fun changeMentor(stuId:String,packId:String,reason:String) {
        mutableStates.postValue(STATE.NEUTRAL)
        apiService.changeMentor(ApiConstants.API_TOKEN,stuId,packId,reason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if(it!= null && it.status) {
                        // deleteAll takes no stuId, so cached mentor rows of every student are
                        // removed; getMentorDetails finds no row until one is inserted again, for
                        // instance by loadPlanSchedule or requestMentor.
                        appDatabase.mentorDetailsDao().deleteAll()

                        mutableStates.postValue(STATE.SUCCESS)
                    }
                    else
                        mutableStates.postValue(STATE.FAILURE)

                },{
                    mutableStates.postValue(STATE.FAILURE)
                    Timber.e("Change REQUEST","${it.localizedMessage}")
                })
    }
    /**
     * Proposes new days and a time slot. SUCCESS is posted whatever the status says; only a true
     * status also posts the server message to scheduleChangeMessage.
     */
    fun changeScheduleTiming(stuId: String,packId: String,days:String,timeSlot: String) {
        mutableStates.postValue(STATE.NEUTRAL)
        apiService.changeScheduleTiming(ApiConstants.API_TOKEN,stuId,packId,days,timeSlot)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if(it.status) {
                        scheduleChangeMessage.postValue(it.message)

                    }
                    mutableStates.postValue(STATE.SUCCESS)
                    Timber.e("MENTOR REQUEST",stuId)
                },{
                    mutableStates.postValue(STATE.FAILURE)
                    Timber.e("MENTOR REQUEST","${it.localizedMessage}")
                })
    }
    /**
     * Confirms the schedule change. On a true status the schedule is reloaded, which rewrites the
     * mentor rows from the response's teacher details; that reload later posts its own SUCCESS or
     * FAILURE after the one posted here.
     */
    fun changeScheduleTimingFinal(stuId: String,packId: String,days:String,timeSlot: String) {
        mutableStates.postValue(STATE.NEUTRAL)
        apiService.changeScheduleTimingFinal(ApiConstants.API_TOKEN,stuId,packId,days,timeSlot)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Cached mentor details are cleared only on a true status; a false status
                    // posts FAILURE.
                    if(it.status) {
                        appDatabase.mentorDetailsDao().deleteAll()
                        loadPlanSchedule(packId,stuId)
                    }
                    mutableStates.postValue(if (it.status) STATE.SUCCESS else STATE.FAILURE)
                    Timber.e("MENTOR REQUEST",stuId)
                },{
                    mutableStates.postValue(STATE.FAILURE)
                    Timber.e("MENTOR REQUEST","${it.localizedMessage}")
                })
    }

    /**
     * Requests leave from startDate to endDate, and any non-null response counts as success.
     * apiMessage is set before SUCCESS is posted, then the schedule is reloaded, so observers get
     * a second state once loadPlanSchedule finishes.
     */
    fun requestBulkLeave(stuId: String, packId: String, startDate: String, endDate: String) {
        mutableStates.postValue(STATE.NEUTRAL)
        apiService.requestBulkLeave(ApiConstants.API_TOKEN,stuId,packId,startDate,endDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if(it != null) {
                        apiMessage = "Bulk Leave Requested"
                        mutableStates.postValue(STATE.SUCCESS)
                        loadPlanSchedule(packId,stuId)

                    }
                    else
                        mutableStates.postValue(STATE.FAILURE)

                },{
                    mutableStates.postValue(STATE.FAILURE)
                    Timber.e("Bulk Leave","${it.localizedMessage}")
                })
    }

    /**
     * Returns the cached mentor row for stuId. The remote lookup runs only when the LiveData
     * already holds a value with a mentor id at the moment of the call. Its success callback is
     * empty, so the returned value comes from the local table alone.
     */
    fun getMentorDetails(stuId: String): LiveData<MentorDetails> {

        val mentor = appDatabase.mentorDetailsDao().getMentorDetails(stuId)
        if(mentor.value?.mentorId != null) {
            apiService.featchMentorDetails(ApiConstants.API_TOKEN,mentor.value?.mentorId!!)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                    },{
                        Timber.e("Mentor Details Error","${it.localizedMessage}")

                    })
        }
        return mentor
    }
    /**
     * Triggers a schedule reload and returns the stored schedule for stuId, which updates when the
     * reload's rows are inserted.
     */
    fun getUserSchedule(packId: String,stuId: String): LiveData<List<UserSchedule>> {
        loadPlanSchedule(packId,stuId)
        return appDatabase.userScheduleDao().getAll(stuId)
    }

    /**
     * Fetches the schedule for a pack and student, maps each slot to a UserSchedule tagged with
     * stuId, and updates the mentor cache from the same response. The mentor writes happen inside
     * map, so they are kept even if the schedule insert fails afterwards.
     */
    fun loadPlanSchedule(packId: String,stuId: String) {
        apiService.getUserSchedule(ApiConstants.API_TOKEN,packId = packId,stuId = stuId)
                .subscribeOn(Schedulers.io())
                .map {
                   val list = ArrayList<UserSchedule>()
                    it.data.forEach { sch ->
                        list.add(UserSchedule(sch.slot,sch.status,sch.addReading,sch.feedback,sch.yourSug,sch.classId,stuId,sch.curModBand,sch.impObs,sch.moduleToday,sch.agenda,sch.date,sch.teacher,sch.name))
                    }
                    // Teacher details decide the mentor state. Missing details or a missing id
                    // mark the student's cached row as requested. An id inserts a full assigned
                    // row, so id 42 is stored as the text 42.
                    if(it.teacherDetails != null) {
                        if(it.teacherDetails.id == null) {
                            appDatabase.mentorDetailsDao().updateMentorDetails("requested", stuId)
                        }
                        else {
                            appDatabase.mentorDetailsDao().insert(MentorDetails(stuId,"assigned",it.teacherDetails.id.toString(),it.teacherDetails.name,it.teacherDetails.mentorPic,it.teacherDetails.description,it.teacherDetails.rating))

                        }
                    }
                    else {
                        appDatabase.mentorDetailsDao().updateMentorDetails("requested",stuId)

                    }
                    list
                }
                .subscribe({
                    // New schedule rows are inserted without clearing old ones first, and how
                    // duplicates are handled is left to insertMultiples.
                    appDatabase.userScheduleDao().insertMultiples(it)
                    mutableStates.postValue(STATE.SUCCESS)
                    Timber.e("Content Data","Inserted")
                },{
                    Timber.e("Error","${it.localizedMessage}")
                    mutableStates.postValue(STATE.FAILURE)
                })
    }

    /**
     * Asks for a mentor starting on startDate. A non-null response stores a placeholder row with
     * state requested and no mentor fields, then reloads the schedule, which may replace it with
     * an assigned mentor. SUCCESS is posted even for a null response.
     */
    fun requestMentor(stuId: String, packId: String, startDate: String, days: String, timeSlot: String) {
        mutableStates.postValue(STATE.NEUTRAL)
        apiService.requestMentor(ApiConstants.API_TOKEN,stuId = stuId,packId = packId,startDate = startDate,days = days,timeSlot = timeSlot)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if(it != null) {
                        appDatabase.mentorDetailsDao().insert(MentorDetails(stuId, "requested",null,null,null,null,null))
                        loadPlanSchedule(packId,stuId)
                    }
                    mutableStates.postValue(STATE.SUCCESS)
                    Timber.e("MENTOR REQUEST",stuId)
                },{
                    mutableStates.postValue(STATE.FAILURE)
                    it.printStackTrace()
                })
    }

    /**
     * Starts a notification reload for the pack and student and returns the stored list for stuId.
     */
    fun getDashboardNotification(packId: String,stuId: String): LiveData<List<DashboardNotification>> {
        loadDashboardNotification(packId, stuId)
        return appDatabase.dashboardNotificationDao().getAll(stuId)

    }

    /**
     * Maps each dashboard notification to a row tagged with stuId and a trailing false, inserts
     * the rows on the io thread and posts the outcome; existing rows are not cleared first.
     */
    fun loadDashboardNotification(packId: String,stuId: String) {
        apiService.getDashboardNotification(ApiConstants.API_TOKEN,packId = packId,stuId = stuId)
                .subscribeOn(Schedulers.io())
                .map {
                    val list = ArrayList<DashboardNotification>()
                    it.data.forEach { notification ->
                        list.add(DashboardNotification(notification.id,stuId,notification.date,notification.text,notification.isAssigned,notification.deadline,notification.isCompleted,false))
                    }
                    list
                }
                .subscribe({
                    appDatabase.dashboardNotificationDao().insertMultiples(it)
                    mutableStates.postValue(STATE.SUCCESS)
                    Log.e("Content Data","Inserted")
                },{
                    Log.e("Error",it.localizedMessage)
                    mutableStates.postValue(STATE.FAILURE)
                })
    }

    /**
     * Loads the children of node id. ids is what the server is asked for and id becomes their
     * parentId, so the returned query over id and lmsId fills in once the response is stored.
     */
    fun getPlanSubContent(lmsId:String, stuId: String, id: String, ids: String, trial: Boolean, packId: String): LiveData<List<CourseContent>> {
        val userId = userSharedPrefs.getUserId()!!
        loadPreparationPlanContent(lmsId, stuId,ids,id,trial,userId,packId)
        return appDatabase.courseContentDao().getPlanSubContentList(id,lmsId)
    }
    /**
     * Same as getPlanSubContent but for MOCK content, and loadPreparationPlanMock always sends
     * trial as false.
     */
    fun getPlanSubMock(lmsId:String, stuId: String, id: String, ids: String): LiveData<List<CourseContent>> {
        loadPreparationPlanMock(lmsId, stuId,ids,id,"MOCK")
        return appDatabase.courseContentDao().getPlanSubContentList(id,lmsId)
    }
    /**
     * Mock counterpart of loadPreparationPlanContent with the same mapping, but without pathNames
     * or order id, without the trial student-id update and without the subject refresh.
     */
    fun loadPreparationPlanMock(lmsId:String, stuId: String, id:String?, parentId: String?,mainType:String) {
        apiService
                .getPreparationPlansMock(ApiConstants.API_TOKEN,lmsId,stuId,false,id)
                .subscribeOn(Schedulers.io())
                .map {
                    val list = ArrayList<CourseContent>()
                    it.data.forEach { item ->
                        list.add(CourseContent(item.id,lmsId.toInt(),item.name,item.thumbnail,parentId,item.completedTasks,
                                item.totalTasks,item.type,item.bookmarked,item.link,item.likeDislike,item.notes,item.feedback,
                                item.reportId,item.mainType.uppercase(Locale.getDefault()),"",item.isCompleted?.equals("Completed")?:false,
                                "${item.duration}:00",
                                likedCount = item.likedCount,dislikedCount = item.dislikedCount,encryptedLink = item.encryptLink, stuId = stuId))
                        Timber.e("---- $stuId")
                    }
                    list
                }
                .subscribe({
                    // Database errors here are caught and only printed, so a failed delete or
                    // insert posts neither SUCCESS nor FAILURE and the last posted state stays.
                    try {
                        appDatabase.courseContentDao().deleteForRefresh(it.map { it.subId }, parentId)
                        appDatabase.courseContentDao().insertCourseContents(it)
                        mutableStates.postValue(STATE.SUCCESS)

                    }
                    catch (e : Exception) {
                        e.printStackTrace()
                    }
                    Log.e("Content Data","Inserted")
                },{
                    Log.e("Error",it.localizedMessage)
                    mutableStates.postValue(STATE.FAILURE)
                })
    }
    /**
     * Top-level MOCK list for a course: the request has no parentId, and the query asks for MOCK
     * and subject rows of lmsId.
     */
    fun getMainPlanMock(lmsId:String, stuId: String, id: String?): LiveData<List<CourseContent>> {
        loadPreparationPlanMock(lmsId, stuId,id,null,"MOCK")
        return appDatabase.courseContentDao().getMainCourseContentList(lmsId,"MOCK","subject")
    }

    /**
     * Reads one content row by lmsId and subId from the local table; no request is made.
     */
    fun getSingleResourceByParentId(lmsId:String, subId: String) : LiveData<CourseContent> {
        return appDatabase.courseContentDao().getVideoById(lmsId,subId)
    }
    /**
     * Writes the recent-video record directly on the caller's thread.
     */
    fun addRecentVideo(lmsId:String, subId: String, stuId: String, thumbnail: String?) {
        appDatabase.runningVideoDao().add(RunningVideo(lmsId,subId,stuId,thumbnail))
    }
    /**
     * Sends a like or dislike and adjusts the cached counts once the server accepts it. A non-null
     * isAleadyLikedDisliked is treated as a switch, so the opposite count is lowered too: 5 likes
     * and 2 dislikes become 6 and 1 after switching to like. A null value only raises the chosen
     * count.
     */
    fun updateVideoLiked(lmsId:String, stuId: String, videoId: String, value: String, isAleadyLikedDisliked: Boolean?) {
       apiService.setVideoLinkDislike(ApiConstants.API_TOKEN,videoId,stuId,value)
                .subscribeOn(Schedulers.io())
                .subscribe({
                        if(isAleadyLikedDisliked != null) {
                            when(value) {
                                "like" -> {
                                    appDatabase.courseContentDao().incrementLike(videoId,lmsId)
                                    appDatabase.courseContentDao().decerementDislike(videoId,lmsId)
                                    Timber.e("Liked","Liked...")
                                }
                                "dislike" -> {
                                    appDatabase.courseContentDao().incrementDislike(videoId,lmsId)
                                    appDatabase.courseContentDao().decerementLike(videoId,lmsId)
                                    Timber.e("dis","Liked...")
                                }
                            }
                        }
                        else {
                            when(value) {
                                "like" -> appDatabase.courseContentDao().incrementLike(videoId,lmsId)
                                "dislike" -> appDatabase.courseContentDao().incrementDislike(videoId,lmsId)

                            }
                        }
                        // The stored flag is value == "like". Any other value is stored as false,
                        // including an unknown one that changed no count.
                        appDatabase.courseContentDao().updateLikeDislike(value == "like",videoId,lmsId)

                        // There is no observeOn here, so these database writes and the state post
                        // run on the io thread.
                        mutableStates.postValue(STATE.SUCCESS)
                        Log.e("Content Data","Inserted")

                    },{
                        Log.e("Error",it.localizedMessage)
                        mutableStates.postValue(STATE.FAILURE)

                    })

    }

    /**
     * Local-only update; a null position is passed through to the DAO.
     */
    fun updateVideoSeekPosition(position: Long?, subId: String, lmsId: String) {
       appDatabase.courseContentDao().updateSeekPosition(position, subId, lmsId)
    }
    /**
     * Notes are written locally only after the server call succeeds; on error the cached notes
     * stay as they were.
     */
    fun updateVideoNotes(lmsId:String, stuId: String, videoId: String, notes: String ) {
        apiService.setUpdateNotesVideo(ApiConstants.API_TOKEN, videoId, notes, stuId)
                .subscribeOn(Schedulers.io())
                .subscribe({
                        appDatabase.courseContentDao().updateNotes(notes,videoId,lmsId)
                        Log.e("Content Data","Inserted")
                        mutableStates.postValue(STATE.SUCCESS)

                },{
                    Log.e("Error",it.localizedMessage)
                    mutableStates.postValue(STATE.FAILURE)

                })


    }
    /**
     * value is sent to the server, but on success the local completed flag is set to true whatever
     * value was. Because of observeOn, these callbacks run on the main thread.
     */
    fun updateCompletedStatus(lmsId:String, stuId: String, videoId: String, value: String) {
        apiService.setCompletedStatus(ApiConstants.API_TOKEN, videoId, stuId, value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    appDatabase.courseContentDao().updateCompletedValue(true,videoId,lmsId)
                    Log.e("Content Data","Inserted")
                    mutableStates.postValue(STATE.SUCCESS)
                },{
                    Log.e("Error",it.localizedMessage)
                    mutableStates.postValue(STATE.FAILURE)

                })
    }
    /**
     * Marks every stored dashboard notification of stuId as true in one local update.
     */
    fun updateDashboardNotificationToSeen(stuId: String) {
        appDatabase.dashboardNotificationDao().updateAllSeen(true,stuId)
    }

    /**
     * Runs a search and stores the hits as content rows with an empty parentId and the server's
     * ids. Nothing is returned, so results are read through other queries. Earlier results are not
     * deleted first.
     */
    fun getCourseSearchData(lmsId:String,stuId: String, search: String) {
        mutableStates.postValue(STATE.NEUTRAL)
        apiService.getCourseSearch(ApiConstants.API_TOKEN,lmsId,stuId = stuId, text = search)
                .subscribeOn(Schedulers.io())
                .map {
                    val list = ArrayList<CourseContent>()
                    it.data.forEach { item ->
                        Log.e("stitle",item.name)
                        list.add(CourseContent(item.id,lmsId.toInt(),item.name,item.thumbnail,"",item.completedTasks,item.totalTasks,item.type,item.bookmarked,item.link,item.likeDislike,item.notes,item.feedback,item.reportId,item.mainType.uppercase(Locale.getDefault()),item.ids,item.isCompleted?.equals("Completed")?:false,
                        "${item.duration}:00",
                        likedCount = item.likedCount,dislikedCount = item.dislikedCount,encryptedLink = item.encryptLink, stuId = stuId))
                        Timber.e("---- $stuId")
                    }
                    list
                }
                .subscribe({
                    appDatabase.courseContentDao().insertCourseContents(it)
                    mutableStates.postValue(STATE.SUCCESS)
                },{
                    Log.e("SEARCH ERROR",it.localizedMessage)
                    mutableStates.postValue(STATE.FAILURE)
                })
    }

    /**
     * Chooses the loader by mainType. MOCK and CONTENT start a reload; any other value starts
     * nothing, and the cached children of id are returned as they are.
     */
    fun getSearchSubContent(lmsId:String, stuId: String, id: String, ids: String, mainType: String,
                            trial: Boolean, packId: String): LiveData<List<CourseContent>> {
        if(mainType == "MOCK")
            loadPreparationPlanMock(lmsId, stuId,ids,id,"MOCK")
        else if(mainType == "CONTENT") {
            val userId = userSharedPrefs.getUserId()!!
            loadPreparationPlanContent(lmsId, stuId,ids,id,trial,userId,packId)
        }
        Log.e("MAIN _TYPE",mainType)
        return appDatabase.courseContentDao().getPlanSubContentList(id,lmsId)
    }
    fun getCourseSubMock(lmsId:String, stuId: String, id: String, ids: String): LiveData<List<CourseContent>> {
        loadPreparationPlanMock(lmsId, stuId,ids,id,"MOCK")
        return appDatabase.courseContentDao().getPlanSubContentList(id,lmsId)
    }

    /**
     * Synchronous lookup returning a plain list, so the query blocks the calling thread.
     */
    fun getVideoBySubId(subIds: List<String>) : List<CourseContent> {
        return appDatabase.courseContentDao().getVideoListByIds(subIds)
    }
    fun getDownloadedVideos() : LiveData<List<CourseContentAndDownload>> {
        return appDatabase.downloadedCourseContentDao().getAll()
    }
    fun getDownloadedVideosBySearch(search: String) : LiveData<List<CourseContentAndDownload>> {
        return appDatabase.downloadedCourseContentDao().getAllSearch(search)
    }
    /**
     * Progress and status rows are addressed by downloadId, while deleteDownloadVideo and
     * getVideoDownloadData use subId and lmsId.
     */
    fun updateVideoDownloadingProgress(progress:Double,downloadId:Long) {
        appDatabase.downloadedCourseContentDao().updateProgress(progress,downloadId)
    }
    fun updateVideoDownloadingStatus(status:Int,downloadId:Long) {
        appDatabase.downloadedCourseContentDao().updateStatus(status,downloadId)
    }
    fun deleteDownloadVideo(subId:String, lmsId: String) {
        appDatabase.downloadedCourseContentDao().deleteBySubId(subId,lmsId)
    }
    fun insertVideotoDownload(download: DownloadedCourseContent) {
        appDatabase.downloadedCourseContentDao().addDownloaded(download)
    }
    /**
     * Updates the local bookmark flag first and then tells the server. A failed request is only
     * printed and does not undo the local change.
     */
    fun setBookmark(value: Boolean, courseContent: CourseContent) {
        // getItemByLmsId and the local update run on the caller's thread. A missing course or
        // student id becomes the text null through toString(), the same text that
        // loadPreparationPlanContent checks for.
        val course = appDatabase.courseDao().getItemByLmsId(courseContent.lmsId)
        appDatabase.courseContentDao().setBookmarkeValue(value,courseContent.lmsId,courseContent.subId)
        apiService.setBookmark(ApiConstants.API_TOKEN,courseContent.subId, userSharedPrefs.getUserId()!!, course?.stuId.toString(),courseContent.pathNames,courseContent.pathIds,value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                },{
                    it.printStackTrace()
                })

    }
    fun getVideoDownloadData(subId:String, lmsId: String) :  LiveData<DownloadedCourseContent> {
        return appDatabase.downloadedCourseContentDao().getSingleVideo(subId,lmsId)
    }

    /**
     * Searches only the locally bookmarked rows; no request is made.
     */
    fun getBookmarkSearched(searchString: String): LiveData<List<CourseContent>>  {

       return appDatabase.courseContentDao().getAllSearchedBookmarked(searchString,true)
    }

    /**
     * Refreshes bookmarks from the server for the stored user and at once returns every locally
     * bookmarked row. Each row takes the lmsId carried by the item itself.
     */
    fun getAllBookmarks(): LiveData<List<CourseContent>> {
        val userId = userSharedPrefs.getUserId()
        apiService.getBookmarkedAll(ApiConstants.API_TOKEN,userId!!)
                .subscribeOn(Schedulers.io())
                .map {

                    val list = ArrayList<CourseContent>()
                    it.data.forEach { item ->
                    Timber.e("stitle "+item.name)
                        list.add(CourseContent(item.id,item.lmsId,item.name,item.thumbnail,"",item.completedTasks,item.totalTasks,item.type,item.bookmarked,item.link,item.likeDislike,item.notes,item.feedback,
                                item.reportId,item.mainType.uppercase(Locale.getDefault()),item.ids,item.isCompleted?.equals("Completed")?:false,
                                "${item.duration}:00",0L,pathNames = item.pathNames,encryptedLink = item.encryptLink,likedCount = item.likedCount,dislikedCount = item.dislikedCount, stuId = item.subId))
                        Timber.e("Path NAme "+item.pathNames)
                                Timber.e("---- ${item.subId}")}
                    list
                }
                .subscribe({
                    // If the bulk insert throws, the same list goes to updateCourseContent
                    // instead. The SQLiteConstraintException branch and the general branch do the
                    // same work and differ only in the log text. Neither path, nor the error
                    // callback, posts a state.
                    try {
                        appDatabase.courseContentDao().insertCourseContentsForBookmarks(it)
                    } catch (e : SQLiteConstraintException) {
                        Timber.e("SQL Lite constraint exception")
                        appDatabase.courseContentDao().updateCourseContent(it)
                    }catch (e : Throwable) {
                        Timber.e("SQL throwable")
                        appDatabase.courseContentDao().updateCourseContent(it)

                    }



                },{
                    Timber.e("SEARCH ERROR "+it.localizedMessage)
                })
        return appDatabase.courseContentDao().getAllBookmarked(true)
    }

    fun getCourseByLmsId(lmsId: Int) : Courses? {
        return appDatabase.courseDao().getItemByLmsId(lmsId)
    }

    /**
     * Counts rows whose seen flag is false, reading the local table only.
     */
    fun getUnseenNotificationCount(): LiveData<Int> {
        return appDatabase.notificationDataDao().isNotSeenCount(false)
    }

    /**
     * Fetches all notifications for the stored user and at once returns the stored list. Request
     * and insert errors only reach the log, and mutableStates is not touched.
     */
    fun getAllNotificationList(): LiveData<List<NotificationData>> {
        val userId = userSharedPrefs.getUserId()

            apiService.getGateNotification(ApiConstants.API_TOKEN,userId!!,"")
                    .subscribeOn(Schedulers.io())
                    .map{
                        val list = ArrayList<NotificationData>()
                        it.data.forEach {item ->
                            val data = NotificationData(item.notifyId,item.userId.toString(),item.title,item.body,"",item.type,null,item.createdAt,false,item.text!!,item.isSeen!!)


                            // The payload is filled as JSON by type: free_comment stores a
                            // FreeVideoNotification and paid_comment stores a CourseContent built
                            // from the video fields. Any other type keeps whatever payload the
                            // constructor set.
                            when(item.type) {
                                "free_comment" -> {
                                    val notification = FreeVideoNotification(item.videoId.toString(),item.videoName!!,item.videoDuration.toString(),item.videoThumbnail,item.videoLink!!,item.videoDesc!!)
                                   data.payload = Gson().toJson(notification)
                                }
                                "paid_comment" -> {
                                    // videoId, lmsId, videoName and stuId are force-unwrapped, so
                                    // a paid_comment item lacking one fails the batch the same
                                    // way. isCompleted stays null when the item has no completion
                                    // text.
                                    val content = CourseContent(item.videoId!!,item.lmsId!!,item.videoName!!,item.thumbnail,null,
                                            null,null,"video",item.isBookmarked,item.videoLink,null, notes = item.videoNotes,
                                    null,null,"CONTENT",null,item.isCompleted?.equals("Completed"),item.videoDuration.toString(), dislikedCount = null, encryptedLink = item.encryptedLink, pathNames = null, stuId = item.stuId!!)
                                    data.payload = Gson().toJson(content)
                                }
                            }


                            list.add(data)
                        }
                        list

                        }
                        .subscribe({
                                try {
                                    // Insert errors are caught and logged, so a failed write
                                    // leaves the stored list unchanged without any signal to the
                                    // caller.
                                    appDatabase.notificationDataDao().insertMultiple(it.toList())
                                } catch (e : SQLiteConstraintException) {
                                    Timber.e("SQL Lite constraint exception")
                                }catch (e : Throwable) {
                                    Timber.e("SQL throwable")

                                }
                        },{
                                Timber.e("SEARCH ERROR " + it.localizedMessage)
                        })




        return appDatabase.notificationDataDao().getAllNotification()
    }


}
