package com.tordaren.gateschool

import android.content.Context
import android.os.Looper
import com.tordaren.gateschool.data.local.database.AppDatabase
import com.tordaren.gateschool.data.remote.Model.VerifyOtpResponseData
import com.tordaren.gateschool.data.shared_pref.UserSharedPrefs
import androidx.lifecycle.ViewModelProvider
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.AppServer

/**
 * What the tests share: the server replacement, started once on a free local port with the app
 * pointed at it, a wait that runs the main looper while the app's calls finish on other threads,
 * and a signed-in user.
 */
object TestSupport {

    /**
     * Port 0 lets the OS choose a free port. The property is set before any caller can read the
     * URL.
     */
    val server: AppServer by lazy {
        AppServer.start(0).also { System.setProperty("gateschool.server", it.baseUrl()) }
    }

    /** Runs [block] with the app's calls, from clients made within it, sent to [url] instead of the server. */
    fun <T> withServerAt(url: String, block: () -> T): T {
        // Only clients made inside block read this URL. The finally restores the server's URL even
        // when block throws.
        System.setProperty("gateschool.server", url)
        try {
            return block()
        } finally {
            System.setProperty("gateschool.server", server.baseUrl())
        }
    }

    /** Runs the main looper until [done] holds. */
    fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Idling runs the main-thread tasks posted so far, such as LiveData deliveries from
            // finished calls.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            // The timeout throws IllegalStateException. StartApp catches it to stop following
            // screens.
            check(System.currentTimeMillis() < end) { "Timed out waiting" }
            // The pause gives the app's background threads time to finish between checks.
            Thread.sleep(20)
        }
    }

    /**
     * Starts the server afresh and gives the app new, empty storage: the database, the prefs and
     * the view-model factory are process-wide singletons that outlive a test's Application, so
     * they are made again for this test and the Application is injected with the new database.
     */
    fun freshApp(context: Context) {
        server.reset()
        // Clearing the cached instance makes the next getSharedPref build a new one. The field
        // name must match the class.
        UserSharedPrefs::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        // The cached factory holds the previous test's Application, so it is cleared too.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        AppDatabase.destroyInstance()
        val app = context.applicationContext as GATESchoolApplication
        // Injection comes after destroyInstance, so the Application gets the new database rather
        // than the old one.
        app.component.inject(app)
        // Picasso gets its context as its manifest provider would give it.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    /** Starts afresh and stores the data file's user 101 (with a target year) as signed in. */
    fun signIn(context: Context, userId: String = "101", targetYear: String? = "2022"): UserSharedPrefs {
        // Storage is reset first, so the sign-in is written into the new prefs, not the previous
        // test's.
        freshApp(context)
        val user = VerifyOtpResponseData()
        user.id = userId
        user.name = "Asha Rao"
        user.phone = "9876543210"
        user.email = "asha@example.com"
        user.targetYear = targetYear
        return UserSharedPrefs.getSharedPref(context).also { it.setUserLoggedIn(user, true) }
    }
}
