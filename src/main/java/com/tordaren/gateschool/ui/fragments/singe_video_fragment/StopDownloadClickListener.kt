/*
 * Cancels a running download once the user confirms in a TestConfirmationDialog. On confirm it
 * removes the download-manager entry, deletes the temporary zip, drops the downloaded record and
 * resets the fragment's icon, flag and mode, just as the delete path of DownloadClickListener
 * does.
 */
package com.tordaren.gateschool.ui.fragments.singe_video_fragment

import android.view.View
import com.tordaren.gateschool.ui.dialog.TestConfirmationDialog
import com.tordaren.gateschool.util.CommonUtils.TEMP_VIDEO_PATH
import com.tordaren.gateschool.util.CommonUtils.stringToBase64
import java.io.File
import timber.log.Timber

class StopDownloadClickListener(var fragment: SingleVideoFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        TestConfirmationDialog(fragment.context!!, object : TestConfirmationDialog.Callback {
            override fun onConfirm() {
                Timber.e("Delete Clicked")
                fragment.downloadManager.remove(fragment.downloadId)
                val folderPath = fragment.activity?.getExternalFilesDir(null)?.path
                // A finished download is a folder under OFFLINE_VIDEO_PATH, but this target is a
                // single "<Base64 of STU_ID_SUB_ID>.zip" file under TEMP_VIDEO_PATH;
                // deleteRecursively also deletes a plain file.
                File(
                    folderPath + TEMP_VIDEO_PATH + stringToBase64(
                        fragment.STU_ID + "_" + fragment.SUB_ID
                    ) + ".zip"
                ).deleteRecursively()
                mActivity.viewModel.deleteFromDownloaded(
                    fragment.SUB_ID!!,
                    fragment.LMS_ID!!
                )
                fragment.setDownloadIcon()
                fragment.isDownloaded = false
                fragment.setMode(fragment.VIDEO_MODE!!)

            }

        }, "Do you want to stop downloading this video ?").show()
    }
}
