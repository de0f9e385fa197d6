/*
 * Turns a pushed NotificationData into a system notification. createAndShowNotification picks the
 * screen to open from the type string. For the two comment types it first parses the JSON payload
 * with Gson and stores the result in the local database. It then wraps the intent in a
 * PendingIntent and builds a high-priority notification on the channel that
 * NotificationUtils.registerChannel creates. The notification shows the body as big text or a
 * downloaded banner as a big picture, and the default notification sound is played after posting.
 */
package com.tordaren.gateschool.notifications

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.Ringtone
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.picasso.Picasso
import com.tordaren.gateschool.GATESchoolApplication
import com.tordaren.gateschool.R
import com.tordaren.gateschool.data.local.database.model.CourseContent
import com.tordaren.gateschool.data.local.database.model.FreeVideo
import com.tordaren.gateschool.notifications.models.FreeVideoNotification
import com.tordaren.gateschool.notifications.models.NotificationData
import com.tordaren.gateschool.ui.main_navigation.MainNavigationActivity
import com.tordaren.gateschool.ui.singlevideoplay.SingleVideoPlayActivity
import timber.log.Timber
import java.io.IOException

/**
 * The init block casts the application context to GATESchoolApplication, so any other application
 * class throws ClassCastException at construction.
 */
class NotificationHandler(var mContext: Context) {
    lateinit var mApplication: GATESchoolApplication
    var mNotificationManager: NotificationManagerCompat


    init {
        mApplication = mContext.applicationContext as GATESchoolApplication
        mNotificationManager = NotificationManagerCompat.from(mContext)
    }

    /**
     * Resolved once per handler from NotificationUtils.uri; if no ringtone can be resolved it
     * stays null and nothing is played.
     */
    var ringtone: Ringtone? =
        RingtoneManager.getRingtone(mContext, NotificationUtils.uri)


    @SuppressLint("RestrictedApi")
    @Throws(IOException::class)
    fun createAndShowNotification(notificationData: NotificationData) {

        // practice_quota_updated and any unknown type both bring the main navigation screen
        // forward on the practice card section.
        val intent = when (notificationData.type) {
            "paid_comment" -> {
                var content: CourseContent =
                    Gson().fromJson(
                        notificationData.payload,
                        object : TypeToken<CourseContent>() {}.type
                    )

                // The row is stored before the intent is built, so the video screen opened from
                // the notification can look it up by its ids.
                mApplication.database.courseContentDao().insertCourseContents(arrayListOf(content))

                Intent(mContext, SingleVideoPlayActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("VIDEO_ID", content.subId)
                    .putExtra("VIDEO_MODE", "PLAN_VIDEO")
                    .putExtra("LMS_ID", "" + content.lmsId)
                    .putExtra("SUB_ID", "" + content.subId)
                    .putExtra("STU_ID", "" + content.stuId.toString())


            }
            "free_comment" -> {


                Timber.e("Payload " + notificationData.payload)
                var freeVideoNotification: FreeVideoNotification =
                    Gson().fromJson(
                        notificationData.payload,
                        object : TypeToken<FreeVideoNotification>() {}.type
                    )
                // videoId arrives as a string and goes through toInt, so a non-numeric id throws
                // NumberFormatException and no notification is shown.
                mApplication.database.freeVideosDao().insertAll(
                    arrayListOf(
                        FreeVideo(
                            freeVideoNotification.videoId.toInt(),
                            freeVideoNotification.videoTitle,
                            freeVideoNotification.videoLink,
                            "",
                            freeVideoNotification.videoThumbnail,
                            freeVideoNotification.videoDesc,
                            "",
                            freeVideoNotification.videoDuration,
                            "", ""
                        )
                    )
                )

                Timber.e("Payload in Notification $freeVideoNotification")

                Intent(mContext, SingleVideoPlayActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("VIDEO_MODE", "FREE_VIDEO")
                    .putExtra("VIDEO_ID", freeVideoNotification.videoId.toInt())

            }

            "practice_quota_updated" -> {
                Intent(mContext, MainNavigationActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    .putExtra("SECTION", "PRACTICE_CARD")
            }

            else -> {
                Intent(mContext, MainNavigationActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    .putExtra("SECTION", "PRACTICE_CARD")

            }

        }
        // Every branch yields an intent, so the user id is always added as a string.
        intent?.putExtra("USER_ID", "" + notificationData.userId.toString())
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each call replaces
        // its extras with the newest ones.
        val pendingIntent =
            PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)


        val mBuilder = NotificationCompat.Builder(
            mContext,
            mContext.resources.getString(R.string.default_notification_channel_id)
        ).setSmallIcon(R.mipmap.ic_launcher_foreground)
            .setContentTitle(notificationData.title)
            .setContentText(notificationData.body)
            .setContentIntent(pendingIntent)
            .setVibrate(longArrayOf(800L))
            .setAutoCancel(true)
            .setLights(Color.BLACK, 500, 1000)
            .setPriority(NotificationCompat.PRIORITY_HIGH)


        // With a banner URL, Picasso's get() downloads the image synchronously, which blocks the
        // caller and is refused on the main thread; a failed download throws IOException out of
        // this method.
        if (notificationData.bannerImage.isNullOrBlank()) {
            mBuilder.setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(notificationData.body)
            );
        } else {
            mBuilder.setStyle(
                NotificationCompat.BigPictureStyle()
                    .bigPicture(Picasso.get().load("" + notificationData.bannerImage).get())
            );
        }

        mBuilder.setLargeIcon(
            BitmapFactory.decodeResource(
                mContext.resources,
                R.mipmap.ic_launcher_foreground
            )
        )
        val notification = mBuilder.build()


        // The fixed id 0 makes each new notification replace the previous one instead of stacking.
        mNotificationManager.notify(0, notification);
        // This sound plays in addition to any sound the channel itself makes.
        ringtone?.play();
    }
}
