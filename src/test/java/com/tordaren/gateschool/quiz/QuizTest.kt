/*
 * Tests plan quizzes from the instruction screen through the result screen. Each test signs in and
 * stores two course-content rows that link sub ids to quiz ids. startQuiz() uses the instruction
 * screen to open the test screen, and the helpers read the question on screen from its
 * RecyclerView after letting the main looper settle. The tests cover answering and moving between
 * questions, the question-list sheet, confirmed and timed-out submits, and a report shown from an
 * earlier submission. QuizServer reads back from the server which answers were actually sent.
 */
package com.tordaren.gateschool.quiz

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.gateschool.GATESchoolApplication
import com.tordaren.gateschool.R
import com.tordaren.gateschool.TestSupport
import com.tordaren.gateschool.data.local.database.model.CourseContent
import com.tordaren.gateschool.ui.dialog.TestConfirmationDialog
import com.tordaren.gateschool.ui.dialog.TestTimeUpDialog
import com.tordaren.gateschool.ui.fragments.test_question_list_bottomsheet.TestQuestionListBottomSheetFragment
import com.tordaren.gateschool.ui.testactivity.TestActivity
import com.tordaren.gateschool.ui.testinstruction.TestInstructionActivity
import com.tordaren.gateschool.ui.testresults.TestResultsActivity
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
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class QuizTest {
    private val app get() = RuntimeEnvironment.getApplication() as GATESchoolApplication

    @Before
    fun setUp() {
        // TestSupport.server is only referenced here, before signing in.
        TestSupport.server
        TestSupport.signIn(app)
        // The content rows the quizzes are opened from (course content stores them).
        app.database.courseContentDao().insertCourseContents(listOf(row(1203, "301"), row(1205, "302")))
    }

    /**
     * Arguments are positional. The quiz id and sub id are what tie a row to its quiz, and stuId
     * matches the intent's STU_ID.
     */
    private fun row(subId: Int, quizId: String) = CourseContent(subId, 21, "Quiz $quizId", null, "1101", 0, 1, "exercise",
        false, quizId, null, null, null, null, "CONTENT", "", false, "0:00", encryptedLink = null, stuId = "5001")

    /**
     * The extras that open a plan quiz. They all appear to be needed, since the test without
     * extras cannot start at all.
     */
    private fun quizIntent(subId: String, quizId: String) = Intent(app, TestInstructionActivity::class.java)
        .putExtra("LMS_ID", "21").putExtra("QUIZ_MODE", "PLAN_QUIZ").putExtra("SUB_ID", subId)
        .putExtra("STU_ID", "5001").putExtra("QUIZ_ID", quizId)

    /** Opens the quiz's instructions, starts it and returns the test screen with its questions. */
    private fun startQuiz(subId: String = "1203", quizId: String = "301", count: Int = 3): TestActivity {
        val instruction = Robolectric.buildActivity(TestInstructionActivity::class.java, quizIntent(subId, quizId)).setup().get()
        val start = instruction.findViewById<View>(R.id.start_test_btn)
        // The start button turns enabled only once the quiz's details have loaded.
        TestSupport.waitFor { start.isEnabled }
        start.performClick()
        val next = shadowOf(instruction).nextStartedActivity
        assertEquals(TestActivity::class.java.name, next.component!!.className)
        val test = Robolectric.buildActivity(TestActivity::class.java, next).setup().get()
        // The adapter fills asynchronously, so the test waits for the expected number of
        // questions.
        TestSupport.waitFor { test.adapter.itemCount == count }
        return test
    }

    /**
     * Runs 100 ms of main-looper time so that posted scrolls and layouts finish before view
     * holders are looked up.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** The view of the question on screen. */
    private fun shown(test: TestActivity): View {
        settle()
        val recycler = test.findViewById<RecyclerView>(R.id.test_question_recycler)
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so
        // settle() runs first and the !! fails the test otherwise.
        return recycler.findViewHolderForAdapterPosition(test.adapter.currentPosition)!!.itemView
    }

    /**
     * This assumes the WebView has been loaded, because lastLoadDataWithBaseURL is dereferenced
     * without a null check.
     */
    private fun html(view: View) = shadowOf(view as WebView).lastLoadDataWithBaseURL.data

    private fun text(activity: android.app.Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * option is a zero-based index into the four option rows.
     */
    private fun choose(test: TestActivity, option: Int) =
        shown(test).findViewById<View>(listOf(R.id.answer_ll_1, R.id.answer_ll_2, R.id.answer_ll_3, R.id.answer_ll_4)[option]).performClick()

    /**
     * Waits for the result screen's start, then removes that intent from the recorded starts and
     * returns it.
     */
    private fun submitAndWaitForResult(test: TestActivity): Intent {
        TestSupport.waitFor { shadowOf(test).peekNextStartedActivity() != null }
        return shadowOf(test).nextStartedActivity
    }

    @Test
    fun openingAQuizShowsItsInstructionsAndStartingItLoadsItsQuestions() {
        val instruction = Robolectric.buildActivity(TestInstructionActivity::class.java, quizIntent("1203", "301")).setup().get()
        TestSupport.waitFor { text(instruction, R.id.test_name_tv) == "Sorting Quiz" }
        assertEquals("Questions: 3", text(instruction, R.id.total_questions_tv))
        assertEquals("Duration: 10 min", text(instruction, R.id.duration_tv))
        // The instructions come from the server and begin with the question count.
        assertTrue(text(instruction, R.id.instructions_tv).startsWith("3 questions."))
        val test = startQuiz()
        assertTrue(html(shown(test).findViewById(R.id.question_tv)).contains("Q1. Worst-case time of merge sort"))
        assertTrue(html(shown(test).findViewById(R.id.option2_math)).contains("B. O(n log n)"))
    }

    @Test
    fun openingAQuizAgainStoresItsQuestionsAfresh() {
        // Runs a raw SQL count on the ExerciseQuestion table.
        fun count(where: String) = app.database.query("SELECT * FROM ExerciseQuestion WHERE $where", null).use { it.count }
        Robolectric.buildActivity(TestInstructionActivity::class.java, quizIntent("1203", "301")).setup()
        TestSupport.waitFor { count("quizId = '301'") == 3 }
        // Every stored question is overwritten with 'old', so any row that keeps it after the
        // reopen would show a question was not stored again.
        app.database.openHelper.writableDatabase.execSQL("UPDATE ExerciseQuestion SET quesText = 'old'")
        Robolectric.buildActivity(TestInstructionActivity::class.java, quizIntent("1203", "301")).setup()
        TestSupport.waitFor { count("quesText = 'old'") == 0 }
    }

    @Test
    fun aQuizStartedWithoutExtrasCannotBeStarted() {
        // No extras are given, so there is no quiz to load.
        val instruction = Robolectric.buildActivity(TestInstructionActivity::class.java).setup().get()
        // The screen stays open and shows a message instead of closing.
        assertFalse(instruction.isFinishing)
        assertFalse(instruction.findViewById<View>(R.id.start_test_btn).isEnabled)
        assertEquals("This test is not available.", text(instruction, R.id.instructions_tv))
    }

    @Test
    fun takingAQuizMovesBetweenQuestionsAndTheListMarksAttemptsAndTheShownQuestion() {
        val test = startQuiz()
        choose(test, 0)
        choose(test, 1)
        // Answers are kept by question id as the option's text. The second choice replaced the
        // first.
        assertEquals("O(n log n)", test.viewModel.answerStringArray["3011"])
        assertTrue(shown(test).findViewById<View>(R.id.answer_ll_2).isSelected)
        assertFalse(shown(test).findViewById<View>(R.id.answer_ll_1).isSelected)
        test.findViewById<View>(R.id.next_btn).performClick()
        assertTrue(html(shown(test).findViewById(R.id.question_tv)).contains("Q2."))
        // Question 2 has no kept answer, so the button reads "Next".
        assertEquals("Next", text(test, R.id.next_btn))
        test.findViewById<View>(R.id.previous_btn).performClick()
        assertEquals(0, test.adapter.currentPosition)
        // Coming back, the kept answer is shown selected, in white, and the button saves it.
        val back = shown(test)
        // With a kept answer, the button reads "Save & Next" instead.
        assertEquals("Save & Next", text(test, R.id.next_btn))
        assertTrue(back.findViewById<View>(R.id.answer_ll_2).isSelected)
        assertTrue(html(back.findViewById(R.id.option2_math)).contains("color:#FFFFFF"))
        // The duration is 10 minutes and has only just started, so the timer shows 10:xx or 09:xx.
        assertTrue(text(test, R.id.timer_tv).matches(Regex("(09|10):\\d\\d")))

        test.findViewById<View>(R.id.question_list_iv).performClick()
        settle()
        // The sheet is found by its fragment tag "question_list".
        val sheet = test.supportFragmentManager.findFragmentByTag("question_list") as TestQuestionListBottomSheetFragment
        val list = sheet.rootView!!.findViewById<RecyclerView>(R.id.question_list_recycler)
        TestSupport.waitFor { list.adapter!!.itemCount == 3 }
        settle()
        val rows = (0..2).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(listOf("Attempted", "Not Attempted", "Not Attempted"), rows.map { it.findViewById<TextView>(R.id.isAttepmtedTv).text.toString() })
        // The attempted row has a light grey background and unattempted rows have a white one.
        assertEquals(ContextCompat.getColor(app, R.color.lightest_gray), (rows[0].background as ColorDrawable).color)
        assertEquals(ContextCompat.getColor(app, R.color.white), (rows[1].background as ColorDrawable).color)
        rows[2].performClick()
        settle()
        assertEquals(2, test.adapter.currentPosition)
        assertTrue(html(shown(test).findViewById(R.id.question_tv)).contains("Q3."))
        // Choosing a row jumps to that question and removes the sheet.
        assertFalse(sheet.isAdded)
    }

    @Test
    fun confirmingSubmitSendsTheKeptAnswersStoresTheReportAndOpensTheResult() {
        val test = startQuiz()
        choose(test, 0)
        choose(test, 1)            // changed answer: the last choice counts
        test.findViewById<View>(R.id.next_btn).performClick()
        // The second tap moves on from question 2 without answering it, so question 3 is answered
        // next.
        test.findViewById<View>(R.id.next_btn).performClick()   // question 2 stays unanswered
        choose(test, 1)
        test.findViewById<View>(R.id.submit_btn).performClick()
        val confirm = ShadowDialog.getLatestDialog() as TestConfirmationDialog
        // The dialog counts kept answers: questions 1 and 3, out of 3.
        assertEquals("You have answered 2 of 3 questions. Submit the test?", confirm.findViewById<TextView>(R.id.desc_tv).text.toString())
        confirm.findViewById<View>(R.id.submit_btn).performClick()
        val result = submitAndWaitForResult(test)
        assertEquals(TestResultsActivity::class.java.name, result.component!!.className)
        val reportId = result.getStringExtra("REPORT_ID")!!
        var stored: String? = null
        // The course-content row for lms 21 and sub 1203 is observed until it holds the new report
        // id.
        app.database.courseContentDao().getTestById("21", "1203").observeForever { stored = it?.reportId }
        TestSupport.waitFor { stored != null }
        assertEquals(reportId, stored)
        assertEquals("5001", result.getStringExtra("STU_ID"))
        // The server recorded the last choice for question 1, nothing for question 2 and option 2
        // of question 3.
        assertEquals(listOf("O(n log n)", "", "O(n)"), QuizServer.reportAnswers("5001", reportId))
    }

    @Test
    fun whenTheTimeIsUpTheOnlyWayOnIsSubmittingTheAnswers() {
        // Quiz 302 has two questions and is opened through the row with sub id 1205.
        val test = startQuiz("1205", "302", 2)
        choose(test, 0)
        // Nine minutes of looper time run the countdown to zero, which brings up the time-up
        // dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(9))
        assertEquals("00:00", text(test, R.id.timer_tv))
        val timeUp = ShadowDialog.getLatestDialog() as TestTimeUpDialog
        timeUp.findViewById<View>(R.id.submit_btn).performClick()
        val result = submitAndWaitForResult(test)
        // Only question 1 was answered before time ran out.
        assertEquals(listOf("shortest paths", ""), QuizServer.reportAnswers("5001", result.getStringExtra("REPORT_ID")!!))
    }

    @Test
    fun aQuizTakenBeforeShowsItsReportWithEachQuestionsAnswersAndExplanation() {
        // The server gets a JSON body directly, with one answer given as an option letter and one
        // as option text, and returns the report id the result screen then opens.
        val reportId = QuizServer.post("plans/quiz/submit/", """{"token":"t","stu_id":"5001","quiz_id":"301","time_duration":"02:00",
            "answers_array":[{"ques_id":"3011","answer":"B"},{"ques_id":"3012","answer":"Heap sort"}]}""", json = true)["report_id"].asString
        // As a quiz row with a report starts it.
        val intent = Intent(app, TestResultsActivity::class.java).putExtra("LMS_ID", "21").putExtra("RESULT_TYPE", "PLAN_RESULT")
            .putExtra("QUIZ_ID", "301").putExtra("SUB_ID", "1203").putExtra("STU_ID", "5001").putExtra("REPORT_ID", reportId)
        // The screen is opened with the same extras a quiz row that already has a report would
        // pass.
        val result = Robolectric.buildActivity(TestResultsActivity::class.java, intent).setup().get()
        TestSupport.waitFor { text(result, R.id.test_name_tv) == "Sorting Quiz" }
        // The marks, attempt and right or wrong counts come from the report for the two answers
        // submitted above.
        assertEquals("Marks: 1 / 6", text(result, R.id.marks_tv))
        assertEquals("Attempted: 2 / 3", text(result, R.id.attempted_tv))
        assertEquals("Right: 1", text(result, R.id.right_tv))
        assertEquals("Wrong: 1", text(result, R.id.wrong_tv))
        val list = result.findViewById<RecyclerView>(R.id.result_recycler)
        TestSupport.waitFor { list.adapter!!.itemCount == 3 }
        settle()
        val second = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Question 2 / 3", second.findViewById<TextView>(R.id.question_number_tv).text.toString())
        assertEquals("Incorrect", second.findViewById<TextView>(R.id.status_tv).text.toString())
        assertTrue(html(second.findViewById(R.id.correct_answer_tv)).contains("Merge sort"))
        assertTrue(html(second.findViewById(R.id.your_answer_tv)).contains("Heap sort"))
        assertTrue(html(second.findViewById(R.id.explanation_tv)).contains("Merge keeps equal keys"))
        // Row 2 may not be laid out yet, so the list scrolls to it and settles before its holder
        // is looked up.
        list.scrollToPosition(2)
        settle()
        val skipped = list.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("Not Attempted", skipped.findViewById<TextView>(R.id.status_tv).text.toString())
        // An unanswered question shows "NA" as the student's answer.
        assertTrue(html(skipped.findViewById(R.id.your_answer_tv)).contains("NA"))
    }
}
