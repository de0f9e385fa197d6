package com.tordaren.gateschool.video

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.gateschool.R
import com.tordaren.gateschool.TestSupport
import com.tordaren.gateschool.data.remote.ApiConstants.API_TOKEN
import com.tordaren.gateschool.repository.CourseRepo
import com.tordaren.gateschool.ui.base.BaseRepo
import com.tordaren.gateschool.ui.fragments.singe_video_fragment.SingleVideoFragment
import com.tordaren.gateschool.ui.singlevideoplay.SingleVideoPlayActivity
import com.tordaren.gateschool.video.VideoTestSupport.app
import com.tordaren.gateschool.video.VideoTestSupport.content
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class VideoScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { TestSupport.server }
    }

    lateinit var controller: ActivityController<SingleVideoPlayActivity>
    lateinit var video: SingleVideoFragment

    fun open(intent: android.content.Intent) {
        controller = Robolectric.buildActivity(SingleVideoPlayActivity::class.java, intent).setup()
        video = controller.get().singleVideoFragment!!
    }

    fun openCourseVideo() {
        open(VideoTestSupport.planVideoIntent())
        TestSupport.waitFor { video.content != null }
    }

    fun view(id: Int): View = video.rootView.findViewById(id)

    @Test
    fun aLikeThenADislikeMovesTheOneVoteAcross() {
        VideoTestSupport.start()
        VideoTestSupport.loadCourseVideos()
        openCourseVideo()
        val likes = content().likedCount!!
        val dislikes = content().dislikedCount!!
        view(R.id.like_iv).performClick()
        TestSupport.waitFor { video.content!!.likeDislike == true }
        view(R.id.like_iv).performClick()
        view(R.id.dislike_iv).performClick()
        TestSupport.waitFor { video.content!!.likeDislike == false }
        assertEquals(likes, content().likedCount)
        assertEquals(dislikes + 1, content().dislikedCount)
        assertEquals("${dislikes + 1}", (view(R.id.dislike_count_tv) as TextView).text.toString())
        assertTrue(view(R.id.dislike_iv).isSelected && !view(R.id.like_iv).isSelected)
    }

    @Test
    fun completeBookmarkAndNotesShowInTheCourseContentAfterwards() {
        VideoTestSupport.start()
        VideoTestSupport.loadCourseVideos()
        openCourseVideo()
        view(R.id.complete_btn).performClick()
        TestSupport.waitFor { content().isCompleted == true }
        view(R.id.bookmark_iv).performClick()
        view(R.id.notes_iv).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.feedback_et).setText("Revise the merge step")
        dialog.findViewById<View>(R.id.submit_btn).performClick()
        TestSupport.waitFor { content().notes == "Revise the merge step" }

        // The course content, fetched again from the server, carries all three
        val repo = CourseRepo(app)
        repo.loadPreparationPlanContent("21", "5001", "1101", "1101", false, "101", "11")
        TestSupport.waitFor { repo.mutableStates.value == BaseRepo.STATE.SUCCESS }
        val item = content()
        assertEquals("Revise the merge step", item.notes)
        assertEquals(true, item.bookmarked)
        assertEquals(true, item.isCompleted)
    }

    @Test
    fun resumesACourseVideoFromWhereItWasLeft() {
        VideoTestSupport.start()
        VideoTestSupport.loadCourseVideos()
        openCourseVideo()
        assertEquals(content().link, shadowOf(video.videoView).videoURIString)
        video.videoView.seekTo(42_000)
        controller.pause().stop().destroy()
        assertEquals(42_000L, content().videoSeekPosition)
        openCourseVideo()
        assertEquals(42_000, video.videoView.currentPosition)
    }

    fun comments(): List<View> = VideoTestSupport.rows(view(R.id.comments_rv) as RecyclerView)
    fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test
    fun listsAddsEditsAndDeletesOwnComments() {
        VideoTestSupport.start()
        open(VideoTestSupport.freeVideoIntent(1))
        TestSupport.waitFor { video.commentsAdapter.currentList.size == 1 }
        val first = comments()[0]
        assertEquals("You", text(first, R.id.tv_username))
        first.findViewById<View>(R.id.ll_view_reply).performClick()
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.ll_reply).visibility)
        assertEquals("Glad it helped. Try the DP video next.", text(first, R.id.iv_admin_reply))

        (view(R.id.comment_et) as EditText).setText("Now the DP one")
        view(R.id.comment_send_btn).performClick()
        TestSupport.waitFor { video.commentsAdapter.currentList.size == 2 }
        val added = video.commentsAdapter.currentList.first { it.commentText == "Now the DP one" }

        fun option(row: Int, id: Int) {
            comments()[row].findViewById<View>(R.id.iv_options).performClick()
            shadowOf(app).latestPopupWindow.contentView.findViewById<View>(id).performClick()
        }
        val row = video.commentsAdapter.currentList.indexOf(added)
        option(row, R.id.comment_edit_iv)
        assertEquals("Now the DP one", (view(R.id.comment_et) as EditText).text.toString())
        (view(R.id.comment_et) as EditText).setText("Now the DP video")
        view(R.id.comment_send_btn).performClick()
        TestSupport.waitFor { serverComments().any { it.commentId == added.commentId && it.comment == "Now the DP video" } }
        assertTrue(video.commentsAdapter.currentList.any { it.commentText == "Now the DP video" && it.isCommentEdited == true })

        option(video.commentsAdapter.currentList.indexOfFirst { it.commentId == added.commentId }, R.id.comment_delete_iv)
        TestSupport.waitFor { video.commentsAdapter.currentList.size == 1 && serverComments().size == 1 }
    }

    fun serverComments() = app.apiService.getComments(API_TOKEN, 1, "101").blockingGet().data

    @Test
    fun onlyTheUsersOwnCommentsCarryTheOptions() {
        VideoTestSupport.start(userId = "102")
        open(VideoTestSupport.freeVideoIntent(1))
        TestSupport.waitFor { video.commentsAdapter.currentList.size == 1 }
        val row = comments()[0]
        assertEquals("Asha Rao", text(row, R.id.tv_username))
        assertEquals(View.GONE, row.findViewById<View>(R.id.iv_options).visibility)
    }
}
