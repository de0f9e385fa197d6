/*
 * Shows a feedback dialog over the given activity on a transparent window background; the close
 * icon and the submit button both route through onClick, and each one simply dismisses the dialog.
 */
package com.tordaren.gateschool.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.tordaren.gateschool.R

class VideoFeedbackDialog(var activity: Activity, var lmsId: String, var stuId: String, var videoId: String) : Dialog(
    activity), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Making the window background transparent stops the default dialog frame from being
        // drawn, so only the layout's own background shows.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(R.layout.dialog_feedback_view)
        // The dialog registers itself as the listener, so both taps arrive in onClick below.
        findViewById<ImageView>(R.id.close_iv).setOnClickListener(this)
        findViewById<Button>(R.id.submit_btn).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id != null) {
            when (id) {
                // The ids are looked up at click time, and a view whose id matches neither branch
                // is ignored.
                findViewById<ImageView>(R.id.close_iv).id -> {
                    dismiss()
                }
                findViewById<Button>(R.id.submit_btn).id -> {
                    dismiss()
                }
            }
        }
    }
}
