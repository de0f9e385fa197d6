/*
 * Serves the bookmarked practice questions screen: a category list, bookmarks filtered by the
 * category set in bookmarkCatFilter, and delete operations that pass straight to the practice
 * question repository.
 */
package com.tordaren.gateschool.ui.practice_bookmarks

import android.app.Application
import androidx.arch.core.util.Function
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.tordaren.gateschool.data.local.database.model.PracticeQuestionBookmarked
import com.tordaren.gateschool.repository.PracticeQuestionRepo

class PracticeBookmarkViewModel(application: Application) : AndroidViewModel(application) {

    val practiceQuestionRepo = PracticeQuestionRepo(application)
    val bookmarkCatFilter = MutableLiveData<String>()

    val categoryList: LiveData<List<String>>
        get() = practiceQuestionRepo.getCategoryList()

    /**
     * Nothing is emitted until bookmarkCatFilter is set. A null or blank value returns every
     * bookmark, and any other value returns only that category's bookmarks.
     */
    val bookmarks: LiveData<List<PracticeQuestionBookmarked>> = Transformations.switchMap(bookmarkCatFilter, Function {
        if (it.isNullOrBlank()) {
            practiceQuestionRepo.getPracticeQuestionbookmarkList()
        } else {
            practiceQuestionRepo.getPracticeQuestionbookmarkCatList(it)
        }
    })

    fun deleteBookmark(id: String) {
        practiceQuestionRepo.deleteBookmark(id)
    }

    fun deleteBookmarkAll() {
        practiceQuestionRepo.deleteBookmarkAll()
    }

}
