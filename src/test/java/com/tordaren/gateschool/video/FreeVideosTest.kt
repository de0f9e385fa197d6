/*
 * Tests the free-videos tab, hosted in a bare FragmentActivity, against the shared test server;
 * the video database is dropped after each test. openTab waits for five videos to load, and the
 * tests then read the rows the fixed-size screen lays out. They check paging through the view
 * model's lastVideoId, filtering through the category spinner, and opening a row in
 * SingleVideoPlayActivity. That screen is then used to walk its suggested videos and come back
 * with back presses, and to share through the chooser.
 */
package com.tordaren.gateschool.video

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.gateschool.R
import com.tordaren.gateschool.TestSupport
import com.tordaren.gateschool.ui.fragments.free_videos.FreeVideosFragment
import com.tordaren.gateschool.ui.singlevideoplay.SingleVideoPlayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class FreeVideosTest {
    companion object {
        /**
         * Touching TestSupport.server initialises it once, before the first test of the class; the
         * database is dropped here with false and after every test with true.
         */
        @BeforeClass @JvmStatic fun server() { TestSupport.server; VideoTestSupport.dropDatabase(false) }
    }

    @After fun dropDatabase() = VideoTestSupport.dropDatabase(true)

    lateinit var host: FragmentActivity
    lateinit var fragment: FreeVideosFragment
    /**
     * This is a getter, so each read finds the recycler in the fragment's current root view
     * instead of holding a stale one.
     */
    val recycler: RecyclerView get() = fragment.rootView.findViewById(R.id.free_videos_rv)

    fun openTab() {
        VideoTestSupport.start()
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        fragment = FreeVideosFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Every test starts from these five loaded videos; the item counts and row titles asserted
        // later assume exactly this list.
        TestSupport.waitFor { fragment.adapter.currentList.size == 5 }
    }

    /** The rows of the list as a phone's screen shows them. */
    fun shown() = (0 until recycler.childCount).map { recycler.getChildAt(it) }

    /**
     * findViewById is read as nullable and mapNotNull is used, so rows without that view are
     * skipped instead of throwing.
     */
    fun titles(rows: List<View>, id: Int) = rows.mapNotNull { it.findViewById<TextView?>(id)?.text?.toString() }

    @Test
    fun opensAtTheNewestVideoThenAsksForThePageAfterTheLastOneAtTheEnd() {
        openTab()
        assertEquals(listOf("Time and Work", "Dynamic Programming Basics"), titles(shown(), R.id.video_item_title_tv))
        // Before any scrolling, lastVideoId is 0. Scrolling to the last item asks for the page
        // after the last video, and the wait ends only when the adapter reports no more pages.
        assertEquals(0, fragment.viewModel.lastVideoId)
        recycler.scrollToPosition(fragment.adapter.itemCount - 1)
        TestSupport.waitFor { !fragment.adapter.hasMore }
        assertEquals(1, fragment.viewModel.lastVideoId)
        assertEquals(listOf("Binary Search Pitfalls", "Big-O in Ten Minutes"), titles(shown(), R.id.video_item_title_tv))
        // There are still five items after that request: the page after id 1 added nothing, and
        // hasMore turning false is what ended the paging.
        assertEquals(5, fragment.adapter.itemCount)
    }

    @Test
    fun filtersByCategory() {
        openTab()
        fragment.rootView.findViewById<Spinner>(R.id.free_video_category_spinner)
            .setSelection(fragment.categories.indexOf("Aptitude"))
        TestSupport.waitFor {
            // Each poll advances the main looper by 50 ms, so delayed work from the spinner
            // selection can run. The ids are sorted before comparing, so the order of the filtered
            // list does not matter.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            fragment.adapter.currentList.map { it.videoId }.sorted() == listOf(3, 5)
        }
        // The titles are compared as a set because only membership is asserted here, not the
        // order.
        assertEquals(setOf("Time and Work", "Percentages Made Easy"), titles(shown(), R.id.video_item_title_tv).toSet())
    }

    @Test
    fun playsAVideoFromTheListAndItsSuggestedVideosInTurn() {
        openTab()
        shown()[0].performClick()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(SingleVideoPlayActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(SingleVideoPlayActivity::class.java, intent).setup().get()
        val video = screen.singleVideoFragment!!
        val suggested = video.rootView.findViewById<RecyclerView>(R.id.suggested_rv)
        TestSupport.waitFor { video.suggestedAdapter.currentList.isNotEmpty() }
        assertEquals("Time and Work", video.rootView.findViewById<TextView>(R.id.video_title_tv).text.toString())
        assertTrue(shadowOf(video.videoView).videoURIString.endsWith("files/lesson.mp4"))
        assertEquals(listOf("Percentages Made Easy"), titles(VideoTestSupport.rows(suggested), R.id.video_title_tv))

        // Tapping a suggestion plays it inside the same screen, and the suggestions are then
        // replaced by [5], the id of the video that was left.
        VideoTestSupport.rows(suggested)[0].performClick()
        TestSupport.waitFor { video.suggestedAdapter.currentList.map { it.videoId } == listOf(5) }
        assertEquals("Percentages Made Easy", video.rootView.findViewById<TextView>(R.id.video_title_tv).text.toString())

        // The first back press returns to the previous video inside the same screen instead of
        // finishing it; only the second back press finishes the activity.
        screen.onBackPressed()
        TestSupport.waitFor { video.rootView.findViewById<TextView>(R.id.video_title_tv).text.toString() == "Time and Work" }
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun sharesAFreeVideoThroughTheShareSheet() {
        openTab()
        shown()[0].performClick()
        val screen = Robolectric.buildActivity(SingleVideoPlayActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        screen.singleVideoFragment!!.rootView.findViewById<TextView>(R.id.share_btn).performClick()
        var chooser: Intent? = null
        // The chooser is started asynchronously after the tap, so the test polls for it.
        TestSupport.waitFor { chooser = shadowOf(screen).nextStartedActivity; chooser != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val share = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // Video 5 is the first row, "Time and Work"; the link names it and carries 101 as its u
        // parameter.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("share/free-video/5?u=101"))
        // Sharing hands off to the chooser but leaves the video screen open.
        assertFalse(screen.isFinishing)
    }
}
