/*
 * Runs the sign-in and onboarding screens under Robolectric against the test server and checks
 * where each path leads. Codes are requested straight through the app's API client and read back
 * from the server, so a test can type the exact code that was issued. Every screen opened is
 * recorded in a list that teardown destroys. Timber lines are collected so tests can check what
 * the app logged and print that log when a test fails. Social sign-ins are completed by handing
 * the welcome screen a prepared activity result instead of running the provider's own screen.
 */
package com.tordaren.gateschool.signin

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.tordaren.gateschool.GATESchoolApplication
import com.tordaren.gateschool.R
import com.tordaren.gateschool.TestSupport
import com.tordaren.gateschool.data.remote.ApiConstants
import com.tordaren.gateschool.data.shared_pref.UserSharedPrefs
import com.tordaren.gateschool.service.MySMSBroadcastReceiver
import com.tordaren.gateschool.signin.SignInTestSupport.DASHBOARD
import com.tordaren.gateschool.signin.SignInTestSupport.opened
import com.tordaren.gateschool.ui.customized_activity.CustomizedActivity
import com.tordaren.gateschool.ui.verify.VerifyActivity
import com.tordaren.upscguru.ui.signin.SignInActivity
import com.tordaren.upscguru.ui.update_phone.UpdateNumber
import com.tordaren.upscguru.ui.welcome.WelcomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import timber.log.Timber

