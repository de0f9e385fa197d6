package com.tordaren.gateschool.video

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.PicassoProvider
import com.tordaren.gateschool.GATESchoolApplication
import com.tordaren.gateschool.TestSupport
import com.tordaren.gateschool.data.local.database.AppDatabase
import com.tordaren.gateschool.repository.CourseRepo
import com.tordaren.gateschool.ui.singlevideoplay.SingleVideoPlayActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDownloadManager

/** What the video tests share: a signed-in user 101, Picasso's context, and course 1's videos in Room. */
object VideoTestSupport {

    val app: GATESchoolApplication get() = RuntimeEnvironment.getApplication() as GATESchoolApplication

    /**
     * The database instance is static and would outlive its test's files: each test opens its own.
     * Call before a class's first test and after each test.
     */
    fun dropDatabase(close: Boolean) {
        if (close) app.database.close()
        AppDatabase.destroyInstance()
    }

    /** Signs user [userId] in with no downloads. */
    fun start(userId: String = "101") {
        TestSupport.signIn(app, userId)
        // Clears downloads queued by an earlier test, so each test starts with none.
        ShadowDownloadManager.reset()
    }

    /** Loads course 1 (lms 21, student 5001) and the videos of its folders 1101 (1201) and 1102 (1204) into Room. */
    fun loadCourseVideos() {
        val repo = CourseRepo(app)
        repo.getCoursesList()
        repo.loadPreparationPlanContent("21", "5001", "1101", "1101", false, "101", "11")
        repo.loadPreparationPlanContent("21", "5001", "1102", "1102", false, "101", "11")
        // The loads may finish after these calls return; wait until both videos, 1201 and 1204,
        // and course 21 are in Room.
        TestSupport.waitFor {
            repo.getVideoBySubId(listOf("1201", "1204")).size == 2 && app.database.courseDao().getItemByLmsId(21) != null
        }
    }

    /** The value [data] holds once the main looper has run. */
    fun <T> value(data: LiveData<T>): T? {
        var received = false
        // A delivery flag rather than a non-null check, so a LiveData whose value is null still
        // ends the wait.
        val observer = Observer<T> { received = true }
        data.observeForever(observer)
        TestSupport.waitFor { received }
        return data.value.also { data.removeObserver(observer) }
    }

    /**
     * VIDEO_ID carries the sub id as an Int ("1201" gives 1201) and SUB_ID as a String; a
     * non-numeric subId throws NumberFormatException.
     */
    fun planVideoIntent(subId: String = "1201"): Intent = Intent(app, SingleVideoPlayActivity::class.java)
        .putExtra("VIDEO_ID", subId.toInt()).putExtra("VIDEO_MODE", "PLAN_VIDEO")
        .putExtra("LMS_ID", "21").putExtra("SUB_ID", subId).putExtra("STU_ID", "5001")

    fun freeVideoIntent(videoId: Int): Intent = Intent(app, SingleVideoPlayActivity::class.java)
        .putExtra("VIDEO_ID", videoId).putExtra("VIDEO_MODE", "FREE_VIDEO")

    /**
     * single() throws unless exactly one video has this sub id.
     */
    fun content(subId: String = "1201") = CourseRepo(app).getVideoBySubId(listOf(subId)).single()

    /** Lays the list out at full height, so every row is bound. */
    fun rows(recycler: RecyclerView): List<View> {
        // Only rows within the 20000 px height become children, so a longer list returns just its
        // first rows.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 20000)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
    }
}
