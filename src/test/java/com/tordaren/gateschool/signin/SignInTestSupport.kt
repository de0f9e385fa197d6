package com.tordaren.gateschool.signin

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Parcelable
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.login.DefaultAudience
import com.facebook.login.LoginBehavior
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.tordaren.gateschool.R
import com.tordaren.gateschool.TestSupport
import com.tordaren.gateschool.data.shared_pref.UserSharedPrefs
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

/** What the sign-in and profile tests share: the app's log lines and the screen an activity opened. */
object SignInTestSupport {

    /** Collects the app's Timber lines (OkHttp's request bodies among them) while planted. */
    class LogLines : Timber.Tree() {
        /**
         * Timber calls log() on whichever thread logs, OkHttp's among them, so the list is
         * synchronized. has() holds its lock while iterating, as a synchronized list requires.
         */
        val lines = java.util.Collections.synchronizedList(mutableListOf<String>())
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { lines.add(message) }
        fun has(text: String) = synchronized(lines) { lines.any { it.contains(text) } }
    }

    /** Readies the app of this test (TestSupport.freshApp) and gives its prefs. */
    fun prepare(app: Application): UserSharedPrefs {
        TestSupport.freshApp(app)
        return UserSharedPrefs.getSharedPref(app)
    }

    /** The next screen [activity] started, past the intents of other apps (the phone-number hint picker). */
    fun nextScreen(activity: Activity): Intent? {
        // Each call consumes intents from the shadow's queue. Intents with no component, such as
        // the hint picker's, are dropped, and the result is null once the queue is empty.
        while (true) {
            val intent = shadowOf(activity).nextStartedActivity ?: return null
            if (intent.component != null) return intent
        }
    }

    /**
     * Null when the activity started no screen of this app.
     */
    fun opened(activity: Activity): String? = nextScreen(activity)?.component?.className

    const val DASHBOARD = "com.tordaren.gateschool.ui.first_dashboard.FirstDashboard"

    /**
     * The result Facebook's login activity hands back after a successful login with [token]: the
     * LoginClient.Result the SDK reads in LoginManager.onActivityResult (its classes are
     * package-private, so they are built by reflection).
     */
    fun facebookLoginResult(token: String): Intent {
        val permissions = setOf("email", "public_profile")
        val accessToken = AccessToken(token, "test-app", "fb-user", permissions, null, null,
            AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null)
        // The request class is package-private, so it is loaded by name and its constructor is
        // opened by reflection.
        val requestClass = Class.forName("com.facebook.login.LoginClient\$Request")
        val request = requestClass.getDeclaredConstructor(LoginBehavior::class.java, Set::class.java,
            DefaultAudience::class.java, String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }
            .newInstance(LoginBehavior.NATIVE_WITH_FALLBACK, permissions, DefaultAudience.FRIENDS, "rerequest", "test-app", "auth")
        // createTokenResult is static, hence invoke with a null receiver.
        val result = Class.forName("com.facebook.login.LoginClient\$Result")
            .getDeclaredMethod("createTokenResult", requestClass, AccessToken::class.java)
            .apply { isAccessible = true }.invoke(null, request, accessToken)
        // LoginManager reads the result under this extra key. The cast is needed because putExtra
        // takes the Parcelable overload.
        return Intent().putExtra("com.facebook.LoginFragment:Result", result as Parcelable)
    }

    /** The result Google's sign-in activity hands back: the account, read from its stored JSON form. */
    fun googleSignInResult(idToken: String): Intent = Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zaa(
        """{"id":"g-user","tokenId":"$idToken","expirationTime":"${Long.MAX_VALUE / 1000}","obfuscatedIdentifier":"g","grantedScopes":[]}"""))
}
