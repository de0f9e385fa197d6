/*
 * Checks under Robolectric that the application builds its database and API service at start and
 * that activities get their prefs injected, then logs an error through Timber.
 */
package com.tordaren.gateschool

import org.robolectric.RuntimeEnvironment
import com.tordaren.gateschool.ui.base.BaseActivity
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun applicationBuildsItsGraphAndInjectsActivities() {
        val app = RuntimeEnvironment.getApplication() as GATESchoolApplication
        assertNotNull(app.database.courseDao())
        assertNotNull(app.apiService)
        // Creating the activity runs its injection; the property and its getter are both checked.
        val activity = Robolectric.buildActivity(BaseActivity::class.java).create().get()
        assertNotNull(activity.userSharedPrefs)
        assertNotNull(activity.getUserSharedPrefs())
        // Logging through the planted tree returns instead of recursing.
        Timber.e(IllegalStateException("logged"), "An error is logged once")
    }
}
