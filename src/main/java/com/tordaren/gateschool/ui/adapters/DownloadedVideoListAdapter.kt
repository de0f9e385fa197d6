/*
 * Shows a student's downloaded course videos, changing each row's look according to its
 * DownloadManager status. ListAdapter diffs submitted CourseContentAndDownload lists with
 * Diffutils, and each bind reads the current item by its position. Tapping a row opens
 * SingleVideoPlayActivity with the item's ids. The delete icon asks for confirmation, removes the
 * stored files and reports the removal through Callback, which is also given downloads whose
 * status is failed.
 */
package com.tordaren.gateschool.ui.adapters

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.tordaren.gateschool.R
import com.tordaren.gateschool.data.local.database.model.CourseContentAndDownload
import com.tordaren.gateschool.ui.dialog.TestConfirmationDialog
import com.tordaren.gateschool.ui.singlevideoplay.SingleVideoPlayActivity
import com.tordaren.gateschool.util.CommonUtils

import java.io.File

import timber.log.Timber

class DownloadedVideoListAdapter(
    val listener: Callback):
    ListAdapter<CourseContentAndDownload,
            DownloadedVideoListAdapter.DownloadedVideoViewHolder>(Diffutils())
{
    /**
     * Keyed by subId and starts empty, so a get with a default of true reports true for any subId
     * not yet bound.
     */
    val isProgressionBooleanArray = SparseBooleanArray()
    /**
     * Set from the first parent's context when the first holder is created; reading it before
     * onCreateViewHolder has run throws UninitializedPropertyAccessException.
     */
    lateinit var downloadManager: DownloadManager
    /**
     * Receives the ids of a download to delete, both after its folder is removed and when its
     * status is failed.
     */
    interface Callback{
        fun deleteDownloadedVideo(subId: Int, lmsId: Int, downloadId: Long)
        fun updateDownloadProgressAndStatus(downloadId: Long, progress: Double, status: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadedVideoViewHolder {
        if(!::downloadManager.isInitialized)
            downloadManager = parent.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        return DownloadedVideoViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_downloaded_video,parent,false))
    }

    override fun onBindViewHolder(holder: DownloadedVideoViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class DownloadedVideoViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        fun bind(position: Int){
            val download = getItem(position)
            itemView.findViewById<TextView>(R.id.download_vidoe_name_tv).text = download.name
            // For example, "Math, Algebra, Lesson 1" becomes "Math > Algebra > Lesson 1".
            itemView.findViewById<TextView>(R.id.download_video_path).text = download.pathNames?.replace(", ", " > ")
            Timber.e("download item name ${download.name} and status is ${download.status}")
            // Reset on every bind because holders are recycled: a holder hidden for a pending
            // download would otherwise stay hidden when rebound to another status.
            itemView.visibility = View.VISIBLE
            when(download.status){
                // Running rows swap the path for the progress row; progress is shown as stored, so
                // 42 gives "42%".
                DownloadManager.STATUS_RUNNING -> {
                    itemView.findViewById<TextView>(R.id.download_video_path).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.progress_ll).visibility = View.VISIBLE
                    itemView.findViewById<ProgressBar>(R.id.download_pb).progress = download.progress
                    itemView.findViewById<TextView>(R.id.download_progress_per).text = "${download.progress}%"
                }
                // Shows the path and delete icon again and hides progress, undoing what a running
                // bind left on a reused holder.
                DownloadManager.STATUS_SUCCESSFUL -> {
                    Timber.e("Name ${download.name} status success")
                    itemView.findViewById<TextView>(R.id.download_video_path).visibility = View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.progress_ll).visibility = View.GONE
                    itemView.findViewById<ImageView>(R.id.iv_delete_downloaded).visibility = View.VISIBLE
                }
                // Only progress and the delete icon are set here, so the path and progress row
                // keep whatever visibility the holder last had.
                DownloadManager.STATUS_PAUSED -> {
                    itemView.findViewById<ProgressBar>(R.id.download_pb).progress = download.progress
                    itemView.findViewById<TextView>(R.id.download_progress_per).text = "${download.progress}%"
                    itemView.findViewById<ImageView>(R.id.iv_delete_downloaded).visibility = View.VISIBLE
                }
                DownloadManager.STATUS_PENDING -> {
                    itemView.visibility = View.GONE
                }
                DownloadManager.STATUS_FAILED -> {
                    // A failed download is handed back to be removed
                    listener.deleteDownloadedVideo(download.subId, download.lmsId, download.downloadId)
                }
            }
            // The listener captures this bind's download. Every extra except VIDEO_ID is sent as a
            // string, so an lmsId of 5 becomes "5".
            itemView.setOnClickListener {

                it?.context?.startActivity(Intent(it.context, SingleVideoPlayActivity::class.java)
                    .putExtra("VIDEO_ID", download.subId)
                    .putExtra("LMS_ID", "" + download.lmsId)
                    .putExtra("SUB_ID", "" + download.subId)
                    .putExtra("STU_ID", "" + download.stuId)
                    .putExtra("PARENT_ID", "" + download.parentId)
                    .putExtra("VIDEO_MODE", "PLAN_VIDEO")
                    .putExtra("IDS", download.pathIds)
                )

            }
            itemView.findViewById<ImageView>(R.id.iv_delete_downloaded)
                .setOnClickListener {
                    TestConfirmationDialog(it.context, object : TestConfirmationDialog.Callback { override fun onConfirm() {
                    try {
                        // The folder path is the app's external files dir, then
                        // OFFLINE_VIDEO_PATH, then the Base64 of "stuId_subId"; for example, stuId
                        // 12 and subId 7 encode "12_7".
                        val folder = File(it.context.getExternalFilesDir(null)?.path + (CommonUtils.OFFLINE_VIDEO_PATH +
                                CommonUtils.stringToBase64(download.stuId.toString() + "_" + download.subId)).toString())
                        // The owner is told only when deleteRecursively reports the whole folder
                        // gone, so a partly deleted download is not reported.
                        if(folder.deleteRecursively())
                           listener.deleteDownloadedVideo(download.subId, download.lmsId, download.downloadId)
                        // The temporary zip uses the same Base64 name under TEMP_VIDEO_PATH plus
                        // ".zip", and is removed whether or not the folder deletion succeeded.
                        val zipFile = File("${it.context.getExternalFilesDir(null)?.path}${CommonUtils.TEMP_VIDEO_PATH}${CommonUtils.stringToBase64("${download.stuId}_${download.subId}")}.zip")
                        if(zipFile.delete())
                            Timber.e("Zip file deleted")
                    }catch (e: Exception){
                        // An exception thrown before the folder deletion finishes means the
                        // listener is never called; any exception is only logged.
                        e.printStackTrace()
                        Timber.e("error File does not exits")
                    }
                    } }, "Do you want to remove this downloaded video ?").show()
                }
            // Marks each subId on its first bind; later binds find false and skip the write.
            if(isProgressionBooleanArray.get(download.subId,true))
                isProgressionBooleanArray.put(download.subId,false)
        }
    }
    /**
     * Rows match by subId, and a matched row is redrawn when equals finds any difference between
     * the old and new item.
     */
    class Diffutils: DiffUtil.ItemCallback<CourseContentAndDownload>(){
        override fun areItemsTheSame(
            oldItem: CourseContentAndDownload,
            newItem: CourseContentAndDownload
        ): Boolean = oldItem.subId == newItem.subId

        override fun areContentsTheSame(
            oldItem: CourseContentAndDownload,
            newItem: CourseContentAndDownload
        ): Boolean = oldItem == newItem

    }
}
