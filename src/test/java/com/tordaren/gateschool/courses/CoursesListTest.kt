/*
 * Runs the courses tab of the main navigation screen under Robolectric against the test server
 * that TestSupport provides. The first test lists the two courses, fires the refresh listener
 * directly, taps rows and a row button and reads each started intent's extras, then clears the
 * stored e-mail to see the e-mail sheet come up instead of a new screen. The second test loads the
 * list once, then reopens the screen while the server answers with an error, and checks the
 * failure state beside the list that was already stored.
 */
package com.tordaren.gateschool.courses

import android.content.Intent
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.squareup.picasso.PicassoProvider
import com.tordaren.gateschool.R
import com.tordaren.gateschool.TestSupport
import com.tordaren.gateschool.ui.WebViewActivity
import com.tordaren.gateschool.ui.base.BaseRepo
import com.tordaren.gateschool.ui.course_main.CoursesMainActivity
import com.tordaren.gateschool.ui.fragments.upload_profile_data_bottom_sheet.UpdateProfileDataBottomSheetFragment
import com.tordaren.gateschool.ui.main_navigation.MainNavigationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CoursesListTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun courseTabListsRefreshesAndOpensCourses() {
        // The prefs returned by signIn are kept so the e-mail can be cleared near the end.
        val prefs = TestSupport.signIn(app)
        val activity = Robolectric.buildActivity(MainNavigationActivity::class.java,
            Intent(app, MainNavigationActivity::class.java).putExtra("SECTION", "COURSES_CARD")).setup().get()
        // requireView throws if the courses fragment has no view yet, which fails the test at
        // once.
        val root = activity.fragmentCourses.requireView()
        val list = root.findViewById<RecyclerView>(R.id.courses_plan_recycler)
        list.waitNames("GATE CSE Complete Course", "GATE CSE Trial Pack")

        // Pull to refresh loads the list again and stops the spinner.
        val swipe = root.findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh)
        // The spinner is switched on by hand, and the listener, held in a private field, is called
        // through reflection as a pull gesture would call it; the wait then sees the screen switch
        // the spinner off.
        swipe.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        TestSupport.waitFor { !swipe.isRefreshing }
        list.waitNames("GATE CSE Complete Course", "GATE CSE Trial Pack")

        list.row("GATE CSE Complete Course").performClick()
        val course = shadowOf(activity).nextStartedActivity
        assertEquals(CoursesMainActivity::class.java.name, course.component!!.className)
        assertEquals("21", course.getStringExtra("LMS_ID"))
        assertEquals("5001", course.getStringExtra("STU_ID"))
        assertEquals("11", course.getStringExtra("PACK_ID"))
        // Course id 1 goes out as a String; IS_TRIAL is read with true as its default, so the
        // check only passes when the extra was actually set to false.
        assertEquals("1", course.getStringExtra("COURSE_ID"))
        assertFalse(course.getBooleanExtra("IS_TRIAL", true))
        list.row("GATE CSE Trial Pack").performClick()
        val trial = shadowOf(activity).nextStartedActivity
        assertEquals("null", trial.getStringExtra("STU_ID"))
        // Read with false as its default, so only an IS_TRIAL extra set to true passes.
        assertTrue(trial.getBooleanExtra("IS_TRIAL", false))

        list.row("GATE CSE Complete Course").findViewById<Button>(R.id.view_course_btn).performClick()
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        // The row's own button opens a web page whose URL ends in this course's id.
        assertTrue(page.getStringExtra("URL")!!.endsWith("courses/1"))

        // Without an e-mail on file the e-mail sheet comes first.
        prefs.setEmail(null)
        list.row("GATE CSE Complete Course").performClick()
        TestSupport.waitFor { activity.supportFragmentManager.findFragmentByTag("Update_Email") != null }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("Update_Email") is UpdateProfileDataBottomSheetFragment)
        // Every earlier intent was already taken off the queue, so null here shows this click
        // started no screen.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun anErrorAnswerToTheCourseListKeepsTheStoredCourses() {
        TestSupport.signIn(app)
        fun open() = Robolectric.buildActivity(MainNavigationActivity::class.java,
            Intent(app, MainNavigationActivity::class.java).putExtra("SECTION", "COURSES_CARD")).setup().get()
        open().fragmentCourses.requireView().findViewById<RecyclerView>(R.id.courses_plan_recycler)
            .waitNames("GATE CSE Complete Course", "GATE CSE Trial Pack")
        // Opened again while the server answers every call with an error status.
        TestSupport.withServerAt(TestSupport.server.baseUrl() + "missing/") {
            val again = open()
            // A non-null state means the request has finished; FAILURE with the two stored rows
            // still listed shows that an error answer leaves the stored courses in place.
            TestSupport.waitFor { again.viewModel.coursesRepo.mutableStates.value != null }
            assertEquals(BaseRepo.STATE.FAILURE, again.viewModel.coursesRepo.mutableStates.value)
            again.fragmentCourses.requireView().findViewById<RecyclerView>(R.id.courses_plan_recycler)
                .waitNames("GATE CSE Complete Course", "GATE CSE Trial Pack")
        }
    }
}
