/*
 * Exercises CoursesMainActivity against the test server for an enrolled course and a trial course.
 * The tests cover drilling from a subject down through folders, breadcrumbs and back navigation,
 * the trial's locks and enrol button, the mock section, switching tabs, dropping stored rows the
 * server no longer returns, and marking dashboard tasks as seen. Each test signs in afresh first.
 * The private helpers wait for lists to attach and fill before tapping, because loads finish on
 * other threads and reach the views through the main looper.
 */
package com.tordaren.gateschool.courses

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.tordaren.gateschool.GATESchoolApplication
import com.tordaren.gateschool.R
import com.tordaren.gateschool.TestSupport
import com.tordaren.gateschool.data.local.database.model.CourseContent
import com.tordaren.gateschool.ui.WebViewActivity
import com.tordaren.gateschool.ui.course_main.CoursesMainActivity
import com.tordaren.gateschool.ui.fragments.ContentNavigationFragment
import com.tordaren.gateschool.ui.singlevideoplay.SingleVideoPlayActivity
import com.tordaren.gateschool.ui.testinstruction.TestInstructionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The extras the course list gives CoursesMainActivity: course "1" (enrolled) or "2" (trial, no student id yet). */
fun courseIntent(context: Context, trial: Boolean = false): Intent =
    Intent(context, CoursesMainActivity::class.java)
        .putExtra("LMS_ID", if (trial) "22" else "21")
        .putExtra("STU_ID", if (trial) "null" else "5001")
        .putExtra("PACK_ID", if (trial) "12" else "11")
        .putExtra("LMS_NAME", if (trial) "CSE Trial" else "CSE Complete")
        .putExtra("COURSE_ID", if (trial) "2" else "1")
        .putExtra("URL", TestSupport.server.baseUrl() + "courses/" + if (trial) "2" else "1")
        .putExtra("IS_TRIAL", trial)

@RunWith(RobolectricTestRunner::class)
class CourseContentTest {

    private val app = RuntimeEnvironment.getApplication()

    // Runs before each test, so every test gets a reset server, empty storage and a signed-in
    // user.
    @Before
    fun signIn() {
        TestSupport.signIn(app)
    }

    // setup takes the activity through create, start and resume, so its fragments get added.
    private fun open(trial: Boolean = false) =
        Robolectric.buildActivity(CoursesMainActivity::class.java, courseIntent(app, trial)).setup().get()

    private fun CoursesMainActivity.list(id: Int): RecyclerView {
        // Fragments add their lists later, so findViewById can return null or a detached view
        // until then; the safe call keeps the wait from throwing.
        TestSupport.waitFor { findViewById<RecyclerView>(id)?.isAttachedToWindow == true }
        return findViewById(id)
    }
    private fun CoursesMainActivity.crumbs() = list(R.id.navigation_path_recycler)
    private fun CoursesMainActivity.items() = list(R.id.content_category_recycler)

    /** Taps a subject of the section's list, then folders by name. */
    private fun CoursesMainActivity.drill(sectionList: Int, subjects: Int, vararg path: Pair<String, Int>) {
        // Each pair is a name and the row count expected after tapping it. path[0] is a subject in
        // the section list and the rest are folders. For example, "Algorithms" to 2 and "Sorting"
        // to 3 tap Algorithms, wait for 2 rows, then tap Sorting and wait for 3. An empty path
        // throws here.
        val section = list(sectionList)
        section.waitRows(subjects)
        section.row(path[0].first).performClick()
        items().waitRows(path[0].second)
        for ((name, count) in path.drop(1)) {
            items().row(name).performClick()
            items().waitRows(count)
        }
    }

