/*
 * Shows a list of Courses rows in a RecyclerView, each inflated from the same item layout and
 * filled with title, rating, enrolment count and a Picasso-loaded thumbnail. The adapter picks a
 * holder type per row from its view type, and each holder reads its Courses from the adapter's
 * current list at bind time. On the started-style row, tapping the row opens the course screen if
 * the user has an e-mail saved; otherwise it shows a profile bottom sheet that asks for it. The
 * view-course button opens the course's web URL.
 */
package com.tordaren.gateschool.ui.adapters

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.tordaren.gateschool.R
import com.tordaren.gateschool.data.local.database.model.Courses
import com.tordaren.gateschool.ui.WebViewActivity
import com.tordaren.gateschool.ui.base.BaseActivity
import com.tordaren.gateschool.ui.course_main.CoursesMainActivity
import com.tordaren.gateschool.ui.fragments.upload_profile_data_bottom_sheet.UpdateProfileDataBottomSheetFragment
import com.tordaren.gateschool.ui.profile_and_settings.ProfileAndSettingActivity

import timber.log.Timber

/**
 * The callBack is not used by the adapter itself; it is handed to the e-mail bottom sheet so that
 * sheet can report updated profile data.
 */
class CoursesAdapter (val callBack: ProfileAndSettingActivity.onDataUpdatedCallBack): ListAdapter<Courses, RecyclerView.ViewHolder>(DiffUtils()){
    /**
     * These view-type codes are compared in both onCreateViewHolder and onBindViewHolder, so the
     * two methods must agree on the same values.
     */
    val UNENROLLED_PLAN = 101
    val STARTED_PLAN = 103
    val TAG = this.javaClass.simpleName

    interface Callback {
        fun onItemClicked();
    }

    /**
     * Any view type other than the two codes falls back to an UnStartedViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == UNENROLLED_PLAN) {
            UnStartedViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_courses, parent, false)
            )
        } else if (viewType == STARTED_PLAN) {
            StartedViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_courses, parent, false)
            )
        } else {
            UnStartedViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_courses, parent, false)
            )
        }
    }

    /**
     * A view type matching neither code binds nothing and leaves the row as it was recycled.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == UNENROLLED_PLAN) {
            (holder as UnStartedViewHolder).bind(position)
        } else if (viewType == STARTED_PLAN) {
            (holder as StartedViewHolder).bind(position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val currentItem = getItem(position)
        if (!currentItem.isEnrolled) {
            return STARTED_PLAN
        } else {
            return STARTED_PLAN
        }
    }

    inner class UnStartedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            val currentItem = getItem(position)
            itemView.findViewById<TextView>(R.id.course_title_tv).text = currentItem.name
            // A null rating throws NullPointerException here, which aborts the bind.
            itemView.findViewById<RatingBar>(R.id.rating).rating =
                currentItem.rating?.toFloat() ?: throw NullPointerException()
            itemView.findViewById<TextView>(R.id.no_of_students).text =
                "${currentItem.enrolledStudents} Students enrolled"

            // If the thumbnail fails to load, Picasso shows the error drawable instead.
            Picasso.get().load(currentItem.thumbnail)
                .error(R.drawable.nav_free_videos_icon_selector)
                .into(itemView.findViewById<ImageView>(R.id.cThumb))
            itemView.setOnClickListener { }
            return
        }

    }

    inner class StartedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            val currentItem = getItem(position)
            itemView.findViewById<TextView>(R.id.course_title_tv).text = currentItem.name
            itemView.findViewById<RatingBar>(R.id.rating).rating =
                currentItem.rating?.toFloat() ?: throw NullPointerException()
            itemView.findViewById<TextView>(R.id.no_of_students).text =
                "${currentItem.enrolledStudents} Students enrolled"
            // When trial is false the button reads "Start"; a null trial throws before the
            // thumbnail loads.
            if (!(currentItem.trial ?: throw NullPointerException())) itemView.findViewById<Button>(R.id.submit_btn).text =
                "Start"

            Picasso.get().load(currentItem.thumbnail)
                .error(R.drawable.nav_free_videos_icon_selector)
                .into(itemView.findViewById<ImageView>(R.id.cThumb))

            // Only the button opens the web page, passing the course's webUrl under the "URL" key.
            itemView.findViewById<Button>(R.id.view_course_btn).setOnClickListener {
                itemView.context.startActivity(
                    Intent(
                        itemView.context,
                        WebViewActivity::class.java
                    ).putExtra("URL", currentItem.webUrl)
                )
            }

            itemView.setOnClickListener {
                // The context cast to BaseActivity and the null-trial throw both land in the catch
                // below, so a failed tap is logged and nothing opens.
                try {
                    // A saved e-mail decides the path: the course screen opens only when
                    // getUserEmail returns a non-null value.
                    if ((itemView.context as BaseActivity).userSharedPrefs.getUserEmail() != null) {

                        // Each id goes through toString, so a null field arrives in
                        // CoursesMainActivity as the text "null" rather than as a missing extra.
                        itemView.context.startActivity(
                            Intent(
                                itemView.context,
                                CoursesMainActivity::class.java
                            )
                                .putExtra("LMS_ID", currentItem.lmsId.toString())
                                .putExtra("STU_ID", currentItem.stuId.toString())
                                .putExtra("PACK_ID", currentItem.packId.toString())
                                .putExtra("LMS_NAME", currentItem.lmsName.toString())
                                .putExtra("COURSE_ID", currentItem.id.toString())
                                .putExtra("URL", currentItem.webUrl.toString())
                                .putExtra(
                                    "IS_TRIAL",
                                    currentItem.trial ?: throw NullPointerException()
                                )
                        )
                    } else {
                        // No e-mail on file yet: ask the user for it first
                        val args = Bundle()
                        // The sheet reads its mode from the "TYPE" and "VALUE" arguments, here
                        // asking for the e-mail.
                        val dialog = UpdateProfileDataBottomSheetFragment(callBack)
                        args.putString("TYPE", "EMAIL")
                        args.putString("VALUE", "")
                        dialog.arguments = args

                        // Because the sheet cannot be cancelled, the back key and outside taps do
                        // not dismiss it.
                        dialog.isCancelable = false
                        dialog.show(
                            (itemView.context as BaseActivity).supportFragmentManager,
                            "Update_Email"
                        )
                        Timber.e("Course Email dialog")
                    }
                } catch (e: Exception) {
                    Timber.e(TAG, e.printStackTrace())
                }
            }
        }
    }

    /**
     * ListAdapter uses this callback to diff an old list against a new one when deciding which
     * rows to move or rebind.
     */
    class DiffUtils : DiffUtil.ItemCallback<Courses>() {
        /**
         * Row identity here uses the full equals of Courses.
         */
        override fun areItemsTheSame(oldItem: Courses, newItem: Courses): Boolean {
            return oldItem == newItem
        }

        /**
         * Here only the ids are compared; a null id on the old item throws NullPointerException
         * during the diff.
         */
        override fun areContentsTheSame(oldItem: Courses, newItem: Courses): Boolean {
            oldItem.id ?: throw  NullPointerException()
            return oldItem.id == newItem.id
        }

    }
}
