/*
 * Shows CourseContent items as rows, each with a title and a completion count, and on a tap opens
 * a content or mock-test screen in the hosting CoursesMainActivity. The ListAdapter holds the
 * submitted list. onCreateViewHolder inflates each row, and onBindViewHolder calls bind, which
 * fills both texts and makes the holder the row's click listener. The type field decides which
 * fragment a tap opens, so the caller sets it to match the list it submits. The target fragment
 * gets the item's name, its subId and the type in a Bundle.
 */
package com.tordaren.gateschool.ui.adapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.gateschool.R
import com.tordaren.gateschool.data.local.database.model.CourseContent
import com.tordaren.gateschool.ui.course_main.CoursesMainActivity
import timber.log.Timber

class CourseContentRecyclerAdapter :
    ListAdapter<CourseContent, CourseContentRecyclerAdapter.ContentViewHolder>(DiffUtils()) {
    val TAG = this.javaClass.name
    /**
     * Only "CONTENT" and "MOCK" lead anywhere; any other value, including this initial empty
     * string, makes a tap do nothing.
     */
    var type = ""
    inner class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        override  fun onClick(view: View?) {

            try {
                // The cast throws if the row's context is not a CoursesMainActivity; the catch
                // below then logs it and the tap is dropped.
                var activity = view?.context as CoursesMainActivity
                val bundle = Bundle()
                bundle.putString("ITEM_TITLE", getItem(adapterPosition).name)
                // The subId is turned into a string by concatenation, so subId 12 is passed as
                // "12".
                bundle.putString("ITEM_ID", "" + getItem(adapterPosition).subId)

                when (type) {
                    "CONTENT" -> {
                        bundle.putString("TYPE", "CONTENT")
                        activity?.changeFragment(activity.CONTENT_NAVIGATION_FRAGMENT, bundle)

                    }
                    "MOCK" -> {
                        bundle.putString("TYPE", "MOCK")
                        activity?.changeFragment(activity.MOCK_TEST_NAVIGATION_FRAGMENT, bundle)
                    }
                }

            } catch (e: Exception) {
                Timber.e(e, TAG)
            }


        }

        fun bind(position: Int) {
            itemView.setOnClickListener(this)
            // The row's content comes from the position handed in by onBindViewHolder, while
            // onClick looks its item up again through adapterPosition.
            var curItem = getItem(position)
            itemView.findViewById<TextView>(R.id.content_title).apply {
                text = curItem.name
            }
            itemView.findViewById<TextView>(R.id.content_sub_heading).apply {
                // With completedTask 3 and totalTask 10 this reads "3 complete out of 10".
                text = "${curItem.completedTask} complete out of ${curItem.totalTask}"
            }
        }
    }


    // Never treats items as equal, so every submitted list rebinds all rows
    class DiffUtils : DiffUtil.ItemCallback<CourseContent>() {
        override fun areItemsTheSame(oldItem: CourseContent, newItem: CourseContent): Boolean {
            return false
        }

        override fun areContentsTheSame(oldItem: CourseContent, newItem: CourseContent): Boolean {
            return false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.course_main_content_item, parent, false)
        return ContentViewHolder(view)
    }

    override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }
}
