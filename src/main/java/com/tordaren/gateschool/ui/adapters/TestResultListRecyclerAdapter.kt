/*
 * Shows each answered test question as a row holding the question, the correct answer, the
 * student's answer, a coloured status label and an optional explanation. The ListAdapter base
 * keeps the TestResultDetail list and compares entries through DiffCallback. onCreateViewHolder
 * inflates the row, and onBindViewHolder passes the position to the holder, whose bind reads the
 * item with getItem. bind first gives four math views the same MathJax setup and then fills them
 * with text stripped of paragraph tags, so every bind, including one on a recycled row, repeats
 * the whole setup.
 */
package com.tordaren.gateschool.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.gateschool.R
import com.tordaren.gateschool.data.local.database.model.TestResultDetail
import kotlinx.android.synthetic.main.item_test_question_result.view.*

class TestResultListRecyclerAdapter : ListAdapter<TestResultDetail, TestResultListRecyclerAdapter.TestQuestionListViewHolder>(
    DiffCallback()
) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):TestQuestionListViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_test_question_result, parent, false)
        return TestQuestionListViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: TestQuestionListViewHolder, position: Int) {
        holder.bind(position)
    }
    // Inner so that bind can reach the adapter's getItem and itemCount.
    inner class TestQuestionListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        fun bind(position: Int){
            val item = getItem(position)

            itemView.question_tv.setEngine(1)
            // MathJax is told to read single dollar signs as inline math, to honour escaped
            // dollars, to wrap long formulas automatically in every output mode and to align
            // display math to the left.
            val config = """MathJax.Hub.Config({   tex2jax: { inlineMath: [ ['$','$'] ],processEscapes: true}, CommonHTML: { linebreaks: { automatic: true } },
        "HTML-CSS": { linebreaks: { automatic: true } },
        SVG: { linebreaks: { automatic: true } },jax: ["input/TeX", "output/HTML-CSS"],
        displayAlign:"left"});"""
            itemView.question_tv.config(config)
            // Without a wide viewport the content is laid out at the view's own width, and the
            // zoom controls are hidden.
            itemView.question_tv.getSettings().setLoadWithOverviewMode(true)
            itemView.question_tv.getSettings().setUseWideViewPort(false)
            itemView.question_tv.getSettings().displayZoomControls = false



            // The same setup as the question view is repeated for the correct-answer, your-answer
            // and explanation views.
            itemView.correct_answer_tv.setEngine(1)
            val config2 = """MathJax.Hub.Config({   tex2jax: { inlineMath: [ ['$','$'] ],processEscapes: true}, CommonHTML: { linebreaks: { automatic: true } },
        "HTML-CSS": { linebreaks: { automatic: true } },
        SVG: { linebreaks: { automatic: true } },jax: ["input/TeX", "output/HTML-CSS"],
        displayAlign:"left"});"""
            itemView.correct_answer_tv.config(config2)
            itemView.correct_answer_tv.getSettings().setLoadWithOverviewMode(true)
            itemView.correct_answer_tv.getSettings().setUseWideViewPort(false)
            itemView.correct_answer_tv.getSettings().displayZoomControls = false


            itemView.your_answer_tv.setEngine(1)
            val config3 = """MathJax.Hub.Config({   tex2jax: { inlineMath: [ ['$','$'] ],processEscapes: true}, CommonHTML: { linebreaks: { automatic: true } },
        "HTML-CSS": { linebreaks: { automatic: true } },
        SVG: { linebreaks: { automatic: true } },jax: ["input/TeX", "output/HTML-CSS"],
        displayAlign:"left"});"""
            itemView.your_answer_tv.config(config3)
            itemView.your_answer_tv.getSettings().setLoadWithOverviewMode(true)
            itemView.your_answer_tv.getSettings().setUseWideViewPort(false)
            itemView.your_answer_tv.getSettings().displayZoomControls = false

            itemView.explanation_tv.setEngine(1)
            val config4 = """MathJax.Hub.Config({   tex2jax: { inlineMath: [ ['$','$'] ],processEscapes: true}, CommonHTML: { linebreaks: { automatic: true } },
        "HTML-CSS": { linebreaks: { automatic: true } },
        SVG: { linebreaks: { automatic: true } },jax: ["input/TeX", "output/HTML-CSS"],
        displayAlign:"left"});"""
            itemView.explanation_tv.config(config4)
            itemView.explanation_tv.getSettings().setLoadWithOverviewMode(true)
            itemView.explanation_tv.getSettings().setUseWideViewPort(false)
            itemView.explanation_tv.getSettings().displayZoomControls = false


            // itemCount is the size of the whole list, so a row whose questionNumber is 3 in a
            // list of ten reads "Question 3 / 10".
            itemView.question_number_tv.text = "Question ${item.questionNumber} / ${itemCount}"
            // Paragraph tags are removed and every double dollar becomes a single one, so display
            // math is rendered inline under the config above; for example "<p>$$x^2$$</p>" becomes
            // "$x^2$".
            itemView.question_tv.setText(item.question.replace("<p>", "").replace("</p>", "").replace("\$\$","\$"))
            // correctAns must be non-null here, unlike stuAnswer below.
            itemView.correct_answer_tv.setText(item.correctAns!!.replace("<p>", "").replace("</p>", "").replace("\$\$","\$"))


            if (item.stuAnswer != null) {
                itemView.your_answer_tv.setText(item.stuAnswer!!.replace("<p>", "").replace("</p>", "").replace("\$\$","\$"))
            } else {
                // A missing answer is shown as NA; the text is set in both branches so a recycled
                // row never keeps an earlier answer.
                itemView.your_answer_tv.setText("NA")
            }

            // A null correct flag gives a gray "Not Attempted" label, true gives a green "Correct"
            // and false a red "Incorrect".
            if (item.correct != null) {
                if (item.correct!!) {
                    itemView.status_tv.setBackgroundColor(itemView.context.resources.getColor(R.color.lightGreen))
                    itemView.status_tv.text = "Correct"
                } else {
                    itemView.status_tv.setBackgroundColor(itemView.context.resources.getColor(R.color.red))
                    itemView.status_tv.text = "Incorrect"
                }
            } else {
                itemView.status_tv.setBackgroundColor(itemView.context.resources.getColor(R.color.lightest_gray))
                itemView.status_tv.text = "Not Attempted"

            }

            // Null, empty or whitespace-only explanations hide the whole explanation block;
            // visibility is set in both branches because rows are reused.
            if (item.answerExp.isNullOrBlank()) {
                itemView.explanation_ll.visibility = View.GONE
            } else {
                itemView.explanation_ll.visibility = View.VISIBLE
                itemView.explanation_tv.setText(
                    item.answerExp!!.replace(
                        "<p>",
                        ""
                    ).replace("</p>", "").replace("\$\$","\$")
                )
            }
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {

        }

    }

    // Both checks return false, so DiffUtil never matches an old item with a new one and treats
    // every submitted list as all-new rows.
    class DiffCallback : DiffUtil.ItemCallback<TestResultDetail>() {
        override fun areItemsTheSame(oldItem: TestResultDetail, newItem: TestResultDetail): Boolean {

            return false
        }

        override fun areContentsTheSame(oldItem: TestResultDetail, newItem: TestResultDetail): Boolean {
            return false
        }
    }

}
