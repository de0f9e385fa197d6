/*
 * Handles the download button of SingleVideoFragment in one of two ways, chosen by
 * fragment.isDownloaded. For a video not yet downloaded, it shows a toast when encrypted_url is
 * null or blank; otherwise it shows the download progress bar and passes that URL to
 * fragment.downloadVideo. For a downloaded video, it asks for confirmation first. It then deletes
 * the offline files, removes the download-manager entry, drops the downloaded record and returns
 * the fragment to its VIDEO_MODE.
 */
package com.tordaren.gateschool.ui.fragments.singe_video_fragment

import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import com.tordaren.gateschool.R
import com.tordaren.gateschool.ui.dialog.TestConfirmationDialog
import com.tordaren.gateschool.util.CommonUtils.OFFLINE_VIDEO_PATH
import com.tordaren.gateschool.util.CommonUtils.stringToBase64
import java.io.File
import timber.log.Timber

class DownloadClickListener(var fragment: SingleVideoFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!fragment.isDownloaded) {
            if (fragment.encrypted_url.isNullOrBlank())
                Toast.makeText(
                    fragment.context!!,
                    "Download is not available on this video...",
                    Toast.LENGTH_SHORT
                ).show()
            else {
                fragment.rootView.findViewById<ProgressBar>(R.id.download_pb).visibility =
                    View.VISIBLE
                fragment.downloadVideo(fragment.encrypted_url)
            }
        } else {
            TestConfirmationDialog(fragment.context!!, object : TestConfirmationDialog.Callback {
                override fun onConfirm() {
                    Timber.e("Delete Clicked")
                    val folderPath = fragment.activity?.getExternalFilesDir(null)?.path
                    // The offline folder is named by the Base64 form of "<STU_ID>_<SUB_ID>" under
                    // OFFLINE_VIDEO_PATH, and deleteRecursively removes it together with
                    // everything inside.
                    File(
                        folderPath + OFFLINE_VIDEO_PATH + stringToBase64(
                            fragment.STU_ID + "_" + fragment.SUB_ID
                        )
                    ).deleteRecursively()
                    fragment.downloadManager.remove(fragment.downloadId)
                    mActivity.viewModel.deleteFromDownloaded(
                        fragment.SUB_ID!!,
                        fragment.LMS_ID!!
                    )
                    fragment.setDownloadIcon()
                    fragment.isDownloaded = false
                    fragment.setMode(fragment.VIDEO_MODE!!)
                }

            }, "Do you want to remove this downloaded video ?").show()
        }
    }
}
