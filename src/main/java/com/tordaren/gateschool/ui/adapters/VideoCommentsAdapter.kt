/*
 * Shows a list of video comments and lets the signed-in user edit or delete their own. The
 * ListAdapter compares each submitted list with Diffutils, onCreateViewHolder inflates one row,
 * and onBindViewHolder hands the position to the holder's bind. bind reads the item and resets
 * every part of the row. For the user's own comments it wires an options popup whose edit and
 * delete taps go back to the owner through Callback. Tapping the reply bar expands or collapses
 * the reply with an animation.
 */
package com.tordaren.gateschool.ui.adapters

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.tordaren.gateschool.R
import com.tordaren.gateschool.data.local.database.model.VideoComment

import timber.log.Timber

/**
 * userId is parsed as an integer on every bind and compared with each comment's numeric userId, so
 * it must hold a number or bind throws NumberFormatException.
 */
class VideoCommentsAdapter(
    val userId: String,
    val listener: Callback
): ListAdapter<VideoComment, VideoCommentsAdapter.CommentVideoHolder>(Diffutils()) {

    inner class CommentVideoHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        /**
         * Holders are recycled, so bind sets the visibility of every toggled view in both
         * branches; otherwise a row could keep the options icon or open reply of the row it last
         * showed.
         */
        fun bind(position : Int)
        {
            val item = getItem(position)
            itemView.findViewById<TextView>(R.id.tv_user_comment).text = item.commentText
            if(Integer.parseInt(userId) == item.userId)
            {
                itemView.findViewById<TextView>(R.id.tv_username).text = "You"
                itemView.findViewById<ImageView>(R.id.iv_options).visibility =  View.VISIBLE
                itemView.findViewById<ImageView>(R.id.iv_options).setOnClickListener {
                    /* Inflate the PopUp window */
                    val popUpView = LayoutInflater.from(itemView.context).inflate(R.layout.popup_item_video_comment_option,null)
                    // The last argument makes the popup focusable, and it is sized to its content.
                    val popupWindow = PopupWindow(popUpView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,true)

                    // Both actions report the item captured when the row was bound and then close
                    // the popup.
                    popUpView.findViewById<ImageView>(R.id.comment_edit_iv).setOnClickListener {
                        listener.onEditClicked(item)
                        popupWindow.dismiss()

                    }
                    popUpView.findViewById<ImageView>(R.id.comment_delete_iv).setOnClickListener {
                        listener.onDeleteClicked(item)
                        Timber.e("Item to be deleted ${item} ")
                        popupWindow.dismiss()

                    }
                    popupWindow.elevation = it.context.resources.getDimension(R.dimen.chat_popup_elevation)
                    val leftMargin = it.context.resources.getDimension(R.dimen.comment_popup_margin_from_left).toInt()
                    val topMargin = it.context.resources.getDimension(R.dimen.comment_popup_margin_from_bottom).toInt()

                    // The popup drops down from the tapped options icon, moved by the two
                    // dimension offsets, which are cut to whole pixels by toInt.
                    popupWindow.showAsDropDown(it, leftMargin,topMargin)


                }

            }
            else{
                itemView.findViewById<TextView>(R.id.tv_username).text = item.userName
                itemView.findViewById<ImageView>(R.id.iv_options).visibility =  View.GONE

            }
            /** Check if any admin reply on comment is present or not **/
            if(item.hasReply!!)
            {
                itemView.findViewById<LinearLayout>(R.id.ll_view_reply).visibility = View.VISIBLE

            }else{
                itemView.findViewById<LinearLayout>(R.id.ll_view_reply).visibility = View.GONE

            }

            // Each bind starts with the reply collapsed, even on a reused row.
            itemView.findViewById<LinearLayout>(R.id.ll_reply).visibility = View.GONE

            /** Animate reply linear layout */
            itemView.findViewById<LinearLayout>(R.id.ll_view_reply).setOnClickListener {
                // The reply's visibility is the only record of whether it is expanded; no separate
                // flag is kept.
                val isCollapsed = itemView.findViewById<LinearLayout>(R.id.ll_reply).visibility == View.GONE
                if(isCollapsed){
                    // To expand, the arrow turns to -90 degrees and the reply fades in from
                    // transparent after being made visible.
                    itemView.findViewById<ImageView>(R.id.iv_arrow).animate().rotation(-90f)
                    itemView.findViewById<LinearLayout>(R.id.ll_reply).alpha = 0f
                    itemView.findViewById<LinearLayout>(R.id.ll_reply).visibility = View.VISIBLE
                    // Setting this empty listener replaces the collapse listener on the same
                    // animator, so a collapse that ends after an expand starts cannot hide the
                    // reply again.
                    itemView.findViewById<LinearLayout>(R.id.ll_reply).animate().alpha(1f).setListener(object :
                        AnimatorListenerAdapter() {
                    })
                }
                else{
                    itemView.findViewById<ImageView>(R.id.iv_arrow).animate().rotation(90f)
                    // To collapse, the reply fades out first and only becomes GONE when the fade
                    // ends, so the fade stays visible.
                    itemView.findViewById<LinearLayout>(R.id.ll_reply).animate().alpha(0f).setListener(object :
                        AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            itemView.findViewById<LinearLayout>(R.id.ll_reply).visibility = View.GONE
                        }
                    })

                }

            }

            /** To display if comment are edited or not **/
           if(item.isCommentEdited!!){
               itemView.findViewById<TextView>(R.id.tv_is_edited).visibility = View.VISIBLE
           }
            else
            {
                itemView.findViewById<TextView>(R.id.tv_is_edited).visibility = View.GONE
            }
            /** To display if reply are edited or not **/
            if(item.isReplyEdited!!){
                itemView.findViewById<TextView>(R.id.tv_is_reply_edited).visibility = View.VISIBLE
            }
            else
            {
                itemView.findViewById<TextView>(R.id.tv_is_reply_edited).visibility = View.GONE
            }
            // The reply text is set even when hasReply is false; the reply bar is then hidden, so
            // the text is not reachable.
            itemView.findViewById<TextView>(R.id.iv_admin_reply).text = item.replyText



        }



    }


    interface Callback {
        fun onDeleteClicked(item: VideoComment)
        fun onEditClicked(item: VideoComment)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentVideoHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_video_comment,parent,false)
        return  CommentVideoHolder(view)
    }

    override fun onBindViewHolder(holder: CommentVideoHolder, position: Int) {
        holder.bind(position)
    }

    class Diffutils : DiffUtil.ItemCallback<VideoComment>() {
        /**
         * Rows are matched by commentId, and a matched row is redrawn only when VideoComment's
         * equals reports a change.
         */
        override fun areItemsTheSame(oldItem: VideoComment, newItem: VideoComment): Boolean =
            oldItem.commentId == newItem.commentId

        override fun areContentsTheSame(oldItem: VideoComment, newItem: VideoComment): Boolean =
            oldItem == newItem
    }
}
