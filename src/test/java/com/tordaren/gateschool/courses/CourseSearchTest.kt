/*
 * Drives the course search screen under Robolectric: it starts the screen with the extras the
 * course home would pass, types queries, taps hits and checks the intent each tap starts. Each
 * started intent is then handed to the next screen, so the topic result screen runs on exactly the
 * extras the search screen produced. The second test follows the trial flag the same way, from the
 * search extras into the result screen's view model and adapter.
 */
package com.tordaren.gateschool.courses

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.PicassoProvider
import com.tordaren.gateschool.R
import com.tordaren.gateschool.TestSupport
import com.tordaren.gateschool.ui.article.ArticleActivity
import com.tordaren.gateschool.ui.preparationplansearch.CourseSearchActivity
import com.tordaren.gateschool.ui.preparationplansearchresult.CourseSearchResultActivity
import com.tordaren.gateschool.ui.singlevideoplay.SingleVideoPlayActivity
import com.tordaren.gateschool.ui.testinstruction.TestInstructionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CourseSearchTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test, so every screen here opens as the signed-in user.
     */
    @Before
    fun signIn() {
        TestSupport.signIn(app)
    }

    /** The search screen as the course home's search button opens it. */
    private fun search(trial: Boolean) = Robolectric.buildActivity(CourseSearchActivity::class.java,
        Intent(app, CourseSearchActivity::class.java).putExtra("LMS_ID", "21").putExtra("STU_ID", "5001")
            .putExtra("PACK_ID", "11").putExtra("IS_TRIAL", trial)).setup().get()

    /**
     * Setting the text alone is not enough to assert on; the wait holds until the view model's
     * search string has caught up, so later checks see the screen's reaction to this exact text.
     */
    private fun CourseSearchActivity.type(text: String) {
        findViewById<EditText>(R.id.search_box_et).setText(text)
        TestSupport.waitFor { viewModel.currentSearchString.value == text }
    }

    private fun CourseSearchActivity.list(id: Int) = findViewById<RecyclerView>(id)

    /** The result screen started by tapping the topic "Sorting". */
    private fun openSortingTopic(activity: CourseSearchActivity): Intent {
        // row() only finds rows that already have a laid-out view holder, so the list is waited on
        // first, which also lays it out.
        activity.list(R.id.topic_rv).waitNames("Sorting")
        activity.list(R.id.topic_rv).row("Sorting").performClick()
        // nextStartedActivity hands back the intent the tap started and removes it, so each call
        // sees only the next start.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun searchListsHitsAndOpensThemAndTheResultDrillsDown() {
        val activity = search(trial = false)
        // One letter only filters what is stored: no request goes out.
        activity.type("s")
        // A one-letter query hides the topic section.
        TestSupport.waitFor { activity.findViewById<View>(R.id.topic_search_ll).visibility == View.GONE }
        assertNull(activity.viewModel.status.value)
        activity.type("sort")
        // With four letters the hits come back: one video and one document, each list checked by
        // its row titles.
        activity.list(R.id.video_rv).waitNames("Merge Sort")
        activity.list(R.id.document_rv).waitNames("Sorting Notes")

        activity.list(R.id.video_rv).row("Merge Sort").performClick()
        val video = shadowOf(activity).nextStartedActivity
        assertEquals(SingleVideoPlayActivity::class.java.name, video.component!!.className)
        // The video id travels as an Int, while STU_ID is the same string the search screen was
        // started with.
        assertEquals(1201, video.getIntExtra("VIDEO_ID", 0))
        assertEquals("5001", video.getStringExtra("STU_ID"))
        activity.list(R.id.document_rv).row("Sorting Notes").performClick()
        val document = shadowOf(activity).nextStartedActivity
        assertEquals(ArticleActivity::class.java.name, document.component!!.className)
        // The document's id goes out as a String under SUB_ID, not as an Int.
        assertEquals("1202", document.getStringExtra("SUB_ID"))

        val topic = openSortingTopic(activity)
        assertEquals(CourseSearchResultActivity::class.java.name, topic.component!!.className)
        // The topic hands all its ids to the result screen as one comma-joined string.
        assertEquals("1001,1101", topic.getStringExtra("IDS"))
        // Built from the started intent, the result screen lists the video, the document and a
        // quiz, in this order.
        val result = Robolectric.buildActivity(CourseSearchResultActivity::class.java, topic).setup().get()
        val items = result.findViewById<RecyclerView>(R.id.content_category_recycler)
        items.waitNames("Merge Sort", "Sorting Notes", "Sorting Quiz")
        items.row("Sorting Quiz").performClick()
        val quiz = shadowOf(result).nextStartedActivity
        // The quiz row opens the test instructions with its id as a String.
        assertEquals(TestInstructionActivity::class.java.name, quiz.component!!.className)
        assertEquals("301", quiz.getStringExtra("QUIZ_ID"))
    }

    @Test
    fun resultScreenKeepsTheTrialLock() {
        val activity = search(trial = true)
        activity.type("sort")
        val topic = openSortingTopic(activity)
        // IS_TRIAL true passes from the search extras into the result intent, then into both the
        // result view model and its adapter.
        assertTrue(topic.getBooleanExtra("IS_TRIAL", false))
        val result = Robolectric.buildActivity(CourseSearchResultActivity::class.java, topic).setup().get()
        assertTrue(result.viewModel.IS_TRIAL)
        assertTrue(result.categoryAdapter.isTrial)
    }
}
