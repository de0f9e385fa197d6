/*
 * Tests the bookmarks screen from start to end under Robolectric. The user's answers and bookmarks
 * are first recorded on the server through the API. The test then opens the list, filters it by
 * category, opens one bookmark in the question screen and deletes a row. It checks each step
 * against both the screen and the server's bookmark list.
 */
package com.tordaren.gateschool.practice

import android.view.View
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.gateschool.R
import com.tordaren.gateschool.TestSupport
import com.tordaren.gateschool.data.remote.ApiConstants
import com.tordaren.gateschool.practice.PracticeTestSupport.answer
import com.tordaren.gateschool.practice.PracticeTestSupport.api
import com.tordaren.gateschool.practice.PracticeTestSupport.app
import com.tordaren.gateschool.practice.PracticeTestSupport.signIn
import com.tordaren.gateschool.practice.PracticeTestSupport.bookmark
import com.tordaren.gateschool.practice.PracticeTestSupport.color
import com.tordaren.gateschool.practice.PracticeTestSupport.colorOf
import com.tordaren.gateschool.practice.PracticeTestSupport.html
import com.tordaren.gateschool.ui.practice_bookmarks.PracticeBookmarksActivity
import com.tordaren.gateschool.ui.practice_questions.PracticeQuestionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PracticeBookmarksTest {

    @Test
    fun bookmarksAreListedFilteredOpenedReadOnlyAndDeleted() {
        // Signs in as user 101 on a fresh server, with the local practice tables cleared, so only
        // the answers and bookmarks made below exist.
        signIn()
        // Question 111 gets the wrong answer "Quick sort", so the read-only view later has an own
        // answer to mark red.
        answer("101", 111, 11, "Quick sort")
        bookmark("101", 111, 11)
        // Question 211 sits in another chapter, so the category filter below leaves it out and it
        // is the only bookmark left after the delete.
        bookmark("101", 211, 21) // never answered
        // setup() takes the screen through create, start and resume, but the bookmarks arrive
        // asynchronously, hence the waits below.
        val screen = Robolectric.buildActivity(PracticeBookmarksActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.bookmark_rv)
        // The RecyclerView has no real window here, so each call measures and lays it out to
        // create child views for the current data. The 1000 by 3000 box is tall enough for both
        // rows, and the function must be called again after any change to the data.
        fun rows(): List<String> {
            list.measure(0, 0)
            list.layout(0, 0, 1000, 3000)
            return (0 until list.childCount).map { list.getChildAt(it).findViewById<android.widget.TextView>(R.id.bookmark_question_tv).text.toString() }
        }
        // Two bookmarks are expected: 111 and 211.
        TestSupport.waitFor { list.adapter!!.itemCount == 2 }

        val spinner = screen.findViewById<Spinner>(R.id.category_spinner)
        // The spinner is filled separately from the list, so the test waits for its three entries
        // on their own.
        TestSupport.waitFor { spinner.adapter.count == 3 }
        // The entry is picked by its label rather than a fixed position, and single() fails unless
        // "Sorting" appears exactly once.
        spinner.setSelection((0 until 3).single { spinner.adapter.getItem(it) == "Sorting" })
        TestSupport.waitFor { list.adapter!!.itemCount == 1 }
        // Only question 111 belongs to "Sorting", so one row with its text is left.
        assertEquals(listOf("Which sort runs in O(n log n) in the worst case?"), rows())

        // Opened read-only: the right option green, the own wrong answer red, no next or skip.
        list.getChildAt(0).performClick()
        // Robolectric records the started intent but does not launch it, so the test builds the
        // question screen by hand from that intent.
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(PracticeQuestionActivity::class.java.name, opened.component!!.className)
        // The "BOOKMARK" mode is the one the read-only checks below belong to, unlike the "NORMAL"
        // mode used elsewhere.
        assertEquals("BOOKMARK", opened.getStringExtra("MODE"))
        val controller = Robolectric.buildActivity(PracticeQuestionActivity::class.java, opened).setup()
        val question = controller.get()
        TestSupport.waitFor { html(question.findViewById(R.id.question_tv)).contains("worst case") }
        // Option 1 holds the user's wrong answer "Quick sort" and option 2 the right one, so they
        // show red and green.
        assertEquals(colorOf(R.drawable.practice_option_background_color_red), color(question.findViewById(R.id.answer_ll_1)))
        assertEquals(colorOf(R.drawable.practice_option_background_color_green), color(question.findViewById(R.id.answer_ll_2)))
        // color() returns null when the background is not a plain GradientDrawable, so an
        // untouched option shows neither colour.
        assertNull(color(question.findViewById(R.id.answer_ll_3)))
        assertEquals(View.GONE, question.findViewById<View>(R.id.nextQuestionBtn).visibility)
        // The question screen is torn down before the list is used again, so its lifecycle does
        // not overlap the list's.
        controller.pause().stop().destroy()

        // Row 0 is question 111 under the current filter.
        list.getChildAt(0).findViewById<View>(R.id.bookmark_delete_iv).performClick()
        // The row left is question 211, which the Sorting filter had hidden, so after a delete the
        // list is expected to show every remaining bookmark unfiltered.
        TestSupport.waitFor { list.adapter!!.itemCount == 1 && rows() == listOf("20% of 150 is") }
        // blockingFirst waits for the server's reply, which confirms that the delete reached the
        // server and not only the screen.
        assertEquals(listOf(211), api().getBookmarkList(ApiConstants.API_TOKEN, "101").blockingFirst().data.map { it.quesId })
    }
}