    @Test
    fun contentDrillsDownToVideosAndQuizzes() {
        val activity = open()
        // The search button is shown for the enrolled course; the trial test below expects it
        // gone.
        assertEquals(View.VISIBLE, activity.findViewById<FloatingActionButton>(R.id.course_search_fab).visibility)
        activity.list(R.id.plan_content_recycler_view).waitNames("Algorithms", "Operating Systems")
        activity.drill(R.id.plan_content_recycler_view, 2, "Algorithms" to 2, "Sorting" to 3)
        activity.crumbs().waitNames("Algorithms", "Sorting")
        activity.items().waitNames("Merge Sort", "Sorting Notes", "Sorting Quiz")

        // The video row is tapped through its main_ll view, while the quiz row further down is
        // tapped as a whole.
        activity.items().row("Merge Sort").findViewById<View>(R.id.main_ll).performClick()
        val video = shadowOf(activity).nextStartedActivity
        assertEquals(SingleVideoPlayActivity::class.java.name, video.component!!.className)
        assertEquals(1201, video.getIntExtra("VIDEO_ID", 0))
        assertEquals("5001", video.getStringExtra("STU_ID"))

        activity.items().row("Sorting Quiz").performClick()
        val quiz = shadowOf(activity).nextStartedActivity
        assertEquals(TestInstructionActivity::class.java.name, quiz.component!!.className)
        assertEquals("301", quiz.getStringExtra("QUIZ_ID"))
        assertEquals("PLAN_QUIZ", quiz.getStringExtra("QUIZ_MODE"))
    }

    @Test
    fun crumbTapGoesBackToItsLevelAndBackGoesUpOneLevel() {
        val activity = open()
        activity.drill(R.id.plan_content_recycler_view, 2, "Algorithms" to 2, "Sorting" to 3)
        activity.crumbs().waitRows(2)
        activity.crumbs().row("Algorithms").performClick()
        activity.crumbs().waitNames("Algorithms")
        activity.items().waitNames("Sorting", "Graphs")
        // A crumb tap trims the id path to that crumb's level, so only Algorithms' id 1001 is
        // left.
        assertEquals(listOf("1001"), activity.viewModel.contentIdList)

        activity.items().row("Graphs").performClick()
        activity.items().waitNames("Breadth-First Search", "Graph Quiz")
        activity.onBackPressed()
        activity.items().waitNames("Sorting", "Graphs")
        // Going back from Graphs leaves the path at 1001 again.
        assertEquals(listOf("1001"), activity.viewModel.contentIdList)

        // Back at the subject's own level leaves the drill-down for the subject list.
        activity.onBackPressed()
        // The navigation fragment is removed asynchronously, so the wait comes before the content
        // fragment and the emptied path are checked.
        TestSupport.waitFor { !activity.courseContentNavigationFragment.isAdded }
        assertTrue(activity.courseContentFragment.isVisible)
        assertTrue(activity.viewModel.contentIdList.isEmpty())
    }

    @Test
    fun trialCourseLocksEveryRowAfterTheFirst() {
        val activity = open(trial = true)
        assertEquals(View.GONE, activity.findViewById<FloatingActionButton>(R.id.course_search_fab).visibility)
        activity.findViewById<Button>(R.id.enroll_now_btn).performClick()
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        // The enrol button opens the web screen with the course URL from the intent, which for the
        // trial ends in courses/2.
        assertTrue(web.getStringExtra("URL")!!.endsWith("courses/2"))

        // The first load gets the trial a student id from the server.
        activity.list(R.id.plan_content_recycler_view).waitRows(2)
        // The intent's STU_ID is the text "null"; the drill starts only after the view model holds
        // another value.
        TestSupport.waitFor { activity.viewModel.STU_ID != "null" }
        activity.drill(R.id.plan_content_recycler_view, 2, "Engineering Mathematics" to 1, "Linear Algebra" to 3)
        val items = activity.items()
        // Only the trial's first row is open: Eigenvalues has no lock, while the notes and the
        // quiz after it are locked.
        assertEquals(View.GONE, items.row("Eigenvalues").findViewById<View>(R.id.lock_video).visibility)
        assertEquals(View.VISIBLE, items.row("Matrix Notes").findViewById<View>(R.id.lock_doc).visibility)
        assertEquals(View.VISIBLE, items.row("Linear Algebra Quiz").findViewById<View>(R.id.lock_test).visibility)

        items.row("Linear Algebra Quiz").performClick()
        assertEquals("Purchase the course in order to access remaining tests", ShadowToast.getTextOfLatestToast())
        // A locked quiz shows the toast and starts no screen.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun mockSectionDrillsDownToItsTests() {
        val activity = open()
        // Checking this radio button switches to the mock section, with one subject holding two
        // tests.
        activity.findViewById<RadioGroup>(R.id.course_nav_radio_group).check(R.id.course_name_mock_test)
        activity.drill(R.id.mock_test_recycler, 1, "Full Length Mocks" to 2)
        assertTrue(activity.courseMockTestNavigationFragment.isVisible)
        activity.items().row("Mock Test 1").performClick()
        val quiz = shadowOf(activity).nextStartedActivity
        assertEquals(TestInstructionActivity::class.java.name, quiz.component!!.className)
        assertEquals("303", quiz.getStringExtra("QUIZ_ID"))

        // Back at the section's own level leaves the mock drill-down, its path emptied.
        activity.onBackPressed()
        TestSupport.waitFor { !activity.courseMockTestNavigationFragment.isAdded }
        // Leaving also empties the fragment's path list and the view model's mock ids.
        assertTrue((activity.courseMockTestNavigationFragment as ContentNavigationFragment).pathList.isEmpty())
        assertTrue(activity.viewModel.mockIdList.isEmpty())
    }

