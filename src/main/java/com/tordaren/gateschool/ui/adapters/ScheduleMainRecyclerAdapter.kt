/*
 * Shows a list of UserSchedule entries in a RecyclerView, with one item_schedule_class row per
 * entry. ListAdapter holds the current list, and callers hand it a new one to show. getItem feeds
 * each position to ScheduleViewHolder.bind, which copies five fields into text views. The nested
 * DiffUtils decides how a change between lists maps to row updates.
 */
package com.tordaren.gateschool.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.tordaren.gateschool.R
import com.tordaren.gateschool.data.local.database.model.UserSchedule

class ScheduleMainRecyclerAdapter : ListAdapter<UserSchedule, ScheduleMainRecyclerAdapter.ScheduleViewHolder>(DiffUtils()) {

    //    Inflate the Layout
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleViewHolder {
        return ScheduleViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_schedule_class, parent, false)
        )
    }

    //    Bind ViewHolder to their Position
    override fun onBindViewHolder(holder: ScheduleViewHolder, position: Int) {
        // getItem reads from the list last submitted to this ListAdapter, so position must be
        // within that list's size.
        holder.bind(getItem(position))
    }

    inner class ScheduleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {


        override fun onClick(v: View?) {
        }
        /**
         * Each TextView is looked up again on every bind, and the date field is shown in the
         * class_time view.
         */
        fun bind(item : UserSchedule) {
            itemView.findViewById<TextView>(R.id.class_name).text = item.name
            itemView.findViewById<TextView>(R.id.class_time).text = item.date
            itemView.findViewById<TextView>(R.id.class_slot).text = item.slot
            itemView.findViewById<TextView>(R.id.class_mentor).text = item.teacher
            itemView.findViewById<TextView>(R.id.class_status).text = item.status
        }
    }

    /**
     * Both checks return false for any pair. On each new list, DiffUtil therefore matches no old
     * row to a new one, and every row is removed and inserted again.
     */
    class DiffUtils : DiffUtil.ItemCallback<UserSchedule>() {
        override fun areItemsTheSame(oldItem: UserSchedule, newItem: UserSchedule): Boolean {
            return false
        }

        override fun areContentsTheSame(oldItem: UserSchedule, newItem: UserSchedule): Boolean {
            return false
        }

    }
}
