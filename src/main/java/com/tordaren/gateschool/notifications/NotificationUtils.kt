/*
 * Holds shared notification helpers: one reports whether the app currently has a foreground
 * process, and the other registers the channel that NotificationHandler posts to. The default
 * notification sound URI is resolved once and serves both as the channel sound and as the source
 * of the ringtone the handler plays.
 */
package com.tordaren.gateschool.notifications

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import com.tordaren.gateschool.R

object NotificationUtils {

    val CHANNEL_NAME: String = "GATESCHOOLChannel"
    val CHANNEL_DESCRIPTION: String = "Channel For Firebase"
    var uri: Uri? = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

    /*
     * To check if the app is in background or not
     * */
    fun isAppIsInBackground(context: Context): Boolean {
        // Starts as true and is only cleared by a match, so no match or an empty process list
        // reports background.
        var isInBackground = true
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // From API 21 on, the app counts as foreground when any process at IMPORTANCE_FOREGROUND
        // lists this package. Older versions instead check whether the top activity of the topmost
        // task belongs to the package.
        if (Build.VERSION.SDK_INT > 20) {
            for (processInfo in am.getRunningAppProcesses()) {
                if (processInfo.importance === ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (activeProcess in processInfo.pkgList) {
                        if (activeProcess == context.packageName) {
                            isInBackground = false
                        }
                    }
                }
            }
        } else {
            // Only the topmost task is requested; runningTasks[0] assumes at least one task is
            // returned.
            val runningTasks = am.getRunningTasks(1)!!
            val componentInfo = runningTasks[0].topActivity
            if (componentInfo != null && componentInfo.packageName == context.packageName) {
                isInBackground = false
            }
        }
        return isInBackground
    }

    /*
     * Registers a new Channel with Notification Manager
     * */
    fun registerChannel(context: Context) {
        // Create the NotificationChannel, but only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            // The same string resource serves as both the channel id and the visible name.
            // Registering an existing id does not recreate the channel, so its importance and
            // sound keep their first values.
            val channel = NotificationChannel(
                context.getString(R.string.default_notification_channel_id),
                context.getString(R.string.default_notification_channel_id),
                importance
            )
            channel.description = "Channel DESC"

            // Declares the default notification sound as sonification, the content type for alert
            // sounds.
            channel.setSound(
                uri, AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()
            )

            // Register the channel with the system

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }
}