    @Test
    fun aSubjectOpenedAfterSwitchingTabsStartsItsOwnPath() {
        val activity = open()
        activity.drill(R.id.plan_content_recycler_view, 2, "Algorithms" to 2, "Sorting" to 3)
        val group = activity.findViewById<RadioGroup>(R.id.course_nav_radio_group)
        group.check(R.id.course_name_mock_test)
        // Waits until the mock fragment is resumed, so the first tab switch has finished before
        // switching back.
        TestSupport.waitFor { activity.courseMockTestFragment.isResumed }
        group.check(R.id.course_nav_content)
        activity.drill(R.id.plan_content_recycler_view, 2, "Operating Systems" to 1)
        activity.crumbs().waitNames("Operating Systems")
        // The new subject starts its own path: only 1002, with nothing left from Algorithms.
        assertEquals(listOf("1002"), activity.viewModel.contentIdList)
    }

    @Test
    fun aFolderTheServerAnswersEmptyLosesItsStoredRows() {
        val activity = open()
        val db = (app as GATESchoolApplication).database
        // Stores a row under parent 1201 that the server's answer for that folder will not
        // contain.
        db.courseContentDao().insertCourseContents(listOf(CourseContent(1299, 21, "Old lesson", null, "1201", 0, 1, "video",
            false, null, null, null, null, null, "CONTENT", "", false, "0:00", encryptedLink = null, stuId = "5001")))
        activity.viewModel.courseRepo.getPlanSubContent("21", "5001", "1201", "1201", false, "11")
        // Counts the stored rows under 1201 with a raw query until none remain.
        TestSupport.waitFor { db.query("SELECT * FROM CourseContent WHERE parentId = '1201'", null).use { it.count } == 0 }
    }

    @Test
    fun dashboardListsTasksAndMarksThemSeenWhenLeft() {
        val activity = open()
        val group = activity.findViewById<RadioGroup>(R.id.course_nav_radio_group)
        group.check(R.id.course_nav_dashboard)
        // The two tasks are compared as a set, so their order is not checked.
        val rows = activity.list(R.id.mock_test_recycler).waitRows(2).map { it[1] }
        assertEquals(setOf("Watch the Merge Sort lesson", "Take the Sorting Quiz"), rows.toSet())
        fun background(text: String) = (activity.list(R.id.mock_test_recycler).row(text)
            .findViewById<LinearLayout>(R.id.cardItem).background as ColorDrawable).color
        // A task not yet seen is drawn on white.
        assertEquals(ContextCompat.getColor(app, R.color.white), background("Take the Sorting Quiz"))

        group.check(R.id.course_nav_content)
        // Waits until the dashboard is no longer resumed, since leaving it is what marks the tasks
        // as seen.
        TestSupport.waitFor { !activity.courseDashboardFragment.isResumed }
        group.check(R.id.course_nav_dashboard)
        activity.list(R.id.mock_test_recycler).waitRows(2)
        // After the return, the seen task is drawn with backgroundColor1.
        TestSupport.waitFor { background("Take the Sorting Quiz") == ContextCompat.getColor(app, R.color.backgroundColor1) }
        // The empty-list notice stays hidden while there are rows.
        assertFalse(activity.findViewById<View>(R.id.noItemLL).isShown)
    }
}
