/*
 * Checks the bookmark screen against the test server. Two items are bookmarked through the API,
 * and the course list is loaded so the course row with LMS id 21 is stored. Then the screen is
 * opened. Typing filters the rows by name. Tapping a quiz or a video row starts the matching
 * screen with its ids. The delete icon removes a row both from the list and from the server.
 */
package com.tordaren.gateschool.courses

import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.gateschool.GATESchoolApplication
import com.tordaren.gateschool.R
import com.tordaren.gateschool.TestSupport
import com.tordaren.gateschool.data.remote.ApiConstants
import com.tordaren.gateschool.repository.CourseRepo
import com.tordaren.gateschool.ui.bookmarks.BookmarkActivity
import com.tordaren.gateschool.ui.singlevideoplay.SingleVideoPlayActivity
import com.tordaren.gateschool.ui.testinstruction.TestInstructionActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BookmarksTest {

    private val app = RuntimeEnvironment.getApplication() as GATESchoolApplication

    @Test
    fun bookmarksAreListedFilteredOpenedAndRemoved() {
        TestSupport.signIn(app)
        // The video screen bookmarks through this call; the course list holds the student ids.
        for (item in listOf(1201, 1203))
            // blockingGet makes each bookmark call finish before anything reads the bookmarks.
            app.apiService.setBookmark(ApiConstants.API_TOKEN, item, "101", "5001", "Algorithms, Sorting", "1001,1101,$item", true).blockingGet()
        CourseRepo(app).getCoursesList()
        // The bookmark screen is opened only once this course row is stored.
        TestSupport.waitFor { app.database.courseDao().getItemByLmsId(21) != null }

        val activity = Robolectric.buildActivity(BookmarkActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.bookmark_rv)
        list.waitNames("Merge Sort", "Sorting Quiz")
        // "quiz" keeps Sorting Quiz and drops Merge Sort, so the filter has to ignore case.
        activity.findViewById<EditText>(R.id.bookmark_search_et).setText("quiz")
        list.waitNames("Sorting Quiz")
        list.row("Sorting Quiz").performClick()
        val quiz = shadowOf(activity).nextStartedActivity
        assertEquals(TestInstructionActivity::class.java.name, quiz.component!!.className)
        assertEquals("301", quiz.getStringExtra("QUIZ_ID"))
        assertEquals("5001", quiz.getStringExtra("STU_ID"))
        // The bookmark carries no quiz mode of its own, yet the plan mode reaches the instruction
        // screen.
        assertEquals("PLAN_QUIZ", quiz.getStringExtra("QUIZ_MODE"))

        // An empty query brings back every row.
        activity.findViewById<EditText>(R.id.bookmark_search_et).setText("")
        list.waitNames("Merge Sort", "Sorting Quiz")
        list.row("Merge Sort").performClick()
        val video = shadowOf(activity).nextStartedActivity
        assertEquals(SingleVideoPlayActivity::class.java.name, video.component!!.className)
        assertEquals(1201, video.getIntExtra("VIDEO_ID", 0))
        assertEquals("5001", video.getStringExtra("STU_ID"))

        list.row("Merge Sort").findViewById<ImageView>(R.id.iv_delete_bm).performClick()
        list.waitNames("Sorting Quiz")
        // The server is polled until only 1203 is left, because the delete call completes off the
        // main thread.
        TestSupport.waitFor {
            app.apiService.getBookmarkedAll(ApiConstants.API_TOKEN, "101").blockingFirst().data.map { it.id } == listOf(1203)
        }
    }
}
