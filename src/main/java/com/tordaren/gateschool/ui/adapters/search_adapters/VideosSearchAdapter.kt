/*
 * Shows video search results with a title and thumbnail and opens the player for a tapped video.
 * bind loads the thumbnail through Picasso or restores the default icon, and each row uses its
 * holder as its click listener. A click starts SingleVideoPlayActivity directly from the clicked
 * view's context. It passes the item's ids along with STU_ID, which the owner sets on the adapter
 * before rows are tapped.
 */
package com.tordaren.gateschool.ui.adapters.search_adapters

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.tordaren.gateschool.R
import com.tordaren.gateschool.data.local.database.model.CourseContent
import com.tordaren.gateschool.ui.preparationplansearch.CourseSearchActivity
import com.tordaren.gateschool.ui.singlevideoplay.SingleVideoPlayActivity

import timber.log.Timber

class VideosSearchAdapter(var activity: CourseSearchActivity) : ListAdapter<CourseContent, VideosSearchAdapter.VideoSearchViewHolder>(DiffCallback()) {
    /**
     * Student id copied into every player launch; it stays an empty string until the owner assigns
     * it.
     */
    var STU_ID = ""
    val TAG = javaClass.simpleName
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoSearchViewHolder {
        return VideoSearchViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_search_video, parent, false)
        )
    }

    override fun onBindViewHolder(holder: VideoSearchViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class VideoSearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        override fun onClick(v: View?) {
            try {
                // The item is read by adapterPosition at click time. subId is sent as both
                // VIDEO_ID and SUB_ID, and VIDEO_MODE is fixed to PLAN_VIDEO. LMS_ID, SUB_ID and
                // STU_ID are sent as strings by concatenating each value with an empty string.
                v?.context?.startActivity(
                        Intent(v.context, SingleVideoPlayActivity::class.java)
                                .putExtra("VIDEO_ID", getItem(adapterPosition).subId)
                                .putExtra("VIDEO_MODE", "PLAN_VIDEO")
                                .putExtra("LMS_ID", "" + getItem(adapterPosition).lmsId)
                                .putExtra("SUB_ID", "" + getItem(adapterPosition).subId)
                                .putExtra("STU_ID", "" + STU_ID)
                )
            } catch (e: Exception) {
                // Any failure while building the intent or starting the activity is logged instead
                // of escaping the click.
                Timber.e(e, TAG)
            }

        }

        fun bind(position: Int) {
            val content = getItem(position)
            itemView.findViewById<TextView>(R.id.video_title_tv).apply {
                text = content.name
            }
            // With no thumbnail the row goes back to the layout's video icon.
            if (!content.thumbnail.isNullOrEmpty()) {
                Picasso
                        .get()
                        .load(content.thumbnail)
                        .into(itemView.findViewById<ImageView>(R.id.video_ic_iv))
            } else {
                // Cancelling first stops a still-running load from an earlier binding of this
                // recycled view from later replacing the default icon.
                Picasso.get().cancelRequest(itemView.findViewById<ImageView>(R.id.video_ic_iv))
                itemView.findViewById<ImageView>(R.id.video_ic_iv).setImageResource(R.mipmap.video_icon_fc)
            }
            itemView.setOnClickListener(this)
        }
    }

    // Items are never reported as equal, so every list update rebinds all rows.
    class DiffCallback : DiffUtil.ItemCallback<CourseContent>() {
        override fun areContentsTheSame(oldItem: CourseContent, newItem: CourseContent): Boolean = false

        override fun areItemsTheSame(oldItem: CourseContent, newItem: CourseContent): Boolean = false
    }

    interface Callback {
        fun onVideoClicked(item: CourseContent)
    }
}
