/*
 * Shows subject search results as a list of titled rows and reports the tapped subject through
 * Callback. Rows reuse the plan_main_content_item layout. bind writes the item's name into the
 * title and blanks the sub-heading, and every row routes clicks to its holder, which passes the
 * item at its current adapter position to the listener. The listener is a var, so it can be
 * swapped after construction and later clicks go to the new one.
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

class SubjectSearchAdapter(var listener: Callback) : ListAdapter<CourseContent, SubjectSearchAdapter.SubjectSearchViewHolder>(DiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubjectSearchViewHolder {
        return SubjectSearchViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.plan_main_content_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: SubjectSearchViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class SubjectSearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        override fun onClick(v: View?) {
            listener.onSubjectClicked(getItem(adapterPosition))
        }

        fun bind(position: Int) {
            val content = getItem(position)
            itemView.findViewById<TextView>(R.id.content_title).apply {
                text = content.name
            }
            itemView.findViewById<TextView>(R.id.content_sub_heading).apply {
                // Cleared on each bind so the sub-heading never shows the layout's text or text
                // left over from an earlier binding of a recycled view.
                text = ""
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
        fun onSubjectClicked(item: CourseContent)
    }
}
