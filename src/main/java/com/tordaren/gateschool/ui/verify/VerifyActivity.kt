/*
 * Collects a one-time code for the value passed in by the launching intent and submits it through
 * VerifyViewModel. A code comes either from the OTP view's completion listener or from a local
 * "otp" broadcast, which fills the view and presses the submit button. The receiver listens only
 * between onResume and onPause. initView observes two LiveData results. A successful verify stores
 * the login, opens one of two screens, sends the FCM id, logs an analytics event and clears the
 * task, while a failed resend only shows a toast.
 */
package com.tordaren.gateschool.ui.verify

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.tordaren.gateschool.R
import com.tordaren.gateschool.data.remote.Model.VerifyOtpResponseData
import com.tordaren.gateschool.data.shared_pref.UserSharedPrefs
import com.tordaren.gateschool.service.AppSignatureHelper
import com.tordaren.gateschool.ui.base.BaseActivity
import com.tordaren.gateschool.ui.customized_activity.CustomizedActivity
import com.tordaren.gateschool.ui.first_dashboard.FirstDashboard
import com.tordaren.gateschool.util.KeyboardUtil
import kotlinx.android.synthetic.main.activity_verify.*
import timber.log.Timber

class VerifyActivity : BaseActivity() {

    /**
     * Assigned in onCreate before initView and the click listeners use it, so any earlier access
     * throws.
     */
    lateinit var model: VerifyViewModel
    /**
     * Empty until the completion listener fires; the submit click is ignored while it stays empty.
     */
    var enteredOtp = ""

    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when {
                // Only the "otp" action is handled, compared ignoring case, which matches the
                // single action added to the filter in onResume.
                intent?.action!!.equals("otp", ignoreCase = true) -> {
                    try {
                        val message = intent.getStringExtra("message")
                        Timber.e("otp recived $message")
                        // The message must have at least four characters: a shorter one throws at
                        // the index log below, the catch swallows it and the view is never filled.
                        val array = message!!.toCharArray()
                        Timber.e(array[0].toString() + "-" + array[1] + "-" + array[2] + "-" + array[3])
                        otp_view.setText(message)
                        // Clicking submits at once, but the click is ignored unless the completion
                        // listener has already set enteredOtp from this text.
                        btn_welcome_next.callOnClick()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verify)
        userSharedPrefs = UserSharedPrefs(this)
        model = ViewModelProviders.of(this).get(VerifyViewModel::class.java)

        // A missing "TYPE" or "VALUE" key becomes the text "null", because toString() is called on
        // the nullable result.
        if (intent.extras != null) {
            model.inputType = intent.extras!!.getString("TYPE").toString()
            model.inputValue = intent.extras!!.getString("VALUE").toString()
            tv_number_text.text = model.inputValue
        }

        checkSmsPermission()

        // Starts disabled; the completion listener enables it once a 4-character code is entered.
        setNextButtonEnable(false)
        // enteredOtp is set on every completion, yet model.otp and the button are only updated for
        // exactly 4 characters.
        otp_view.setOtpCompletionListener { enteredOtp = it
            if (enteredOtp.length == 4) {
                KeyboardUtil.hideKeyboard(this)
                btn_welcome_next.isEnabled = true
                model.otp = enteredOtp
            }
        }

        btn_welcome_next.setOnClickListener {

            // Guards against submitting before any code was completed; a non-empty but
            // wrong-length code still goes through with the last 4-digit model.otp.
            if (enteredOtp == "") return@setOnClickListener

            model.verifyOtp()
            // The dialog opened here is closed by setDialog(false, false) in the verify observer
            // in initView.
            setDialog(true, false)

        }
        // Resends the code; its result arrives through getResentOtpResponse, whose observer closes
        // this dialog.
        button.setOnClickListener {
            setDialog(true, false)
            model.requestOtp()
        }

        initView()

        // Starts the SMS Retriever API, which waits up to five minutes for a matching message;
        // success and failure are only logged here.
        val client = SmsRetriever.getClient(this)
        val task = client.startSmsRetriever()
        task.addOnSuccessListener {
            Timber.e("Started the retriever")
        }

        task.addOnFailureListener {
            it.printStackTrace()
            Timber.e("Failed to start retriever")
        }

        // The computed signatures are used only in the log line below.
        val signature = AppSignatureHelper(this).getAppSignatures()
        Log.e("", "Signature $signature")
    }

    /**
     * Hides the keyboard only when enabling; onCreate calls it only with false.
     */
    fun setNextButtonEnable(isEnable: Boolean) {
        btn_welcome_next.isEnabled = isEnable
        if (isEnable) KeyboardUtil.hideKeyboard(this)
    }

    fun initView() {
        // Verify results arrive on the first LiveData, resend results on the second; each handler
        // dismisses the dialog.
        model.getApiResponse().observe(this, Observer { response ->
            Timber.e("API DATA NUMBER " + response?.status)
            setDialog(false, false)
            // A null response or status throws here. True means verified; false shows the server
            // message instead.
            if (response?.status!!) {

                // The response must carry an email, otherwise the !! throws before the login is
                // stored.
                userSharedPrefs.setUserLoggedIn(response.data, response.email!!)
                // A saved target year sends the user to FirstDashboard; without one they go to
                // CustomizedActivity.
                if (userSharedPrefs.getTargetYear() != null) {
                    startActivity(
                        Intent(this@VerifyActivity, FirstDashboard::class.java)
                    )

                } else startActivity(
                    Intent(this@VerifyActivity, CustomizedActivity::class.java)
                )
                // The user id is read only after setUserLoggedIn has run, and the FCM id must be
                // non-null.
                model.saveFcm("${userSharedPrefs.getUserId()}",userSharedPrefs.getFcmId()!!)
                firebaseLogEvents(response.data, response.data!!.isNewUser)
                // Closes this activity and the ones below it in the task, so Back does not return
                // to the sign-in flow.
                finishAffinity()

            } else {
                Toast.makeText(this@VerifyActivity, "${response.message}", Toast.LENGTH_LONG)
                    .show()
            }
        })
        model.getResentOtpResponse().observe(this, Observer { response ->
            Timber.e("API DATA " + response?.status)
            setDialog(false, false)
            // Only failure gives feedback; a successful resend just closes the dialog.
            if (!response?.status!!) {
                Toast.makeText(this@VerifyActivity, "Some error occurred", Toast.LENGTH_LONG)
                    .show()
            }
        })
        editBtnIv.setOnClickListener {
            finish()
        }
    }

    fun checkSmsPermission() {
        // Asks for both permissions together if either one is missing, using request code 222,
        // which onRequestPermissionsResult matches.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_SMS
            ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.RECEIVE_SMS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.READ_SMS,
                    Manifest.permission.RECEIVE_SMS
                ), 222
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 222 && grantResults.size > 0) {
            // Only the first result, READ_SMS by request order, is read.
            val canReadMessage = grantResults[0]
        }
    }

    override fun onResume() {
        super.onResume()
        val filter = IntentFilter().also {
            it.addAction("otp")
        }
        // Registered here and removed in onPause, so broadcasts are received only while the
        // activity is in the foreground.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            receiver,
            filter
        )
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
            receiver
        )
    }

    /**
     * True logs "sign_up", while false or null logs "sign_in". otpData and its id must be
     * non-null, and a missing phone is sent as "".
     */
    private fun firebaseLogEvents(otpData: VerifyOtpResponseData?,
                                  newUser : Boolean?){
        var firebaseAnalytics: FirebaseAnalytics = Firebase.analytics
        when(newUser){
            true -> {firebaseAnalytics.logEvent("sign_up") {
                param("user_id", otpData!!.id!!)
                param("phone_number", otpData.phone ?: "")
            }}
            else -> {firebaseAnalytics.logEvent("sign_in") {
                param("user_id", otpData!!.id!!)
                param("phone_number", otpData.phone ?: "")
            }}
        }
    }
}
