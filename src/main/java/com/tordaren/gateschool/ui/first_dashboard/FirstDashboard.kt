/*
 * Runs the landing screen, whose four entry points open MainNavigationActivity with a SECTION
 * extra. Taps do nothing but show a toast until the Remote Config fetch started in onCreate
 * completes, since only its callback sets isButtonEnable. That fetch also compares the remote
 * latest_version with ApiConstants.version_code and can show a non-cancelable update dialog. The
 * view model's status LiveData is observed so an API failure shows its message.
 */
package com.tordaren.gateschool.ui.first_dashboard

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import android.widget.Button
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.tordaren.gateschool.GATESchoolApplication
import com.tordaren.gateschool.R
import com.tordaren.gateschool.data.remote.ApiConstants
import com.tordaren.gateschool.ui.base.BaseActivity
import com.tordaren.gateschool.ui.base.BaseRepo
import com.tordaren.gateschool.ui.main_navigation.MainNavigationActivity
import com.tordaren.gateschool.util.AppUpdateDialog
import timber.log.Timber

class FirstDashboard : BaseActivity() {

    lateinit var viewModel : FirstDashboardViewModel
    /**
     * Assigned only when an update is found, so it must not be read before that.
     */
    lateinit var appUpdateDialog : AppUpdateDialog

    // Configuration Variables
    private val UPDATE_KEY_TITLE : String = "update_title"
    /**
     * Remote Config parameter names. Each one also keys the default in checkAppUpdate's map.
     */
    private val UPDATE_KEY_DESCRIPTION : String = "update_description"
    private val UPDATE_KEY_LATEST_VERSION : String = "latest_version"

    /**
     * These three keys are only read and logged. They have no defaults in the map.
     */
    private val RC_IS_ALLOWED : String = "is_allow"
    private val RC_MESSAGE_1 : String = "message1"
    private val RC_MESSAGE_2 : String = "message2"

    /**
     * Starts false and becomes true when the fetch completes, whether or not it succeeded. Until
     * then every entry point shows the connectivity toast, even when the phone is online.
     */
    var isButtonEnable: Boolean = false
    /**
     * Set in checkAppUpdate, which must run before getValue is called.
     */
    lateinit var mFirebaseRemoteConfig : FirebaseRemoteConfig

