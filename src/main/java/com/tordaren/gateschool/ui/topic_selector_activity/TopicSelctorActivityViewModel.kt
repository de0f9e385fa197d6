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
 * Each emission on practiceCategoryList swaps the observed chapter source via switchMap.
 */
class TopicSelctorActivityViewModel(application: Application) : AndroidViewModel(application) {

    val practiceQuestionRepo = PracticeQuestionRepo(application)
    val practiceCategoryList = MutableLiveData<String>()
    // Without selected subject ids the repository list is used; otherwise chapters of the comma-separated ids
    val practiceChaptersList =
        Transformations.switchMap(practiceCategoryList, Function<String,
                LiveData<List<PracticeChapter>>> { categoryType ->
            if (categoryType.isNullOrBlank()) {
                // Only a null or blank value reaches this branch, and it is passed to the
                // repository unchanged.
                practiceQuestionRepo.getPracticeChapterList(categoryType)
            } else {
                // Ids are split on "," without trimming, so "3, 5" yields "3" and " 5".
                val d=categoryType.split(",")
                practiceQuestionRepo.getAppDatabase().practiceChapterDao().getAllPracticeChapter(d)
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
     * Returns chapters, not subjects, despite the name; the filter dialog lists these.
     */
    fun getPracticeSubjectList(): LiveData<List<PracticeChapter>>{
        return practiceQuestionRepo.getPracticeSubjectList()
    }

    fun getMessage(): String {
        return practiceQuestionRepo.getApiMessage()
    }
}
