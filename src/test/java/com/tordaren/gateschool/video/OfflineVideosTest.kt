/*
 * Tests downloading course videos for offline use, with Robolectric's DownloadManager shadow
 * standing in for the network. startDownload taps download and runs the progress service that the
 * screen starts. progress() then sets bytes and status on the shadow request and waits for the
 * database row to reach that percentage. A finished zip is unpacked into offline/<name> and its
 * temp zip removed, while stopping or deleting a download clears its DownloadManager entry, files
 * and row. The downloads list, its search, offline playback and the notification click are checked
 * as well. After each test the downloads are reset and the looper idled before the database is
 * dropped.
 */
package com.tordaren.gateschool.video

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.gateschool.R
import com.tordaren.gateschool.TestSupport
import com.tordaren.gateschool.service.DownloadManagerBroadcastReceiver
import com.tordaren.gateschool.service.DownloadProgressUpdaterService
import com.tordaren.gateschool.ui.fragments.singe_video_fragment.SingleVideoFragment
import com.tordaren.gateschool.ui.singlevideoplay.SingleVideoPlayActivity
import com.tordaren.gateschool.video.VideoTestSupport.app
import com.tordaren.upscguru.ui.downloaded_videos.DownloadedVideosActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowDownloadManager
import java.io.File
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class OfflineVideosTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { TestSupport.server; VideoTestSupport.dropDatabase(false) }
    }

    /** Ends the downloads this test left running, so their pollers stop before the database closes. */
    @After fun dropDatabase() {
        ShadowDownloadManager.reset()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        VideoTestSupport.dropDatabase(true)
    }

    /**
     * These are getters re-read on every use; files is the external files root that every
     * video_temp and offline path asserted below is built on, and the !! throws if no external
     * directory is available.
     */
    val downloadManager get() = app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    val files get() = app.getExternalFilesDir(null)!!.path

    /** The folder name where the test expects everything: Base64 of "STU_ID_SUB_ID". */
    fun name(subId: String) = android.util.Base64.encodeToString("5001_$subId".toByteArray(), android.util.Base64.DEFAULT).trim()

    /**
     * Reads the download row for subId under "21"; a null result means the row is gone, which the
     * stop and delete tests assert.
     */
    fun row(subId: String) = VideoTestSupport.value(app.database.downloadedCourseContentDao().getSingleVideo(subId, "21"))

    fun openVideo(subId: String): SingleVideoFragment {
        val video = Robolectric.buildActivity(SingleVideoPlayActivity::class.java, VideoTestSupport.planVideoIntent(subId))
            .setup().get().singleVideoFragment!!
        // The video's content loads asynchronously, and tapping download or reading the request
        // before it has arrived would act on nothing.
        TestSupport.waitFor { video.content != null }
        return video
    }

    /** Taps download and runs the service the screen starts; returns the DownloadManager's request. */
    fun startDownload(video: SingleVideoFragment): DownloadManager.Request {
        video.rootView.findViewById<View>(R.id.download_iv).performClick()
        val started = shadowOf(app).nextStartedService
        // Tapping download must start DownloadProgressUpdaterService; the test then drives that
        // same intent by hand, because Robolectric does not run started services on its own.
        assertEquals(DownloadProgressUpdaterService::class.java.name, started.component!!.className)
        // The shadow's requests start with status 0, on which the service stops polling: a real one is pending.
        val request = shadowOf(downloadManager).getRequest(video.downloadId).also { shadowOf(it).status = DownloadManager.STATUS_PENDING }
        // The service is built from the very intent the screen started, with flags 0 and start id
        // 1, as the system would deliver it.
        val service = Robolectric.buildService(DownloadProgressUpdaterService::class.java, started).create().startCommand(0, 1).get()
        // onHandleIntent runs on the service's own thread: wait until it has posted its poller.
        TestSupport.waitFor { shadowOf(service).isStoppedBySelf }
        return request
    }

    /** Plays the network: [percent] of the file so far, or the whole zip written at the destination. */
    fun progress(request: DownloadManager.Request, subId: String, percent: Int) {
        val shadow = shadowOf(request)
        // At 100 percent the zip is written to the destination before the status turns successful,
        // so whatever reacts to success finds a complete archive to unpack.
        if (percent == 100) {
            ZipOutputStream(File(shadow.destination.path!!).outputStream()).use {
                // The archive holds one entry, lesson.mp4, of 64 bytes, and the first test checks
                // for exactly that length after unzipping.
                it.putNextEntry(ZipEntry("lesson.mp4")); it.write(ByteArray(64) { 7 }); it.closeEntry()
            }
        }
        shadow.totalSize = 200
        // With a total of 200, bytesSoFar is twice the percentage, so the ratio equals it; for
        // example, 25 gives 50 of 200, which is 25%.
        shadow.bytesSoFar = 2L * percent
        shadow.status = if (percent == 100) DownloadManager.STATUS_SUCCESSFUL else DownloadManager.STATUS_RUNNING
        // Each poll advances the main looper by 100 ms so the posted poller can run and write
        // progress to the row; the timeout is longer because a full cycle may take several polls.
        TestSupport.waitFor(30_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            row(subId)?.progress == percent
        }
    }

    /**
     * The stop and delete flows both ask for confirmation in a dialog, and this taps submit on the
     * newest one.
     */
    fun confirm() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.submit_btn).performClick()

    @Test
    fun downloadsACourseVideoAndUnzipsItIntoTheOfflineFolder() {
        VideoTestSupport.start()
        VideoTestSupport.loadCourseVideos()
        val video = openVideo("1201")
        val request = startDownload(video)
        // The request fetches the content's encryptedLink and writes to a temp zip under
        // video_temp, named by name(subId).
        assertEquals(VideoTestSupport.content().encryptedLink, shadowOf(request).uri.toString())
        assertEquals("$files/video_temp/${name("1201")}.zip", shadowOf(request).destination.path)

        progress(request, "1201", 25)
        assertEquals(DownloadManager.STATUS_RUNNING, row("1201")!!.status)
        // The screen's progress bar follows the row, 25, and the stop button is visible while the
        // download runs.
        assertEquals(25, video.rootView.findViewById<ProgressBar>(R.id.download_pb).progress)
        assertEquals(View.VISIBLE, video.rootView.findViewById<View>(R.id.stop_download_iv).visibility)

        progress(request, "1201", 100)
        assertEquals(DownloadManager.STATUS_SUCCESSFUL, row("1201")!!.status)
        // A success leaves the unpacked 64-byte lesson.mp4 in the offline folder and deletes the
        // temp zip.
        assertEquals(64L, File("$files/offline/${name("1201")}/lesson.mp4").length())
        assertFalse(File("$files/video_temp/${name("1201")}.zip").exists())
        TestSupport.waitFor { video.isDownloaded }
    }

    @Test
    fun stoppingADownloadRemovesItsEntryTempFileAndRow() {
        VideoTestSupport.start()
        VideoTestSupport.loadCourseVideos()
        val video = openVideo("1201")
        val request = startDownload(video)
        progress(request, "1201", 40)
        // The shadow writes no file until 100 percent, so 80 bytes are written here to give the
        // stop a real temp file whose deletion can be checked.
        val temp = File(shadowOf(request).destination.path!!).apply { writeBytes(ByteArray(80)) }
        video.rootView.findViewById<View>(R.id.stop_download_iv).performClick()
        confirm()
        // After the confirmation, the DownloadManager entry, the temp file and the row are all
        // gone.
        assertEquals(0, shadowOf(downloadManager).requestCount)
        assertFalse(temp.exists())
        assertNull(row("1201"))
        // The screen may still get the row's last progress before its removal reaches it.
        TestSupport.waitFor { video.rootView.findViewById<View>(R.id.download_iv).visibility == View.VISIBLE }
    }

    @Test
    fun deletingADownloadedVideoFromTheScreenRemovesItsFolderEntryAndRow() {
        VideoTestSupport.start()
        VideoTestSupport.loadCourseVideos()
        val video = openVideo("1201")
        progress(startDownload(video), "1201", 100)
        TestSupport.waitFor { video.isDownloaded }
        // On a video that is already downloaded, the download icon offers deletion, which the
        // dialog confirms.
        video.rootView.findViewById<View>(R.id.download_iv).performClick()
        confirm()
        assertFalse(File("$files/offline/${name("1201")}").exists())
        assertEquals(0, shadowOf(downloadManager).requestCount)
        assertNull(row("1201"))
        // The screen may still get the row as it stood before its removal reached it.
        TestSupport.waitFor { !video.isDownloaded }
    }

    fun openList(): DownloadedVideosActivity {
        val list = Robolectric.buildActivity(DownloadedVideosActivity::class.java).setup().get()
        // The list must show both rows, 1201 and 1204, that the tests below create before opening
        // it.
        TestSupport.waitFor { list.adapter.currentList.size == 2 }
        return list
    }

    fun rows(list: DownloadedVideosActivity) = VideoTestSupport.rows(list.findViewById<RecyclerView>(R.id.download_list_recycler))
    fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test
    fun theListShowsDownloadsWithProgressSearchesThemAndPlaysOneOffline() {
        VideoTestSupport.start()
        VideoTestSupport.loadCourseVideos()
        // One download is left complete and one at 30%, so the list shows both states: a
        // percentage for 1204 and no progress area for 1201.
        progress(startDownload(openVideo("1201")), "1201", 100)
        progress(startDownload(openVideo("1204")), "1204", 30)
        val list = openList()
        // Rows are keyed by their displayed name; 1201 shows as "Merge Sort" and 1204 as
        // "Breadth-First Search".
        val byName = rows(list).associateBy { text(it, R.id.download_vidoe_name_tv) }
        assertEquals("30%", text(byName.getValue("Breadth-First Search"), R.id.download_progress_per))
        assertEquals(View.GONE, byName.getValue("Merge Sort").findViewById<View>(R.id.progress_ll).visibility)

        // The lower-case query still matches "Merge Sort", so the search ignores case.
        list.findViewById<EditText>(R.id.download_search_et).setText("merge")
        TestSupport.waitFor { list.adapter.currentList.map { it.name } == listOf("Merge Sort") }

        rows(list)[0].performClick()
        val intent = shadowOf(list).nextStartedActivity
        val video = Robolectric.buildActivity(SingleVideoPlayActivity::class.java, intent).setup().get().singleVideoFragment!!
        TestSupport.waitFor { video.content != null }
        // A downloaded video is played from the unpacked local path, set as videoPath instead of a
        // URI.
        assertEquals("$files/offline/${name("1201")}/lesson.mp4", shadowOf(video.videoView).videoPath)
    }

    @Test
    fun deletingFromTheListRemovesTheFolderTheDownloadWrote() {
        VideoTestSupport.start()
        VideoTestSupport.loadCourseVideos()
        progress(startDownload(openVideo("1201")), "1201", 100)
        progress(startDownload(openVideo("1204")), "1204", 100)
        val folder = File("$files/offline/${name("1201")}")
        assertTrue(folder.isDirectory)
        val list = openList()
        rows(list).first { text(it, R.id.download_vidoe_name_tv) == "Merge Sort" }
            .findViewById<View>(R.id.iv_delete_downloaded).performClick()
        confirm()
        TestSupport.waitFor { list.adapter.currentList.size == 1 }
        assertFalse(folder.exists())
        assertNull(row("1201"))
        // Only 1201's entry is removed, and 1204's DownloadManager request remains.
        assertEquals(1, shadowOf(downloadManager).requestCount)
    }

    @Test
    fun theDownloadNotificationOpensTheDownloadsList() {
        // The receiver is called directly with a notification-click intent, and it must open the
        // downloads list from the application context.
        DownloadManagerBroadcastReceiver().onReceive(app, Intent(DownloadManager.ACTION_NOTIFICATION_CLICKED))
        assertEquals(DownloadedVideosActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
