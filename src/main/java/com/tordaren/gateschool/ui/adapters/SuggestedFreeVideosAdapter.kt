/*
 * Shows suggested FreeVideo items as clickable rows with a thumbnail, title and description. A
 * tapped video is passed to the CallBack given at construction. The listener is stored in init and
 * reached by each view holder through the inner class. Binding makes the row its own click target,
 * so a tap looks up the video again by its adapter position at that moment.
 */
package com.tordaren.gateschool.ui.adapters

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
import com.tordaren.gateschool.data.local.database.model.FreeVideo

import timber.log.Timber

class SuggestedFreeVideosAdapter(listener: CallBack) :
    ListAdapter<FreeVideo, RecyclerView.ViewHolder>(DiffUtils()) {

    /**
     * Assigned in init from the constructor argument, before any view holder can be created.
     */
    var listener: CallBack
    //    Inflate the Layout
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SuggestedFreeVideoItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_suggested_free_video, parent, false)
        )

    }

    //    Bind ViewHolder to their Position
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SuggestedFreeVideoItemViewHolder).bind(position)
    }

    inner class SuggestedFreeVideoItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {
        override fun onClick(v: View?) {
            // adapterPosition can be RecyclerView.NO_POSITION (-1) when the row is no longer
            // bound, and getItem then throws. The catch also covers exceptions thrown by the
            // listener, so a failed tap is only logged.
            try {
                listener.onSuggetedVideoClicked(getItem(adapterPosition))
            } catch (e: Exception) {
                e.apply {
                    // The exception goes first, so Timber logs it with the message.
                    Timber.e(this, "Free Video Click")
                }
            }
        }

        fun bind(position: Int) {
            var video = getItem(position)
            itemView.setOnClickListener(this)

            // Picasso loads the thumbnail asynchronously into the ImageView, and a recycled row
            // gets a new request on each bind.
            Picasso.get()
                .load(video.videothumbnailUrl)
                .into(itemView.findViewById<ImageView>(R.id.video_ic_iv))
            itemView.findViewById<TextView>(R.id.video_title_tv).text=video.videoName
            itemView.findViewById<TextView>(R.id.video_desc_tv).text=video.videoDesc
        }
    }

    class DiffUtils : DiffUtil.ItemCallback<FreeVideo>() {
        /**
         * Two rows count as the same item only when the whole FreeVideo objects are equal. Their
         * contents are then compared by videoId alone.
         */
        override fun areItemsTheSame(oldItem: FreeVideo, newItem: FreeVideo): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: FreeVideo, newItem: FreeVideo): Boolean {
            return oldItem.videoId == newItem.videoId
        }

    }

    interface CallBack {
        fun onSuggetedVideoClicked(freeVideo: FreeVideo)
    }

    init {
        this.listener = listener

    }
}
