/*
 * Collects a free-text reason in a dialog and reports it to the caller through Callback. Both the
 * close icon and submit button route to onClick; close only dismisses, while submit passes the
 * reason field's current text to onSubmit before dismissing.
 */
package com.tordaren.gateschool.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.tordaren.gateschool.R

class NewMentorDialog(
    context: Context,
    val listener: Callback
) : Dialog(context), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(R.layout.dialog_new_mentor_view)
        findViewById<ImageView>(R.id.close_iv).setOnClickListener(this)
        findViewById<Button>(R.id.submit_btn).setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        val id = v?.id

        if (id == findViewById<ImageView>(R.id.close_iv).id) {
            dismiss()
        } else if (id == findViewById<Button>(R.id.submit_btn).id) {
            // The text is passed even when empty, and the callback runs while the dialog is still
            // showing, since dismiss comes after it.
            listener.onSubmit(findViewById<EditText>(R.id.reason_tv).text.toString())
            dismiss()

        }

    }

    interface Callback {
        fun onSubmit(reason: String)
    }


}
