/*
 * Lists topic search results by name and forwards a tapped topic to Callback.onTopicClicked. Each
 * row is inflated from item_content_category, filled with the item's name in bind, and given its
 * holder as click handler. The click path wraps both the item lookup and the listener call, so an
 * exception from either is logged rather than propagated out of the click.
 */
package com.tordaren.gateschool.ui.adapters.search_adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.tordaren.gateschool.R
import com.tordaren.gateschool.data.local.database.model.CourseContent

import timber.log.Timber

class TopicSearchAdapter(val listener: Callback) : ListAdapter<CourseContent, TopicSearchAdapter.TopicSearchViewHolder>(DiffCallback()) {
    val TAG = javaClass.simpleName
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicSearchViewHolder = TopicSearchViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_content_category, parent, false)
    )

    override fun onBindViewHolder(holder: TopicSearchViewHolder, position: Int) = holder.bind(position)
    inner class TopicSearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        override fun onClick(v: View?) {
            // If getItem throws, the listener is never called. If the listener throws, the
            // exception is caught here and logged with the class's simple name as the message, so
            // it does not leave the click handler.
            try {
                listener.onTopicClicked(getItem(adapterPosition))
            } catch (e: Exception) {
                Timber.e(e, TAG)
            }
        }

        fun bind(position: Int) {
            val content = getItem(position)
            itemView.findViewById<TextView>(R.id.category_title_tv).apply {
                text = content.name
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
        fun onTopicClicked(item: CourseContent)
    }
}
