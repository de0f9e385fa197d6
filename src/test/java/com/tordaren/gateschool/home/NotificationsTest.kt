/*
 * Feeds push messages straight into the messaging service's onMessageReceived and checks what it
 * stores in the app database and which notifications it posts. appIn sets the process importance
 * that ActivityManager reports, so a test chooses foreground or background before each push; push
 * builds the message from the test server's data for a user and notification id, optionally
 * edited. The tests cover storing against showing, messages for another user, missing or
 * unreadable payloads, tap targets by type, token upload at sign-in, and the notifications screen
 * with its unseen count.
 */
package com.tordaren.gateschool.home

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Process
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.tordaren.gateschool.GATESchoolApplication
import com.tordaren.gateschool.R
import com.tordaren.gateschool.TestSupport
import com.tordaren.gateschool.data.shared_pref.UserSharedPrefs
import com.tordaren.gateschool.notifications.firebase.FirebaseNotificationService
import com.tordaren.gateschool.signin.SignInTestSupport
import com.tordaren.gateschool.ui.main_navigation.MainNavigationActivity
import com.tordaren.gateschool.ui.notification_activity.NotificationsActivity
import com.tordaren.gateschool.ui.singlevideoplay.SingleVideoPlayActivity
import com.tordaren.upscguru.ui.signin.SignInActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    private val app = RuntimeEnvironment.getApplication() as GATESchoolApplication
    /**
     * Its shadow lists every notification posted during the test.
     */
    private val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private lateinit var service: FirebaseNotificationService

    @Before
    fun setUp() {
        TestSupport.signIn(app)
        // Only create() runs on the service; each test then calls its callbacks directly.
        service = Robolectric.buildService(FirebaseNotificationService::class.java).create().get()
    }

    /**
     * Replaces the running processes with a single entry for this package and pid at the given
     * importance.
     */
    private fun appIn(importance: Int) {
        val info = ActivityManager.RunningAppProcessInfo(app.packageName, Process.myPid(), arrayOf(app.packageName))
        info.importance = importance
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setProcesses(listOf(info))
    }

    /**
     * The server's data for the user and notification id is copied into a mutable map, so change
     * can drop or overwrite keys before the message is built; the !! fails the test when the
     * server has no data for that pair.
     */
    private fun push(userId: String, notifyId: Int, change: (MutableMap<String, String>) -> Unit = {}) =
        service.onMessageReceived(RemoteMessage(TestSupport.server.fcmData(userId, notifyId)!!.toMutableMap().also(change)))

    /**
     * Each row becomes its columns joined by |, with SQL null written as the text null;
     * List(count) moves the cursor once per row.
     */
    private fun rows(sql: String): List<String> = app.database.query(sql, null).use { c ->
        List(c.count) { c.moveToNext(); (0 until c.columnCount).joinToString("|") { i -> c.getString(i) ?: "null" } }
    }

    /**
     * The intent inside the tap action of the last posted notification.
     */
    private fun shownIntent(): Intent = shadowOf(shadowOf(notifications).allNotifications.last().contentIntent).savedIntent

    @Test
    fun pushIsStoredAndShownOnTheChannelOnlyInTheBackground() {
        appIn(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
        push("101", 1)
        assertEquals(listOf("1"), rows("SELECT notificationID FROM NotificationData"))
        // In the foreground the push is stored but nothing is posted.
        assertEquals(0, shadowOf(notifications).allNotifications.size)

        appIn(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED)
        push("101", 3)
        assertEquals(listOf("1", "3"), rows("SELECT notificationID FROM NotificationData ORDER BY notificationID"))
        // single() shows that only the background push was posted, on the app's default channel.
        val shown = shadowOf(notifications).allNotifications.single()
        assertEquals(app.getString(R.string.default_notification_channel_id), shown.channelId)
        // A type other than the two comment types opens the practice section.
        assertEquals(MainNavigationActivity::class.java.name, shownIntent().component!!.className)
        assertEquals("PRACTICE_CARD", shownIntent().getStringExtra("SECTION"))
    }

    @Test
    fun messageForAnotherUserIsDropped() {
        appIn(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED)
        push("102", 3)
        // A push for user 102 instead of 101 leaves both the table and the notification list
        // empty.
        assertEquals(emptyList<String>(), rows("SELECT notificationID FROM NotificationData"))
        assertEquals(0, shadowOf(notifications).allNotifications.size)
    }

    @Test
    fun aMessageWithoutAPayloadIsStoredAndAVideoOneWithAnUnreadablePayloadIsDropped() {
        appIn(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
        push("101", 3) { it.remove("payload") }
        assertEquals(listOf("3"), rows("SELECT notificationID FROM NotificationData"))
        // Notification 1 is a video push; with notify_id 8 and a payload that is not JSON it is
        // not stored, so only row 3 remains.
        push("101", 1) { it["notify_id"] = "8"; it["payload"] = "not json" }
        assertEquals(listOf("3"), rows("SELECT notificationID FROM NotificationData"))
    }

    @Test
    fun tapTargetFollowsTheType() {
        appIn(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED)
        push("101", 1)
        assertEquals(SingleVideoPlayActivity::class.java.name, shownIntent().component!!.className)
        assertEquals("FREE_VIDEO", shownIntent().getStringExtra("VIDEO_MODE"))
        assertEquals(1, shownIntent().getIntExtra("VIDEO_ID", 0))
        // The video is saved first, each field in its own column (no category in a push).
        val video = rows("SELECT videoCategory, videoDesc FROM free_videos WHERE videoId = 1").single().split("|")
        assertEquals("", video[0])
        assertTrue(video[1].isNotEmpty())

        push("101", 2)
        assertEquals("PLAN_VIDEO", shownIntent().getStringExtra("VIDEO_MODE"))
        val lmsId = shownIntent().getStringExtra("LMS_ID")
        // Notification 2 opens the plan video player, and its LMS_ID matches the lmsId stored in
        // CourseContent for subId 1201.
        assertEquals(listOf(lmsId), rows("SELECT lmsId FROM CourseContent WHERE subId = 1201"))

        // Changing only the type turns the same push into one that opens the practice section.
        push("101", 3) { it["type"] = "practice_quota_updated" }
        assertEquals(MainNavigationActivity::class.java.name, shownIntent().component!!.className)
        assertEquals("PRACTICE_CARD", shownIntent().getStringExtra("SECTION"))
    }

    @Test
    fun newTokenIsStoredAndSentAtTheNextSignIn() {
        service.onNewToken("token-42")
        val prefs = UserSharedPrefs.getSharedPref(app)
        assertEquals("token-42", prefs.getFcmId())

        val sent = mutableListOf<String>()
        // Collects messages logged under the OkHttp tag; the lock is there because those messages
        // can arrive from threads other than the test's.
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                if (tag == "OkHttp") synchronized(sent) { sent.add(message) }
            }
        }
        // Planted only around the sign-in and uprooted in finally, so the tree stops collecting
        // before later tests run.
        Timber.plant(tree)
        try {
            val signIn = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
            signIn.findViewById<EditText>(R.id.et_email_id).setText("asha@example.com")
            signIn.findViewById<EditText>(R.id.et_password).setText("asha1234")
            signIn.findViewById<android.view.View>(R.id.btn_sign_in).performClick()
            // Passes once a logged request carries the stored token as fcm_id.
            TestSupport.waitFor { synchronized(sent) { sent.any { it.contains("fcm_id=token-42") } } }
        } finally {
            Timber.uproot(tree)
        }
    }

    @Test
    fun screenListsServerAndLocalNotificationsAndATapMarksTheRowSeen() {
        appIn(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
        // Stored as local notification 9 while in the foreground, so only the database holds it.
        push("101", 3) { it["notify_id"] = "9"; it["text"] = "Your practice quota grew" }

        val screen = Robolectric.buildActivity(NotificationsActivity::class.java).setup()
        val activity = screen.get()
        val list = activity.findViewById<RecyclerView>(R.id.notification_rv)
        val count = activity.findViewById<TextView>(R.id.newNotificationCount)
        // Server rows and the local row together make four items, all counted as new.
        TestSupport.waitFor { list.adapter!!.itemCount == 4 && count.text.toString() == "New (4)" }

        // single() fails the test if no child, or more than one, shows this text.
        fun row(text: String) = (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.text_tv).text == text }
        // The row's unseen state is read from its root's background colour.
        fun colour(text: String) = (row(text).findViewById<LinearLayout>(R.id.item_root_ll).background as ColorDrawable).color
        val reply = "Glad it helped. Try the DP video next."
        assertEquals(app.getColor(R.color.unseen_notification_bg_color), colour(reply))

        // Tapping the reply opens its video in the free video player.
        row(reply).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(SingleVideoPlayActivity::class.java.name, opened.component!!.className)
        assertEquals("FREE_VIDEO", opened.getStringExtra("VIDEO_MODE"))
        // The count and the row's colour come from two queries, each in its own time.
        TestSupport.waitFor { count.text.toString() == "New (3)" && colour(reply) == app.getColor(R.color.white) }
        // Destroyed before reopening, so only the new screen's observers remain.
        screen.pause().stop().destroy()

        // Reopened, the server's list is stored again and the tapped row stays seen.
        val log = SignInTestSupport.LogLines().also { Timber.plant(it) }
        val again = Robolectric.buildActivity(NotificationsActivity::class.java).setup().get()
        // The log line shows the reopened screen asked the server for its list again.
        TestSupport.waitFor { log.has("getnotifications/ (") }
        Timber.uproot(log)
        // The fixed pause gives the reloaded list time to be stored, so the checks below read the
        // rows after the reload, not before it.
        Thread.sleep(500)
        TestSupport.waitFor { again.findViewById<RecyclerView>(R.id.notification_rv).adapter!!.itemCount == 4 }
        assertEquals("New (3)", again.findViewById<TextView>(R.id.newNotificationCount).text.toString())
    }
}
