/*
 * Shows a feedback form over CoursesMainActivity and hands the typed text to that activity's view
 * model. Both the close icon and submit button route to onClick; each dismisses the dialog, and
 * only submit forwards the feedback text first.
 */
package com.tordaren.gateschool.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.tordaren.gateschool.R
import com.tordaren.gateschool.ui.course_main.CoursesMainActivity

class MentorFeedbackDialog(val mActivity: CoursesMainActivity, var mentorId: String) :
    Dialog(mActivity), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(R.layout.dialog_feedback_view)
        findViewById<ImageView>(R.id.close_iv).setOnClickListener(this)
        findViewById<Button>(R.id.submit_btn).setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        val id = v?.id

        // A null view gives a null id, which matches neither branch, so the click is ignored.
        if (id == findViewById<ImageView>(R.id.close_iv).id) {
            dismiss()
        } else if (id == findViewById<Button>(R.id.submit_btn).id) {

            // The text is read at submit time and sent as is, so an empty field still triggers the
            // update.
            mActivity.viewModel.updateMentorFeedback(
                findViewById<EditText>(R.id.feedback_et).text.toString()
            )
            dismiss()

        }

    }
}
