/*
 * Tracks one DownloadManager download and mirrors its progress and status into the course
 * repository. The download id and the zip location come in as intent extras. A runnable posted to
 * the main looper polls the download every 100 ms, storing progress while the download is in
 * flight. On success it extracts the zip on a worker thread, deletes the archive and stops the
 * service. On failure it shows a toast for two known reasons, records the status and stops.
 */
package com.tordaren.gateschool.service

import android.app.DownloadManager
import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.tordaren.gateschool.repository.CourseRepo
import com.tordaren.gateschool.util.CommonUtils
import ir.mahdi.mzip.zip.ZipArchive
import java.io.File
import java.net.URLDecoder
import timber.log.Timber

class DownloadProgressUpdaterService : IntentService("downloader_intent") {

    lateinit var downloadManager: DownloadManager

    lateinit var courseRepo: CourseRepo


    /**
     * The download id arrives as a string extra under this key and is parsed to a Long.
     */
    val DOWNLOAD_ID_KEY = "download_id"

    /**
     * Kept as a field so the polling callback can repost itself through the handler.
     */
    lateinit var runnable: Runnable

    override fun onHandleIntent(intent: Intent?) {
        courseRepo = CourseRepo(application)
        downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        Timber.e("Download service started")
        // Throws if the extra is missing or is not a number, because of the non-null assertion and
        // the Long parse.
        val downloadID = intent?.getStringExtra(DOWNLOAD_ID_KEY)!!.toLong()
        val zipLocation = intent?.getStringExtra("ZIP_URI")
        // The handler uses the main looper, so every poll runs on the main thread and keeps going
        // after this method returns.
        val handler = Handler(Looper.getMainLooper())
        // Polls the download every 100 ms until it finishes or fails
        runnable = object :Runnable{
            override fun run() {
                val cursor = downloadManager.query(DownloadManager.Query().setFilterById(downloadID))
                if (cursor.moveToFirst()) {
                    val bytesSoFarIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                    val totalBytesIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                    val bytesSoFar = cursor.getLong(bytesSoFarIndex)
                    val totalBytes = cursor.getLong(totalBytesIndex)

                    Timber.e("So far downloaded bytes $bytesSoFar")

                    Timber.e("total downloaded bytes $totalBytes")
                    val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                    var progress = 0.0
                    // A total of -1 means the size is not known yet, and progress then stays at
                    // 0.0. For example, 512 of 2048 bytes gives 512 * 100.0 / 2048 = 25.0.
                    if (totalBytes != -1L){
                        progress = bytesSoFar.let { it * 100.0 / totalBytes }

                    }

                    Timber.e("Timber download status $status")
                    when (status) {
                        DownloadManager.STATUS_RUNNING,
                        DownloadManager.STATUS_PAUSED,
                        DownloadManager.STATUS_PENDING -> {
                            Timber.e("Progress is $progress")
                            if (progress >= 0)
                                updateDownloadProgressAndStatus(downloadID, progress,status)
                            // Only the in-flight states reschedule the poll. The success and
                            // failure branches do not repost, which ends the loop.
                            handler.postDelayed(this,100)
                        }

                            DownloadManager.STATUS_SUCCESSFUL -> {
                                Toast.makeText(
                                    this@DownloadProgressUpdaterService,
                                    "Download Completed",
                                    Toast.LENGTH_LONG
                                ).show()
                                // The zip location extra is URL-encoded and is decoded before use
                                // as a file path.
                                val decodeZipLocation = URLDecoder.decode(zipLocation, "UTF-8")

                                // The output folder is the zip path with the temp video path
                                // segment replaced by the offline one and every ".zip" removed.
                                // For example, a file named lesson.zip under the temp path is
                                // extracted to a lesson folder under the offline path.
                                val extractLocation = decodeZipLocation.replace(CommonUtils.TEMP_VIDEO_PATH, CommonUtils.OFFLINE_VIDEO_PATH,false).replace(".zip", "",false)
                                Timber.e("ZIP LOCATIOM $decodeZipLocation")
                                Timber.e("unzip LOCATION $extractLocation")
                                // The archive is extracted off the main thread.
                                Thread {
                                ZipArchive.unzip(decodeZipLocation, extractLocation, "")
                                val zipFile = File(decodeZipLocation)
                                // The row is marked successful only if the archive can be deleted
                                // after extraction. Otherwise it is stored at 100.0 with a failed
                                // status.
                                if (zipFile.delete()) {
                                    updateDownloadProgressAndStatus(downloadID, 100.0, status)
                                }
                                else{
                                    updateDownloadProgressAndStatus(downloadID, 100.0, DownloadManager.STATUS_FAILED)

                                }
                                // Runs on the worker thread after extraction, so the service stops
                                // only after the final status is written.
                                stopSelf()
                                }.start()
                            }
                        DownloadManager.STATUS_FAILED -> {
                                val reason =
                                    cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON))
                                when (reason) {
                                    DownloadManager.ERROR_INSUFFICIENT_SPACE -> {

                                        Toast.makeText(
                                            this@DownloadProgressUpdaterService,
                                            "You don't have sufficient space in your device!!!",
                                            Toast.LENGTH_LONG
                                        ).show()
                                    }
                                    // For HTTP errors, the reason column holds the HTTP status
                                    // code, so 404 here means the server did not find the file.
                                    404 -> {
                                        Toast.makeText(
                                            this@DownloadProgressUpdaterService,
                                            "Download Failed file not found please try again later...",
                                            Toast.LENGTH_LONG
                                        ).show()
                                    }
                                }
                                Timber.e("Reason for download fail is $reason")
                                // Stores the last computed progress together with the failed
                                // status. Reasons other than the two above only get logged.
                                updateDownloadProgressAndStatus(downloadID, progress, status)
                                stopSelf()
                            }
                    }

                }
                // The cursor is closed on every poll, including when the download row is not
                // found.
                cursor.close()
            }
        }
        handler.post(runnable)
    }

    /**
     * Writes progress first and then status for the repository row matched by the download id.
     */
    fun updateDownloadProgressAndStatus(downloadID: Long, progress: Double, status: Int) {
        Timber.e("this called progress is $progress and status $status")
        courseRepo.updateVideoDownloadingProgress(progress,downloadID)
        courseRepo.updateVideoDownloadingStatus(status,downloadID)
    }
}
