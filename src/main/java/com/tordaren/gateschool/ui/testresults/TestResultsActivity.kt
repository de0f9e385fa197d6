/*
 * Shows the report of a submitted quiz, found by the student and report ids in the intent, and
 * reads it all through the shared TestActivityViewModel. Three LiveData streams are observed on
 * their own. The repository state only matters on failure, where it hides the spinner and shows a
 * toast. The summary fills the header and hides the spinner once a non-null row arrives. The
 * per-question details go to the list adapter, ordered here rather than by the repository.
 */
package com.tordaren.gateschool.ui.testresults

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.tordaren.gateschool.R
import com.tordaren.gateschool.ui.adapters.TestResultListRecyclerAdapter
import com.tordaren.gateschool.ui.base.BaseActivity
import com.tordaren.gateschool.ui.base.BaseRepo
import com.tordaren.gateschool.ui.testactivity.TestActivityViewModel

import kotlinx.android.synthetic.main.activity_test_results.*

/**
 * Shows a quiz report (plans/quiz/report, stored by TestRepo): marks, attempted, right and wrong
 * counts, then each question with its right answer, the user's answer and the explanation.
 */
class TestResultsActivity : BaseActivity() {
    lateinit var viewModel: TestActivityViewModel
    // Made with the activity, so it can be attached to the list before any data arrives; each
    // submitList replaces the whole list.
    val adapter = TestResultListRecyclerAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_results)
        viewModel = ViewModelProviders.of(this).get(TestActivityViewModel::class.java)
        result_recycler.adapter = adapter
        back_iv.setOnClickListener { finish() }
        val stuId = intent.getStringExtra("STU_ID")
        val reportId = intent.getStringExtra("REPORT_ID")
        // Without both ids there is nothing to query, so the screen closes; the return keeps
        // observers from being registered after finish.
        if (stuId == null || reportId == null) {
            finish()
            return
        }
        viewModel.getStatus().observe(this, Observer {
            if (it == BaseRepo.STATE.FAILURE) {
                loading_pb.visibility = View.GONE
                Toast.makeText(this, "Could not load the result", Toast.LENGTH_LONG).show()
            }
        })
        viewModel.getTestResult(stuId, reportId).observe(this, Observer {
            if (it != null) {
                loading_pb.visibility = View.GONE
                test_name_tv.text = it.name
                marks_tv.text = "Marks: ${it.correctMarks} / ${it.totalMarks}"
                attempted_tv.text = "Attempted: ${it.totalAttempt} / ${it.totalQuestions}"
                right_tv.text = "Right: ${it.totalCorrect}"
                wrong_tv.text = "Wrong: ${it.totalWrong}"
            }
        })
        viewModel.getTestResultDetails(stuId, reportId).observe(this, Observer {
            // Orders rows by questionNumber whatever order they are stored in: numbers 3, 1, 2 are
            // shown as 1, 2, 3.
            adapter.submitList(it.sortedBy { detail -> detail.questionNumber })
        })
    }
}
