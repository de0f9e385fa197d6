/*
 * Lists dashboard notifications, with each row showing its text and date on a white background if
 * unseen or a tinted one if seen. Row 0 also shows the unread-notifications heading, and a divider
 * appears wherever the seen state differs from the row above. Both the heading and the divider
 * depend only on position and the neighbouring item, so they follow the order of the submitted
 * list.
 */
package com.tordaren.gateschool.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.tordaren.gateschool.R
import com.tordaren.gateschool.data.local.database.model.DashboardNotification

class PreparationPlanDashboardRecyclerAdapter :
    ListAdapter<DashboardNotification, PreparationPlanDashboardRecyclerAdapter.PreparationPlanDashboardViewHolder>(
        DiffCallback()
    ) {

    /**
     * Every row uses the same layout; the adapter has a single view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreparationPlanDashboardViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.preparation_plan_dashboard_item, parent, false)
        return PreparationPlanDashboardViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: PreparationPlanDashboardViewHolder,
        position: Int
    ) {
        holder.bind(position)
    }

    /**
     * Returns the size of the list last submitted.
     */
    override fun getItemCount() = super.getItemCount()

    inner class PreparationPlanDashboardViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        // Each view is set in both branches because holders are recycled, so a holder first bound
        // at row 0 loses the heading when it is rebound elsewhere.
        fun bind(position: Int) {
            if (position != 0) {
                itemView.findViewById<TextView>(R.id.titleUnreadNotiTv).visibility =
                    View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.titleUnreadNotiTv).visibility =
                    View.VISIBLE
            }
            if (getItem(position).isSeen) {
                itemView.findViewById<LinearLayout>(R.id.cardItem).setBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.backgroundColor1
                    )
                )
            } else {
                itemView.findViewById<LinearLayout>(R.id.cardItem).setBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.white
                    )
                )
            }

            // A divider shows where isSeen differs from the previous row. For example, with seen
            // states [false, false, true], only the third row gets a divider. Row 0 never has one.
            if (position != 0 && getItem(position).isSeen != getItem(position - 1).isSeen) {
                itemView.findViewById<View>(R.id.divider_view).visibility = View.VISIBLE

            } else {
                itemView.findViewById<View>(R.id.divider_view).visibility = View.GONE
            }

            itemView.findViewById<TextView>(R.id.notification_title_tv).text =
                getItem(position).text
            itemView.findViewById<TextView>(R.id.notification_timestamp_tv).text =
                getItem(position).date
        }
    }

    /**
     * Both checks return false, so DiffUtil matches no old item to any new one, and each
     * submitList rebinds every row. This also refreshes the heading and the dividers, which depend
     * on neighbouring rows.
     */
    class DiffCallback : DiffUtil.ItemCallback<DashboardNotification>() {
        override fun areItemsTheSame(
            oldItem: DashboardNotification,
            newItem: DashboardNotification
        ): Boolean {
            return false
        }

        override fun areContentsTheSame(
            oldItem: DashboardNotification,
            newItem: DashboardNotification
        ): Boolean {
            return false
        }
    }
}
