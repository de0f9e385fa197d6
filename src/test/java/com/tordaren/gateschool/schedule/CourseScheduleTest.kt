/*
 * Drives the course schedule screen under Robolectric against the test server. Each test signs a
 * user in, opens the course activity with course extras and switches its navigation to the
 * schedule fragment. It then reads the class rows and the mentor card straight from the views.
 * Mentor actions are reached through the overflow icon's popup menu, whose item handler is fired
 * directly, and each action hands back the dialog it opened so the test can fill and submit it.
 * Where the screen alone can't show a result, the server's class data is read back with a direct
 * request.
 */
package com.tordaren.gateschool.schedule

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.PicassoProvider
import com.tordaren.gateschool.GATESchoolApplication
import com.tordaren.gateschool.R
import com.tordaren.gateschool.TestSupport
import com.tordaren.gateschool.quiz.QuizServer
import com.tordaren.gateschool.ui.WebViewActivity
import com.tordaren.gateschool.ui.base.BaseRepo
import com.tordaren.gateschool.ui.course_main.CoursesMainActivity
import com.tordaren.gateschool.ui.dialog.BulkLeaveDialog
import com.tordaren.gateschool.ui.dialog.ChangeScheduleDialog
import com.tordaren.gateschool.ui.dialog.MentorDetailsDialog
import com.tordaren.gateschool.ui.dialog.MentorFeedbackDialog
import com.tordaren.gateschool.ui.dialog.NewMentorDialog
import com.tordaren.gateschool.ui.dialog.RequestMentorDialog
import com.tordaren.gateschool.ui.dialog.TestConfirmationDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

