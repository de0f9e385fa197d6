/*
 * Tests the practice question screen in normal mode. The server's answers and bookmarks are
 * recorded ahead of time, and the chosen chapters go straight into the local database. The tests
 * cover answering and the colours and toasts it produces, jumping to a question by id, the
 * solution screen and a run of skips. They also cover bookmarking, the quota and no-questions
 * redirects, a failed fetch, and a screen destroyed while a question loads. Every test signs in
 * first so that server and database state start fresh.
 */
package com.tordaren.gateschool.practice

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.lifecycle.LiveData
import com.tordaren.gateschool.R
import com.tordaren.gateschool.TestSupport
import com.tordaren.gateschool.data.local.database.model.PracticeQuestionBookmarked
import com.tordaren.gateschool.data.remote.ApiConstants
import com.tordaren.gateschool.practice.PracticeTestSupport.answer
import com.tordaren.gateschool.practice.PracticeTestSupport.api
import com.tordaren.gateschool.practice.PracticeTestSupport.app
import com.tordaren.gateschool.practice.PracticeTestSupport.signIn
import com.tordaren.gateschool.practice.PracticeTestSupport.chooseChapters
import com.tordaren.gateschool.practice.PracticeTestSupport.color
import com.tordaren.gateschool.practice.PracticeTestSupport.colorOf
import com.tordaren.gateschool.practice.PracticeTestSupport.html
import com.tordaren.gateschool.ui.activity_free_question_invite.NoFreeQuestionInvite
import com.tordaren.gateschool.ui.base.BaseRepo
import com.tordaren.gateschool.ui.practice_questions.PracticeQuestionActivity
import com.tordaren.gateschool.ui.practice_solution.PracticeSolutionActivity
import com.tordaren.gateschool.ui.topic_selector_activity.TopicSelectorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PracticeQuestionTest {

    /**
     * These are getters, so each read loads the drawable again from the current application and
     * takes its default colour.
     */
    private val green get() = colorOf(R.drawable.practice_option_background_color_green)
    private val red get() = colorOf(R.drawable.practice_option_background_color_red)

    /**
     * Opens the question screen in NORMAL mode, which is the mode the practice tab starts.
     */
    private fun open(): PracticeQuestionActivity =
        Robolectric.buildActivity(PracticeQuestionActivity::class.java,
            Intent(app, PracticeQuestionActivity::class.java).putExtra("MODE", "NORMAL")).setup().get()

    /**
     * The count starts at -1 because observeForever hands over the current value at once when one
     * is already set. That first callback only brings the count to 0, and each later emission adds
     * one.
     */
    private fun <T> LiveData<T>.changes(): () -> Int {
        var count = -1
        observeForever { count++ }
        return { count }
    }

    /**
     * Question text is loaded into a WebView, so the test waits on the HTML last given to it.
     */
    private fun PracticeQuestionActivity.showsQuestion(text: String) =
        TestSupport.waitFor { html(findViewById(R.id.question_tv)).contains(text) }

    /**
     * The toast uses a custom view, so its text is read from a TextView inside that view by id.
     */
    private fun toastText(id: Int) = ShadowToast.getLatestToast().view!!.findViewById<TextView>(id).text.toString()

    @Test
    fun anOptionTapRecordsTheAnswerAndMarksItRightOrWrong() {
        signIn()
        chooseChapters(11)
        val a = open()
        a.showsQuestion("worst case")
        // Option 2 holds "Heap sort", the right answer, which later turns green.
        assertTrue(html(a.findViewById(R.id.option2_math)).contains("Heap sort"))
        // The page runs MathJax, from the activity's address, with the activity's config.
        val page = html(a.findViewById(R.id.question_tv))
        assertTrue(a.findViewById<WebView>(R.id.question_tv).settings.javaScriptEnabled)
        assertTrue(page.contains("<script type=\"text/x-mathjax-config\">MathJax.Hub.Config({   tex2jax: { inlineMath: [ ['\$','\$'] ]"))
        // The script address is taken from the activity's javaScript string, between src=" and the
        // next quote, and must appear in the page.
        assertTrue(page.contains("src=\"" + a.javaScript.substringAfter("src=\"").substringBefore('"') + "\""))

        // Wrong: the tapped option turns red, the right one green, and the server hears "Quick sort".
        a.findViewById<View>(R.id.answer_ll_1).performClick()
        // answerSubmitResponse carries the server's verdict, and waiting for it makes sure the
        // answer was sent.
        TestSupport.waitFor { a.viewModel.answerSubmitResponse.value == "Wrong answer" }
        assertEquals(red, color(a.findViewById(R.id.answer_ll_1)))
        assertEquals(green, color(a.findViewById(R.id.answer_ll_2)))
        // The wrong-answer toast shows the question's explanation.
        assertEquals("Not quite. Quick sort degrades to O(n^2) on bad pivots.", toastText(R.id.wrongTextTv))

        a.findViewById<View>(R.id.nextQuestionBtn).performClick()
        a.showsQuestion("Counting sort")
        // Moving to the next question clears the previous question's colours from the options.
        assertNull(color(a.findViewById(R.id.answer_ll_1)))

        // Right: the tapped option is green and the right-answer toast shows.
        a.findViewById<View>(R.id.answer_ll_1).performClick()
        TestSupport.waitFor { a.viewModel.answerSubmitResponse.value == "Correct answer" }
        assertEquals(green, color(a.findViewById(R.id.answer_ll_1)))
        assertEquals("Correct! +1 marks", toastText(R.id.rightTextTv))
    }

    @Test
    fun jumpByIdAfterAnAnswerStartsAfreshAndShowsTheSolution() {
        signIn()
        chooseChapters(11)
        val a = open()
        a.showsQuestion("worst case")
        a.findViewById<View>(R.id.answer_ll_1).performClick()
        TestSupport.waitFor { a.viewModel.answerSubmitResponse.value == "Wrong answer" }

        // The jumped-to question drops the last marks and takes its own answer.
        a.findViewById<EditText>(R.id.et_question_id).setText("211")
        a.findViewById<View>(R.id.bt_question_id).performClick()
        a.showsQuestion("20% of 150")
        // Option 1 is uncoloured, which shows that the colours from question 111's answer were
        // dropped.
        assertNull(color(a.findViewById(R.id.answer_ll_1)))
        a.findViewById<View>(R.id.answer_ll_2).performClick()
        TestSupport.waitFor { a.viewModel.answerSubmitResponse.value == "Correct answer" }
        assertEquals(green, color(a.findViewById(R.id.answer_ll_2)))

        // The solution button is tapped after the answer, and the solution screen must show the
        // question and its worked solution.
        a.findViewById<View>(R.id.solution_btn).performClick()
        val solution = shadowOf(a).nextStartedActivity
        assertEquals(PracticeSolutionActivity::class.java.name, solution.component!!.className)
        val shown = Robolectric.buildActivity(PracticeSolutionActivity::class.java, solution).setup().get()
        assertTrue(html(shown.findViewById(R.id.question_tv)).contains("20% of 150"))
        assertTrue(html(shown.findViewById(R.id.solution_tv)).contains("150 x 0.2 = 30."))
    }

    @Test
    fun skipsInARowNeverBringTheSkippedQuestionBack() {
        signIn()
        chooseChapters(11, 12, 21)
        val a = open()
        a.showsQuestion("worst case")
        // Counting starts only after the first question is shown, so the first skip moves the
        // count to 1.
        val loads = a.viewModel.nextQuestion.changes()
        val shown = mutableListOf(a.viewModel.nextQuestion.value!!.quesId)
        repeat(6) {
            a.findViewById<View>(R.id.skipQuestionBtn).performClick()
            // On skip number it (counting from 0) the count must reach it + 1, so each skip waits
            // for exactly one new load.
            TestSupport.waitFor { loads() == it + 1 }
            shown += a.viewModel.nextQuestion.value!!.quesId
        }
        // Seven distinct ids across chapters 11, 12 and 21 show that no skipped question came
        // back.
        assertEquals(listOf(111, 112, 113, 121, 122, 211, 212), shown)
    }

    @Test
    fun bookmarkingStoresTheQuestionOnTheServerAndLocally() {
        signIn()
        chooseChapters(11)
        val a = open()
        a.showsQuestion("worst case")
        // An answer is given before bookmarking, so the stored row records "Quick sort" as the
        // student's answer.
        a.findViewById<View>(R.id.answer_ll_1).performClick()
        a.findViewById<RadioButton>(R.id.bookmark_rb).performClick()

        var saved: PracticeQuestionBookmarked? = null
        // The DAO returns LiveData keyed by the id as a string, which is observed until Room's
        // query delivers the row.
        app.database.practiceQuestionBookmarkedDao().getItemById("111").observeForever { saved = it }
        TestSupport.waitFor { saved != null }
        assertEquals(listOf("Quick sort", "Heap sort", "Sorting"), listOf(saved!!.stuAnswer, saved!!.questionTwo, saved!!.categoryName))
        // isTwoCorrect marks option 2 ("Heap sort") as the right option in the stored copy.
        assertTrue(saved!!.isTwoCorrect)
        assertEquals(listOf(111), api().getBookmarkList(ApiConstants.API_TOKEN, "101").blockingFirst().data.map { it.quesId })
    }

    @Test
    fun quotaExpiredOpensTheInviteAndLeavingItClosesTheQuestions() {
        // User 102 starts with three skipped answers in chapter 11, recorded before the screen
        // opens.
        signIn("102")
        listOf(111, 112, 113).forEach { answer("102", it, 11, "Skipped") }
        chooseChapters(11, 12)
        val a = open()

        // peek leaves the recorded start in place, and the next line then consumes it.
        TestSupport.waitFor { shadowOf(a).peekNextStartedActivityForResult() != null }
        val sent = shadowOf(a).nextStartedActivityForResult
        assertEquals(NoFreeQuestionInvite::class.java.name, sent.intent.component!!.className)
        // Request code 111 is what the invite screen is expected to be started with.
        assertEquals(111, sent.requestCode)

        val invite = Robolectric.buildActivity(NoFreeQuestionInvite::class.java, sent.intent).setup().get()
        // Backing out of the invite screen sets RESULT_OK. Passing that result back to the
        // question screen must then finish it.
        invite.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(invite).resultCode)
        shadowOf(a).receiveResult(sent.intent, shadowOf(invite).resultCode, shadowOf(invite).resultIntent)
        assertTrue(a.isFinishing)
    }

    @Test
    fun noQuestionsLeftSendsTheUserToTheChaptersInstead() {
        signIn()
        // Both chapter-12 questions are answered, so with only chapter 12 chosen the server has
        // nothing left to serve.
        answer("101", 121, 12, "O(V)")
        answer("101", 122, 12, "cycles")
        chooseChapters(12)
        val a = open()

        TestSupport.waitFor { shadowOf(a).peekNextStartedActivityForResult() != null }
        val sent = shadowOf(a).nextStartedActivityForResult
        assertEquals(TopicSelectorActivity::class.java.name, sent.intent.component!!.className)
        // Request code 101 is the same one used when no chapters are chosen at all, and the
        // question screen stays open behind it.
        assertEquals(101, sent.requestCode)
        assertEquals(false, a.isFinishing)
    }

    @Test
    fun aQuestionThatCannotBeFetchedReportsAFailure() {
        signIn()
        chooseChapters(11)
        // Binding port 0 takes a free port, and use() closes it again, so the address below points
        // at a port with nothing listening on it.
        val closed = java.net.ServerSocket(0).use { it.localPort }
        TestSupport.withServerAt("http://127.0.0.1:$closed/") {
            val a = open()
            // A fetch that cannot connect must move the view model's state to FAILURE.
            TestSupport.waitFor { a.viewModel.state.value == BaseRepo.STATE.FAILURE }
        }
    }

    @Test
    fun aScreenLeftWhileTheQuestionLoadsStartsNoTimer() {
        signIn()
        chooseChapters(11)
        val screen = Robolectric.buildActivity(PracticeQuestionActivity::class.java,
            Intent(app, PracticeQuestionActivity::class.java).putExtra("MODE", "NORMAL")).setup()
        screen.get().showsQuestion("worst case")
        // The screen is destroyed after its question has loaded. Two seconds of main-looper time
        // then run any delayed work, and timer must still be null.
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(screen.get().timer)
    }
}
