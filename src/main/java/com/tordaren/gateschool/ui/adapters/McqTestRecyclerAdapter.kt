/*
 * Shows a list of multiple-choice questions, one per RecyclerView item, each with up to four
 * options rendered as math. Binding an item fills in its question and options, marks any answer
 * already saved in the view model's answerStringArray, and wires option clicks that save the
 * chosen option text under the question's quesId. That answer map is the state shared between
 * binds and clicks: bind reads it to restore a choice, and the click handlers write it. The
 * listener's setButton runs on every option click, but at bind time only for the item at
 * currentPosition.
 */
package com.tordaren.gateschool.ui.adapters

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.tordaren.gateschool.R
import com.tordaren.gateschool.data.local.database.model.ExerciseQuestion
import com.tordaren.gateschool.ui.testactivity.TestActivity
import com.tordaren.gateschool.ui.testactivity.TestActivityViewModel

import katex.hourglass.`in`.mathlib.MathView

import timber.log.Timber

/**
 * Holds no answers itself: chosen answers live in viewModel, and listner is told whether the
 * question on screen has one.
 */
class McqTestRecyclerAdapter(val viewModel: TestActivityViewModel,var listner: TestActivity.QuestionAnswerSelect) :
    ListAdapter<ExerciseQuestion, McqTestRecyclerAdapter.TestQuestionViewHolder>(DiffCallback()) {

    // The question on screen: TestActivity sets it whenever it shows another question.
    var currentPosition: Int = 0


    /**
     * Declared inner so bind can reach getItem, currentPosition, viewModel and listner of the
     * enclosing adapter.
     */
    inner class TestQuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Does four things in order: hides the item behind a loading layout, fills in the text,
         * restores any saved choice, sets the click handlers, then schedules the loading layout to
         * be swapped back out.
         */
        fun bind(position: Int) {
            itemView.findViewById<LinearLayout>(R.id.question_ll).visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.loading_ll).visibility = View.VISIBLE
            Timber.e("Current Position 1"+currentPosition)
            // The question comes from the adapter's current list at the position RecyclerView
            // asked to bind.
            val question = getItem(position)

            // With questionNumber 3 and quesText "x^2" the view is given "Q3. x^2".
            itemView.findViewById<MathView>(R.id.question_tv).setDisplayText("Q"+question.questionNumber+". " + question.quesText)
            // All four cards are shown first so that the null checks below decide visibility
            // afresh on each bind.
            itemView.findViewById<CardView>(R.id.card_1).visibility=View.VISIBLE
            itemView.findViewById<CardView>(R.id.card_2).visibility=View.VISIBLE
            itemView.findViewById<CardView>(R.id.card_3).visibility=View.VISIBLE
            itemView.findViewById<CardView>(R.id.card_4).visibility=View.VISIBLE

            // A null option hides its card, so a question with three options shows A to C and
            // card_4 is gone and cannot be clicked.
            if (question.answerOptionOne != null) {
                itemView.findViewById<MathView>(R.id.option1_math).setDisplayText("A. " + question.answerOptionOne)
            } else {
                itemView.findViewById<CardView>(R.id.card_1).visibility=View.GONE
            }
            if (question.answerOptionTwo != null) {
                itemView.findViewById<MathView>(R.id.option2_math).setDisplayText("B. " + question.answerOptionTwo)
            } else {
                itemView.findViewById<CardView>(R.id.card_2).visibility=View.GONE
            }
            if (question.answerOptionThree != null) {
                itemView.findViewById<MathView>(R.id.option3_math).setDisplayText("C. " + question.answerOptionThree)
            } else {
                itemView.findViewById<CardView>(R.id.card_3).visibility=View.GONE
            }
            if (question.answerOptionFour != null) {
                itemView.findViewById<MathView>(R.id.option4_math).setDisplayText("D. " + question.answerOptionFour)
            } else {
                itemView.findViewById<CardView>(R.id.card_4).visibility=View.GONE
            }

            // Only the question on screen sets the button: enabled when it already has an answer,
            // and a click below enables it too. Binding a neighbour leaves it alone.
            if (position == currentPosition) listner.setButton(viewModel.answerStringArray.get(question.quesId) != null)

            // Restore the previously chosen answer for this question
            if(viewModel.answerStringArray.get(question.quesId)!=null){
                // The saved value is option text, compared case-sensitively against each option in
                // order A to D. The first match is marked, so if B and C have the same text and C
                // was chosen, B is the one shown as selected.
                if (viewModel.answerStringArray.get(question.quesId).equals(question.answerOptionOne,ignoreCase = false)){
                    Timber.e("Checked One"+question.quesId+" "+question.answerOptionOne)
                   itemView. findViewById<LinearLayout>(R.id.answer_ll_1).isSelected=true
                    itemView.findViewById<MathView>(R.id.option1_math).setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
                }
                else if (viewModel.answerStringArray.get(question.quesId).equals(question.answerOptionTwo,ignoreCase = false)){
                    Timber.e("Checked Two"+question.quesId+" "+question.answerOptionTwo)
                    itemView.findViewById<MathView>(R.id.option2_math).setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
                   itemView. findViewById<LinearLayout>(R.id.answer_ll_2).isSelected=true
                }
                else if (viewModel.answerStringArray.get(question.quesId).equals(question.answerOptionThree,ignoreCase = false)){
                    Timber.e("Checked Three"+question.quesId+" "+question.answerOptionThree)
                    itemView.findViewById<MathView>(R.id.option3_math).setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
                    itemView. findViewById<LinearLayout>(R.id.answer_ll_3).isSelected=true
                }
                else if (viewModel.answerStringArray.get(question.quesId).equals(question.answerOptionFour,ignoreCase = false)){
                    Timber.e("Checked Four"+question.quesId+" "+question.answerOptionFour)
                    itemView. findViewById<LinearLayout>(R.id.answer_ll_4).isSelected=true
                    itemView.findViewById<MathView>(R.id.option4_math).setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
                }


            }

            // Handlers are set again on every bind and capture this bind's question, so a click
            // always saves against that question's quesId.
            itemView.findViewById<LinearLayout>(R.id.answer_ll_1).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {

                    // Exactly one of the four layouts is left selected: the clicked one is set and
                    // the other three cleared.
                    itemView. findViewById<LinearLayout>(R.id.answer_ll_1).isSelected=true
                    itemView. findViewById<LinearLayout>(R.id.answer_ll_2).isSelected=false
                    itemView. findViewById<LinearLayout>(R.id.answer_ll_3).isSelected=false
                    itemView. findViewById<LinearLayout>(R.id.answer_ll_4).isSelected=false
                    // Stores the option's text, not its letter, which is why the restore step
                    // above matches by text.
                    viewModel.answerStringArray.put(
                        question.quesId,
                        question.answerOptionOne
                    )
                    // Enables the button whatever currentPosition is, since a click can only come
                    // from the item on screen.
                    listner.setButton(true)
                }

            })

            // Same as the handler above, for option B.
            itemView.findViewById<LinearLayout>(R.id.answer_ll_2).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    itemView. findViewById<LinearLayout>(R.id.answer_ll_1).isSelected=false
                    itemView. findViewById<LinearLayout>(R.id.answer_ll_2).isSelected=true
                    itemView. findViewById<LinearLayout>(R.id.answer_ll_3).isSelected=false
                    itemView. findViewById<LinearLayout>(R.id.answer_ll_4).isSelected=false

                    viewModel.answerStringArray.put(
                        question.quesId,
                        question.answerOptionTwo
                    )
                    listner.setButton(true)
                }

            })


            // Same pattern, for option C.
            itemView.findViewById<LinearLayout>(R.id.answer_ll_3).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    itemView. findViewById<LinearLayout>(R.id.answer_ll_1).isSelected=false
                    itemView. findViewById<LinearLayout>(R.id.answer_ll_2).isSelected=false
                    itemView. findViewById<LinearLayout>(R.id.answer_ll_3).isSelected=true
                    itemView. findViewById<LinearLayout>(R.id.answer_ll_4).isSelected=false


                    viewModel.answerStringArray.put(
                        question.quesId,
                        question.answerOptionThree
                    )
                    listner.setButton(true)
                }

            })


            // Same pattern, for option D.
            itemView.findViewById<LinearLayout>(R.id.answer_ll_4).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    itemView. findViewById<LinearLayout>(R.id.answer_ll_1).isSelected=false
                    itemView. findViewById<LinearLayout>(R.id.answer_ll_2).isSelected=false
                    itemView. findViewById<LinearLayout>(R.id.answer_ll_3).isSelected=false
                    itemView. findViewById<LinearLayout>(R.id.answer_ll_4).isSelected=true
                    viewModel.answerStringArray.put(
                        question.quesId,
                        question.answerOptionFour
                    )
                    listner.setButton(true)
                }

            })

            // Show the question once the math views have had time to render
            Handler().postDelayed(
                object : Runnable {
                    // Runs one second after bind on the looper of the thread that created the
                    // Handler, here the main thread, since binding happens there.
                    override fun run() {
                        itemView.findViewById<LinearLayout>(R.id.question_ll).visibility = View.VISIBLE
                        itemView.findViewById<LinearLayout>(R.id.loading_ll).visibility = View.GONE


                    }
                }, 1000
            )


        }
    }

    /**
     * Inflates with attachToRoot false, because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TestQuestionViewHolder {

        return TestQuestionViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_test_mcq, parent, false)
        )
    }

    /**
     * Only delegates, so every item shares the default view type and the single item_test_mcq
     * layout.
     */
    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: TestQuestionViewHolder, position: Int) {

        // Keeps RecyclerView from placing this holder in its recycled view pool, so a holder that
        // scrolls away is not handed to another question with its selection flags and white text
        // still set.
        holder.setIsRecyclable(false)
        holder.bind(position)
    }


    /**
     * Decides which rows change when a new list is submitted to the adapter.
     */
    class DiffCallback : DiffUtil.ItemCallback<ExerciseQuestion>() {

        override fun areItemsTheSame(
            oldItem: ExerciseQuestion,
            newItem: ExerciseQuestion
        ): Boolean {
            // Two items count as the same row only when they are equal under ExerciseQuestion's
            // equals.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: ExerciseQuestion,
            newItem: ExerciseQuestion
        ): Boolean {
            // For rows that passed the check above, only quizId and quesId are compared, so such a
            // row is redrawn only when one of those ids differs.
            return oldItem.quizId == newItem.quizId && oldItem.quesId == newItem.quesId
        }
    }
}
