/*
 * Tests chapter selection. When no chapters are chosen, the question screen sends the user to the
 * topic selector. There the list is filtered by subject in a dialog, one chapter is chosen and the
 * result is passed back so a question loads. The other tests cover the limit of five chapters and
 * check that subject and category rows inserted again replace the stored ones.
 */
package com.tordaren.gateschool.practice

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.gateschool.R
import com.tordaren.gateschool.TestSupport
import com.tordaren.gateschool.data.local.database.model.PracticeChapter
import com.tordaren.gateschool.data.local.database.model.PracticeQuestionCategory
import com.tordaren.gateschool.data.local.database.model.PracticeSubject
import com.tordaren.gateschool.practice.PracticeTestSupport.app
import com.tordaren.gateschool.practice.PracticeTestSupport.signIn
import com.tordaren.gateschool.practice.PracticeTestSupport.html
import com.tordaren.gateschool.ui.practice_questions.PracticeQuestionActivity
import com.tordaren.gateschool.ui.topic_selector_activity.TopicSelectorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TopicSelectorTest {

    /**
     * Runs three seconds of posted main-looper work, for adapter updates, then measures and lays
     * out the list so its rows exist as child views.
     */
    private fun showRows(list: RecyclerView) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        list.measure(0, 0)
        list.layout(0, 0, 1000, 3000)
    }

    @Test
    fun withoutChaptersTheQuestionScreenSendsTheUserToPickThemBySubject() {
        signIn()
        val question = Robolectric.buildActivity(PracticeQuestionActivity::class.java,
            Intent(app, PracticeQuestionActivity::class.java).putExtra("MODE", "NORMAL")).setup().get()
        // The start is read straight after setup() without waiting, so the redirect happens during
        // startup when the database holds no chosen chapters.
        val sent = shadowOf(question).nextStartedActivityForResult
        assertEquals(TopicSelectorActivity::class.java.name, sent.intent.component!!.className)
        assertEquals(101, sent.requestCode)

        val selector = Robolectric.buildActivity(TopicSelectorActivity::class.java, sent.intent).setup().get()
        val list = selector.findViewById<RecyclerView>(R.id.topic_recycler_view)
        // Three chapters are listed before any subject filter is applied.
        TestSupport.waitFor { list.adapter!!.itemCount == 3 }

        // Keep subject 1 (Algorithms) only.
        selector.findViewById<android.view.View>(R.id.filter_iv).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val subjects = dialog.findViewById<RecyclerView>(R.id.practice_topic_recycler)
        // The dialog lists two subjects.
        TestSupport.waitFor { subjects.adapter!!.itemCount == 2 }
        showRows(subjects)
        val algorithms = (0 until subjects.childCount).map { subjects.getChildAt(it) as CheckBox }.single { it.text == "Algorithms" }
        // The row is marked pressed before the click, as a real touch would leave it.
        algorithms.isPressed = true
        algorithms.performClick()
        dialog.findViewById<android.view.View>(R.id.submit_btn).performClick()
        // Submitting the dialog stores the chosen subject ids as the string "1".
        assertEquals("1", selector.getUserSharedPrefs().getSelectedSubjectIds())
        // Only the two chapters of subject 1 remain in the list.
        TestSupport.waitFor { list.adapter!!.itemCount == 2 }

        showRows(list)
        list.getChildAt(0).performClick()
        selector.findViewById<android.view.View>(R.id.ok_btn).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(selector).resultCode)
        // OK stores the chosen chapter as selected in the database, and only chapter 11 is chosen.
        assertEquals(listOf(11), app.database.practiceChapterDao().getSelectedChapters(true).map { it.id })

        // Returning RESULT_OK to the question screen makes it fetch a question from chapter 11.
        shadowOf(question).receiveResult(sent.intent, Activity.RESULT_OK, Intent())
        TestSupport.waitFor { html(question.findViewById(R.id.question_tv)).contains("worst case") }
    }

    @Test
    fun atMostFiveChaptersCanBeChosen() {
        signIn().setSelectedSubjectIds("1")
        // Six chapters of subject 1 are stored, one more than the limit, so the sixth click must
        // be refused.
        app.database.practiceChapterDao().insert((1..6).map { PracticeChapter(it, "Chapter $it", 1, "Algorithms") })
        val selector = Robolectric.buildActivity(TopicSelectorActivity::class.java).setup().get()
        val list = selector.findViewById<RecyclerView>(R.id.topic_recycler_view)
        TestSupport.waitFor { list.adapter!!.itemCount == 6 }
        showRows(list)

        (0 until 6).forEach { list.getChildAt(it).performClick() }
        // The refused sixth click shows this toast.
        assertEquals("Error. Please choose only 5 topics.", ShadowToast.getTextOfLatestToast())
        assertEquals(5, selector.adapter.totalSelectedSparseArray.size())
        // Index 5 is the sixth chapter, which stays unselected.
        assertFalse(selector.adapter.itemList[5].isSelected)
        // A chosen one can still be let go, which frees a place.
        list.getChildAt(0).performClick()
        // After the first chapter is let go, four are chosen, so the sixth can now be taken.
        list.getChildAt(5).performClick()
        assertTrue(selector.adapter.itemList[5].isSelected)
        assertFalse(selector.adapter.itemList[0].isSelected)
    }

    @Test
    fun subjectsAndCategoriesStoredAgainReplaceTheStoredRows() {
        signIn()
        app.database.practiceSubjectDao().insert(listOf(PracticeSubject(1, "Algo")))
        // The same id is inserted twice. Reading back one row with the newer name and flag shows
        // that the second insert replaced the first rather than adding a row or being ignored.
        app.database.practiceSubjectDao().insert(listOf(PracticeSubject(1, "Algorithms", true)))
        assertEquals(listOf("Algorithms"), app.database.practiceSubjectDao().getSelectedSubject(true).map { it.subjectName })
        app.database.categoryDao().insert(listOf(PracticeQuestionCategory(11, "Sort")))
        app.database.categoryDao().insert(listOf(PracticeQuestionCategory(11, "Sorting", true)))
        // The same replace rule is checked for categories, keyed by id 11.
        assertEquals(listOf("Sorting"), app.database.categoryDao().getOnlySelectedCategory(true).map { it.cat_name })
    }
}
