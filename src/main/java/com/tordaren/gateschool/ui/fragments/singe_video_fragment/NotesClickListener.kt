/*
 * Opens a VideoNotesDialog prefilled with the fragment's videoNotes. On submit, it saves the text
 * through the view model, keyed by LMS_ID, STU_ID and SUB_ID.
 */
package com.tordaren.gateschool.ui.fragments.singe_video_fragment

import android.view.View
import com.tordaren.gateschool.ui.dialog.VideoNotesDialog

class NotesClickListener(var fragment: SingleVideoFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        VideoNotesDialog(fragment.activity!!, object : VideoNotesDialog.Callback {
            override fun getPreviousNotes(): String {
                return fragment.videoNotes
            }

            override fun submitNotes(text: String) {
                mActivity.viewModel.updateVideoNotes(
                    fragment.LMS_ID!!,
                    fragment.STU_ID!!,
                    fragment.SUB_ID!!,
                    text
                )
                // Also kept in the fragment, so reopening the dialog shows the submitted text.
                fragment.videoNotes = text
            }

        }).show()
    }
}
