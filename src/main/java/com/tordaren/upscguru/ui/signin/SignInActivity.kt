/*
 * Runs the sign-in screen. The sign-in button checks the email and password fields, then
 * subscribes to the view model's sign-in Single on the io scheduler and handles the result on the
 * main thread. On success it saves the user in userSharedPrefs and opens FirstDashboard or
 * CustomizedActivity, depending on whether a target year is stored. It then sends the FCM id and
 * clears the task. The forgot-password link needs only a non-empty email and shows whatever
 * message the server returns.
 */
package com.tordaren.upscguru.ui.signin

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.lifecycle.ViewModelProviders

import com.tordaren.gateschool.R
import com.tordaren.gateschool.ui.base.BaseActivity
import com.tordaren.gateschool.ui.customized_activity.CustomizedActivity
import com.tordaren.gateschool.ui.first_dashboard.FirstDashboard
import com.tordaren.gateschool.util.ValidationUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_sign_in.*

class SignInActivity : BaseActivity() {

    // Set in onCreate before any listener is attached; being lateinit, reading it earlier would
    // throw.
    lateinit var viewModel: SignInViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_in)
        // Scoped to this activity through ViewModelProviders, so the same SignInViewModel and its
        // repository are reused across configuration changes.
        viewModel = ViewModelProviders.of(this).get(SignInViewModel::class.java)

        // No request is made unless validate() passes. The progress dialog opened by
        // setDialog(true, true) is closed at the start of both the success and the error consumer.
        btn_sign_in.setOnClickListener {
            if (validate()) {
                setDialog(true, true)
                viewModel.signInUser(
                    et_email_id.text.toString(),
                    et_password.text.toString()
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer { response ->
                        setDialog(false, true)
                        print("response_data :  $response")
                        // A true status means the server accepted the credentials; any other
                        // response falls to the toast branch.
                        if (response?.status!!) {
                            // The session is written to userSharedPrefs before the target-year
                            // check and the FCM call below read from it.
                            userSharedPrefs.setUserLoggedIn(response.data, response.email!!)
                            // A stored target year sends the user straight to FirstDashboard;
                            // without one CustomizedActivity is opened instead.
                            if (userSharedPrefs.getTargetYear() != null) {
                                startActivity(Intent(this, FirstDashboard::class.java))
                            } else {
                                startActivity(Intent(this, CustomizedActivity::class.java))
                            }
                            // The repository subscribes to this request itself on the io
                            // scheduler, so the activity does not wait for it before finishing.
                            this@SignInActivity.viewModel.saveFcm(
                                userSharedPrefs.getUserId().toString(),
                                userSharedPrefs.getFcmId()!!
                            )
                            // finishAffinity closes this activity and the ones beneath it in the
                            // task, so Back from the next screen does not return to sign-in.
                            finishAffinity()
                        } else {
                            print("message_from_server :   " + response.message)
                            Toast.makeText(
                                this,
                                "" + response.message,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    },
                        Consumer { error ->
                            error.printStackTrace()
                            setDialog(false, true)

                        })

            }

        }


        // Only emptiness is checked here, unlike validate(), which also tests the email format.
        tv_forgot_password.setOnClickListener {
            if (et_email_id.text.isNullOrEmpty()) {
                Toast.makeText(
                    this,
                    "Please enter your email to reset password",
                    Toast.LENGTH_LONG
                ).show()
            } else {
                setDialog(true, true)
                viewModel.forgotPassword(
                    et_email_id.text.toString()
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer { response ->
                        if (response?.status!!) {
                            // Both branches show the server's message; the else branch also prints
                            // it.
                            Toast.makeText(
                                this,
                                "" + response.message,
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            print("message_from_server :   " + response.message)
                            Toast.makeText(
                                this,
                                "" + response.message,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        // In the success path the dialog is closed after the toast rather than
                        // before it, the reverse of the sign-in handler.
                        setDialog(false, true)
                    },
                        Consumer { error ->
                            error.printStackTrace()
                            setDialog(false, true)
                        })

            }


        }

    }

    // Stops at the first failed check with one toast. For example, a bad email together with an
    // empty password shows only "Email is invalid".
    fun validate(): Boolean {
        if (!ValidationUtils.isValidEmail(et_email_id?.text)) {
            Toast.makeText(this, "Email is invalid", Toast.LENGTH_LONG).show()
            return false
        } else if (et_password?.text == null || et_password?.text?.isEmpty()!!) {
            Toast.makeText(this, "Password is invalid", Toast.LENGTH_LONG).show()
            return false
        }
        return true

    }

}
