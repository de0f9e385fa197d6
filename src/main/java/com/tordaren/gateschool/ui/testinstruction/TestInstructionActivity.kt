package com.tordaren.gateschool.ui.testinstruction

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.tordaren.gateschool.R
import com.tordaren.gateschool.ui.base.BaseActivity
import com.tordaren.gateschool.ui.testactivity.TestActivity
import com.tordaren.gateschool.ui.testactivity.TestActivityViewModel

import kotlinx.android.synthetic.main.activity_test_instruction.*

/**
 * Shows a quiz's name, size, duration and instructions (plans/quiz, stored by TestRepo) and starts
 * it. Some callers start it with no extras: then there is no quiz to show and start stays off.
 */
class TestInstructionActivity : BaseActivity() {
    lateinit var viewModel: TestActivityViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_instruction)
        viewModel = ViewModelProviders.of(this).get(TestActivityViewModel::class.java)
        val stuId = intent.getStringExtra("STU_ID")
        val quizId = intent.getStringExtra("QUIZ_ID")
        // Start stays off until the details row arrives, so a missing or unknown quiz can never be
        // started.
        start_test_btn.isEnabled = false
        if (stuId == null || quizId == null) {
            instructions_tv.text = "This test is not available."
            return
        }
        // The questions are fetched here, so the test screen reads them from the local table.
        viewModel.loadTestQuestion(stuId, quizId, true)
        viewModel.getTestDetails(stuId, quizId).observe(this, Observer {
            // This is null until TestRepo has stored the details, and the screen keeps its empty
            // texts meanwhile.
            if (it != null) {
                test_name_tv.text = it.name
                total_questions_tv.text = "Questions: ${it.totalQuestions}"
                duration_tv.text = "Duration: ${it.duration} min"
                instructions_tv.text = it.instructions
                start_test_btn.isEnabled = true
            }
        })
        start_test_btn.setOnClickListener {
            // putExtras copies every extra this screen got, STU_ID and QUIZ_ID included. The
            // putExtra after it then overrides QUIZ_MODE.
            startActivity(Intent(this, TestActivity::class.java)
                .putExtras(intent)
                // Bookmarked quizzes come without a mode; every quiz here is a plan quiz.
                .putExtra("QUIZ_MODE", intent.getStringExtra("QUIZ_MODE") ?: "PLAN_QUIZ"))
            // Finishing drops this screen, so back from the test does not return here.
            finish()
        }
        back_iv.setOnClickListener { finish() }
    }
}
