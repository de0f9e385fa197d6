/*
 * Reuses the feedback layout as a notes editor. It relabels the title, hint and button, fills the
 * field from Callback.getPreviousNotes, and on SAVE passes the edited text to Callback.submitNotes
 * before dismissing. The close icon dismisses without calling the callback.
 */
package com.tordaren.gateschool.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.tordaren.gateschool.R

class VideoNotesDialog(val mContext: Context, val listener: Callback) : Dialog(mContext),
    View.OnClickListener {

    /**
     * Implemented by the caller. getPreviousNotes is read once in onCreate, and submitNotes is
     * called only from the SAVE button.
     */
    interface Callback {
        fun getPreviousNotes(): String?
        fun submitNotes(text: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(R.layout.dialog_feedback_view)
        // These overrides must run after setContentView, because the views belong to the shared
        // feedback layout and start with that dialog's texts.
        findViewById<TextView>(R.id.title_tv).text = "Notes"
        findViewById<EditText>(R.id.feedback_et).hint = "Your notes here"
        // A null result from the callback leaves the field empty, since TextView treats null text
        // as an empty string.
        findViewById<EditText>(R.id.feedback_et).setText(listener.getPreviousNotes())
        findViewById<Button>(R.id.submit_btn).text = "SAVE"
        findViewById<ImageView>(R.id.close_iv).setOnClickListener(this)
        findViewById<Button>(R.id.submit_btn).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id != null) {
            when (id) {
                findViewById<ImageView>(R.id.close_iv).id -> {
                    dismiss()
                }
                findViewById<Button>(R.id.submit_btn).id -> {
                    // The text is read at tap time, so the user's edits are handed over, and this
                    // happens before the dialog is dismissed.
                    listener.submitNotes(findViewById<EditText>(R.id.feedback_et).text.toString())
                    dismiss()
                }
            }
        }
    }
}
