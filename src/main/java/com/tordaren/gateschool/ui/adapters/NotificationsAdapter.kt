/*
 * Shows stored notifications as rows with their text, a formatted creation date and a background
 * that marks unseen ones, and acts on a tapped row according to its type. A tap first writes the
 * row back to the local database as seen. A practice quota type then reopens the main navigation
 * screen. The two comment types parse the JSON payload, store the video or course content it
 * describes, and open the single video player with extras that name it. Date text comes from the
 * shared IoUtils formatter, whose time zone is set on each call.
 */
package com.tordaren.gateschool.ui.adapters

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tordaren.gateschool.GATESchoolApplication
import com.tordaren.gateschool.R
import com.tordaren.gateschool.data.local.database.model.CourseContent
import com.tordaren.gateschool.data.local.database.model.FreeVideo
import com.tordaren.gateschool.notifications.models.FreeVideoNotification
import com.tordaren.gateschool.notifications.models.NotificationData
import com.tordaren.gateschool.ui.main_navigation.MainNavigationActivity
import com.tordaren.gateschool.ui.notification_activity.NotificationsActivity
import com.tordaren.gateschool.ui.singlevideoplay.SingleVideoPlayActivity
import com.tordaren.gateschool.util.IoUtils
import timber.log.Timber
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class NotificationsAdapter :
    ListAdapter<NotificationData, NotificationsAdapter.NotificationsViewHolder>(MyDiffUtils()) {


    /**
     * Returning false from both checks makes every submitted list count as entirely new, so each
     * row, seen background included, is bound again after an update.
     */
    class MyDiffUtils : DiffUtil.ItemCallback<NotificationData>() {

        override fun areItemsTheSame(
            oldItem: NotificationData,
            newItem: NotificationData
        ): Boolean {
            return false
        }

        override fun areContentsTheSame(
            oldItem: NotificationData,
            newItem: NotificationData
        ): Boolean {
            return false
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationsViewHolder {
        return NotificationsViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_notifications, parent, false)
        )
    }

    override fun onBindViewHolder(holder: NotificationsViewHolder, position: Int) {
        holder.bind(position)
    }


    /**
     * Blank input gives an empty string. Otherwise the text is parsed with the shared IoUtils
     * formatter in the device time zone and rebuilt as day of month, full month name in the
     * default locale, and year, separated by spaces. Setting the time zone here changes it for
     * every other user of that formatter.
     */
    fun formatCreatedDate(createdAt: String): String {
        IoUtils.df.timeZone = TimeZone.getDefault()
        return if (createdAt.isBlank()) {
            ""
        } else {
            val createdTime = IoUtils.df.parse(createdAt)
            val calendar = Calendar.getInstance()
            calendar.setTime(createdTime)
            "${calendar.get(Calendar.DAY_OF_MONTH)} " +
                    "${calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())} ${calendar.get(Calendar.YEAR)}"
        }
    }


    inner class NotificationsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        fun bind(position: Int) {

            val data = getItem(position)

            itemView.findViewById<TextView>(R.id.text_tv).text = data.text.toString()

            // createdAt must be non-null when the row binds, because !! throws on null; a blank
            // value leaves just " on ".
            itemView.findViewById<TextView>(R.id.date_tv).text =
                " on ${formatCreatedDate(data.createdAt!!)}"


            //If Seen Notification
            if (data.isSeen) {
                // Each branch sets a colour, so a recycled row never keeps the background of the
                // notification it showed before.
                itemView.findViewById<LinearLayout>(R.id.item_root_ll)
                    .setBackgroundColor(itemView.context.resources.getColor(R.color.white))
            }
            // If not seen Notification.
            else {
                itemView.findViewById<LinearLayout>(R.id.item_root_ll)
                    .setBackgroundColor(itemView.context.resources.getColor(R.color.unseen_notification_bg_color))
            }


            itemView.setOnClickListener {
                // The row is stored again as seen, which refreshes the list and the unseen count.
                (itemView.context.applicationContext as GATESchoolApplication).database.notificationDataDao().insert(data.copy(isSeen = true))


                // Only these three types have a branch; any other type is marked as seen and
                // nothing else happens.
                when(data.type){


                    "practice_quota_updated" -> {

                        // SINGLE_TOP reuses the main navigation screen if it is already on top,
                        // and PRACTICE_CARD is sent under the SECTION key. finishAffinity then
                        // closes the notifications screen and the activities below it with the
                        // same affinity, so the row's context must be the NotificationsActivity
                        // itself.
                        Intent(it?.context, MainNavigationActivity::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                            putExtra("SECTION", "PRACTICE_CARD")
                        }.also {
                            itemView.context.startActivity(it)
                            (itemView.context as NotificationsActivity).finishAffinity()

                        }

                    }

                    "free_comment" -> {


                        // The JSON payload is parsed into the notification model.
                        val payloadType = object : TypeToken<FreeVideoNotification>() {}.type

                        // Gson builds the model from the stored payload string. A payload that is
                        // not valid JSON for this type throws JsonSyntaxException, and by then the
                        // row has already been saved as seen.
                        var notification: FreeVideoNotification = Gson().fromJson(
                            data.payload,
                            payloadType
                        )

                        // Save Current Notification as free videos in Database
                        val videos = arrayOf<FreeVideo>(
                            FreeVideo(
                                notification.videoId.toInt(),
                                notification.videoTitle,
                                notification.videoLink,
                                "",
                                notification.videoThumbnail,
                                notification.videoDesc,
                                "",
                                notification.videoDuration,
                                "",
                                ""
                            )
                        )

                        (itemView.context.applicationContext as GATESchoolApplication).database.freeVideosDao()
                            .insertAll(ArrayList(videos.toList()))


                        Timber.e("Payload in Notification ${notification}")

                        // The player gets FREE_VIDEO mode and the same integer video id that was
                        // just written to the free videos table. Fields the payload lacks were
                        // stored as empty strings.
                        Intent(itemView.context, SingleVideoPlayActivity::class.java)
                            .putExtra("VIDEO_MODE", "FREE_VIDEO")
                            .putExtra("VIDEO_ID", notification.videoId.toInt()).also {
                                itemView.context.startActivity(it)
                            }

                    }

                    "paid_comment" -> {

                        val payloadType = object : TypeToken<CourseContent>() {}.type

                        // Here the payload itself is the CourseContent. It is stored through the
                        // course content DAO as a one-item list before the player opens.
                        var content: CourseContent = Gson().fromJson(
                            data.payload,
                            payloadType
                        )

                        // Save Current Notification as course content in Database
                        val videos = arrayListOf<CourseContent>(content)

                        (itemView.context.applicationContext as GATESchoolApplication).database.courseContentDao()
                            .insertCourseContents(videos)





                        Timber.e("Payload in Notification ${content}")

                        // In PLAN_VIDEO mode VIDEO_ID carries subId, while LMS_ID, SUB_ID and
                        // STU_ID are sent as strings made by joining each value onto an empty
                        // string.
                        Intent(it?.context, SingleVideoPlayActivity::class.java)
                            .putExtra("VIDEO_ID", content.subId)
                            .putExtra("VIDEO_MODE", "PLAN_VIDEO")
                            .putExtra("LMS_ID", "" + content.lmsId)
                            .putExtra("SUB_ID", "" + content.subId)
                            .putExtra("STU_ID", "" + content.stuId.toString()).also {
                                itemView.context.startActivity(it)
                            }

                    }
                }

            }


        }


    }


}
