/*
 * Lists practice chapters as selectable rows and tracks which ones are chosen, allowing at most
 * five. submitList replaces the rows and adds every chapter already flagged isSelected to
 * totalSelectedSparseArray, keyed by chapter id, which is the record that bind and the click
 * handler read. A tap updates both that array and the chapter's isSelected flag, then rebinds just
 * that row.
 */
package com.tordaren.gateschool.ui.adapters

import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.gateschool.R
import com.tordaren.gateschool.data.local.database.model.PracticeChapter
import kotlinx.android.synthetic.main.item_practice_questions_topic.view.*

class TopicForPracticeQuestionAdapter
    : RecyclerView.Adapter<TopicForPracticeQuestionAdapter.TopicViewHolder>() {

    val itemList = ArrayList<PracticeChapter>()

    // Holds the ids of selected chapters; only true values are stored, so size() is the number of
    // selected chapters.
    val totalSelectedSparseArray = SparseBooleanArray()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_practice_questions_topic, parent, false)
        return TopicViewHolder(view)
    }

    fun submitList(list: List<PracticeChapter>) {
        itemList.clear()
        itemList.addAll(list)

        // The array is not cleared before this loop, so ids selected under an earlier list stay
        // selected, and flagged chapters are added on top.
        for(item in itemList){
            if (item.isSelected){
                totalSelectedSparseArray.put(item.id, true)
            }
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    fun getItem(position: Int): PracticeChapter {
        return itemList[position]
    }

    inner class TopicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(position: Int) {
            val item = getItem(position)
            // The highlight comes from the array rather than from the item's own flag.
            itemView.item_root_ll.isSelected = totalSelectedSparseArray.get(item.id, false)

            itemView.text_tv.text = item.chapterName
            itemView.subject_name_tv.text = item.subjectName

            // The listener captures the position from this bind; notifyItemChanged below rebinds
            // that row so its highlight matches the array.
            itemView.item_root_ll.setOnClickListener {
                // At most five topics can be selected; once the limit is reached a tap only deselects
                if (totalSelectedSparseArray.size() < 5) {
                    if (totalSelectedSparseArray.get(item.id, false)) {
                        totalSelectedSparseArray.delete(item.id)
                        itemList[position].isSelected = false
                    } else {
                        totalSelectedSparseArray.put(item.id, true)
                        itemList[position].isSelected = true
                    }
                } else {
                    // For example, with four chosen, tapping a fifth brings the size to five; a
                    // tap on a sixth then only shows the toast, while a tap on a chosen one
                    // deselects it and frees a slot.
                    if (!totalSelectedSparseArray.get(item.id, false)) {
                        Toast.makeText(itemView.context, "Error. Please choose only 5 topics.", Toast.LENGTH_SHORT).show()
                    }
                    // Deleting an id that is absent changes nothing, so a tap on an unselected row
                    // leaves the count at five.
                    totalSelectedSparseArray.delete(item.id)
                    itemList[position].isSelected = false
                }
                notifyItemChanged(position)
            }

        }
    }


}