    lateinit var firebaseAnalytics : FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_first_dashboard)

        viewModel = ViewModelProviders.of(this).get(FirstDashboardViewModel::class.java)
        val application = application as GATESchoolApplication

        firebaseAnalytics = Firebase.analytics

        // The fetch is asynchronous, so the click listeners below are attached before it finishes.
        checkAppUpdate()

        findViewById<CardView>(R.id.practice_card).setOnClickListener {

            // A single toast covers both a missing connection and a fetch that has not yet
            // completed.
            if(application.isInternetAvailable() && isButtonEnable) {
                startActivity(Intent(this, MainNavigationActivity::class.java)
                    .putExtra("SECTION", "PRACTICE_CARD"))
            }
            else
                Toast.makeText(
                    this@FirstDashboard.application,
                    "Your phone is not connected to internet...",
                    Toast.LENGTH_LONG
                ).show()
        }
        findViewById<CardView>(R.id.free_videos_card).setOnClickListener {
            if(application.isInternetAvailable() && isButtonEnable) {
                startActivity(Intent(this, MainNavigationActivity::class.java)
                    .putExtra("SECTION", "FREE_VIDEO_CARD"))
            }
            else
                Toast.makeText(
                    this@FirstDashboard.application,
                    "Your phone is not connected to internet...",
                    Toast.LENGTH_LONG
                ).show()
        }
        // This card and freeDemo_btn both open the COURSES_CARD section.
        findViewById<CardView>(R.id.preparation_plan_card).setOnClickListener {
            if(application.isInternetAvailable() && isButtonEnable) {
                startActivity(Intent(this, MainNavigationActivity::class.java)
                    .putExtra("SECTION", "COURSES_CARD"))
            }
            else
                Toast.makeText(
                    this@FirstDashboard.application,
                    "Your phone is not connected to internet...",
                    Toast.LENGTH_LONG
                ).show()
        }
        findViewById<Button>(R.id.freeDemo_btn).setOnClickListener {
            if(application.isInternetAvailable() && isButtonEnable) {
                startActivity(Intent(this, MainNavigationActivity::class.java)
                    .putExtra("SECTION", "COURSES_CARD"))
            }
            else
                Toast.makeText(
                    this@FirstDashboard.application,
                    "Your phone is not connected to internet...",
                    Toast.LENGTH_LONG
                ).show()
        }

        // Every status change first calls setDialog(false, false). Only FAILURE shows a toast,
        // using the repository's apiMessage through the view model, and other states are ignored.
        viewModel.status.observe(this, Observer<BaseRepo.STATE> { status ->
            setDialog(false, false)
            when (status) {
                BaseRepo.STATE.FAILURE -> {
                    Toast.makeText(this, viewModel.getApiMessage(), Toast.LENGTH_LONG)
                        .show()
                }
                else -> {}
            }
        })

        firebaseAnalytics.logEvent("app_Dashboard_View") {
            // The !! throws if the stored user id is null, and that would happen inside onCreate.
            param("user_id", getUserSharedPrefs().getUserId()!!)
        }
    }

    fun checkAppUpdate() {
        // If Remote Config has no value, latest_version falls back to ApiConstants.APP_VERSION.
        val remoteConfigHashMap = hashMapOf<String, Any> (
            UPDATE_KEY_TITLE to "New Version Available",
            UPDATE_KEY_DESCRIPTION to "Looks like you have an older version of the app.Please update to get latest features and best experience.",
            UPDATE_KEY_LATEST_VERSION to ApiConstants.APP_VERSION
        )

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setDeveloperModeEnabled(false)
            .build()
        mFirebaseRemoteConfig.setConfigSettings(configSettings)
        mFirebaseRemoteConfig.setDefaults(remoteConfigHashMap)

        // fetch takes seconds, so 60*30 = 1800 means cached values newer than 30 minutes are
        // reused.
        val cacheExpiration: Long = 60*30

        val mConfig: Task<Void> = mFirebaseRemoteConfig.fetch(cacheExpiration)
        mConfig.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // Activation has to come before getValue, because getString only sees activated
                // values.
                mFirebaseRemoteConfig.activateFetched()
                // Show the update dialog if the current version is older than the latest version
                val updateTitle = getValue(UPDATE_KEY_TITLE, remoteConfigHashMap)
                val updateDescription = getValue(UPDATE_KEY_DESCRIPTION, remoteConfigHashMap)
                // A non-integer remote value makes toInt throw. For example, a remote "25" with
                // version_code 24 shows the dialog, while "24" does not.
                val latestVersion = getValue(UPDATE_KEY_LATEST_VERSION, remoteConfigHashMap).toInt()

                // These keys have no default in the map, so if Remote Config leaves them empty
                // getValue returns "".
                val is_allow = getValue(RC_IS_ALLOWED, remoteConfigHashMap)
                val message1 = getValue(RC_MESSAGE_1, remoteConfigHashMap)
                val message2 = getValue(RC_MESSAGE_2, remoteConfigHashMap)

                Timber.e("is_allow : $is_allow , message_1 : $message1 , message_2 : $message2")

                if (latestVersion > ApiConstants.version_code){
                    appUpdateDialog = AppUpdateDialog(this, updateTitle!!, updateDescription!!, true)
                    // Non-cancelable, so the back key cannot dismiss the update prompt.
                    appUpdateDialog.setCancelable(false)
                    appUpdateDialog.show()
                    val window = appUpdateDialog.window
                    // The layout is set after show() so the window exists, and this widens the
                    // dialog to the full screen width.
                    window!!.setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT
                    )
                }
            }
            // This sits outside the success check, so a failed fetch still enables the buttons
            // without any update check.
            isButtonEnable = true
        }
    }

    /**
     * Returns the remote string, or the map default when the remote value is empty; "" for a key
     * missing from the map.
     */
    fun getValue(parameterKey: String, defaultMap: HashMap<String, Any>) : String {
        // Remote Config returns an empty string for a parameter with no value, and that is what
        // triggers the map fallback.
        var value = mFirebaseRemoteConfig.getString(parameterKey)
        if (TextUtils.isEmpty(value)) {
            // For example, is_allow is missing from the map, so an empty remote value yields "".
            value = defaultMap[parameterKey] as String? ?: ""
        }
        return value
    }
}
