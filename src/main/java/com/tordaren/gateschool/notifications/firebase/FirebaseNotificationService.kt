/*
 * Receives Firebase Cloud Messaging data messages, turns each flat key/value map into a
 * NotificationData, stores it through the application database's notification DAO and shows a
 * system notification while the app is in the background. getNotification reads every field
 * through getJsonData, which turns a missing key into an empty string, then builds a JSON payload
 * for the two known comment types. onCreate must run before any message or token callback, because
 * it sets the lateinit application and shared-preference fields they read. Refreshed FCM tokens
 * are written to the shared preferences.
 */
package com.tordaren.gateschool.notifications.firebase

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.tordaren.gateschool.GATESchoolApplication
import com.tordaren.gateschool.data.local.database.model.CourseContent
import com.tordaren.gateschool.data.shared_pref.UserSharedPrefs
import com.tordaren.gateschool.notifications.NotificationHandler
import com.tordaren.gateschool.notifications.NotificationUtils
import com.tordaren.gateschool.notifications.models.FreeVideoNotification
import com.tordaren.gateschool.notifications.models.NotificationData

import org.json.JSONObject

import timber.log.Timber

class FirebaseNotificationService : FirebaseMessagingService() {

    lateinit var mApplication: GATESchoolApplication
    lateinit var userSharedPrefs: UserSharedPrefs
    val gson = Gson()
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Timber.e(remoteMessage.toString())
        if (remoteMessage.data == null) {
            return
        }
        val notification = getNotification(remoteMessage)
        try {
            // A message whose user_id differs from the stored user id is neither stored nor shown.
            if (notification?.userId != userSharedPrefs.getUserId())
                return

            if (notification != null) {
                // Messages of type "no_data" skip the database but can still be shown below.
                if (notification.type != "no_data") {
                    mApplication.database.notificationDataDao().insert(notification)
                    Timber.e("Inserted Inserted into db")
                }

                // Only in the background does NotificationHandler show it; in the foreground the
                // message is just stored.
                if (NotificationUtils.isAppIsInBackground(this))
                    NotificationHandler(this).createAndShowNotification(notification)

            } else Timber.e("NotInserted Inserted into db")
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.e("Notification Error")
        }

    }

    fun getNotification(remoteMessage: RemoteMessage): NotificationData? {
        val dataMap = remoteMessage.data
        val json = JSONObject(dataMap)
        Timber.e("Notification data ${remoteMessage.data}")
        var notifyId = getJsonData(json, "notify_id")
        // getJsonData gives "" for a missing key, which toInt would reject, so an absent notify_id
        // becomes id 0.
        if (notifyId == "")
            notifyId = "0"
        val userId = getJsonData(json, "user_id")
        val title = getJsonData(json, "title")
        val body = getJsonData(json, "body")
        val text = getJsonData(json, "text")
        val bannerImage = getJsonData(json, "banner_image")
        val createdAt = getJsonData(json, "created_at")
        getJsonData(json, "modified_at")
        val type = getJsonData(json, "type")
        // The payload is parsed only where a known type reads it, inside the try below, so a
        // message without "payload", or with one that is not a JSON object, gives null there.
        val payloadString = getJsonData(json, "payload")
        val payloadJson by lazy { JSONObject(payloadString) }
        return try {
            val notificationData = NotificationData(
                notificationID = notifyId?.toInt(),
                userId = userId,
                title = title,
                body = body,
                payload = null,
                bannerImage = bannerImage,
                type = type,
                createdAt = createdAt,
                isBackground = true,
                text = text!!
            )
            // Any other type, including an empty one, leaves payload null.
            when (type) {
                "free_comment" -> {
                    val videoId = payloadJson.getString("video_id")
                    val videoLink = payloadJson.getString("video_link")
                    val videoTitle = payloadJson.getString("video_name")
                    val videoDesc = payloadJson.getString("video_desc")
                    val videoDuration = payloadJson.getString("video_duration")
                    val videoThumbnail = payloadJson.getString("video_thumbnail")

                    val freeVideoNotification = FreeVideoNotification(
                        videoId = videoId,
                        videoThumbnail = videoThumbnail,
                        videoTitle = videoTitle,
                        videoLink = videoLink,
                        videoDuration = videoDuration,
                        videoDesc = videoDesc
                    )
                    // Gson writes the Kotlin property names as keys, so the stored payload uses
                    // videoId, videoTitle and so on rather than the snake_case keys of the
                    // message.
                    notificationData.payload = gson.toJson(freeVideoNotification)

                }
                "paid_comment" -> {
                    val videoId = payloadJson.getString("video_id")
                    val lmsId = payloadJson.getString("lms_id")
                    val videoTitle = payloadJson.getString("video_name")
                    val videoThumbnail = payloadJson.getString("video_thumbnail")
                    // org.json getBoolean also accepts the strings "true" and "false"; any missing
                    // key, or a non-numeric video_id or lms_id, throws and discards the whole
                    // notification.
                    val isBookmarked = payloadJson.getBoolean("is_bookmarked")
                    val videoLink = payloadJson.getString("video_link")
                    val videoNotes = payloadJson.getString("video_notes")
                    val isComplete = payloadJson.getBoolean("is_completed")
                    val videoDuration = payloadJson.getString("video_duration")
                    val encryptedLink = payloadJson.getString("encrypted_link")
                    val stuId = payloadJson.getString("stu_id")

                    // Arguments are positional and must follow CourseContent's constructor order;
                    // the nulls and the fixed "video" and "CONTENT" values fill fields the message
                    // does not carry.
                    val courseContent = CourseContent(
                        videoId.toInt(),
                        lmsId.toInt(),
                        videoTitle,
                        videoThumbnail,
                        null,
                        null,
                        null,
                        "video",
                        isBookmarked,
                        videoLink,
                        null,
                        videoNotes,
                        null,
                        null,
                        "CONTENT",
                        null,
                        isComplete,
                        videoDuration,
                        encryptedLink = encryptedLink,
                        stuId = stuId,
                    )
                    notificationData.payload = gson.toJson(courseContent)

                }
            }


            notificationData
        } catch (e: Exception) {
            // Any failure while building the record returns null, so the message is neither stored
            // nor shown.
            Timber.e("payload missing")
            e.printStackTrace()
            null

        }
    }

    override fun onCreate() {
        super.onCreate()

        mApplication = application as GATESchoolApplication

        // An already set userSharedPrefs is kept rather than replaced.
        if (!this::userSharedPrefs.isInitialized) {
            userSharedPrefs = UserSharedPrefs.getSharedPref(this)
        }
    }

    /**
     * Reads a key as a string and turns a missing key, which makes getString throw, into "" after
     * logging the key name.
     */
    fun getJsonData(json: JSONObject, varName: String): String? {
        return try {
            json.getString(varName)
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.e("Missing $varName")
            ""
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Each refreshed token overwrites the stored FCM id.
        userSharedPrefs.setFCMId("" + token)
        Timber.e("TOKEN Refreshed token: $token")

    }
}
