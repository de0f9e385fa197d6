/*
 * Shows the items of one level of a course tree as a list with four kinds of row: folders, videos,
 * tests and documents. getItemViewType maps each item's type string to a view type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the holder back to
 * bind it. Each holder reads its item through getItem and, on click, reaches the hosting
 * CoursesMainActivity's viewModel or starts another activity. Every holder shares the trial flag
 * read once at construction, and in trial mode all rows except position 0 are locked.
 */
package com.tordaren.gateschool.ui.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.tordaren.gateschool.R
import com.tordaren.gateschool.data.local.database.model.CourseContent
import com.tordaren.gateschool.ui.course_main.CoursesMainActivity
import com.tordaren.gateschool.ui.dialog.VideoNotesDialog
import com.tordaren.gateschool.ui.fragments.ContentNavigationFragment
import com.tordaren.gateschool.ui.singlevideoplay.SingleVideoPlayActivity
import com.tordaren.gateschool.ui.testinstruction.TestInstructionActivity
import com.tordaren.gateschool.ui.testresults.TestResultsActivity

import kotlinx.android.synthetic.main.item_content_video.view.*
import kotlinx.android.synthetic.main.item_content_test.view.status
import kotlinx.android.synthetic.main.item_content_test.view.lock_test
import kotlinx.android.synthetic.main.item_content_doc.view.lock_doc

import timber.log.Timber

/**
 * The fragment must already be attached to a CoursesMainActivity when this adapter is built,
 * because the isTrial initializer casts fragment.activity straight away. Folder clicks also write
 * into the fragment's pathList and pathAdapter.
 */
class CourseCategoryRecyclerAdapter(var fragment: ContentNavigationFragment) : ListAdapter<CourseContent,RecyclerView.ViewHolder>(DiffCallback()){

    /**
     * Read once, so a later change to IS_TRIAL in the viewModel does not reach rows bound by this
     * adapter instance.
     */
    val isTrial = (fragment.activity as CoursesMainActivity).viewModel.IS_TRIAL
    val TAG = javaClass.name

