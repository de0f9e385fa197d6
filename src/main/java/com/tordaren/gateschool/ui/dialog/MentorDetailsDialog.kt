/*
 * Shows the current user's mentor from the activity's view model and lets the user open a feedback
 * dialog for that mentor. The dialog observes mentor details with the activity as lifecycle owner.
 * An "assigned" status fills in name, description, picture and rating, while "requested" or a null
 * value closes the dialog. The mentor id stored on an "assigned" update is what the feedback
 * button passes on.
 */
package com.tordaren.gateschool.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.lifecycle.Observer

import com.squareup.picasso.Picasso
import com.tordaren.gateschool.R
import com.tordaren.gateschool.ui.course_main.CoursesMainActivity

class MentorDetailsDialog(val mActivity: CoursesMainActivity) : Dialog(mActivity), View.OnClickListener {
    /**
     * Keeps its initial value until an "assigned" update arrives, so pressing feedback before that
     * passes the initial value on.
     */
    var mentorId=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(R.layout.dialog_mentors_details)
        findViewById<ImageView>(R.id.close_iv).setOnClickListener(this)
        setCancelable(true)
        // The observer is bound to the activity's lifecycle, not the dialog's, so it keeps
        // receiving updates after the dialog is dismissed.
        mActivity.viewModel.getMentorDetails().observe(mActivity, Observer {
            if (it !=null){
                // Any other status matches no branch and leaves the views as they are.
                when(it.mentorStatus)
                {
                    "assigned"->{
                        mentorId=it.mentorId.toString()
                        findViewById<TextView>(R.id.name_tv).text=it.mentorName
                        findViewById<TextView>(R.id.designation_tv).text=it.mentorDescription
                        if(!it.mentorPic.isNullOrEmpty())
                        {
                            Picasso.get().load(it.mentorPic).into(findViewById<ImageView>(R.id.profile_pic_iv))
                        }
                        // The !! throws NullPointerException if an "assigned" update carries no
                        // rating.
                        findViewById<RatingBar>(R.id.star_rb).rating=it.mentorRating!!.toFloat()

                    }

                    "requested"->{

                        dismiss()

                    }
                }
            }
            else{
                dismiss()
            }
        })
        // mentorId is read when the button is pressed, so the feedback dialog gets the latest
        // assigned mentor.
        findViewById<Button>(R.id.feedback_btn).setOnClickListener {
            val mentorFeedback=MentorFeedbackDialog(mActivity,mentorId)
            mentorFeedback.show()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.close_iv -> {
                dismiss()
            }

            R.id.submit_btn -> {
               dismiss()
            }
        }
    }
}
