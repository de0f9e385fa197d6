/*
 * Handles download notification broadcasts: on its first broadcast it fetches the download system
 * service and builds a course repository, and when the action is a notification click it opens the
 * downloaded-videos screen.
 */
package com.tordaren.gateschool.service

import android.app.Application
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.tordaren.gateschool.repository.CourseRepo
import com.tordaren.upscguru.ui.downloaded_videos.DownloadedVideosActivity
import timber.log.Timber

class DownloadManagerBroadcastReceiver : BroadcastReceiver() {

    lateinit var downloadManager: DownloadManager

    lateinit var courseRepo: CourseRepo

    override fun onReceive(context: Context?, intent: Intent?) {
        // Both fields are filled lazily on the first broadcast; later broadcasts to the same
        // instance reuse them.
        if(!this::downloadManager.isInitialized)downloadManager = context?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        if(!this::courseRepo.isInitialized) courseRepo = CourseRepo(context?.applicationContext as Application)
        Timber.e(intent?.action.toString())

        when (intent?.action) {
            DownloadManager.ACTION_NOTIFICATION_CLICKED -> {
                context?.let {
                    // A receiver's context is not an activity, so the new-task flag is needed to
                    // start one from here.
                    it.startActivity(Intent(it,DownloadedVideosActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
                }
        }

    }
}
