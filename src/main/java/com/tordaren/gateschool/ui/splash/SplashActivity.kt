/*
 * Runs the launch screen. It asks SplashViewModel for a version check and routes by the resulting
 * state. Separately, it reads any Firebase dynamic link to store who invited the user. On SUCCESS
 * it picks the next screen from the saved login and target year, then clears the task. On FAILURE
 * it tries to open the API message as a link unless the message is "No Internet". The observer is
 * registered after checkVersion, but LiveData still delivers any state already posted once
 * observation starts.
 */
package com.tordaren.gateschool.ui.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.tordaren.gateschool.R
import com.tordaren.gateschool.ui.base.BaseActivity
import com.tordaren.gateschool.ui.base.BaseRepo
import com.tordaren.gateschool.ui.customized_activity.CustomizedActivity
import com.tordaren.gateschool.ui.first_dashboard.FirstDashboard
import com.tordaren.upscguru.ui.welcome.WelcomeActivity

import timber.log.Timber

class SplashActivity : BaseActivity() {
    lateinit var viewModel: SplashViewModel
    /**
     * Request code matched in onActivityResult to log a result that is not OK.
     */
    val MY_REQUEST_CODE = 999

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        viewModel = ViewModelProviders.of(this).get(
            SplashViewModel::class.java
        )

        // Logs the stored FCM id at error level.
        Timber.e("FCM ID " + userSharedPrefs.getFcmId())

        viewModel.checkVersion()

        viewModel.status.observe(this, Observer { state ->
            if (state != null) {
                when (state) {
                    BaseRepo.STATE.FAILURE -> {
                        // Unless offline, the message is a URL to open
                        val apiMessage = viewModel.apiMessage
                        // The comparison is exact and case-sensitive. A null message also passes
                        // it, and any exception from parsing or starting the view intent is caught
                        // and only logged.
                        if (!apiMessage.equals("No Internet")) {
                            try {
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(apiMessage))
                                Timber.e("URL_UP $apiMessage")
                                startActivity(intent)
                            } catch (e: Exception) {
                                Timber.e("Error$apiMessage$e")
                            }
                        }
                    }
                    BaseRepo.STATE.SUCCESS -> {
                        // Routing: logged in with a target year goes to FirstDashboard, logged in
                        // without one goes to CustomizedActivity, and not logged in goes to
                        // WelcomeActivity.
                        if (userSharedPrefs.isLoggedIn()) {
                            if (userSharedPrefs.getTargetYear() != null) {
                                startActivity(Intent(this@SplashActivity, FirstDashboard::class.java))
                            } else
                                startActivity(Intent(this@SplashActivity, CustomizedActivity::class.java))
                        } else {
                            startActivity(Intent(this@SplashActivity, WelcomeActivity::class.java))
                        }
                        // Closes the splash and any activities below it in the task, so back does
                        // not return here.
                        finishAffinity()
                    }
                    else -> {
                    }

                }
            }
        })

        // The lookup runs alongside the version check. Listeners are registered with this
        // activity, so they are removed when it stops.
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener(this) { pendingDynamicLinkData -> // Get deep link from result (may be null if no link is found)
                var deepLink: Uri? = null


                if (pendingDynamicLinkData != null) {

                    deepLink = pendingDynamicLinkData.link

                    var invitedBy = deepLink?.getQueryParameter("u")

                    // A missing or blank "u" stores "", replacing any earlier inviter. For
                    // example, ?u=ab12 stores "ab12", and ?u= stores "".
                    userSharedPrefs.setInvitedBy(if (!invitedBy.isNullOrBlank()) invitedBy else "")
                    Timber.e(invitedBy.toString())

                    Timber.e("Received Deep link $deepLink")
                }

            }
            .addOnFailureListener(this) { e -> e.printStackTrace() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // A result other than RESULT_OK is only logged, and the app carries on.
            MY_REQUEST_CODE -> if (resultCode != RESULT_OK) {
                Timber.e("Update flow failed! Result code: $resultCode")
            }

        }
    }

    /**
     * Adds nothing beyond the base class behaviour.
     */
    override fun onResume() {
        super.onResume()
    }
}
