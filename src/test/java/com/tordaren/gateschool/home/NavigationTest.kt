/*
 * Covers the dashboard and the main navigation screen under Robolectric: which section each
 * dashboard card opens, when the update prompt shows, how the bottom bar switches among the four
 * tab fragments and survives recreation, where the menu rows lead, and what sign-out clears.
 * Main-looper work is run by hand through idle() after each step that posts it, so asserts see
 * finished fragment switches and callbacks. Controllers put in started are taken down after each
 * test.
 */
package com.tordaren.gateschool.home

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import com.facebook.internal.FacebookInitProvider
import com.squareup.picasso.PicassoProvider
import org.robolectric.android.controller.ActivityController
import org.junit.After
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.tordaren.gateschool.GATESchoolApplication
import com.tordaren.gateschool.R
import com.tordaren.gateschool.TestSupport
import com.tordaren.gateschool.data.shared_pref.UserSharedPrefs
import com.tordaren.gateschool.notifications.models.NotificationData
import com.tordaren.gateschool.ui.dialog.ConfirmationDialog
import com.tordaren.gateschool.ui.first_dashboard.FirstDashboard
import com.tordaren.gateschool.ui.bookmarks.BookmarkActivity
import com.tordaren.gateschool.ui.helpandsupport.HelpAndSupportActivity
import com.tordaren.gateschool.ui.invite_activity.InviteActivity
import com.tordaren.gateschool.ui.main_navigation.MainNavigationActivity
import com.tordaren.gateschool.ui.notification_activity.NotificationsActivity
import com.tordaren.gateschool.ui.profile_and_settings.ProfileAndSettingActivity
import com.tordaren.gateschool.util.AppUpdateDialog
import com.tordaren.upscguru.ui.downloaded_videos.DownloadedVideosActivity
import com.tordaren.upscguru.ui.welcome.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NavigationTest {

    /**
     * Cast to the app class so the sign-out test can reach its database.
     */
    private val app = RuntimeEnvironment.getApplication() as GATESchoolApplication

    /**
     * Controllers of navigation screens, collected for the teardown after each test.
     */
    private val started = mutableListOf<ActivityController<*>>()

    @Before
    fun signIn() {
        TestSupport.signIn(app)
    }

    /** Destroyed, so their observers of the shared database leave with them. */
    @After
    fun destroy() = started.forEach { it.pause().stop().destroy() }

    /**
     * Runs every task queued on the main looper, such as posted fragment transactions and
     * callbacks.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Builds the screen on the given SECTION extra, registers it for teardown and idles, so its
     * opening tab is in place before the caller asserts.
     */
    private fun navigation(section: String) = Robolectric.buildActivity(MainNavigationActivity::class.java,
        Intent(app, MainNavigationActivity::class.java).putExtra("SECTION", section)).setup().also { started.add(it) }.get().also { idle() }

    @Test
    fun dashboardCardsOpenTheirSections() {
        val dashboard = Robolectric.buildActivity(FirstDashboard::class.java).setup().get()
        idle()
        // The preparation plan card and the free demo button both lead to the courses section.
        for ((view, section) in listOf(R.id.practice_card to "PRACTICE_CARD", R.id.free_videos_card to "FREE_VIDEO_CARD",
                R.id.preparation_plan_card to "COURSES_CARD", R.id.freeDemo_btn to "COURSES_CARD")) {
            dashboard.findViewById<android.view.View>(view).performClick()
            val next = shadowOf(dashboard).nextStartedActivity
            assertEquals(MainNavigationActivity::class.java.name, next.component!!.className)
            assertEquals(section, next.getStringExtra("SECTION"))
        }
    }

    @Test
    fun updateDialogShowsOnlyForANewerConfiguredVersion() {
        // The screen's own default latest_version is the app's version: no prompt.
        Robolectric.buildActivity(FirstDashboard::class.java).setup()
        idle()
        // getLatestDialog stays null only while no dialog has been shown in this test.
        assertNull(ShadowDialog.getLatestDialog())

        // A newer latest_version configured before the fetch completes: the prompt shows.
        Robolectric.buildActivity(FirstDashboard::class.java).create()
        // Only create() has run, so the screen's queued work waits for the idle below; setting the
        // newer default in between puts that value in place by the time the work reads
        // latest_version.
        FirebaseRemoteConfig.getInstance().setDefaults(mapOf<String, Any>("latest_version" to "41902"))
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is AppUpdateDialog && dialog.isShowing)
    }

    @Test
    fun bottomNavigationOpensOnTheSectionAndSwitchesTabs() {
        val nav = navigation("COURSES_CARD")
        val bar = nav.findViewById<BottomNavigationView>(R.id.navigation)
        // COURSES_CARD opens on the courses tab, both in the bar's selection and in the active
        // fragment.
        assertEquals(R.id.nav_courses_plan, bar.selectedItemId)
        assertSame(nav.fragmentCourses, nav.active)
        // The Play update check answered that no update is available: no update flow started.
        assertNull(shadowOf(nav).nextStartedActivityForResult)

        // Each tab is clicked in turn, ending back on courses; after each click only that tab's
        // fragment is shown and the other three are hidden.
        for ((item, fragment) in listOf(R.id.nav_free_video to nav.fragmentFreeVideos, R.id.nav_hamburger to nav.fragmentMenu,
                R.id.nav_practice to nav.fragmentPractice, R.id.nav_courses_plan to nav.fragmentCourses)) {
            nav.findViewById<android.view.View>(item).performClick()
            idle()
            assertSame(fragment, nav.active)
            listOf(nav.fragmentFreeVideos, nav.fragmentMenu, nav.fragmentPractice, nav.fragmentCourses)
                .forEach { assertEquals(it !== fragment, it.isHidden) }
        }
    }

    @Test
    fun aRecreatedScreenKeepsItsFourTabsAndTheTabItShowed() {
        val screen = Robolectric.buildActivity(MainNavigationActivity::class.java,
            Intent(app, MainNavigationActivity::class.java).putExtra("SECTION", "COURSES_CARD")).setup().also { started.add(it) }
        screen.get().findViewById<android.view.View>(R.id.nav_free_video).performClick()
        idle()
        // recreate() tears the activity down and builds it again, as a configuration change would.
        screen.recreate()
        idle()
        val nav = screen.get()
        // Exactly four fragments after recreation, one per tab, with the free video tab still
        // active, the only one shown and still selected in the bar.
        assertEquals(4, nav.supportFragmentManager.fragments.size)
        assertSame(nav.fragmentFreeVideos, nav.active)
        listOf(nav.fragmentFreeVideos, nav.fragmentMenu, nav.fragmentPractice, nav.fragmentCourses)
            .forEach { assertEquals(it !== nav.fragmentFreeVideos, it.isHidden) }
        assertEquals(R.id.nav_free_video, nav.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId)
    }

    @Test
    fun menuRowsOpenTheirScreens() {
        val nav = navigation("PRACTICE_CARD")
        nav.findViewById<android.view.View>(R.id.nav_hamburger).performClick()
        idle()
        for ((row, screen) in listOf(R.id.menu_profileandsetting_ll to ProfileAndSettingActivity::class.java,
                R.id.menu_invite_ll to InviteActivity::class.java, R.id.menu_notifications_ll to NotificationsActivity::class.java,
                R.id.menu_downloads_ll to DownloadedVideosActivity::class.java, R.id.menu_bookmarks_ll to BookmarkActivity::class.java,
                R.id.menu_helpandsupport_ll to HelpAndSupportActivity::class.java)) {
            // Each row starts its screen, read back by class name from the next started intent.
            nav.findViewById<LinearLayout>(row).performClick()
            assertEquals(screen.name, shadowOf(nav).nextStartedActivity.component!!.className)
        }
        // The free demo row moves this screen to the courses tab, and the home row then finishes
        // it.
        nav.findViewById<LinearLayout>(R.id.free_demo_ll).performClick()
        idle()
        assertSame(nav.fragmentCourses, nav.active)
        nav.findViewById<LinearLayout>(R.id.menu_home_ll).performClick()
        assertTrue(nav.isFinishing)
    }

    @Test
    fun signOutConfirmsThenClearsPrefsAndTablesAndOpensWelcome() {
        // The Facebook SDK starts as its manifest provider would start it on a device.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // One stored notification row, so the zero count after sign-out shows the table was
        // emptied.
        app.database.notificationDataDao().insert(NotificationData(7, "101", "t", "b", null, "general", null, "2026-01-01 10:00:00", false, "text"))
        val nav = navigation("PRACTICE_CARD")
        nav.findViewById<android.view.View>(R.id.nav_hamburger).performClick()
        idle()
        nav.findViewById<LinearLayout>(R.id.signout_ll).performClick()
        // Tapping sign-out only shows a confirmation dialog; the user stays signed in until its
        // submit button is pressed.
        val dialog = ShadowDialog.getLatestDialog() as ConfirmationDialog
        assertTrue(UserSharedPrefs.getSharedPref(app).isLoggedIn())

        // Confirming signs out, empties the notification table, opens the welcome screen and
        // finishes this one.
        dialog.findViewById<Button>(R.id.submit_btn).performClick()
        assertFalse(UserSharedPrefs.getSharedPref(app).isLoggedIn())
        assertEquals(0, app.database.query("SELECT * FROM NotificationData", null).use { it.count })
        assertEquals(WelcomeActivity::class.java.name, shadowOf(nav).nextStartedActivity.component!!.className)
        assertTrue(nav.isFinishing)
    }
}
