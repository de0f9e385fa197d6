/*
 * Runs the login entry screen, which offers an email or phone field plus Google, Facebook and
 * email sign-in. Typed text is classified as an email or a phone number and stored on the view
 * model. Next requests an OTP, and a successful reply opens VerifyActivity. Google and Facebook
 * tokens go to model.verifyUser instead; that reply stores the login, picks the next screen, saves
 * the FCM id, logs an analytics event and clears the task. At startup, remote config decides
 * between a blocking update dialog and the phone-number hint picker. onActivityResult routes
 * results by request code to the hint, Google or Facebook handling.
 */
package com.tordaren.upscguru.ui.welcome

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.tordaren.gateschool.R
import com.tordaren.gateschool.data.remote.ApiConstants
import com.tordaren.gateschool.data.remote.Model.VerifyOtpResponseData
import com.tordaren.gateschool.ui.base.BaseActivity
import com.tordaren.gateschool.ui.first_dashboard.FirstDashboard
import com.tordaren.gateschool.ui.verify.VerifyActivity
import com.tordaren.gateschool.ui.welcome.WelcomeViewModel
import com.tordaren.gateschool.util.AppUpdateDialog
import com.tordaren.gateschool.util.KeyboardUtil
import com.tordaren.gateschool.util.ValidationUtils
import com.tordaren.upscguru.ui.signin.SignInActivity
import com.tordaren.upscguru.ui.update_phone.UpdateNumber
import kotlinx.android.synthetic.main.activity_welcome.*
import timber.log.Timber

class WelcomeActivity : BaseActivity() {
    companion object {
        private const val TAG = "GoogleActivity"
        /**
         * Tags the Google sign-in intent so onActivityResult can tell its result apart from
         * RESOLVE_HINT (101) and from Facebook's request codes.
         */
        private const val RC_SIGN_IN = 9001
    }

    /**
     * Holds inputType and inputValue, which the text watcher writes and the OTP observer reads
     * when it builds the VerifyActivity intent.
     */
    lateinit var model: WelcomeViewModel
    private lateinit var googleSignInClient: GoogleSignInClient
    lateinit var mFirebaseRemoteConfig: FirebaseRemoteConfig
    private lateinit var auth: FirebaseAuth
    private lateinit var callbackManager: CallbackManager
    lateinit var appUpdateDialog: AppUpdateDialog
    /**
     * Remote config keys. Only the three update keys get defaults in checkAppUpdate, so the last
     * three fall back to "" in getValue.
     */
    private val UPDATE_KEY_TITLE = "update_title"
    private val UPDATE_KEY_DESCRIPTION = "update_description"
    private val UPDATE_KEY_LATEST_VERSION = "latest_version"
    private val RC_IS_ALLOWED = "is_allow"
    private val RC_MESSAGE_1 = "message1"
    private val RC_MESSAGE_2 = "message2"


    /**
     * Request code for the phone-number hint picker, checked first in onActivityResult.
     */
    val RESOLVE_HINT = 101
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The SDK is initialized before setContentView, so it is ready before the layout holding
        // lb_facebook is inflated.
        FacebookSdk.sdkInitialize(applicationContext)
        setContentView(R.layout.activity_welcome)
        model = ViewModelProviders.of(this).get(WelcomeViewModel::class.java)
        // Only starts an asynchronous fetch; its completion later shows either the update dialog
        // or the hint picker.
        checkAppUpdate()
        callbackManager = CallbackManager.Factory.create()
        // Next stays disabled until the watcher below sees a valid email or mobile number.
        btn_welcome_next.isEnabled = false
        btn_welcome_next.setOnClickListener {
            Timber.e("On CLICK")
            // The progress dialog shown here is hidden again by the apiResponse observer in
            // initView.
            setDialog(true, false)
            model.requestOtp()
        }
        et_welcome_number.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Email is tested first, so text that passes both checks is sent with the type
                // "email".
                if (ValidationUtils.isValidEmail(s)) {
                    model.inputType = "email"
                    model.inputValue = s.toString()
                    btn_welcome_next.isEnabled = true

                } else if (ValidationUtils.isValidMobile(s)) {
                    model.inputType = "phone"
                    model.inputValue = s.toString()
                    btn_welcome_next.isEnabled = true
                    // The keyboard is hidden only for a phone number, since email text can keep
                    // growing after it first becomes valid.
                    KeyboardUtil.hideKeyboard(this@WelcomeActivity)
                } else {
                    // Clearing both fields means a stale value can never go out with a later OTP
                    // request.
                    model.inputType = ""
                    btn_welcome_next.isEnabled = false
                    model.inputValue = ""
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        // Registers the observers for both API replies; every flow on this screen ends in one of
        // them.
        initView()
        // The ID token requested with the web client id is what firebaseAuthWithGoogle later sends
        // to the server.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.google_web_client_id))
            .requestEmail()

            .build()
// Build a GoogleSignInClient with the options specified by gso.
        googleSignInClient = GoogleSignIn.getClient(this, gso)

        // Initialize Firebase Auth
        auth = FirebaseAuth.getInstance()
        ll_google_plus.setOnClickListener {
            signIn()
        }
        // The visible row forwards its click to the Facebook LoginButton, so the SDK's own login
        // flow and the callback below run.
        ll_facebook.setOnClickListener {
            lb_facebook.performClick()
        }
        ll_email.setOnClickListener {
            startActivity(Intent(this@WelcomeActivity, SignInActivity::class.java))
        }
        lb_facebook.setReadPermissions("email", "public_profile")

        // Callback registration
        lb_facebook.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                setDialog(true, true)
                Log.d(TAG, "facebook:onSuccess:$loginResult")
                Timber.e("Facebook token received")

                // The access token goes to the same verifyUser call used for Google, tagged with
                // the provider name; the reply arrives in the apiResponseVerify observer.
                model.verifyUser("facebook", loginResult.accessToken.token)


            }

