/*
 * Shows a confirmation with caller-supplied description text. The back button only dismisses,
 * while submit calls the Callback's onConfirm and then dismisses. setCancelable(false) stops the
 * back key and outside taps from closing it, so one of the two buttons must be pressed.
 */
package com.tordaren.gateschool.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.tordaren.gateschool.R

class TestConfirmationDialog(context: Context, val listener: Callback, val description: String) : Dialog(context),
    View.OnClickListener {
    interface Callback {
        fun onConfirm()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(R.layout.dialog_test_confirmation)
        findViewById<View>(R.id.back_btn).setOnClickListener(this)
        findViewById<TextView>(R.id.desc_tv).text = description
        findViewById<View>(R.id.submit_btn).setOnClickListener(this)
        setCancelable(false)
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == findViewById<View>(R.id.back_btn).id) {
            dismiss()
        } else if (id == findViewById<View>(R.id.submit_btn).id) {
            // onConfirm runs before dismiss, while the dialog is still showing.
            listener.onConfirm()
            dismiss()
        }
    }
}