    /**
     * These are the view type ids returned by getItemViewType and matched again in
     * onCreateViewHolder and onBindViewHolder, so the three places must use the same values.
     */
    val CONTENT_TYPE_CATEGORY = 101
    val CONTENT_TYPE_VIDEO = 102
    val CONTENT_TYPE_TEST = 103
    val CONTENT_TYPE_DOC = 104

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            CONTENT_TYPE_CATEGORY -> {
                val view  = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_content_category, parent, false)
                PreparationPlanCateogryViewHolder(view)
            }
            CONTENT_TYPE_VIDEO -> {
                val view  = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_content_video, parent, false)
                return PreparationPlanVideoViewHolder(view)
            }
            CONTENT_TYPE_TEST -> {
                val view  = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_content_test, parent, false)
                return PreparationPlanTestViewHolder(view)
            }
            CONTENT_TYPE_DOC -> {
                val view  = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_content_doc, parent, false)
                return PreparationPlanDocViewHolder(view)
            }
            else -> {
                val view  = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_content_category, parent, false)
                PreparationPlanCateogryViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The view type is worked out again from the item rather than read from the holder, so
        // each cast below relies on the item's type matching the holder created for it.
        val viewType = getItemViewType(position)
        if (viewType == CONTENT_TYPE_CATEGORY){
            (holder as PreparationPlanCateogryViewHolder).bind(position)
        }
        else if (viewType == CONTENT_TYPE_VIDEO){
            (holder as PreparationPlanVideoViewHolder).bind(position)
        }
        else if (viewType == CONTENT_TYPE_TEST){
            (holder as PreparationPlanTestViewHolder).bind(position)
        }
        else if (viewType == CONTENT_TYPE_DOC){
            (holder as PreparationPlanDocViewHolder).bind(position)
        }
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    /**
     * Shared by the video holders and shown when a locked row is tapped.
     */
    fun showPruchaseToast(context: Context) {
        Toast.makeText(context, "Purchase the course in order to view remaining videos", Toast.LENGTH_LONG).show();
    }

    fun showPruchaseTestToast(context: Context) {
        Toast.makeText(context, "Purchase the course in order to access remaining tests", Toast.LENGTH_LONG).show();
    }

    /**
     * Row for a folder. Tapping it records the folder's id in the viewModel and appends its name
     * to the fragment's path.
     */
    inner class PreparationPlanCateogryViewHolder(itemView: View): RecyclerView.ViewHolder(itemView), View.OnClickListener{

        fun bind(position: Int){
            // Clickability is restored on every bind because onClick turns it off.
            itemView.isClickable = true
            itemView.setOnClickListener(this)
            itemView.category_title_tv.text = getItem(position).name
        }

        override fun onClick(v: View?) {
            try {
                // position here is the holder's own position property, not the bind argument.
                val content = getItem(position)
                // mainType picks which viewModel list receives subId. Any other value skips both
                // calls, but the path is still extended.
                when(content.mainType) {
                    "MOCK" -> {
                        (fragment.activity as CoursesMainActivity).viewModel.addMockId(content.subId.toString())
                    }
                    "CONTENT" -> {
                        (fragment.activity as CoursesMainActivity).viewModel.addContentId(content.subId.toString())
                    }
                }
                // Blocks a second tap from adding the same folder to the path twice before the row
                // is rebound.
                itemView.isClickable = false
                fragment.pathList.add(content.name)
                fragment.pathAdapter.submitList(fragment.pathList)
                // The same pathList object is submitted every time, so the full refresh makes sure
                // the path view shows the name just added.
                fragment.pathAdapter.notifyDataSetChanged()
            } catch (e: Exception) {
                Timber.e(e, TAG)
            }
        }
    }

    /**
     * Row for a video, with a notes icon and a clickable body that opens the player.
     */
    inner class PreparationPlanVideoViewHolder(itemView: View): RecyclerView.ViewHolder(itemView), View.OnClickListener {

        fun bind(position: Int){
            val content = getItem(position)
            itemView.category_title_tv.text = content.name
            itemView.duration_tv.text = content.duration
            // In trial mode only the first item stays unlocked
            if (adapterPosition != 0 && isTrial){
                itemView.lock_video.visibility = View.VISIBLE
                itemView.notes_iv.visibility = View.GONE
            } else {
                itemView.notes_iv.visibility = View.VISIBLE
                itemView.lock_video.visibility = View.GONE
            }

            // Both views share this holder as listener, and onClick tells them apart by comparing
            // v.
            itemView.notes_iv.setOnClickListener(this)
            itemView.main_ll.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            try {
                // The lock rule is checked again on click, so a locked row shows the purchase
                // toast instead of opening notes or the player.
                if (adapterPosition != 0 && isTrial){
                    showPruchaseToast(itemView.context)
                } else {
                    try {
                        if (v == itemView.notes_iv) {
                            var content = getItem(position)
                            // The dialog is filled from getPreviousNotes and hands back the edited
                            // text through submitNotes.
                            VideoNotesDialog(itemView.context!!,object : VideoNotesDialog.Callback{
                                override fun submitNotes(text: String) {
                                    // The item's notes field is updated before the viewModel call,
                                    // so content.notes passed below carries the new text whenever
                                    // content and getItem(position) are the same object.
                                    getItem(position).notes = text
                                    (fragment.activity as CoursesMainActivity).viewModel.updateVideoNotes(content.lmsId.toString(), content.subId.toString(), content.notes.toString())
                                }

                                override fun getPreviousNotes(): String? {
                                    return content.notes
                                }
                            }).show()
                        } else if (v == itemView.main_ll) {
                            // Every id except VIDEO_ID is sent as a String built by concatenating
                            // with an empty string, so a null field arrives as the text "null".
                            v?.context?.let {
                                v.context
                                    .startActivity(Intent(v.context, SingleVideoPlayActivity::class.java)
                                        .putExtra("VIDEO_ID", getItem(adapterPosition).subId)
                                        .putExtra("VIDEO_MODE", "PLAN_VIDEO")
                                        .putExtra("LMS_ID", "" + getItem(adapterPosition).lmsId)
                                        .putExtra("SUB_ID", "" + getItem(adapterPosition).subId)
                                        .putExtra(
                                            "STU_ID",
                                            "" + (fragment.activity as CoursesMainActivity).viewModel.STU_ID
                                        ))
                            }
                        }
                    } catch (e: Exception) {
                        Timber.e(e, TAG)
                    }
                }
            } catch (e: Exception) {
                Timber.e(e, TAG)
            }
        }

    }

    /**
     * Row for a test or mock. Its status badge depends on whether the item has a reportId.
     */
    inner class PreparationPlanTestViewHolder(itemView: View): RecyclerView.ViewHolder(itemView), View.OnClickListener {

        fun bind(position: Int){
            val content = getItem(position)
            itemView.category_title_tv.text = content.name
            itemView.setOnClickListener(this)

            // A null reportId means no submission is recorded yet, so the row shows Pending in
            // grey. Any reportId shows Submitted in green.
            if (content.reportId == null){
                itemView.status.text = "Pending"
                itemView.status.setTextColor(itemView.context.resources.getColor(R.color.darkGrey))
                itemView.status.setBackgroundColor(itemView.context.resources.getColor(R.color.lightGrey))
            } else {
                itemView.status.text = "Submitted"
                itemView.status.setTextColor(itemView.context.resources.getColor(R.color.white))
                itemView.status.setBackgroundColor(itemView.context.resources.getColor(R.color.lightGreen))
            }

            if (adapterPosition != 0 && isTrial){
                itemView.lock_test.visibility = View.VISIBLE
            } else {
                itemView.lock_test.visibility = View.GONE
            }
        }

        /**
         * Only clicks on the whole row are handled, because bind registers this listener on
         * itemView alone.
         */
        override fun onClick(v: View?) {
            if (adapterPosition != 0 && isTrial){
                showPruchaseTestToast(itemView.context)
            } else  if (v == itemView) {
                try {
                    // A "mock" opens the instruction screen with no extras, while an "exercise"
                    // carries its ids, and the quiz id is taken from the item's link field.
                    when (getItem(adapterPosition).type) {
                        "mock" -> {
                            v?.context?.let {
                                v.context
                                    .startActivity(
                                        Intent(
                                            v.context,
                                            TestInstructionActivity::class.java
                                        )
                                    )
                            }
                        }
                        "exercise" -> {
                            // A submitted exercise opens its results, otherwise the quiz instructions
                            if (getItem(adapterPosition).reportId != null) {
                                // A submitted exercise opens its results with RESULT_TYPE
                                // PLAN_RESULT and its REPORT_ID, while the else branch opens the
                                // instructions in PLAN_QUIZ mode.
                                v?.context?.let {
                                    v.context
                                        .startActivity(Intent(v.context, TestResultsActivity::class.java)
                                            .putExtra("LMS_ID", "" + getItem(adapterPosition).lmsId)
                                            .putExtra("RESULT_TYPE", "PLAN_RESULT")
                                            .putExtra("QUIZ_ID", "" + getItem(adapterPosition).link)
                                            .putExtra("LMS_ID", "" + getItem(adapterPosition).lmsId.toString())
                                            .putExtra("SUB_ID", "" + getItem(adapterPosition).subId)
                                            .putExtra(
                                                "STU_ID",
                                                "" + (fragment.activity as CoursesMainActivity).viewModel.STU_ID
                                            )
                                            .putExtra("REPORT_ID", "" + getItem(adapterPosition).reportId)
                                            )
                                }
                            } else {
                                v?.context?.let {
                                    v.context
                                        .startActivity(
                                            Intent(
                                                v.context,
                                                TestInstructionActivity::class.java
                                            )
                                                .putExtra("LMS_ID", "" + getItem(adapterPosition).lmsId)
                                                .putExtra("QUIZ_MODE", "PLAN_QUIZ")
                                                .putExtra("SUB_ID", "" + getItem(adapterPosition).subId)
                                                .putExtra("STU_ID", "" + (fragment.activity as CoursesMainActivity).viewModel.STU_ID)
                                                .putExtra("QUIZ_ID", "" + getItem(adapterPosition).link)
                                                 )
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    Timber.e(e, TAG)
                }
            }
        }

    }

    /**
     * Row for a document. It shows the name and, in trial mode, a lock on every row except the
     * first.
     */
    inner class PreparationPlanDocViewHolder(itemView: View): RecyclerView.ViewHolder(itemView), View.OnClickListener {

        fun bind(position: Int){
            val content = getItem(position)
            Timber.e("TEST NAME"+content.name)
            itemView.category_title_tv.text = content.name
            itemView.setOnClickListener(this)

            if (adapterPosition != 0 && isTrial){
                itemView.lock_doc.visibility = View.VISIBLE
            } else {
                itemView.lock_doc.visibility = View.GONE
            }
        }

        override fun onClick(v: View?) {
        }

    }

    /**
     * "exercise" and "mock" share the test layout, and onClick tells them apart again by type. Any
     * other string falls through to the default view type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).type) {
            "video" -> CONTENT_TYPE_VIDEO
            "exercise" -> CONTENT_TYPE_TEST
            "mock" -> CONTENT_TYPE_TEST
            "document" -> CONTENT_TYPE_DOC
            "folder" -> CONTENT_TYPE_CATEGORY
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Both checks always return false, so DiffUtil treats every submitted list as all new items,
     * and each submitList removes the old rows, inserts the new ones and rebinds them all.
     */
    class DiffCallback : DiffUtil.ItemCallback<CourseContent>() {
        override fun areItemsTheSame(oldItem: CourseContent, newItem: CourseContent): Boolean {
            return false
        }

        override fun areContentsTheSame(oldItem: CourseContent, newItem: CourseContent): Boolean {
            return false
        }

    }
}