            override fun onCancel() {
                Log.d(TAG, "facebook:onCancel")
            }

            override fun onError(error: FacebookException) {
                // Only errors show a toast; a cancelled login just logs and leaves the screen as
                // it was.
                Toast.makeText(this@WelcomeActivity, "Some error occure please try again", Toast.LENGTH_LONG).show()
                Log.d(TAG, "facebook:onError")
                error.printStackTrace()
            }
        })
    }

    /**
     * The result comes back through onActivityResult under RC_SIGN_IN.
     */
    private fun signIn() {
        val signInIntent = googleSignInClient.signInIntent
        startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    fun initView() {
        // Handles the reply to requestOtp. The OTP screen gets the exact value and type that were
        // sent.
        model.apiResponse.observe(this, Observer { response ->
            Timber.e("API DATA NUMBER ${response?.status}")
            setDialog(false, false)
            if (response?.status!!) {

                startActivity(
                    Intent(this@WelcomeActivity, VerifyActivity::class.java)
                        .putExtra("VALUE", model.inputValue)
                        .putExtra("TYPE", model.inputType)
                )
            } else {

                Toast.makeText(this@WelcomeActivity, "Some error occurred", Toast.LENGTH_LONG).show()

            }
        })
        model.apiResponseVerify.observe(this, Observer { response ->
            Timber.e("API DATA ${response?.status}")
            setDialog(false, false)

            if (response?.status!!) {
                // The email flag is true only when response.email is exactly true; null counts as
                // false.
                userSharedPrefs.setUserLoggedIn(response.data, response.email == true)
                // A null askNumber sends the user straight to the dashboard; any other value asks
                // them to update their phone number first.
                if (response.askNumber == null) {
                    startActivity(Intent(this@WelcomeActivity, FirstDashboard::class.java))
                } else {
                    startActivity(Intent(this@WelcomeActivity, UpdateNumber::class.java))

                }
                // The user id is read back from the prefs written just above, so this call must
                // stay after setUserLoggedIn.
                model.saveFcm("${userSharedPrefs.getUserId()}", userSharedPrefs.getFcmId()!!)
                firebaseLogEvents(response.data, response.data!!.isNewUser)
                // finishAffinity closes this screen and any below it in the task, so Back does not
                // return to login from the new screen.
                finishAffinity()
            } else {
                Toast.makeText(this@WelcomeActivity, "Some error occurred", Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Logs "sign_up" when the new-user flag is true and "sign_in" when the flag is null. Each
     * event carries the user id and the phone, or "" when there is no phone.
     */
    private fun firebaseLogEvents(otpData: VerifyOtpResponseData?, newUser: Boolean?) {

        val firebaseAnalytics = Firebase.analytics

        if (newUser != null) {
            if (newUser) {
                firebaseAnalytics.logEvent("sign_up")
                {

                    // The id is required; a user without a phone (social sign-up) logs "".
                    param("user_id", otpData?.id!!)
                    param("phone_number", otpData?.phone ?: "")
                }

            }
        } else {
            firebaseAnalytics.logEvent("sign_in")
            {

                param("user_id", otpData?.id!!)
                param("phone_number", otpData?.phone ?: "")
            }
        }

    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)

        // Results are routed by request code. Anything that is not the hint picker or Google
        // sign-in is handed to Facebook.
        if (requestCode == RESOLVE_HINT) {
            if (resultCode === RESULT_OK) {
                // The Credential picked in the hint dialog carries the chosen phone number as its
                // id.
                val cred = data!!.getParcelableExtra<Credential>(
                    Credential.EXTRA_KEY
                )
                if (cred != null) {
                    val number = cred.id
                    Timber.e(number)
                    // Setting the text fires the watcher, so a valid number enables Next and hides
                    // the keyboard without any typing.
                    et_welcome_number.setText(number)
                }
            }
        } else if (requestCode == RC_SIGN_IN) {
            // getResult throws ApiException on failure or cancel, and the catch only logs it, so
            // the user stays on this screen.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // Google Sign In was successful, verify the account
                val account = task.getResult(ApiException::class.java)!!
                firebaseAuthWithGoogle(account)
            } catch (e: ApiException) {
                // Google Sign In failed
                Log.w(TAG, "Google sign in failed", e)
            }
        } else {
            // The callback manager passes Facebook's result on to the callback registered in
            // onCreate.
            callbackManager.onActivityResult(requestCode, resultCode, data);

        }
    }

    /**
     * The client uses enableAutoManage, which ties its connection to this activity's lifecycle.
     * The picker's answer returns under RESOLVE_HINT.
     */
    private fun requestHint() {
        val hintRequest = HintRequest.Builder().setPhoneNumberIdentifierSupported(true).build()
        val apiClient = GoogleApiClient.Builder(this).addApi(Auth.CREDENTIALS_API).
        enableAutoManage(this, object : GoogleApiClient.OnConnectionFailedListener {
            override fun onConnectionFailed(connectionResult: ConnectionResult) {
                Timber.e("Client Connection failed ${connectionResult.errorMessage}")
            }
        }).build()
        val intent = Auth.CredentialsApi.getHintPickerIntent(apiClient, hintRequest)
        // The picker is launched as an IntentSender, so it uses startIntentSenderForResult instead
        // of startActivityForResult.
        startIntentSenderForResult(intent.intentSender, RESOLVE_HINT, null, 0, 0, 0)

    }

    /**
     * Fetches remote config, then either blocks the app with an update dialog or offers the phone
     * hint picker.
     */
    fun checkAppUpdate() {
        val defaultMap = HashMap<String, Any>()
        defaultMap.put(UPDATE_KEY_TITLE, "New Version Available")
        defaultMap.put(
            UPDATE_KEY_DESCRIPTION,
            "Looks like you have an older version of the app." +
                    "Please update to get latest features and best experience."
        )
        // When the remote latest_version is empty, this default is compared against version_code.
        defaultMap.put(UPDATE_KEY_LATEST_VERSION, ApiConstants.APP_VERSION)


        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings =
            FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false)
                .build()
        // Set the remote config settings to mFirebaseRemoteConfig.
        mFirebaseRemoteConfig.setConfigSettings(configSettings)
        // Setting the defualt parameter ,in case we can't retrieve the key.
        mFirebaseRemoteConfig.setDefaults(defaultMap)
        // The fetch() method take an argument that represent, in seconds , the lenght of time
        // to keep the current values before attempting to retrieve the new value again.
        val fetch = mFirebaseRemoteConfig.fetch(1800)

        fetch.addOnCompleteListener(object : OnCompleteListener<Void> {
            override fun onComplete(task: Task<Void>) {
                // On a failed fetch nothing further happens: neither the update dialog nor the
                // hint picker appears.
                if (task.isSuccessful) {
                    // Activate the fetched values.
                    mFirebaseRemoteConfig.activateFetched()
// Retrieve the Data from the remote server and assign that put it to the Strings.
                    val title = getValue(UPDATE_KEY_TITLE, defaultMap)
                    val description = getValue(UPDATE_KEY_DESCRIPTION, defaultMap)
                    // Parsed to compare against the installed version_code. For example, a remote
                    // "12" against version_code 10 shows the dialog, while "10" opens the hint
                    // picker.
                    val latestVersion = getValue(UPDATE_KEY_LATEST_VERSION, defaultMap).toInt()
                    // These three values are only logged and drive no behaviour here.
                    val is_allowed = getValue(RC_IS_ALLOWED, defaultMap)
                    val message1 = getValue(RC_MESSAGE_1, defaultMap)
                    val message2 = getValue(RC_MESSAGE_2, defaultMap)

                    Timber.e("is_allow : $is_allowed , message_1 : $message1 , message_2 : $message2")


                    //Checking if the latest version is greater than the installed version
                    if (latestVersion > ApiConstants.version_code) {
                        appUpdateDialog = AppUpdateDialog(
                            this@WelcomeActivity,
                            title,
                           description, true

                        )
                        // The dialog cannot be dismissed with Back or an outside tap, so the user
                        // cannot get past it while an update is pending.
                        appUpdateDialog.setCancelable(false)
                        appUpdateDialog.show()
                        // The width is set after show(), which makes the dialog span the screen
                        // with height fitted to its content.
                        val window: Window = appUpdateDialog.getWindow()!!
                        window.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    } else {
                        // The hint picker opens only when no update is required.
                        requestHint()
                    }


                }
            }
        })
    }

    /**
     * An empty remote string falls back to the default map entry, or to "" for the keys that have
     * none there (is_allow, message1, message2).
     */
    fun getValue(parameterKey: String, defaultMap: HashMap<String, Any>): String {
        // getString gives "" for an unset key. For "message1", with no default, this returns "",
        // while an unset "update_title" returns "New Version Available".
        var value = mFirebaseRemoteConfig.getString(parameterKey)
        if (TextUtils.isEmpty(value)) {
            value = defaultMap[parameterKey] as String? ?: ""
        }
        return value
    }


    /**
     * Passes the Google ID token to the server as the "google" provider. The reply is handled by
     * the same apiResponseVerify observer used for Facebook.
     */
    private fun firebaseAuthWithGoogle(acct: GoogleSignInAccount) {
        Log.d(TAG, "firebaseAuthWithGoogle:" + acct.id!!)
        setDialog(true, true)
        model.verifyUser("google", "${acct.idToken}")

    }

}
