/*
 * Runs a timed quiz attempt on TestActivityViewModel. The question list feeds
 * McqTestRecyclerAdapter, whose currentPosition is the question on screen, and the quiz details
 * start a CountDownTimer once. Answers sit in the view model's answerStringArray by question id,
 * and submitTest turns them into QuizQuesAnswer items with the time taken. After submitting, the
 * activity watches the quiz's content row and moves to TestResultsActivity when a report id
 * appears.
 */
package com.tordaren.gateschool.ui.testactivity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.tordaren.gateschool.R
import com.tordaren.gateschool.data.remote.Model.QuizQuesAnswer
import com.tordaren.gateschool.ui.adapters.McqTestRecyclerAdapter
import com.tordaren.gateschool.ui.base.BaseActivity
import com.tordaren.gateschool.ui.dialog.TestConfirmationDialog
import com.tordaren.gateschool.ui.dialog.TestTimeUpDialog
import com.tordaren.gateschool.ui.fragments.test_question_list_bottomsheet.TestQuestionListBottomSheetFragment
import com.tordaren.gateschool.ui.testresults.TestResultsActivity

import kotlinx.android.synthetic.main.activity_test.*

/**
 * Takes a quiz: one question at a time (next, previous, or a jump from the question list), a
 * countdown of the quiz's duration, and submit behind a confirmation; when the time is up the
 * only way on is to submit. Started by TestInstructionActivity with its extras.
 */
class TestActivity : BaseActivity() {

    // The adapter calls setButton; true labels the next button "Save & Next" and false labels it
    // "Next".
    interface QuestionAnswerSelect {
        fun setButton(enabled: Boolean)
    }