/**
 * The tall screen qualifier gives the recycler room to lay out every class row at once. The row
 * reader depends on this because it counts laid-out children.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class CourseScheduleTest {
    private val app get() = RuntimeEnvironment.getApplication() as GATESchoolApplication
    /**
     * Set by openSchedule. Every other helper reaches the schedule fragment through it, so they
     * may only run after a schedule has been opened.
     */
    private lateinit var course: CoursesMainActivity

    @Before
    fun setUp() {
        // Read only for its side effect of getting the test server running before any activity is
        // built.
        TestSupport.server
        // Picasso gets its context as its manifest provider would give it.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    /** Opens course 1 (or the trial course 2) as the given user and switches to the schedule. */
    private fun openSchedule(userId: String = "101", stuId: String = "5001", trial: Boolean = false): View {
        // In these tests user 101 with student 5001 has a mentor assigned, while user 102 with
        // student 5002 does not.
        TestSupport.signIn(app, userId)
        // The trial flag switches the id extras together: 22, 12 and course 2 for the trial, 21,
        // 11 and course 1 otherwise. Name and URL stay the same.
        val intent = Intent(app, CoursesMainActivity::class.java)
            .putExtra("LMS_ID", if (trial) "22" else "21").putExtra("STU_ID", stuId).putExtra("PACK_ID", if (trial) "12" else "11")
            .putExtra("LMS_NAME", "CSE").putExtra("COURSE_ID", if (trial) "2" else "1")
            .putExtra("URL", "http://127.0.0.1/courses/2").putExtra("IS_TRIAL", trial)
        course = Robolectric.buildActivity(CoursesMainActivity::class.java, intent).setup().get()
        // Checking the schedule button is what brings the schedule fragment's view into being.
        // Until then courseScheduleFragment has no view to wait for.
        course.findViewById<RadioGroup>(R.id.course_nav_radio_group).check(R.id.course_nav_schedule)
        TestSupport.waitFor { course.courseScheduleFragment.view != null }
        // The returned top container is only checked by the trial test.
        return root().findViewById(R.id.top_ll)
    }

    /**
     * Throws if the schedule fragment has no view yet, so it must follow openSchedule.
     */
    private fun root() = course.courseScheduleFragment.view!!

    /**
     * Each row comes back as five strings in a fixed order: name, date, slot, mentor and status.
     * Tests therefore index the date as 1, the slot as 2 and the status as 4.
     */
    private fun rows(): List<List<String>> {
        val recycler = root().findViewById<RecyclerView>(R.id.schedule_class_recycler)
        // Rows are read from laid-out children, so this waits until they match the adapter's item
        // count. With fewer children, a class would be missing from the list.
        TestSupport.waitFor { recycler.adapter!!.itemCount == recycler.childCount }
        return (0 until recycler.childCount).map { i ->
            listOf(R.id.class_name, R.id.class_time, R.id.class_slot, R.id.class_mentor, R.id.class_status)
                .map { recycler.getChildAt(i).findViewById<TextView>(it).text.toString() }
        }
    }

    /**
     * The emptiness check keeps a predicate from running on a list the adapter hasn't filled yet.
     */
    private fun waitForRows(check: (List<List<String>>) -> Boolean) = TestSupport.waitFor { rows().isNotEmpty() && check(rows()) }

    private fun text(id: Int) = root().findViewById<TextView>(id).text.toString()

    /**
     * Clicks the overflow icon, then calls the popup's item listener with the chosen item instead
     * of tapping it. It returns the dialog that item shows.
     */
    private fun menu(item: Int): Dialog {
        root().findViewById<View>(R.id.mentor_option_iv).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
        return latest()
    }

    private fun latest(): Dialog {
        // An earlier dialog may still be the latest one, so this waits until a dialog is actually
        // showing.
        TestSupport.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog()
    }

    /**
     * Arguments are spinner positions, not clock values. In these tests, hour 7 and minute 2 read
     * back as 07:30, minute 1 as :00, and am/pm position 2 as PM.
     */
    private fun setTime(d: Dialog, hour: Int, min: Int, pm: Boolean) {
        d.findViewById<Spinner>(R.id.timeSpinner).setSelection(hour)
        d.findViewById<Spinner>(R.id.minSpinner).setSelection(min)
        d.findViewById<Spinner>(R.id.amPmSpinner).setSelection(if (pm) 2 else 1)
    }

    /**
     * Asks the server directly for the class data of student 5001 on pack 11, the ids openSchedule
     * uses by default. Tests use it to see what the UI actions stored.
     */
    private fun classes() = QuizServer.post("plans/classes/", "token=t&stu_id=5001&pack_id=11")

    @Test
    fun theScheduleShowsEachClassAndTheMentorCardTheAssignedMentor() {
        openSchedule()
        waitForRows { it.size == 4 }
        // The first class lies nine days back, is already completed and keeps the 06:00 PM slot.
        assertEquals(listOf("Class 1: Sorting", LocalDate.now().minusDays(9).toString(), "06:00 PM", "Meera Iyer", "completed"), rows()[0])
        TestSupport.waitFor { text(R.id.mentor_name_tv) == "Meera Iyer" }
        assertEquals(View.VISIBLE, root().findViewById<View>(R.id.mentor_details_ll).visibility)
        // With a mentor assigned, the request button is hidden and the mentor card is shown
        // instead.
        assertEquals(View.GONE, root().findViewById<View>(R.id.headerButton).visibility)
        assertEquals("IIT alumna, 8 years of teaching algorithms.", text(R.id.mentor_desc_tv))
        assertEquals(4.8f, root().findViewById<RatingBar>(R.id.mentor_rating_rb).rating, 0.01f)
        // The picture counts as loaded once a bitmap has been set on the view.
        TestSupport.waitFor { root().findViewById<ImageView>(R.id.mentor_pic).drawable is BitmapDrawable }
    }

    @Test
    fun requestingAMentorSendsStartDateDayNamesAndSlotAndTheCardShowsTheRequest() {
        openSchedule("102", "5002")
        TestSupport.waitFor { text(R.id.headerButton) == "Request Mentor" }
        root().findViewById<View>(R.id.headerButton).performClick()
        val d = latest() as RequestMentorDialog
        val start = LocalDate.now().plusDays(1)
        // The date is written straight into the text view rather than chosen through a picker.
        d.findViewById<TextView>(R.id.start_date_tv).text = start.toString()
        d.findViewById<CheckBox>(R.id.ch_monday).isChecked = true
        d.findViewById<CheckBox>(R.id.ch_wednesday).isChecked = true
        // Positions 7, 2 and PM give the 07:30 PM slot that every row is expected to show.
        setTime(d, 7, 2, true)
        d.findViewById<View>(R.id.submit_btn).performClick()
        TestSupport.waitFor { text(R.id.headerButton) == "Mentor Requested" }
        // After a request the button is disabled, so a second request can't be sent from it.
        assertFalse(root().findViewById<View>(R.id.headerButton).isEnabled)
        waitForRows { it.size == 4 }
        rows().forEach {
            assertEquals(listOf("07:30 PM", "requested"), listOf(it[2], it[4]))
            // Each class date must fall on one of the two ticked days.
            assertTrue(LocalDate.parse(it[1]).dayOfWeek.name in listOf("MONDAY", "WEDNESDAY"))
        }
    }

    @Test
    fun eachScheduleChangeShowsOneConfirmationWithItsAnswerAndConfirmingMovesTheComingClasses() {
        openSchedule()
        waitForRows { it.size == 4 }
        fun submit(monday: Boolean, hour: Int): TestConfirmationDialog {
            // Counting the dialogs already shown lets the drop below keep only those from this
            // submit.
            val shown = ShadowDialog.getShownDialogs().size
            val d = menu(R.id.nav_change_schedule) as ChangeScheduleDialog
            d.findViewById<CheckBox>(if (monday) R.id.ch_monday else R.id.ch_tuesday).isChecked = true
            d.findViewById<CheckBox>(R.id.ch_friday).isChecked = true
            setTime(d, hour, 1, true)
            d.findViewById<View>(R.id.submit_btn).performClick()
            TestSupport.waitFor { ShadowDialog.getLatestDialog() is TestConfirmationDialog }
            // single() fails if the submit showed no confirmation or more than one.
            return ShadowDialog.getShownDialogs().drop(shown).filterIsInstance<TestConfirmationDialog>().single()
        }
        // The first choice, Monday and Friday at 07:00 PM, is backed out of, so it must change
        // nothing.
        submit(true, 7).findViewById<View>(R.id.back_btn).performClick()
        val confirm = submit(false, 8)
        // The text names only the second choice: Tue and Fri at 08:00 PM.
        assertEquals("Tue, Fri at 08:00 PM is available. Change your classes to it?", confirm.findViewById<TextView>(R.id.desc_tv).text.toString())
        confirm.findViewById<View>(R.id.submit_btn).performClick()
        waitForRows { r -> r[2][2] == "08:00 PM" }
        // Only the coming classes move. The two completed ones keep 06:00 PM and the last two take
        // 08:00 PM.
        assertEquals(listOf("06:00 PM", "06:00 PM", "08:00 PM", "08:00 PM"), rows().map { it[2] })
        TestSupport.waitFor { text(R.id.mentor_name_tv) == "Meera Iyer" }
    }

    @Test
    fun confirmingAChangeToATakenSlotReportsAFailure() {
        openSchedule()
        waitForRows { it.size == 4 }
        val d = menu(R.id.nav_change_schedule) as ChangeScheduleDialog
        d.findViewById<CheckBox>(R.id.ch_tuesday).isChecked = true
        // Tuesday at 06:00 PM matches the slot the classes already use, and the dialog reports it
        // as unavailable.
        setTime(d, 6, 1, true)
        d.findViewById<View>(R.id.submit_btn).performClick()
        TestSupport.waitFor { ShadowDialog.getLatestDialog() is TestConfirmationDialog }
        val confirm = ShadowDialog.getLatestDialog()
        assertEquals("Tue at 06:00 PM is not available on Tue.", confirm.findViewById<TextView>(R.id.desc_tv).text.toString())
        confirm.findViewById<View>(R.id.submit_btn).performClick()
        // Confirming anyway must leave the view model in the FAILURE state, with no row moved.
        TestSupport.waitFor { course.viewModel.getStatus().value == BaseRepo.STATE.FAILURE }
        assertEquals(listOf("06:00 PM"), rows().map { it[2] }.distinct())
    }

    @Test
    fun askingForADifferentMentorSendsTheReasonAndClearsTheMentorCard() {
        openSchedule()
        TestSupport.waitFor { text(R.id.mentor_name_tv) == "Meera Iyer" }
        val d = menu(R.id.nav_change_mentor) as NewMentorDialog
        d.findViewById<EditText>(R.id.reason_tv).setText("Classes clash with college")
        d.findViewById<View>(R.id.submit_btn).performClick()
        TestSupport.waitFor { root().findViewById<View>(R.id.mentor_details_ll).visibility == View.GONE }
        assertEquals("Request Mentor", text(R.id.headerButton))
        // The student's teacher_details on the server must no longer carry an id.
        assertFalse(classes().getAsJsonObject("teacher_details").has("id"))
    }

    @Test
    fun leaveForADateRangeMarksTheClassesInItAsLeave() {
        openSchedule()
        waitForRows { it.size == 4 }
        val d = menu(R.id.nav_bulk_leave) as BulkLeaveDialog
        // The range runs from tomorrow to three days ahead, which covers only the third class.
        d.findViewById<TextView>(R.id.start_date_tv).text = LocalDate.now().plusDays(1).toString()
        d.findViewById<TextView>(R.id.end_date_tv).text = LocalDate.now().plusDays(3).toString()
        d.findViewById<View>(R.id.submit_btn).performClick()
        waitForRows { r -> r[2][4] == "leave" }
        assertEquals(listOf("completed", "completed", "leave", "scheduled"), rows().map { it[4] })
    }

    @Test
    fun bulkLeaveAsksForAMissingDate() {
        openSchedule()
        val d = menu(R.id.nav_bulk_leave)
        d.findViewById<View>(R.id.submit_btn).performClick()
        assertEquals("Select Start Date", ShadowToast.getTextOfLatestToast())
        // Filling only the start date moves the complaint on to the end date, and the dialog stays
        // open.
        d.findViewById<TextView>(R.id.start_date_tv).text = LocalDate.now().toString()
        d.findViewById<View>(R.id.submit_btn).performClick()
        assertEquals("Select End Date", ShadowToast.getTextOfLatestToast())
        assertTrue(d.isShowing)
    }

    @Test
    fun mentorDetailsShowTheAssignedMentorAndFeedbackIsSent() {
        openSchedule()
        TestSupport.waitFor { text(R.id.mentor_name_tv) == "Meera Iyer" }
        val d = menu(R.id.nav_mentor_details) as MentorDetailsDialog
        // The dialog fills its fields after opening, so the name is waited for.
        TestSupport.waitFor { d.findViewById<TextView>(R.id.name_tv).text.toString() == "Meera Iyer" }
        assertEquals("IIT alumna, 8 years of teaching algorithms.", d.findViewById<TextView>(R.id.designation_tv).text.toString())
        assertEquals(4.8f, d.findViewById<RatingBar>(R.id.star_rb).rating, 0.01f)
        d.findViewById<View>(R.id.feedback_btn).performClick()
        val feedback = latest() as MentorFeedbackDialog
        feedback.findViewById<EditText>(R.id.feedback_et).setText("Very helpful sessions")
        feedback.findViewById<View>(R.id.submit_btn).performClick()
        // The feedback must appear in your_sug of the second entry in the server's class data.
        TestSupport.waitFor { classes().getAsJsonArray("data")[1].asJsonObject["your_sug"].asString == "Very helpful sessions" }
    }

    @Test
    fun theMentorDetailsEntryIsHiddenWithoutAnAssignedMentor() {
        openSchedule("102", "5002")
        TestSupport.waitFor { text(R.id.headerButton) == "Request Mentor" }
        root().findViewById<View>(R.id.mentor_option_iv).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // Without a mentor there are no details to show, while bulk leave stays offered.
        assertFalse(popup.menu.findItem(R.id.nav_mentor_details).isVisible)
        assertTrue(popup.menu.findItem(R.id.nav_bulk_leave).isVisible)
    }

    @Test
    fun aTrialCourseOffersEnrollInsteadOfTheMentorActions() {
        // The student id is passed as the text null.
        val top = openSchedule("101", "null", trial = true)
        assertEquals(View.GONE, top.visibility)
        val enroll = root().findViewById<View>(R.id.enroll_now_btn)
        assertEquals(View.VISIBLE, enroll.visibility)
        enroll.performClick()
        // Robolectric records the started activity instead of launching it, so its intent can be
        // inspected.
        val next = shadowOf(course).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, next.component!!.className)
        assertEquals("http://127.0.0.1/courses/2", next.getStringExtra("URL"))
    }
}
