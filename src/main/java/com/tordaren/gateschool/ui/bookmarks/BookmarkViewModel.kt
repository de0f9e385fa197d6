package com.tordaren.gateschool.ui.bookmarks

import android.app.Application
import androidx.arch.core.util.Function
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.tordaren.gateschool.data.local.database.model.CourseContent
import com.tordaren.gateschool.data.local.database.model.Courses
import com.tordaren.gateschool.repository.CourseRepo

/**
 * Holds BookmarkActivity's list; bookmarkFilter chooses between the server load and a stored
 * search.
 */
class BookmarkViewModel(application: Application) : AndroidViewModel(application) {

    val courseRepo = CourseRepo(application)

    /**
     * The student id of the course last looked up with getCourseByLmsId.
     */
    var STU_ID: String = ""

    /**
     * A blank filter loads the bookmarks from the server; any other text searches the stored ones.
     */
    val bookmarkFilter = MutableLiveData<String>()

    val bookmarks: LiveData<List<CourseContent>> = Transformations.switchMap(bookmarkFilter, Function {
        if (it.isNullOrBlank()) {
            courseRepo.getAllBookmarks()
        } else {
            // Wrapped in % for a contains match: "gate" becomes "%gate%".
            courseRepo.getBookmarkSearched("%$it%")
        }
    })

    fun getCourseByLmsId(lmsId: Int): Courses? {
        val course = courseRepo.getCourseByLmsId(lmsId)
        // A missing course gives the text "null", not an empty string.
        STU_ID = course?.stuId.toString()
        return course
    }

    fun deleteBookmark(courseContent: CourseContent) {
        courseRepo.setBookmark(false, courseContent)
    }
}
