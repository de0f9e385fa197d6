/*
 * Holds the chapter list for the topic selector screen as LiveData driven by a string of selected
 * subject ids. Callers post an id string into selectedSubjectIds and observe practiceChaptersList.
 * Chapter and subject selection updates, the subject list and the API message go straight to one
 * PracticeQuestionRepo built from the application, and none of those calls touch the chapter
 * LiveData.
 */
package com.tordaren.gateschool.ui.topic_selector_activity

import android.app.Application

import androidx.arch.core.util.Function
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.tordaren.gateschool.data.local.database.model.PracticeChapter
import com.tordaren.gateschool.data.local.database.model.PracticeSubject
import com.tordaren.gateschool.repository.PracticeQuestionRepo

/**
 * Each emission on selectedSubjectIds swaps the observed chapter source via switchMap.
 */
class TopicSelctorActivityViewModel(application: Application) : AndroidViewModel(application) {

    val practiceQuestionRepo = PracticeQuestionRepo(application)
    /**
     * Comma-separated subject ids. Nothing is loaded until a value is set, because switchMap only
     * runs when this emits.
     */
    val selectedSubjectIds = MutableLiveData<String>()
    // Without selected subject ids the repository list is used; otherwise chapters of the comma-separated ids
    val practiceChaptersList =
        Transformations.switchMap(selectedSubjectIds, Function<String,
                LiveData<List<PracticeChapter>>> { subjectIds ->
            if (subjectIds.isNullOrBlank()) {
                practiceQuestionRepo.getPracticeChapterList(subjectIds)
            } else {
                // For example "3,7" becomes ["3", "7"], and the pieces reach the DAO as strings.
                val ids=subjectIds.split(",")
                practiceQuestionRepo.getAppDatabase().practiceChapterDao().getAllPracticeChapter(ids)
            }
        })

    fun updateSelectedChapters() {
        practiceQuestionRepo.updateSelectedChapters()
    }
 fun  updatePracticeChapterSelection(list:List<PracticeChapter>){
     practiceQuestionRepo.updatePracticeChapterStatus(list)
 }
    fun  updatePracticeSubjectSelection(list:List<PracticeSubject>){
        practiceQuestionRepo.updatePracticeSubjectStatus(list)
    }

    /**
     * Passes the repository LiveData through unchanged; the activity hands it to the filter dialog
     * as the full list.
     */
    fun getPracticeSubjectList(): LiveData<List<PracticeChapter>>{
        return practiceQuestionRepo.getPracticeSubjectList()
    }

    fun getMessage(): String {
        return practiceQuestionRepo.getApiMessage()
    }
}
