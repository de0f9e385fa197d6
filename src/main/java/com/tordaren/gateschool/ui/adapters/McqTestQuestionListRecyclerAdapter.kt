/*
 * Binds each test question into a list row showing its number out of the last question's number,
 * its text, whether it is the current question, and whether it has an answer. Row state comes from
 * the hosting TestActivity's adapter and view model, so the bottom sheet fragment must be attached
 * to a TestActivity whenever rows bind. A tapped row reports its position through the fragment's
 * listener.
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
import com.tordaren.gateschool.data.local.database.model.ExerciseQuestion
import com.tordaren.gateschool.ui.fragments.test_question_list_bottomsheet.TestQuestionListBottomSheetFragment
import com.tordaren.gateschool.ui.testactivity.TestActivity

class McqTestQuestionListRecyclerAdapter(var fragment: TestQuestionListBottomSheetFragment) :
    ListAdapter<ExerciseQuestion, McqTestQuestionListRecyclerAdapter.TestQuestionListViewHolder>(
        DiffCallback()
    ) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TestQuestionListViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_test_question_list, parent, false)
        return TestQuestionListViewHolder(view)
    }

    override fun onBindViewHolder(holder: TestQuestionListViewHolder, position: Int) {
        holder.bind(position)
    }


    /**
     * Both checks return false for every pair, so each submitted list counts as wholly new and
     * every row is bound again, including its highlight and attempted label.
     */
    class DiffCallback : DiffUtil.ItemCallback<ExerciseQuestion>() {
        override fun areItemsTheSame(oldItem: ExerciseQuestion, newItem: ExerciseQuestion): Boolean {
            return false
        }

        override fun areContentsTheSame(
            oldItem: ExerciseQuestion, newItem: ExerciseQuestion
        ): Boolean {
            return false
        }
    }


    inner class TestQuestionListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        fun bind(position: Int) {

            val question = getItem(position)
            itemView.setOnClickListener(this)

            // The denominator is the questionNumber of the last item, not the item count; with 20
            // items numbered 1 to 20, the third row reads Question 3 / 20.
            itemView.findViewById<TextView>(R.id.question_title_tv).text =
                "Question ${question.questionNumber} / ${getItem(itemCount - 1).questionNumber}"

            itemView.findViewById<TextView>(R.id.questionDestTv).text = question.quesText

            // Only the row whose position equals the activity adapter's currentPosition is grey;
            // every other row is set back to white because row views are recycled.
            if ((fragment.activity as TestActivity).adapter.currentPosition == position) {
                itemView.setBackgroundColor(itemView.context.resources.getColor(R.color.lightest_gray))
            } else {
                itemView.setBackgroundColor(itemView.context.resources.getColor(R.color.white))
            }


            // A question counts as attempted when the view model holds any non-null answer string
            // under its quesId.
            if (((fragment.activity as TestActivity).viewModel.answerStringArray[question.quesId] != null)) {
                itemView.findViewById<TextView>(R.id.isAttepmtedTv).text = "Attempted"
                itemView.findViewById<TextView>(R.id.isAttepmtedTv)
                    .setTextColor(itemView.resources.getColor(R.color.lightGreen))
            } else {
                itemView.findViewById<TextView>(R.id.isAttepmtedTv).text = "Not Attempted"
                itemView.findViewById<TextView>(R.id.isAttepmtedTv)
                    .setTextColor(itemView.resources.getColor(R.color.lightGrey))
            }


        }

        override fun onClick(v: View?) {

            // adapterPosition is read at click time rather than taken from bind, so it follows any
            // move made after the row was bound.
            fragment.listener.onItemSelected(adapterPosition)

        }

    }
}
