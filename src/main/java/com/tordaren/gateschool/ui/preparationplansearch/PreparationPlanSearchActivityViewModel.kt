/*
 * Backs a search screen where each string posted to currentSearchString reruns four switchMap
 * queries against the local course content table. The queries split results by type into subjects,
 * folders, videos and documents. Each query wraps the string in % wildcards and filters by LMS_ID,
 * so LMS_ID must be set before the first search. Only the subject query may also start a server
 * fetch, and the repository's state for that fetch is exposed through status.
 */
package com.tordaren.gateschool.ui.preparationplansearch

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.tordaren.gateschool.data.local.database.model.CourseContent
import com.tordaren.gateschool.repository.CourseRepo
import com.tordaren.gateschool.ui.base.BaseRepo

class PreparationPlanSearchActivityViewModel(application: Application) : AndroidViewModel(application)
{

    var IS_TRIAL:Boolean = false
    var LMS_ID:String = ""
    var STU_ID:String = ""
    var PACK_ID:String = ""

    val courseRepo=CourseRepo(application)
    val currentSearchString=MutableLiveData<String>()

    val courseSubjects:LiveData<List<CourseContent>> =Transformations.switchMap(currentSearchString){
        // Searches longer than one character also refresh the data from the server
        if(it.length>1)
        {
            // The fetch result is unused, since switchMap emits the lambda's last expression. A
            // one-character string such as "a" therefore only queries the local table.
            courseRepo.getCourseSearchData(LMS_ID,STU_ID,it)
        }
        Log.e("SUBJECT SEARCH",it)
        courseRepo.appDatabase.courseContentDao().getSearchSubjectResult(LMS_ID,"%$it%","subject")
    }

    val status:MutableLiveData<BaseRepo.STATE>
        get() = courseRepo.mutableStates

    val courseTopics:LiveData<List<CourseContent>> =Transformations.switchMap(currentSearchString){
        Log.e("TOPICS SEARCH",it)
        courseRepo.appDatabase.courseContentDao().getSearchResult(LMS_ID,"%$it%","folder")
    }
    val courseVideos:LiveData<List<CourseContent>> =Transformations.switchMap(currentSearchString){
        Log.e("VIDEOS SEARCH",it)
        courseRepo.appDatabase.courseContentDao().getSearchResult(LMS_ID,"%$it%","video")
    }
    val courseDocuments:LiveData<List<CourseContent>> =Transformations.switchMap(currentSearchString){
        Log.e("DOCUMENTS SEARCH",it)
        courseRepo.appDatabase.courseContentDao().getSearchResult(LMS_ID,"%$it%","document")
    }
    fun setSearchString(searchString: String)
    {
        // postValue hands the value to the main thread, so the four queries rerun asynchronously.
        // Only the last of several quick posts may be delivered.
        currentSearchString.postValue(searchString)
    }
}