/** Issue 5: sign-in and onboarding through the screens, against the server replacement. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    companion object {
        // The app builds its API client when it starts, so the server must be up before.
        @BeforeClass @JvmStatic fun startServer() { TestSupport.server }
        const val PHONE = "9876543210"
    }

    private val app get() = RuntimeEnvironment.getApplication() as GATESchoolApplication
    private val server get() = TestSupport.server
    /**
     * Collects Timber lines for the whole test. Tests look in it for request fields and events.
     */
    private val log = SignInTestSupport.LogLines()
    private lateinit var prefs: UserSharedPrefs

    private val screens = mutableListOf<ActivityController<*>>()
    /**
     * Prints the collected log only when a test fails.
     */
    @get:Rule val printLogOnFailure = object : TestWatcher() {
        override fun failed(e: Throwable?, description: Description?) = println(log.lines.joinToString("\n"))
    }

    /**
     * prepare() returns the preferences the assertions read. The tree is planted before any screen
     * opens, so no line is missed.
     */
    @Before fun setUp() { prefs = SignInTestSupport.prepare(app); Timber.plant(log) }
    /**
     * Every opened screen is taken down and the tree removed, so nothing carries into the next
     * test.
     */
    @After fun tearDown() { screens.forEach { it.pause().stop().destroy() }; Timber.uproot(log) }

    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { screens.add(it) }.setup().get()

    /**
     * The request runs synchronously, so the server's last code for that value is already set when
     * it is read.
     */
    private fun sendCode(value: String, type: String): String {
        app.apiService.requestOTP(ApiConstants.API_TOKEN, value, type, "").execute()
        return server.lastOtp(value)
    }

    private fun verifyScreen(value: String, type: String): VerifyActivity = open(VerifyActivity::class.java,
        Intent(app, VerifyActivity::class.java).putExtra("VALUE", value).putExtra("TYPE", type))

    private fun enterCode(verify: VerifyActivity, code: String) {
        verify.findViewById<EditText>(R.id.otp_view).setText(code)
        verify.findViewById<Button>(R.id.btn_welcome_next).performClick()
    }

    /** Taps [button] on Welcome, as a declared [login] activity hands back [result]. */
    private fun socialSignIn(button: Int, login: String, result: Intent): WelcomeActivity {
        val welcome = open(WelcomeActivity::class.java)
        // While this check is on, Robolectric refuses to start an activity the manifest doesn't
        // declare, so the tap proves the login activity is declared. The check is switched off
        // right after the click.
        shadowOf(app).checkActivities(true)
        welcome.findViewById<View>(button).performClick()
        shadowOf(app).checkActivities(false)
        // Entries started without an explicit component are skipped, so the first remaining entry
        // is the login activity's.
        var started = shadowOf(welcome).nextStartedActivityForResult
        while (started.intent.component == null) started = shadowOf(welcome).nextStartedActivityForResult // the number hint
        assertEquals(login, started.intent.component!!.className)
        // The result is delivered directly with the request code the welcome screen used, as a
        // successful login screen would return it.
        welcome.onActivityResult(started.requestCode, Activity.RESULT_OK, result)
        TestSupport.waitFor { welcome.isFinishing }
        return welcome
    }

    private fun signInWithFacebook(token: String): WelcomeActivity {
        LoginManager.getInstance().logOut() // as after a sign-out, so the button logs in rather than out
        return socialSignIn(R.id.ll_facebook, "com.facebook.FacebookActivity", SignInTestSupport.facebookLoginResult(token))
    }

    @Test
    fun nextAcceptsOnlyAValidEmailOrMobileAndRequestsTheCodeWithTheStoredInviter() {
        prefs.setInvitedBy("102")
        val welcome = open(WelcomeActivity::class.java)
        val field = welcome.findViewById<EditText>(R.id.et_welcome_number)
        val next = welcome.findViewById<Button>(R.id.btn_welcome_next)
        // Each of these must keep Next disabled: an address without a dotted domain, five digits,
        // a +91 number with an extra zero, and eleven digits.
        for (bad in listOf("asha@example", "98765", "+9109876543210", "98765432101")) {
            field.setText(bad)
            assertFalse(bad, next.isEnabled)
        }
        // Accepted forms are a full address, ten digits after +91, and plain ten digits. The plain
        // number goes last, so it is what Next submits.
        for (good in listOf("asha@example.com", "+919876543210", PHONE)) {
            field.setText(good)
            assertTrue(good, next.isEnabled)
        }
        next.performClick()
        var verify: Intent? = null
        // The next screen starts only after the code request answers, so it is polled and its
        // intent kept.
        TestSupport.waitFor { SignInTestSupport.nextScreen(welcome)?.also { verify = it } != null }
        assertEquals(VerifyActivity::class.java.name, verify!!.component!!.className)
        assertEquals(PHONE, verify!!.getStringExtra("VALUE"))
        assertEquals("phone", verify!!.getStringExtra("TYPE"))
        assertTrue(server.lastOtp(PHONE) != null)
        // The inviter stored at the start must appear in the logged code request.
        assertTrue(log.has("invitedBy=102"))
    }

    @Test
    fun theRightCodeStoresTheUserSendsTheFcmIdAndOpensTheDashboardForAUserWithATargetYear() {
        // This number belongs to user 101, who already has a target year, so verification ends on
        // the dashboard.
        val verify = verifyScreen(PHONE, "phone")
        enterCode(verify, sendCode(PHONE, "phone"))
        TestSupport.waitFor { verify.isFinishing }
        assertEquals(DASHBOARD, opened(verify))
        assertEquals("101", prefs.getUserId())
        // The FCM id is sent after the screen closes, so its log line is waited for.
        TestSupport.waitFor { log.has("FCM ID saved") }
    }

    @Test
    fun aNewUserByEmailWithoutATargetYearIsSentToCustomizeFirst() {
        val verify = verifyScreen("new@example.com", "email")
        enterCode(verify, sendCode("new@example.com", "email"))
        TestSupport.waitFor { verify.isFinishing }
        assertEquals(CustomizedActivity::class.java.name, opened(verify))
    }

    @Test
    fun aNewNumberSignedInAfterAnotherUserSignedOutIsSentToCustomizeFirst() {
        // Another user is signed in and then out first, and the new number must still be routed as
        // new.
        TestSupport.signIn(app).userLogout()
        val verify = verifyScreen("9000000002", "phone")
        enterCode(verify, sendCode("9000000002", "phone"))
        TestSupport.waitFor { verify.isFinishing }
        assertEquals(CustomizedActivity::class.java.name, opened(verify))
    }

    @Test
    fun aWrongCodeShowsTheServersMessageAndStays() {
        val code = sendCode(PHONE, "phone")
        val verify = verifyScreen(PHONE, "phone")
        // Chooses 1111 when the issued code is 0000 and 0000 otherwise, so the code entered is
        // always wrong.
        enterCode(verify, if (code == "0000") "1111" else "0000")
        TestSupport.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Wrong OTP", ShadowToast.getTextOfLatestToast())
        assertFalse(verify.isFinishing)
        // No target year is stored, showing that no user data was saved.
        assertNull(prefs.getTargetYear())
    }

    @Test
    fun resendSendsANewCodeAndClosesItsProgressDialog() {
        val verify = verifyScreen(PHONE, "phone")
        // The resend button shows a progress dialog at once. That dialog must close once the new
        // code has been sent.
        verify.findViewById<View>(R.id.button).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        TestSupport.waitFor { !dialog.isShowing }
        assertTrue(server.lastOtp(PHONE) != null)
    }

    @Test
    fun aCodeAnsweredWithAnErrorStatusClosesTheDialogAndSaysSo() {
        // Points the app's client at another path on the same server, so the verify call is
        // answered with an error status.
        TestSupport.withServerAt(server.baseUrl() + "missing/") {
            val verify = verifyScreen(PHONE, "phone")
            enterCode(verify, "1234")
            val dialog = ShadowDialog.getLatestDialog()
            TestSupport.waitFor { !dialog.isShowing && ShadowToast.getTextOfLatestToast() != null }
            assertFalse(verify.isFinishing)
            assertNull(prefs.getTargetYear())
        }
    }

    @Test
    fun aCodeReadFromTheSmsIsFilledInAndVerified() {
        val code = sendCode(PHONE, "phone")
        val verify = verifyScreen(PHONE, "phone")
        // Builds the broadcast the SMS retriever sends on success, with the issued code inside the
        // message text.
        val sms = Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> $code is your sign-in code. FA+9qCX9VSu")
        // The receiver is called directly, then the main looper is run so the code it posts
        // reaches the open Verify screen.
        MySMSBroadcastReceiver().onReceive(app, sms)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(code, verify.findViewById<EditText>(R.id.otp_view).text.toString())
        // Filling the field is enough: the screen verifies the code on its own and moves on.
        TestSupport.waitFor { verify.isFinishing }
        assertEquals(DASHBOARD, opened(verify))
    }

    @Test
    fun emailAndPasswordSignInAndForgotPasswordShowTheServersAnswers() {
        val signIn = open(SignInActivity::class.java)
        signIn.findViewById<EditText>(R.id.et_email_id).setText("asha@example.com")
        // Forgot password uses the address already typed, and the server's answer is shown as a
        // toast.
        signIn.findViewById<View>(R.id.tv_forgot_password).performClick()
        TestSupport.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("A password reset link was sent to asha@example.com", ShadowToast.getTextOfLatestToast())
        signIn.findViewById<EditText>(R.id.et_password).setText("asha1234")
        signIn.findViewById<Button>(R.id.btn_sign_in).performClick()
        TestSupport.waitFor { signIn.isFinishing }
        assertEquals(DASHBOARD, opened(signIn))
        assertEquals("101", prefs.getUserId())
        TestSupport.waitFor { log.has("FCM ID saved") }
    }

    @Test
    fun aFacebookSignInOfAUserWithoutAPhoneIsAskedForANumber() {
        val welcome = signInWithFacebook("fb-token-1")
        assertEquals(UpdateNumber::class.java.name, opened(welcome))
        // A user id is stored even though a phone number is still missing.
        assertNotEquals("", prefs.getUserId())
        assertTrue(log.has("login_type=facebook"))
    }

    @Test
    fun aGoogleSignInOfANewUserIsAskedForANumber() {
        val welcome = socialSignIn(R.id.ll_google_plus, "com.google.android.gms.auth.api.signin.internal.SignInHubActivity",
            SignInTestSupport.googleSignInResult("g-token-1"))
        assertEquals(UpdateNumber::class.java.name, opened(welcome))
        assertTrue(log.has("login_type=google") && log.has("access_token=g-token-1"))
    }

    @Test
    fun updateNumberSavesThePhoneOrSkipsAndTheNextSocialSignInGoesStraightToTheDashboard() {
        // The first sign-in with this token has no phone on file, which the UpdateNumber screens
        // below rely on.
        signInWithFacebook("fb-token-2")
        val update = open(UpdateNumber::class.java)
        update.findViewById<EditText>(R.id.et_welcome_number).setText("9000000001")
        update.findViewById<Button>(R.id.btn_welcome_next).performClick()
        TestSupport.waitFor { update.isFinishing }
        assertEquals(DASHBOARD, opened(update))
        val skipped = open(UpdateNumber::class.java)
        // Skipping on a second UpdateNumber screen leads to the dashboard as well.
        skipped.findViewById<View>(R.id.skipButton).performClick()
        assertEquals(DASHBOARD, opened(skipped))
        // With the number now saved, the same token signs in straight to the dashboard.
        assertEquals(DASHBOARD, opened(signInWithFacebook("fb-token-2")))
    }

    @Test
    fun customizeSavesBranchAndYearThenOpensTheDashboard() {
        // Signs in through the API directly with a Google login and stores the returned user, so
        // Customize opens for a signed-in user.
        prefs.setUserLoggedIn(app.apiService.verifyOtp(ApiConstants.API_TOKEN, "", "", "", "google", "g-token", "", "")
            .execute().body()!!.data, false)
        val customize = open(CustomizedActivity::class.java)
        // Branch position 5 and year position 4 come back from the server as Computer Science and
        // 2022.
        customize.findViewById<Spinner>(R.id.branch_spinner).setSelection(5)
        customize.findViewById<Spinner>(R.id.target_year_spinner).setSelection(4)
        customize.findViewById<Button>(R.id.btn_customize_submit).performClick()
        TestSupport.waitFor { customize.isFinishing }
        assertEquals(DASHBOARD, opened(customize))
        val saved = app.apiService.getUserData(ApiConstants.API_TOKEN, prefs.getUserId()!!).blockingFirst().data
        assertEquals("Computer Science", saved.branch)
        assertEquals("2022", saved.targetYear)
    }
}
