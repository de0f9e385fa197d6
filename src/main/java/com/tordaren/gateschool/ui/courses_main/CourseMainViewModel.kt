/*
 * Holds the identifiers for the course screen and two stacks of ids, one for content and one for
 * mocks. Every fetch or update is forwarded to a single CourseRepo built from the application.
 * Callers must set LMS_ID, STU_ID, PACK_ID and the other id fields first, because each repo call
 * reads them when it runs. addContentId and removeContentLast push and pop the content stack, and
 * the mock methods do the same for mocks. getPlanSubContent sends the top id along with the whole
 * stack joined by commas.
 */
package com.tordaren.gateschool.ui.courses_main

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.tordaren.gateschool.data.local.database.model.CourseContent
import com.tordaren.gateschool.data.local.database.model.DashboardNotification
import com.tordaren.gateschool.data.local.database.model.MentorDetails
import com.tordaren.gateschool.data.local.database.model.UserSchedule
import com.tordaren.gateschool.repository.CourseRepo
import com.tordaren.gateschool.ui.base.BaseRepo

import timber.log.Timber

class CourseMainViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * getStatus, getApiMessage and getApiData all read this one repo's state, so they reflect
     * whichever repo call ran last.
     */
    val courseRepo = CourseRepo(application)
    var isMentorAssigned:Boolean = false

    var LMS_ID:String=""
    var STU_ID:String=""
    var PACK_ID:String=""
    var LMS_NAME:String=""
    var COURSE_ID:String=""
    var URL:String=""
    var ids:String?=null
    var IS_TRIAL:Boolean = false

    //Plan Sub
    val contentIdList = arrayListOf<String>()
    val mockIdList = arrayListOf<String>()

    /**
     * Its value is the same list object as contentIdList, so observers also see later changes made
     * to that list.
     */
    var contentIdListLiveData = MutableLiveData<ArrayList<String>>()
    var mockIdListLiveData = MutableLiveData<ArrayList<String>>()

    fun getStatus(): MutableLiveData<BaseRepo.STATE> {
        return courseRepo.getMutableStates()
    }

    fun getApiMessage(): String {
        return courseRepo.getApiMessage()
    }

    fun getApiData(): String {
        return courseRepo.getApiData()
    }

    fun addContentId(id: String?) {
        // postValue is delivered later on the main thread, but the .value assignment below takes
        // effect at once and must run on the main thread. Observers therefore get the new list
        // before the NEUTRAL reset.
        getStatus().postValue(BaseRepo.STATE.NEUTRAL)
        Timber.e("ITEM ADDED $id")
        // A null id throws here, before the list or its LiveData changes.
        contentIdList.add(id!!)
        contentIdListLiveData.value = contentIdList

    }

    fun getPlanSubContent(): LiveData<List<CourseContent>> {

        // Joins the stack with commas and no trailing comma. For example, the stack a, b, c gives
        // "a,b,c", and the top id "c" is also passed on its own.
        var joinedIds = ""
        contentIdList.forEachIndexed { index, s ->
            joinedIds = if (index == contentIdList.lastIndex) {
                "$joinedIds$s"
            } else {
                "$joinedIds$s,"
            }
        }

        // last() throws NoSuchElementException on an empty stack, so addContentId must have been
        // called at least once before this.
        return courseRepo.getPlanSubContent(LMS_ID, STU_ID, contentIdList.last(), joinedIds, IS_TRIAL,PACK_ID)
    }

    fun addMockId(id: String?) {
        getStatus().postValue(BaseRepo.STATE.NEUTRAL)
        mockIdList.add(id!!)
        mockIdListLiveData.value = mockIdList
    }

    fun getPlanSubMock(): LiveData<List<CourseContent>> {

        var joinedIds = ""
        mockIdList.forEachIndexed { index, s ->
            joinedIds = if (index == mockIdList.lastIndex) {
                "$joinedIds$s"
            } else {
                "$joinedIds$s,"
            }
        }

        // Same precondition as the content version: mockIdList must hold at least one id, or
        // last() throws.
        return courseRepo.getPlanSubMock(LMS_ID, STU_ID, mockIdList.last(), joinedIds)
    }

    fun getCourseMainContent(): LiveData<List<CourseContent>> {
        // ids may be null and is passed through unchanged.
        return courseRepo.getMainCourseContent(LMS_ID, STU_ID,ids,IS_TRIAL,PACK_ID,COURSE_ID)
    }

    fun changeMentor(stuId:String,packId:String,reason:String){
        courseRepo.changeMentor(stuId,packId,reason)
    }

    fun changeSchedule(days:String,startTime:String){
        courseRepo.changeScheduleTiming(STU_ID,PACK_ID,days,startTime)
    }

    fun changeScheduleFinal(days:String,startTime:String){
        courseRepo.changeScheduleTimingFinal(STU_ID,PACK_ID,days,startTime)
    }

    fun requestBulkLeave(stuId:String,packId:String,startDate:String,endDate:String){
        courseRepo.requestBulkLeave(stuId,packId,startDate,endDate)
    }

    fun getIsScheduleChanged():MutableLiveData<String>{
        return courseRepo.scheduleChangeMessage
    }

    fun getMentorDetails(): LiveData<MentorDetails> {
        return courseRepo.getMentorDetails(STU_ID)
    }

    fun getScheduleList():LiveData<List<UserSchedule>>{
        return courseRepo.getUserSchedule(PACK_ID,STU_ID)
    }

    fun requestMentor(startDate:String,days:String,timeSlot:String){
        courseRepo.requestMentor(STU_ID,PACK_ID,startDate,days,timeSlot)
    }

    fun getDashboardNotification():LiveData<List<DashboardNotification>>{
        return courseRepo.getDashboardNotification(PACK_ID,STU_ID)
    }

    fun getMainMock():LiveData<List<CourseContent>>{
        return courseRepo.getMainPlanMock(LMS_ID, STU_ID, ids)
    }

    fun updateDashboardNotification(){
        courseRepo.updateDashboardNotificationToSeen(STU_ID)
    }

    fun updateMentorFeedback(feedback:String){
        courseRepo.updateMentorFeedback(LMS_ID,STU_ID,feedback)
    }

    /**
     * Pops the top id. On an empty stack nothing changes and no LiveData update is sent.
     */
    fun removeContentLast(){
        if (contentIdList.isNotEmpty()){
            contentIdList.removeAt(contentIdList.lastIndex)
            contentIdListLiveData.value = contentIdList
        }
    }

    fun removeMockLast(){
        if (mockIdList.isNotEmpty()){
            mockIdList.removeAt(mockIdList.lastIndex)
            mockIdListLiveData.value = mockIdList
        }
    }

    fun updateVideoNotes(lmsId: String,videoId:String,notes:String){
        courseRepo.updateVideoNotes(lmsId,STU_ID,videoId,notes)
    }
}