    var QUIZ_MODE: String? = null
    var STU_ID: String? = null
    var QUIZ_ID: String? = null
    var SUB_ID: String? = null
    var LMS_ID: String? = null
    lateinit var viewModel: TestActivityViewModel
    lateinit var adapter: McqTestRecyclerAdapter
    private var timer: CountDownTimer? = null
    // Seconds the quiz allows and seconds still left; both stay 0 until the quiz details start the
    // timer.
    private var durationSec = 0L
    private var secondsLeft = 0L
    // Set by the first submitTest call, so a second call from the confirm or time-up dialog does
    // nothing.
    private var submitted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)
        QUIZ_MODE = intent.getStringExtra("QUIZ_MODE")
        STU_ID = intent.getStringExtra("STU_ID")
        QUIZ_ID = intent.getStringExtra("QUIZ_ID")
        SUB_ID = intent.getStringExtra("SUB_ID")
        LMS_ID = intent.getStringExtra("LMS_ID")
        viewModel = ViewModelProviders.of(this).get(TestActivityViewModel::class.java)
        adapter = McqTestRecyclerAdapter(viewModel, object : QuestionAnswerSelect {
            override fun setButton(enabled: Boolean) {
                next_btn.text = if (enabled) "Save & Next" else "Next"
            }
        })
        // Questions are moved only by the buttons and the list, so the shown one is always known.
        test_question_recycler.layoutManager = object : LinearLayoutManager(this, HORIZONTAL, false) {
            override fun canScrollHorizontally() = false
        }
        test_question_recycler.adapter = adapter
        // Without a student or quiz id nothing can be loaded; returning right after finish keeps
        // the observers and listeners below from being set.
        if (STU_ID == null || QUIZ_ID == null) {
            finish()
            return
        }
        viewModel.loadTestQuestion(STU_ID!!, QUIZ_ID!!, false).observe(this, Observer {
            adapter.submitList(it)
            // Applying the current position again after each list update refreshes the button
            // states for the new item count.
            showQuestion(adapter.currentPosition)
        })
        viewModel.getTestDetails(STU_ID!!, QUIZ_ID!!).observe(this, Observer {
            // The timer null check starts the countdown only once, on the first non-null details,
            // however often they are emitted; the duration is in minutes, so 30 gives 1800
            // seconds.
            if (it != null && timer == null) {
                test_name_tv.text = it.name
                startTimer(it.duration * 60L)
            }
        })
        // showQuestion drops out-of-range targets, so next on the last question and previous on
        // the first do nothing.
        next_btn.setOnClickListener { showQuestion(adapter.currentPosition + 1) }
        previous_btn.setOnClickListener { showQuestion(adapter.currentPosition - 1) }
        question_list_iv.setOnClickListener {
            val sheet = TestQuestionListBottomSheetFragment()
            sheet.listener = object : TestQuestionListBottomSheetFragment.BottomSheetResponse {
                override fun onItemSelected(id: Int) {
                    showQuestion(id)
                    sheet.dismiss()
                }
            }
            sheet.show(supportFragmentManager, "question_list")
        }
        submit_btn.setOnClickListener {
            // Counts the questions whose kept answer is not null.
            val answered = viewModel.answerStringArray.values.count { it != null }
            TestConfirmationDialog(this, object : TestConfirmationDialog.Callback {
                override fun onConfirm() {
                    submitTest()
                }
            }, "You have answered $answered of ${adapter.itemCount} questions. Submit the test?").show()
        }
    }

    /** Shows the question at pos (ignored outside the list) and makes it the current one. */
    fun showQuestion(pos: Int) {
        // With 10 questions, pos 9 enables previous and disables next, while pos 10 or -1 returns
        // before anything changes.
        if (pos < 0 || pos >= adapter.itemCount) return
        adapter.currentPosition = pos
        test_question_recycler.scrollToPosition(pos)
        previous_btn.isEnabled = pos > 0
        next_btn.isEnabled = pos < adapter.itemCount - 1
    }

    private fun startTimer(seconds: Long) {
        durationSec = seconds
        secondsLeft = seconds
        timer = object : CountDownTimer(seconds * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the value: 125400 ms left gives 125 s, shown as "02:05".
                secondsLeft = millisUntilFinished / 1000
                timer_tv.text = String.format("%02d:%02d", secondsLeft / 60, secondsLeft % 60)
            }

            override fun onFinish() {
                secondsLeft = 0
                timer_tv.text = "00:00"
                // No time-up dialog is shown once the activity is finishing.
                if (!isFinishing) {
                    TestTimeUpDialog(this@TestActivity, object : TestTimeUpDialog.Callback {
                        override fun onSubmit() {
                            submitTest()
                        }
                    }).show()
                }
            }
        }.start()
    }

    /** Sends every question's kept answer (null when unanswered), then opens the result once the
     *  server's report id has been stored on the quiz's content row. */
    fun submitTest() {
        if (submitted) return
        submitted = true
        timer?.cancel()
        val answers = ArrayList<QuizQuesAnswer>()
        adapter.currentList.forEach { answers.add(QuizQuesAnswer(it.quesId, viewModel.answerStringArray[it.quesId])) }
        // Time taken is the allowed seconds minus those left, so 1800 - 1325 = 475 is sent as
        // "07:55"; if the timer never started, both are 0 and "00:00" is sent.
        val taken = durationSec - secondsLeft
        viewModel.submitTest(STU_ID!!, QUIZ_ID!!, answers, String.format("%02d:%02d", taken / 60, taken % 60), "" + SUB_ID, "" + LMS_ID)
        // Emissions are ignored until reportId is set; then the results open as a plan result and
        // the quiz closes.
        viewModel.getCurrentTest("" + LMS_ID, "" + SUB_ID).observe(this, Observer {
            if (it?.reportId != null) {
                startActivity(Intent(this, TestResultsActivity::class.java)
                    .putExtra("LMS_ID", LMS_ID)
                    .putExtra("SUB_ID", SUB_ID)
                    .putExtra("STU_ID", STU_ID)
                    .putExtra("QUIZ_ID", QUIZ_ID)
                    .putExtra("REPORT_ID", it.reportId)
                    .putExtra("RESULT_TYPE", "PLAN_RESULT"))
                finish()
            }
        })
    }

    override fun onDestroy() {
        // Cancelled so that onTick and onFinish stop firing once the activity is destroyed.
        timer?.cancel()
        super.onDestroy()
    }
}
