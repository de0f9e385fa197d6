/*
 * Fills a RecyclerView with the user's bookmarked course items and sends taps to the matching
 * screen. Items arrive as CourseContent through ListAdapter's submitList and are diffed by
 * DiffUtils. Each row shows a type icon, a name and a path. Tapping a row routes on its type to
 * the test instruction, video player or test results screen, with ids passed as string extras. The
 * adapter reaches back into the owning BookmarkActivity for its viewModel (getCourseByLmsId,
 * STU_ID) and for deleteBookmark.
 */
package com.tordaren.gateschool.ui.adapters

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.gateschool.R
import com.tordaren.gateschool.data.local.database.model.CourseContent
import com.tordaren.gateschool.ui.bookmarks.BookmarkActivity
import com.tordaren.gateschool.ui.singlevideoplay.SingleVideoPlayActivity
import com.tordaren.gateschool.ui.testinstruction.TestInstructionActivity
import com.tordaren.gateschool.ui.testresults.TestResultsActivity
import timber.log.Timber

/**
 * The BookmarkActivity reference is what gives rows access to the shared viewModel and to delete
 * handling.
 */
class BookmarksAdapter(var activity: BookmarkActivity) : ListAdapter<CourseContent, RecyclerView.ViewHolder>(DiffUtils()) {


    val TAG = javaClass.simpleName

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // There is one view type; attachToRoot is false because RecyclerView attaches the row
        // itself.
        return BookmarkAdapterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_bookmarked, parent, false))

    }

    /**
     * The cast always holds because onCreateViewHolder only creates BookmarkAdapterViewHolder.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as BookmarkAdapterViewHolder).bind(position)
    }

    /**
     * Both checks use equals, so a bookmark whose fields change is treated as a removal plus an
     * insertion rather than an in-place update.
     */
    class DiffUtils : DiffUtil.ItemCallback<CourseContent>(){
        override fun areItemsTheSame(oldItem: CourseContent, newItem: CourseContent): Boolean = (oldItem == newItem)
        override fun areContentsTheSame(oldItem: CourseContent, newItem: CourseContent): Boolean = (oldItem == newItem)
    }

    inner class BookmarkAdapterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * courseBookmark is captured once per bind for display, delete and the video extras, while
         * the click handler looks up the row's current item again through adapterPosition.
         */
        fun bind(position: Int) = with(itemView) {
            val courseBookmark = getItem(position)

            this.setOnClickListener {
                // If adapterPosition is NO_POSITION (-1), getItem throws; the catch below logs it
                // and the tap does nothing.
                try {
                    // There is no "document" branch, so tapping a document row, or a row of any
                    // other type, opens nothing.
                    when (getItem(this@BookmarkAdapterViewHolder.adapterPosition).type) {
                        "mock" -> {
                            it?.let {
                                // A mock opens the instruction screen with no extras.
                                it.context?.startActivity(Intent(it.context, TestInstructionActivity::class.java))
                            }
                        }
                        "video" -> {
                            activity.viewModel.getCourseByLmsId(courseBookmark.lmsId)
                            it?.let {
                                // Ids are prefixed with "" so they travel as String extras; for
                                // example, lmsId 12 becomes "12". VIDEO_ID gets subId unconverted,
                                // and STU_ID comes from the bookmark itself.
                                it.context?.startActivity(Intent(it.context, SingleVideoPlayActivity::class.java)
                                        .putExtra("VIDEO_ID", courseBookmark.subId)
                                        .putExtra("LMS_ID", "" + courseBookmark.lmsId)
                                        .putExtra("PARENT_ID", "" + courseBookmark.parentId)
                                        .putExtra("SUB_ID", "" + courseBookmark.subId)
                                        .putExtra("STU_ID", "" + courseBookmark.stuId)
                                        .putExtra("VIDEO_MODE", "PLAN_VIDEO")
                                        .putExtra("IDS", courseBookmark.pathIds)
                                )
                            }
                        }
                        "exercise" -> {
                            activity.viewModel.getCourseByLmsId(courseBookmark.lmsId)
                            // A non-null reportId sends the row to TestResultsActivity with that
                            // report. A null reportId sends it to TestInstructionActivity, with
                            // the item's link field as QUIZ_ID.
                            if (getItem(this@BookmarkAdapterViewHolder.adapterPosition).reportId != null) {
                                it?.let {
                                    it.context?.startActivity(Intent(it.context, TestResultsActivity::class.java)
                                            .putExtra("LMS_ID", "" + getItem(this@BookmarkAdapterViewHolder.adapterPosition).lmsId)
                                            .putExtra("SUB_ID", "" + getItem(this@BookmarkAdapterViewHolder.adapterPosition).subId)
                                            .putExtra("STU_ID", "" + activity.viewModel.STU_ID)
                                            .putExtra("REPORT_ID", "" + getItem(this@BookmarkAdapterViewHolder.adapterPosition).reportId)
                                            .putExtra("RESULT_TYPE", "PLAN_RESULT")
                                    )
                                }
                            } else {
                                it?.let {
                                    it.context?.startActivity(Intent(it.context, TestInstructionActivity::class.java)
                                            .putExtra("LMS_ID", "" + getItem(this@BookmarkAdapterViewHolder.adapterPosition).lmsId)
                                            .putExtra("SUB_ID", "" + getItem(this@BookmarkAdapterViewHolder.adapterPosition).subId)
                                            .putExtra("STU_ID", "" + activity.viewModel.STU_ID)
                                            .putExtra("QUIZ_ID", "" + getItem(this@BookmarkAdapterViewHolder.adapterPosition).link)
                                            .putExtra("QUIZ_MODE", "PLAN_QUIZ")
                                    )
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any routing failure is logged and swallowed, so a bad tap leaves the list
                    // unchanged.
                    Timber.e(TAG, e.toString())
                    e.printStackTrace()
                }
            }

            // Exercises and mocks share one icon; any other type keeps whatever drawable the view
            // already shows.
            when(courseBookmark.type){
                "video"->{
                    itemView.findViewById<ImageView>(R.id.bm_icon_ic).setImageDrawable(itemView.context.resources.getDrawable(R.mipmap.video_icon_fc))
                }
                "document"->{
                    itemView.findViewById<ImageView>(R.id.bm_icon_ic).setImageDrawable(itemView.context.resources.getDrawable(R.mipmap.pdf_icon_fc))
                }
                "mock"->{
                    itemView.findViewById<ImageView>(R.id.bm_icon_ic).setImageDrawable(itemView.context.resources.getDrawable(R.mipmap.course_mock_test_icon_fc))
                }
                "exercise"->{
                    itemView.findViewById<ImageView>(R.id.bm_icon_ic).setImageDrawable(itemView.context.resources.getDrawable(R.mipmap.course_mock_test_icon_fc))
                }
            }

            // The listener is replaced on every bind, so delete always targets the item this view
            // was last bound to.
            itemView.findViewById<ImageView>(R.id.iv_delete_bm).setOnClickListener {
                activity.deleteBookmark(courseBookmark)
            }

            itemView.findViewById<TextView>(R.id.bm_title_tv).text = courseBookmark.name
            // Comma-separated path names become a breadcrumb: "Maths, Algebra, Matrices" turns
            // into "Maths > Algebra > Matrices". A null pathNames leaves the subtitle empty.
            itemView.findViewById<TextView>(R.id.bm_sub_title_tv).text = courseBookmark.pathNames?.replace(", ", " > ")
        }
    }

}
