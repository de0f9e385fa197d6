/*
 * Shows a non-cancelable notice with one button; pressing it calls the Callback's onSubmit and
 * then dismisses, so the dialog cannot close without that call.
 */
package com.tordaren.gateschool.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.tordaren.gateschool.R

/**
 * listener is a var, so it can be replaced before the button is pressed.
 */
class TestTimeUpDialog(context: Context, var listener: Callback) : Dialog(context), View.OnClickListener {
    interface Callback {
        fun onSubmit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(R.layout.dialog_test_timeup)
        findViewById<View>(R.id.submit_btn).setOnClickListener(this)
        setCancelable(false)
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == findViewById<View>(R.id.submit_btn).id) {
            listener.onSubmit()
            dismiss()
        }
    }
}
