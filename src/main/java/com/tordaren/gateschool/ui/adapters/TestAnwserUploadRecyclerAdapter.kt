/*
 * Backs a list of uploaded answer files shown inside the test question list bottom sheet,
 * inflating item_test_uploaded_file for each row. The row count comes from getItemCount rather
 * than from the submitted list. Binding only registers the holder as its own click listener. The
 * fragment passed in is kept in a field set by init.
 */
package com.tordaren.gateschool.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.tordaren.gateschool.R
import com.tordaren.gateschool.ui.fragments.test_question_list_bottomsheet.TestQuestionListBottomSheetFragment

class TestAnwserUploadRecyclerAdapter(fragment: TestQuestionListBottomSheetFragment) : ListAdapter<String, TestAnwserUploadRecyclerAdapter.UploadedFileViewHolder>(DiffCallback()) {

    var fragment: TestQuestionListBottomSheetFragment

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): UploadedFileViewHolder {
        return UploadedFileViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_test_uploaded_file, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: UploadedFileViewHolder,
        position: Int
    ) {
        holder.bind(position)
    }

    /**
     * Returns ten whatever list was submitted, so RecyclerView always lays out ten rows. Because
     * bind never calls getItem, an empty or short list does not throw.
     */
    override fun getItemCount(): Int {
       return 10
    }

    inner class UploadedFileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        override fun onClick(v: View?) {
        }



        fun bind(position: Int) {
            itemView.setOnClickListener(this)

        }

    }

    /**
     * Returning false for every pair makes DiffUtil treat each new list as an entire replacement
     * of the old one.
     */
    class DiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return false
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {

            return false
        }

    }
    init {
        this.fragment=fragment

    }
}
