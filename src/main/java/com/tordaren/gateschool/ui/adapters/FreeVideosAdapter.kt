/*
 * Shows a paged list of free videos in a RecyclerView, with one extra row after them while hasMore
 * is true. getItemCount adds that row, and getItemViewType places it at index currentList.size.
 * onCreateViewHolder and onBindViewHolder then choose the holder by the same type code. Tapping a
 * video opens SingleVideoPlayActivity in free-video mode with its videoId.
 */
package com.tordaren.gateschool.ui.adapters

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
import com.tordaren.gateschool.data.local.database.model.FreeVideo
import com.tordaren.gateschool.ui.singlevideoplay.SingleVideoPlayActivity

import timber.log.Timber

/**
 * While more pages may come, a loading row follows the last FreeVideo.
 */
class FreeVideosAdapter: ListAdapter<FreeVideo, RecyclerView.ViewHolder>(DiffUtils()){
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder.
     */
    val FREE_VIDEO_ITEM = 101
    val LOADING_ITEM = 102
    var hasMore = true
    /**
     * For example, 10 videos with hasMore true give 11 rows, and position 10 is the loading row.
     */
    override fun getItemCount(): Int = super.getItemCount() + if (hasMore) 1 else 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType == FREE_VIDEO_ITEM)
            FreeVideoItemViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.freevideo_list_item,parent,false))
        else
            LoadingItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.loading_item,parent,false))

    }

    override fun getItemViewType(position: Int): Int {
        // Only the extra row sits at currentList.size; with hasMore false, no position reaches
        // that index.
        return if(position == currentList.size) LOADING_ITEM else FREE_VIDEO_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
       if(getItemViewType(position) == FREE_VIDEO_ITEM)
            (holder as FreeVideoItemViewHolder).bind(position)
        else
            (holder as LoadingItemViewHolder).bind()
    }

    inner class FreeVideoItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView), View.OnClickListener{
        override fun onClick(v: View?) {
            try {
                // adapterPosition is read at tap time, so the item is the one now at this row; if
                // it is NO_POSITION, getItem throws and the catch logs it.
                v?.context?.startActivity(
                    Intent(v?.context, SingleVideoPlayActivity::class.java)
                        .putExtra("VIDEO_ID", getItem(adapterPosition).videoId)
                        .putExtra("VIDEO_MODE", "FREE_VIDEO")
                )

            }
            catch (e:Exception){
                Timber.e("Free Video Click"+e.toString())
            }
        }
        fun bind(position: Int){
            val freeVideo = getItem(position)
            itemView.setOnClickListener(this)
            // Picasso loads the thumbnail URL asynchronously into the banner image.
            Picasso.get()
                .load(freeVideo.videothumbnailUrl)
                .into(itemView.findViewById<ImageView>(R.id.video_banner_iv))
            itemView.findViewById<TextView>(R.id.video_item_title_tv).text = freeVideo.videoName
            // A null duration shows "00:00", and a duration of 12 shows "12:00".
            val duration =freeVideo.duration?.toString()?: "00"
            itemView.findViewById<TextView>(R.id.video_item_duration_tv).text = "$duration:00"
            itemView.findViewById<TextView>(R.id.video_cat).text = freeVideo.videoCategory
            itemView.findViewById<TextView>(R.id.video_a_name).text = freeVideo.taughtBy
        }
    }
    inner class LoadingItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        /**
         * The loading row has no data to bind; its layout is shown as inflated.
         */
        fun bind(){

        }
    }
    /**
     * Items match when the whole FreeVideo is equal, and contents match when videoId is equal.
     */
    class DiffUtils: DiffUtil.ItemCallback<FreeVideo>(){
        override fun areItemsTheSame(oldItem: FreeVideo, newItem: FreeVideo): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: FreeVideo, newItem: FreeVideo): Boolean = oldItem.videoId == newItem.videoId

    }
}
