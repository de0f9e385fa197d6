/*
 * Shows a course's content items as a RecyclerView list, with one row layout for each kind:
 * folder, video, test (mock or exercise) and document. getItemViewType maps each item's type
 * string to a view-type constant. onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder casts the holder back using the same mapping before binding it. Row clicks go
 * to the CallBacks instance, and the clicked item is looked up through adapterPosition when the
 * click happens. In trial mode, video rows other than list position 0 show a lock and a purchase
 * toast instead of calling back.
 */
package com.tordaren.gateschool.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.tordaren.gateschool.R
import com.tordaren.gateschool.data.local.database.model.CourseContent
import com.tordaren.gateschool.ui.preparationplansearchresult.CourseSearchResultActivity

/**
 * Items arrive only through ListAdapter.submitList; the adapter keeps no list of its own.
 */
class PreparationCourseContentSRecyclerAdapter(
    var callback: CallBacks,
    activity: CourseSearchResultActivity
) : ListAdapter<CourseContent, RecyclerView.ViewHolder>(DiffCallback()) {

    /**
     * Read once, when the adapter is built. When it is true, video rows past list position 0 are
     * locked.
     */
    val isTrial = activity.viewModel.IS_TRIAL
    val TAG = javaClass.name
    /**
     * View-type ids returned by getItemViewType. None of them equals 0, the default type that
     * unknown content types fall back to.
     */
    val CONTENT_TYPE_CATEGORY = 101
    val CONTENT_TYPE_VIDEO = 102
    val CONTENT_TYPE_TEST = 103
    val CONTENT_TYPE_DOC = 104


    /**
     * RecyclerView passes only values that getItemViewType returned, so each branch pairs a layout
     * with the holder that knows its view ids. The else branch serves the fallback type 0 and
     * reuses the folder layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            CONTENT_TYPE_CATEGORY -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_content_category, parent, false)
                PreparationPlanCateogryViewHolder(view!!)
            }

            CONTENT_TYPE_VIDEO -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_content_video, parent, false)
                PreparationPlanVideoViewHolder(view!!)
            }
            CONTENT_TYPE_TEST -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_content_test, parent, false)
                PreparationPlanTestViewHolder(view!!)
            }
            CONTENT_TYPE_DOC -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_content_doc, parent, false)
                PreparationPlanDocViewHolder(view!!)
            }

            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_content_category, parent, false)
                PreparationPlanCateogryViewHolder(view!!)

            }
        }
    }

    /**
     * The casts hold because RecyclerView reuses a holder only for rows of the view type it was
     * created for. Rows of the fallback type match no branch, so they are left as inflated, with
     * no text and no click listener.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            CONTENT_TYPE_CATEGORY -> {
                holder as PreparationPlanCateogryViewHolder
                holder.bind(position)

            }

            CONTENT_TYPE_VIDEO -> {
                holder as PreparationPlanVideoViewHolder
                holder.bind(position)
            }

            CONTENT_TYPE_TEST -> {
                holder as PreparationPlanTestViewHolder
                holder.bind(position)
            }

            CONTENT_TYPE_DOC -> {
                holder as PreparationPlanDocViewHolder
                holder.bind(position)
            }

            else -> {}
        }

    }

    /**
     * Same as the default: the size of the list last submitted.
     */
    override fun getItemCount() = super.getItemCount()

    /**
     * "mock" and "exercise" both map to the test row. Any other string, for example "quiz", gets
     * the superclass value 0.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).type) {
            "folder" -> CONTENT_TYPE_CATEGORY
            "mock" -> CONTENT_TYPE_TEST
            "video" -> CONTENT_TYPE_VIDEO
            "document" -> CONTENT_TYPE_DOC
            "exercise" -> CONTENT_TYPE_TEST
            else -> super.getItemViewType(position)
        }
    }


    inner class PreparationPlanCateogryViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {
        /**
         * The listener is set again on each bind. onClick reads the row's current adapterPosition
         * rather than the bound position, so it finds the right item after rows shift.
         */
        fun bind(position: Int) {

            itemView.isClickable = true
            itemView.setOnClickListener(this)

            itemView.findViewById<TextView>(R.id.category_title_tv).text =
                getItem(position).name
        }

        override fun onClick(v: View?) {
            callback.onFolderClicked(getItem(adapterPosition))
        }

    }

    inner class PreparationPlanVideoViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {
        fun bind(position: Int) {
            val item = getItem(position)
            itemView.findViewById<TextView>(R.id.category_title_tv).text =
                getItem(position).name
            itemView.findViewById<TextView>(R.id.duration_tv).text ="${item.duration}"
            itemView.setOnClickListener(this)
            //only paid course can access the remainng videos
            if (adapterPosition!=0&& isTrial){
                itemView.findViewById<ImageView>(R.id.lock_video).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.notes_iv).visibility = View.GONE
            }else{
                itemView.findViewById<ImageView>(R.id.notes_iv).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.lock_video).visibility = View.GONE
            }

        }

        override fun onClick(v: View?) {
            // The same check as in bind, evaluated again at click time, so a locked row never
            // reaches onVideoClicked.
            if (adapterPosition!=0 && isTrial){
               showPruchaseToast(itemView.context)
            }else{
             callback.onVideoClicked(getItem(adapterPosition))
            }

        }
    }
    fun showPruchaseToast(context: Context) {
        // Toast asking trial users to purchase before watching more videos
        Toast.makeText(
            context,
            "Purchase the course in order to view remaining videos",
            Toast.LENGTH_LONG
        ).show()
    }

    inner class PreparationPlanTestViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {
        fun bind(position: Int) {
            val item = getItem(position)
            itemView.findViewById<TextView>(R.id.category_title_tv).text =
                item.name
            itemView.setOnClickListener(this)
            // A null reportId shows "Pending" on grey; any non-null id shows "Submitted" on green.
            // Both branches set the text, text colour and background, so a recycled row carries
            // over none of its earlier state.
            if (item.reportId == null) {
                itemView.findViewById<TextView>(R.id.status).text = "Pending"
                itemView.findViewById<TextView>(R.id.status)
                    .setTextColor(itemView.context.resources.getColor(R.color.darkGrey))
                itemView.findViewById<TextView>(R.id.status).setBackgroundColor(
                    itemView.context.resources.getColor(R.color.lightGrey)
                )
            } else {
                itemView.findViewById<TextView>(R.id.status).text = "Submitted"
                itemView.findViewById<TextView>(R.id.status)
                    .setTextColor(itemView.context.resources.getColor(R.color.white))
                itemView.findViewById<TextView>(R.id.status).setBackgroundColor(
                    itemView.context.resources.getColor(R.color.lightGreen)
                )
            }


        }

        override fun onClick(v: View?) {
            callback.onTestClicked(getItem(adapterPosition))
        }
    }

    inner class PreparationPlanDocViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {
        fun bind(position: Int) {
            val item = getItem(position)
            itemView.findViewById<TextView>(R.id.category_title_tv).text =
                item.name
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            callback.onDocumentClicked(getItem(adapterPosition))
        }
    }

    fun showPruchaseTestToast(context: Context) {
        // Toast asking trial users to purchase before taking more tests
        Toast.makeText(
            context,
            "Purchase the course in order to access remaining tests",
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Both checks return false, so DiffUtil matches no old item to any new one, and each
     * submitList rebinds every row.
     */
    class DiffCallback : DiffUtil.ItemCallback<CourseContent>() {
        override fun areItemsTheSame(oldItem: CourseContent, newItem: CourseContent): Boolean {
            return false
        }

        override fun areContentsTheSame(oldItem: CourseContent, newItem: CourseContent): Boolean {
            return false
        }
    }

    /**
     * The host implements this to act on row clicks; each holder calls the method for its row kind
     * with the clicked CourseContent.
     */
    interface CallBacks {
        fun onFolderClicked(item: CourseContent)
        fun onVideoClicked(item: CourseContent)
        fun onTestClicked(item: CourseContent)
        fun onDocumentClicked(item: CourseContent)
        fun onContentClicked(item: CourseContent)
    }
}
