/*
 * Shows PracticeQuestionBookmarked rows through a ListAdapter, which diffs each submitted list
 * against the current one and updates only the rows that changed. Each bind strips the HTML from
 * the question, shows the category and wires both click targets to the owner's Callback. Nothing
 * here edits the list; a deleted bookmark leaves the screen only when a new list is submitted.
 */
package com.tordaren.gateschool.ui.adapters

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.gateschool.R
import com.tordaren.gateschool.data.local.database.model.PracticeQuestionBookmarked

/**
 * Rows of bookmarked practice questions: the question as plain text and its chapter; a tap opens
 * the question, the bin deletes the bookmark.
 */
class PracticeBookmarksAdapter(val listener: Callback) : ListAdapter<PracticeQuestionBookmarked, PracticeBookmarksAdapter.BookmarkViewHolder>(DiffUtils()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookmarkViewHolder {
        return BookmarkViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_practice_bookmark, parent, false))
    }

    override fun onBindViewHolder(holder: BookmarkViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class DiffUtils : DiffUtil.ItemCallback<PracticeQuestionBookmarked>() {
        /**
         * Rows are matched by quesId, so a changed bookmark with the same id updates in place
         * instead of being removed and reinserted.
         */
        override fun areItemsTheSame(oldItem: PracticeQuestionBookmarked, newItem: PracticeQuestionBookmarked): Boolean = oldItem.quesId == newItem.quesId
        override fun areContentsTheSame(oldItem: PracticeQuestionBookmarked, newItem: PracticeQuestionBookmarked): Boolean = oldItem == newItem
    }

    inner class BookmarkViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: PracticeQuestionBookmarked) {
            // Html.fromHtml drops the tags and decodes entities, and trim removes the line breaks
            // block tags leave: "<p>2 &lt; 3</p>" shows as "2 < 3".
            itemView.findViewById<TextView>(R.id.bookmark_question_tv).text = Html.fromHtml(item.quesText).toString().trim()
            itemView.findViewById<TextView>(R.id.bookmark_category_tv).text = item.categoryName
            itemView.setOnClickListener { listener.onItemClick(item) }
            itemView.findViewById<ImageView>(R.id.bookmark_delete_iv).setOnClickListener { listener.onDeleteClick(item) }
        }
    }

    interface Callback {
        fun onItemClick(item: PracticeQuestionBookmarked)
        fun onDeleteClick(item: PracticeQuestionBookmarked)
    }
}
