/*
 * Shows practice questions as a RecyclerView list of String items, each row inflated from
 * item_practice_question and holding four answer rows. The adapter creates holders, and each bind
 * attaches click listeners that mark exactly one of the four answer rows selected, so the chosen
 * answer lives in view state rather than in the list data. Clicks on the first two answers also
 * report to the Callback passed in, with true and false as the second argument; the third and
 * fourth only change selection. The adapter records the position of the last bound row in
 * currentPosition.
 */
package com.tordaren.gateschool.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.gateschool.R
import timber.log.Timber

class PracticeQuestionRecyclerAdapter(val listener: Callback) : ListAdapter<String, PracticeQuestionRecyclerAdapter.PracticeQuestionViewHolder>(DiffCallback()) {

    /**
     * Overwritten on every bind, so it holds the position of the row bound most recently, which
     * need not be the row the user is looking at.
     */
    var currentPosition:Int  =0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PracticeQuestionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_practice_question, parent, false)
        return PracticeQuestionViewHolder(view)
    }

    override fun onBindViewHolder(holder: PracticeQuestionViewHolder, position: Int) {
            holder.bind(position)
    }

    /**
     * Delegates to the default, so every row shares one view type and therefore one layout.
     */
    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    inner class PracticeQuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(position: Int) {

            this@PracticeQuestionRecyclerAdapter.currentPosition =position

            Timber.e("Current Position 1 $currentPosition")

            getItem(position)

            // Listeners are set again on each bind because holders are recycled; each
            // setOnClickListener replaces the one attached for the previous position.
            itemView.findViewById<LinearLayout>(R.id.answer_ll_1)
                .setOnClickListener {
                    itemView.findViewById<LinearLayout>(R.id.answer_ll_1).isSelected = true
                    itemView.findViewById<LinearLayout>(R.id.answer_ll_2).isSelected = false
                    itemView.findViewById<LinearLayout>(R.id.answer_ll_3).isSelected = false
                    itemView.findViewById<LinearLayout>(R.id.answer_ll_4).isSelected = false
                    // Passes visible as true and isRight as true to the adapter's listener.
                    listener.onItemSelect(true,true)
                }

                itemView.findViewById<LinearLayout>(R.id.answer_ll_2)
                    .setOnClickListener {
                        itemView.findViewById<LinearLayout>(R.id.answer_ll_1).isSelected = false
                        itemView.findViewById<LinearLayout>(R.id.answer_ll_2).isSelected = true
                        itemView.findViewById<LinearLayout>(R.id.answer_ll_3).isSelected = false
                        itemView.findViewById<LinearLayout>(R.id.answer_ll_4).isSelected = false

                        // Same report as the first answer but with isRight false.
                        listener.onItemSelect(true,false)
                    }

            itemView.findViewById<LinearLayout>(R.id.answer_ll_3)
                .setOnClickListener {
                    itemView.findViewById<LinearLayout>(R.id.answer_ll_1).isSelected = false
                    itemView.findViewById<LinearLayout>(R.id.answer_ll_2).isSelected = false
                    itemView.findViewById<LinearLayout>(R.id.answer_ll_3).isSelected = true
                    itemView.findViewById<LinearLayout>(R.id.answer_ll_4).isSelected = false
                }

            itemView.findViewById<LinearLayout>(R.id.answer_ll_4)
                .setOnClickListener {
                    itemView.findViewById<LinearLayout>(R.id.answer_ll_1).isSelected = false
                    itemView.findViewById<LinearLayout>(R.id.answer_ll_2).isSelected = false
                    itemView.findViewById<LinearLayout>(R.id.answer_ll_3).isSelected = false
                    itemView.findViewById<LinearLayout>(R.id.answer_ll_4).isSelected = true

                }

        }


    }


    /**
     * Both checks return false, so DiffUtil treats every old and new string as a different item
     * and replaces all rows on each submitted list.
     */
    class DiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return false
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return false
        }
    }

    interface Callback {
        /**
         * visible and isRight carry the two flags passed by the click handlers of the first and
         * second answer rows.
         */
        fun onItemSelect(visible: Boolean, isRight: Boolean)
    }
}
