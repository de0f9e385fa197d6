/*
 * Tracks a path through nested course content as a stack of content ids and loads the sub-content
 * of the last id from the repository. addContentId pushes ids and removeContentLast pops them, and
 * each change republishes the same list object through contentIdListLiveData.
 */
package com.tordaren.gateschool.ui.preparationplansearchresult

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tordaren.gateschool.data.local.database.model.CourseContent
import com.tordaren.gateschool.repository.CourseRepo
import timber.log.Timber

class PreparationPlanSearchResultActivityViewModel(application: Application) : AndroidViewModel(application)
{

    var IS_TRIAL:Boolean = false
    var LMS_ID:String = ""
    var STU_ID:String = ""
    var CONTENT_ID:String = ""
    var MAIN_TYPE:String = ""
    var PACK_ID:String = ""
    val contentIdList =ArrayList<String>()
    val mockIdList =ArrayList<String>()
    val pathList =ArrayList<String>()

    val courseRepo=CourseRepo(application)
    var contentIdListLiveData=MutableLiveData<ArrayList<String>>()
    var mockIdListLiveData=MutableLiveData<ArrayList<String>>()

    /**
     * For ids [a, b, c] the loop builds "a,b,c" and passes c as the current id along with the
     * upper-cased type. An empty list makes last() throw NoSuchElementException.
     */
    fun getCourseSubContent(mainType: String):LiveData<List<CourseContent>>
    {
        // Joins all content ids into a comma separated string
        var joinedIds =""
        for ((index,item) in contentIdList.withIndex())
        {
            joinedIds = if(index==contentIdList.lastIndex)
            "$joinedIds$item"
            else
                "$joinedIds$item,"
            Timber.e("For Running $item")
            Timber.e("For Running1 $joinedIds")
        }

        return courseRepo.getSearchSubContent(LMS_ID,STU_ID,contentIdList.last(),joinedIds,mainType.toUpperCase(),false,PACK_ID)
    }

    fun addContentId(id:String?)
    {
        Timber.e("ITEM ADDED $id")
        // A null id throws NullPointerException here. Setting value directly requires the main
        // thread.
        contentIdList.add(id!!)
        contentIdListLiveData.value=contentIdList
    }

    fun removeContentLast()
    {
        if(contentIdList.isNotEmpty())
        {
            contentIdList.removeAt(contentIdList.lastIndex)
            contentIdListLiveData.value=contentIdList
        }
    }
}
