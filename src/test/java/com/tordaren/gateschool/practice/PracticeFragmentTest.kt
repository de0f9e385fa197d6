/*
 * Tests the practice summary fragment against answers and a bookmark recorded on the server
 * beforehand. It checks the counters, topic labels, bookmark count and pie chart slices, then
 * records a new answer. A pause and resume of the host must reload the summary and show the new
 * counts. Finally it checks which screen the start button and the bookmark row open.
 */
package com.tordaren.gateschool.practice

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.github.mikephil.charting.charts.PieChart
import com.tordaren.gateschool.R
import com.tordaren.gateschool.TestSupport
import com.tordaren.gateschool.practice.PracticeTestSupport.answer
import com.tordaren.gateschool.practice.PracticeTestSupport.app
import com.tordaren.gateschool.practice.PracticeTestSupport.signIn
import com.tordaren.gateschool.practice.PracticeTestSupport.bookmark
import com.tordaren.gateschool.ui.fragments.practice.PracticeFragment
import com.tordaren.gateschool.ui.practice_bookmarks.PracticeBookmarksActivity
import com.tordaren.gateschool.ui.practice_questions.PracticeQuestionActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PracticeFragmentTest {

    @Test
    fun summaryShowsTheServersCountsAndFollowsNewAnswers() {
        // Chapter 11 gets one right, one wrong and one skipped answer, and question 121 in chapter
        // 12 is only bookmarked.
        signIn()
        answer("101", 111, 11, "Heap sort")
        answer("101", 112, 11, "strings")
        answer("101", 113, 11, "Skipped")
        bookmark("101", 121, 12)

        // A bare AppCompatActivity hosts the fragment, and commitNow() attaches it at once so its
        // views can be looked up on the next line.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, PracticeFragment()).commitNow()
        val root = host.get().findViewById<View>(R.id.main_ll)
        fun text(id: Int) = root.findViewById<TextView>(id).text.toString()
        // The summary layout only turns visible once the data has loaded, so visibility marks the
        // end of loading.
        TestSupport.waitFor { root.visibility == View.VISIBLE }

        // The expected order is score, total, right, wrong and skipped, matching the three
        // chapter-11 answers made above.
        assertEquals(listOf("1.0", "3", "1", "1", "1"), listOf(R.id.finalScore, R.id.totalQ, R.id.rightQ, R.id.wrongQ, R.id.skippedQ).map(::text))
        assertEquals("No recent Data", text(R.id.strong_topics))
        assertEquals("Sorting", text(R.id.weak_topics))
        // Only the bookmark of question 121 exists, so the count is 1.
        assertEquals("Total 1 bookmarks", text(R.id.bookmarks))
        assertEquals("CONTINUE PRACTICE TEST", text(R.id.start_practice_btn))
        // Slices in the fragment's order: skipped, right, wrong.
        fun slices() = root.findViewById<PieChart>(R.id.paiChart).data.dataSet.let { set -> (0 until set.entryCount).map { set.getEntryForIndex(it).value } }
        // One answer each of skipped, right and wrong gives three slices of 1.
        assertEquals(listOf(1f, 1f, 1f), slices())

        // An answer given meanwhile shows once the tab is back in front.
        answer("101", 121, 12, "O(V + E)")
        // Only a pause and resume happens here, with no new fragment, so the refresh must come
        // from the fragment's resume path.
        host.pause().resume()
        TestSupport.waitFor { text(R.id.rightQ) == "2" }
        assertEquals("Graphs", text(R.id.strong_topics))
        // The right slice grows from 1 to 2, while the skipped and wrong slices stay at 1.
        assertEquals(listOf(1f, 2f, 1f), slices())

        root.findViewById<Button>(R.id.start_practice_btn).performClick()
        val start = shadowOf(host.get()).nextStartedActivity
        assertEquals(PracticeQuestionActivity::class.java.name, start.component!!.className)
        // The start button opens the question screen in normal mode, not the read-only bookmark
        // mode.
        assertEquals("NORMAL", start.getStringExtra("MODE"))
        root.findViewById<View>(R.id.bookmark_ll).performClick()
        assertEquals(PracticeBookmarksActivity::class.java.name, shadowOf(host.get()).nextStartedActivity.component!!.className)
    }
}
