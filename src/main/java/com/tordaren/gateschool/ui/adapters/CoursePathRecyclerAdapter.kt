/*
 * Renders a navigation path as a row of string segments and reports taps on earlier segments to
 * the Callback with the tapped index. bind compares the holder's adapterPosition with itemCount to
 * treat the final segment differently. The final segment is drawn in darkGrey and gets no click
 * listener, and every other segment is lightGrey and clickable. Rows are recycled, so both
 * branches set the colour, the arrow tint and the listener on every bind. This keeps a reused row
 * from carrying over the state of the row it showed before.
 */
package com.tordaren.gateschool.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.gateschool.R
import timber.log.Timber

class CoursePathRecyclerAdapter(val listener: Callback) :
    ListAdapter<String, CoursePathRecyclerAdapter.PreparationPlanPathViewHolder>(DiffCallback()) {

    interface Callback {
        /**
         * The position is the index of the tapped segment in the submitted list, so the receiver
         * can navigate back to that level.
         */
        fun onPathClicked(position: Int)
    }

    inner class PreparationPlanPathViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {
        /**
         * No position is passed in, so the text, the colours and the clickability all come from
         * adapterPosition at bind time.
         */
        fun bind() {
            itemView.findViewById<TextView>(R.id.path_text_tv).apply {
                text = getItem(adapterPosition)
                Timber.e("Adapter Inside bind", getItem(adapterPosition))
            }

            // Only earlier path segments are clickable; the last one is the current location
            if (adapterPosition < itemCount - 1) {
                itemView.setOnClickListener(this)
            } else itemView.setOnClickListener(null)

            // With three segments, positions 0 and 1 are lightGrey and clickable, and position 2
            // is darkGrey with no listener.
            if (adapterPosition == itemCount - 1) {
                itemView.findViewById<TextView>(R.id.path_text_tv)
                    .setTextColor(ContextCompat.getColor(itemView.context, R.color.darkGrey))

                itemView.findViewById<ImageView>(R.id.arrow_icon_iv).apply {
                    // MULTIPLY blends the darkGrey with the icon's own colours, while the other
                    // branch uses SRC_ATOP, which paints lightGrey over the icon's opaque pixels.
                    setColorFilter(
                        ContextCompat.getColor(itemView.context, R.color.darkGrey),
                        android.graphics.PorterDuff.Mode.MULTIPLY
                    )
                }
            } else {
                itemView.findViewById<TextView>(R.id.path_text_tv)
                    .setTextColor(ContextCompat.getColor(itemView.context, R.color.lightGrey))

                itemView.findViewById<ImageView>(R.id.arrow_icon_iv).apply {
                    setColorFilter(
                        ContextCompat.getColor(itemView.context, R.color.lightGrey),
                        android.graphics.PorterDuff.Mode.SRC_ATOP
                    )
                }
            }

        }

        override fun onClick(p0: View?) {
            // Passes the position at tap time rather than at bind time, so it follows any shift in
            // the list since the row was bound.
            listener.onPathClicked(adapterPosition)
        }
    }

    // Never treats items as equal, so every submitted list rebinds all rows
    class DiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return false
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return false
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreparationPlanPathViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_navigation_path, parent, false)
        return PreparationPlanPathViewHolder(view)
    }

    override fun onBindViewHolder(holder: PreparationPlanPathViewHolder, position: Int) {
        holder.bind()
    }


}
