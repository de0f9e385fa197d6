/*
 * Displays document search results as a scrolling list of names and hands the tapped result back
 * to its owner. Content arrives through the inherited submitList. Each row is inflated from
 * item_search_document, and bind fills in the name of the item at its position. The holder itself
 * is the row's click handler and forwards that item to the Callback given to the constructor.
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

class DocumentSearchAdapter(val listener: Callback) : ListAdapter<CourseContent, DocumentSearchAdapter.DocumentSearchViewHolder>(DiffCallback()) {
    var STU_ID = ""
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentSearchViewHolder = DocumentSearchViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_search_document, parent, false)
    )

    override fun onBindViewHolder(holder: DocumentSearchViewHolder, position: Int) = holder.bind(position)
    inner class DocumentSearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        override fun onClick(v: View?) {
            // Looks the item up at click time by adapterPosition rather than the position passed
            // to bind, so a row shifted by a later list update reports the item it shows now.
            listener.onDocumentClicked(getItem(adapterPosition))
        }

        fun bind(position: Int) {
            val content = getItem(position)
            itemView.findViewById<TextView>(R.id.docNameTv).apply {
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
        fun onDocumentClicked(item: CourseContent)
    }
}
