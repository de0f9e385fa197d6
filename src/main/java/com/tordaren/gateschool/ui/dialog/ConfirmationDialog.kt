/*
 * Shows a modal confirmation dialog with a title and description supplied by the caller. The back
 * button only dismisses it, while submit calls the Callback's onConfirm and then dismisses.
 */
package com.tordaren.gateschool.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.tordaren.gateschool.R

class ConfirmationDialog(
    context: Context,
    val listener: Callback,
    val title: String,
    val description: String
) : Dialog(context), View.OnClickListener {

    interface Callback {
        fun onConfirm()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(R.layout.dialog_confirmation)

        findViewById<Button>(R.id.back_btn).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_title).setText(this.title)
        findViewById<TextView>(R.id.desc_tv).setText(this.description)
        findViewById<Button>(R.id.submit_btn).setOnClickListener(this)
        // Not cancelable, so the back key and outside touches do not close it; only the two
        // buttons do, and only submit reaches onConfirm.
        setCancelable(false)
    }

    override fun onClick(v: View?) {
        if (v?.id == findViewById<Button>(R.id.back_btn).id) {
            this.dismiss()
        } else if (v?.id == findViewById<Button>(R.id.submit_btn).id) {
            // onConfirm runs before dismiss, so the confirm action starts while the dialog is
            // still showing.
            listener.onConfirm()
            this.dismiss()
        }
    }
}
