/*
 * Collects a mobile number and submits it, or skips ahead. Each edit is validated: a valid number
 * is stored in the view model's inputValue and enables the next button, otherwise both are
 * cleared. The next button sends inputValue on an io thread and handles the reply on the main
 * thread. Success or skip opens FirstDashboard and finishes this activity.
 */
package com.tordaren.upscguru.ui.update_phone

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModelProviders

import com.tordaren.gateschool.R
import com.tordaren.gateschool.ui.base.BaseActivity
import com.tordaren.gateschool.ui.first_dashboard.FirstDashboard
import com.tordaren.gateschool.util.KeyboardUtil
import com.tordaren.gateschool.util.ValidationUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UpdateNumber : BaseActivity() {
    lateinit var viewModel: UpdateNumberViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_number)
        viewModel = ViewModelProviders.of(this).get(UpdateNumberViewModel::class.java)

        findViewById<AppCompatButton>(R.id.btn_welcome_next).setOnClickListener {
            print("response_data :  ${it.toString()}")
            // The dialog is shown before the request and set back with false on both the success
            // and error paths.
            setDialog(true, true)
            viewModel.updateNumber(viewModel.inputValue)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // Only a true status leaves the screen; a false one keeps the user here with
                    // the server's message shown.
                    if (it.status) {
                        startActivity(Intent(this@UpdateNumber, FirstDashboard::class.java))
                        finish()
                    } else {
                        Toast.makeText(this, it.message, Toast.LENGTH_LONG).show()
                    }
                    setDialog(false, true)
                }, {
                    // Errors only reset the dialog and log the trace; nothing is shown to the
                    // user.
                    setDialog(false, true)
                    it.printStackTrace()
                })
        }

        findViewById<EditText>(R.id.et_welcome_number).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (ValidationUtils.isValidMobile(s)) {
                    viewModel.inputValue = s.toString()
                    findViewById<AppCompatButton>(R.id.btn_welcome_next).isEnabled = true
                    KeyboardUtil.hideKeyboard(this@UpdateNumber)
                } else {
                    // Clearing inputValue keeps an earlier valid number from being sent once the
                    // text no longer validates.
                    findViewById<AppCompatButton>(R.id.btn_welcome_next).isEnabled = false
                    viewModel.inputValue = ""
                }

            }

        })

        // Skipping opens the dashboard without calling updateNumber.
        findViewById<TextView>(R.id.skipButton).setOnClickListener {
            startActivity(Intent(this@UpdateNumber, FirstDashboard::class.java))
            finish()
        }
    }
}
