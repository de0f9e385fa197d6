/*
 * Drives the splash screen under Robolectric and checks where it sends the user once its version
 * check against the test server has finished. A signed-out user goes to the welcome screen, while
 * a signed-in user goes to the dashboard or to the customize screen depending on whether a target
 * year is stored. When the server's minimum version is raised, the screen opens a view intent for
 * the store page instead. Each test resets the app first, so state left by one test cannot decide
 * another test's route.
 */
package com.tordaren.gateschool.splash

import android.content.Intent
import com.tordaren.gateschool.TestSupport
import com.tordaren.gateschool.ui.customized_activity.CustomizedActivity
import com.tordaren.gateschool.ui.first_dashboard.FirstDashboard
import com.tordaren.gateschool.ui.splash.SplashActivity
import com.tordaren.upscguru.ui.welcome.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startAfresh() {
        TestSupport.freshApp(app)
    }

    /**
     * The next screen is started asynchronously after the version check, so reading
     * nextStartedActivity once, right after setup, could still give null; polling until something
     * appears returns the first intent the splash started.
     */
    private fun routeAfterVersionCheck(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next: Intent? = null
        TestSupport.waitFor { next = shadowOf(splash).nextStartedActivity; next != null }
        return next!!
    }

    @Test
    fun signedOutUserGoesToWelcome() {
        assertEquals(WelcomeActivity::class.java.name, routeAfterVersionCheck().component!!.className)
    }

    @Test
    fun signedInUserWithTargetYearGoesToDashboard() {
        TestSupport.signIn(app)
        assertEquals(FirstDashboard::class.java.name, routeAfterVersionCheck().component!!.className)
    }

    @Test
    fun signedInUserWithoutTargetYearIsAskedToCustomize() {
        // This differs from the dashboard case only by the user id and a null target year, so the
        // null target year is what sends the user to the customize screen.
        TestSupport.signIn(app, userId = "102", targetYear = null)
        assertEquals(CustomizedActivity::class.java.name, routeAfterVersionCheck().component!!.className)
    }

    @Test
    fun refusedVersionOpensTheUpdateUrl() {
        // With the minimum version raised this high, the route is an ACTION_VIEW intent with no
        // component, so the assertions read its action and data instead of a class name.
        TestSupport.server.setMinVersion(99999.0)
        val next = routeAfterVersionCheck()
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.tordaren.gateschool", next.dataString)
    }
}
