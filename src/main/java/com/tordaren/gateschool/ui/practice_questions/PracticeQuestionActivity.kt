package com.tordaren.gateschool.ui.practice_questions

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.util.SparseArray
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.tordaren.gateschool.R
import com.tordaren.gateschool.data.local.database.model.PracticeQuestionBookmarked
import com.tordaren.gateschool.data.remote.Model.PracticeQuestion
import com.tordaren.gateschool.ui.activity_free_question_invite.NoFreeQuestionInvite
import com.tordaren.gateschool.ui.adapters.PracticeQuestionRecyclerAdapter
import com.tordaren.gateschool.ui.adapters.PracticeSettingTopicAdapter
import com.tordaren.gateschool.ui.base.BaseActivity
import com.tordaren.gateschool.ui.base.BaseRepo
import com.tordaren.gateschool.ui.practice_solution.PracticeSolutionActivity
import com.tordaren.gateschool.ui.topic_selector_activity.TopicSelectorActivity
import com.tordaren.gateschool.util.MathView

import timber.log.Timber

class PracticeQuestionActivity : BaseActivity() {
    private lateinit var practicleQuestion: PracticeQuestion
    lateinit var topicAdapter: PracticeSettingTopicAdapter
    lateinit var adapter: PracticeQuestionRecyclerAdapter
    lateinit var viewModel: PracticeQuestionViewModel
    var isSelectedAnswerIsCorrect: Boolean? = null
    lateinit var wrongAnswerLayout: View
    lateinit var rightAnswerLayout: View
    var timer: CountDownTimer? = null
    val checkDialogArray = SparseArray<Boolean>()
    var questionsAnswer = ""
    var MODE = ""
    var QUES_ID = ""
    var QUOTA = "0"

    var isAnswered = false
    // Initialize variables for timer parameters
    val totalSeconds: Long = 18000
    val intervalSeconds: Long = 1
    /**
     * Units in milliseconds: MINUTE = 60,000 and HOUR = 3,600,000.
     */
    private val SECOND = 1000
    private val MINUTE = 60 * SECOND
    private val HOUR = 60 * MINUTE

    val javaScript =
        "<script type=\"text/javascript\" async src=\"https://cdnjs.cloudflare.com/ajax/libs/mathjax/2.7.4/MathJax.js?config=TeX-MML-AM_CHTML\" async></script>"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_practice_question)
        if (intent.extras != null) {
            // getString may return null. Its toString then gives the text "null", which matches
            // neither mode.
            MODE = intent.extras!!.getString("MODE").toString()
        }
        viewModel = ViewModelProviders.of(this).get(PracticeQuestionViewModel::class.java)

        // Horizontal layout manager with horizontal scrolling disabled
        val layoutManager = object : LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            finish()
        }
        findViewById<MathView>(R.id.question_tv).setEngine(1)
        findViewById<MathView>(R.id.option1_math).setEngine(1)
        findViewById<MathView>(R.id.option2_math).setEngine(1)
        findViewById<MathView>(R.id.option3_math).setEngine(1)
        findViewById<MathView>(R.id.option4_math).setEngine(1)


        // MathJax is told to treat single $ as inline math and to let \$ stand for a literal
        // dollar sign. The text setters therefore turn $$ into $.
        findViewById<MathView>(R.id.question_tv).config("MathJax.Hub.Config({   tex2jax: { inlineMath: [ ['\$','\$'] ],processEscapes: true}, CommonHTML: { linebreaks: { automatic: true } },\n        \"HTML-CSS\": { linebreaks: { automatic: true } },\n        SVG: { linebreaks: { automatic: true } },jax: [\"input/TeX\", \"output/HTML-CSS\"],\n        displayAlign:\"left\"});")
        findViewById<MathView>(R.id.option1_math).config("MathJax.Hub.Config({   tex2jax: { inlineMath: [ ['\$','\$'] ],processEscapes: true}, CommonHTML: { linebreaks: { automatic: true } },\n        \"HTML-CSS\": { linebreaks: { automatic: true } },\n        SVG: { linebreaks: { automatic: true } },jax: [\"input/TeX\", \"output/HTML-CSS\"],\n        displayAlign:\"left\"});")
        findViewById<MathView>(R.id.option2_math).config("MathJax.Hub.Config({   tex2jax: { inlineMath: [ ['\$','\$'] ],processEscapes: true}, CommonHTML: { linebreaks: { automatic: true } },\n        \"HTML-CSS\": { linebreaks: { automatic: true } },\n        SVG: { linebreaks: { automatic: true } },jax: [\"input/TeX\", \"output/HTML-CSS\"],\n        displayAlign:\"left\"});")
        findViewById<MathView>(R.id.option3_math).config("MathJax.Hub.Config({   tex2jax: { inlineMath: [ ['\$','\$'] ],processEscapes: true}, CommonHTML: { linebreaks: { automatic: true } },\n        \"HTML-CSS\": { linebreaks: { automatic: true } },\n        SVG: { linebreaks: { automatic: true } },jax: [\"input/TeX\", \"output/HTML-CSS\"],\n        displayAlign:\"left\"});")
        findViewById<MathView>(R.id.option4_math).config("MathJax.Hub.Config({   tex2jax: { inlineMath: [ ['\$','\$'] ],processEscapes: true}, CommonHTML: { linebreaks: { automatic: true } },\n        \"HTML-CSS\": { linebreaks: { automatic: true } },\n        SVG: { linebreaks: { automatic: true } },jax: [\"input/TeX\", \"output/HTML-CSS\"],\n        displayAlign:\"left\"});")

        findViewById<MathView>(R.id.question_tv).settings.loadWithOverviewMode = true
        findViewById<MathView>(R.id.option1_math).settings.loadWithOverviewMode = true
        findViewById<MathView>(R.id.option2_math).settings.loadWithOverviewMode = true
        findViewById<MathView>(R.id.option3_math).settings.loadWithOverviewMode = true
        findViewById<MathView>(R.id.option4_math).settings.loadWithOverviewMode = true

        findViewById<MathView>(R.id.question_tv).settings.useWideViewPort = false
        findViewById<MathView>(R.id.option1_math).settings.useWideViewPort = false
        findViewById<MathView>(R.id.option2_math).settings.useWideViewPort = false
        findViewById<MathView>(R.id.option3_math).settings.useWideViewPort = false
        findViewById<MathView>(R.id.option4_math).settings.useWideViewPort = false

        findViewById<MathView>(R.id.question_tv).settings.displayZoomControls = false
        findViewById<MathView>(R.id.option1_math).settings.displayZoomControls = false
        findViewById<MathView>(R.id.option2_math).settings.displayZoomControls = false
        findViewById<MathView>(R.id.option3_math).settings.displayZoomControls = false
        findViewById<MathView>(R.id.option4_math).settings.displayZoomControls = false

         // Only NORMAL mode wires the options, buttons and toast layouts. Other modes show the
         // question without any answer handling, and the toast methods need the layouts inflated
         // here.
         if (MODE.equals("NORMAL")) {
            rightAnswerLayout = layoutInflater.inflate(R.layout.toast_item_right_answer, null)
            wrongAnswerLayout = layoutInflater.inflate(R.layout.toast_item_wrong_answer, null)
            findViewById<ImageView>(R.id.setting_btn).setOnClickListener {
                openCategoryDialog(true)
            }
            findViewById<ImageView>(R.id.solution_btn).setOnClickListener {
                startActivity(
                    Intent(this, PracticeSolutionActivity::class.java)
                        .putExtra("QUESTION", practicleQuestion.quesText)
                        .putExtra("EXP", practicleQuestion.explanation)
                )
            }
            findViewById<ImageView>(R.id.chat_btn).setOnClickListener {
            }
            // Only checking the toggle bookmarks. Unchecking it, including the reset in
            // setButtonVisiblity, removes nothing. The current timer text and chosen answer are
            // saved with it.
            findViewById<RadioButton>(R.id.bookmark_rb).setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    viewModel.bookmarkQuestion(
                        practicleQuestion,
                        findViewById<TextView>(R.id.up_count_timer_tv).text.toString(),
                        questionsAnswer
                    )
                }
            }

            // A view keeps a single click listener, so this one replaces the empty one above.
            findViewById<ImageView>(R.id.chat_btn).setOnClickListener {
                Toast.makeText(this, "Coming Soon...", Toast.LENGTH_SHORT).show()
            }

            findViewById<ImageButton>(R.id.bt_question_id).setOnClickListener {
                if (findViewById<EditText>(R.id.et_question_id).text.isNullOrBlank()) {
                    Toast.makeText(this, "Please enter question id", Toast.LENGTH_LONG).show()
                } else {
                    loadNextQuestion(
                        findViewById<EditText>(R.id.et_question_id).text.toString()
                    )
                }

            }

            findViewById<LinearLayout>(R.id.answer_ll_1).setOnClickListener {
                onButton1Click()
            }


            // Set touch listeners for option views
            findViewById<MathView>(R.id.option1_math).setOnTouchListener { view, motionEvent ->
                when (motionEvent.action) {
                    MotionEvent.ACTION_UP -> {
                        // Only touches released within 300 ms count as a pick, so longer presses
                        // and drags on the option are ignored.
                        if (motionEvent.eventTime - motionEvent.downTime < 300) { // Detect quick taps
                            Timber.e("ON CLICK OPTION !")
                            onButton1Click() // Handle tap on option 1
                        }
                    }
                }
                // Returning false leaves the event to the MathView's own touch handling.
                false
            }

            findViewById<MathView>(R.id.option2_math).setOnTouchListener { view, motionEvent ->
                when (motionEvent.action) {
                    MotionEvent.ACTION_UP -> {
                        if (motionEvent.eventTime - motionEvent.downTime < 300) {
                            Timber.e("ON CLICK OPTION !")
                            onButton2Click() // Handle tap on option 2
                        }
                    }
                }
                false
            }

            findViewById<MathView>(R.id.option3_math).setOnTouchListener { view, motionEvent ->
                when (motionEvent.action) {
                    MotionEvent.ACTION_UP -> {
                        if (motionEvent.eventTime - motionEvent.downTime < 300) {
                            Timber.e("ON CLICK OPTION !")
                            onButton3Click() // Handle tap on option 3
                        }
                    }
                }
                false
            }

            findViewById<MathView>(R.id.option4_math).setOnTouchListener { view, motionEvent ->
                when (motionEvent.action) {
                    MotionEvent.ACTION_UP -> {
                        if (motionEvent.eventTime - motionEvent.downTime < 300) {
                            Timber.e("ON CLICK OPTION !")
                            onButton4Click() // Handle tap on option 4
                        }
                    }
                }
                false
            }

            findViewById<LinearLayout>(R.id.answer_ll_2).setOnClickListener {
                onButton2Click()
            }

            findViewById<LinearLayout>(R.id.answer_ll_3).setOnClickListener {
                onButton3Click()
            }

            findViewById<LinearLayout>(R.id.answer_ll_4).setOnClickListener {
                onButton4Click()
            }

            findViewById<Button>(R.id.nextQuestionBtn).setOnClickListener {
                loadNextQuestion()
            }

            findViewById<Button>(R.id.skipQuestionBtn).setOnClickListener {
                skipCurrentQuestion()
            }

            setButtonVisiblity(false)
            // This must come after setButtonVisiblity, which always re-enables skip. Skip stays
            // disabled until setPracticleQuestion enables it.
            findViewById<Button>(R.id.skipQuestionBtn).isEnabled = false
            viewModel.state.observe(this) {
                // Check the value of the State Enum
                if (it == BaseRepo.STATE.FAILURE) {
                    // Failure case
                    if (viewModel.practiceQuestionRepo.apiMessage.contains("No questions")) {
                        openCategoryDialog(false)
                    } else if (viewModel.practiceQuestionRepo.apiMessage.contains("Quota Expired")) {
                        // Request 111: RESULT_OK from the invite screen closes this screen.
                        startActivityForResult(
                            Intent(this, NoFreeQuestionInvite::class.java)
                                .putExtra("QUOTA", QUOTA), 111
                        )
                    }
                } else {
                    // Any other state
                    openCategoryDialog(false)
                }

            }
        }
        if (MODE.equals("BOOKMARK")) {
            // Safe to unwrap, because MODE can only be "BOOKMARK" when the extras exist.
            QUES_ID = intent.extras!!.getString("QUES_ID").toString()
            // No checked-change listener is set outside NORMAL mode, so this only shows the state
            // and does not bookmark again.
            findViewById<RadioButton>(R.id.bookmark_rb).isChecked = true
            findViewById<Button>(R.id.nextQuestionBtn).visibility = View.GONE
            findViewById<Button>(R.id.skipQuestionBtn).visibility = View.GONE
            // The bookmarked item is expected to exist; a null value throws.
            viewModel.getBookmarkItemById(QUES_ID).observe(this, {
                setBookmarkQuestion(it!!)
            })
        }
        viewModel.answerSubmitResponse.observe(this, Observer<String> {
            // Only a skip advances on its own once the server responds. A real answer waits for
            // the Next button.
            if (questionsAnswer == "Skipped") loadNextQuestion()
        })
        viewModel.nextQuestion.observe(this, {
            if (it != null) {
                // A "NO_CHAPTER" message sends the user back to the picker instead of showing the
                // question.
                if (viewModel.message.equals("NO_CHAPTER")) {
                    openCategoryDialog(false)
                    Timber.e("Message " + viewModel.message)
                } else {
                    setPracticleQuestion(it)
                }

            }

        })
        // Question and options stay hidden until a question arrives.
        findViewById<LinearLayout>(R.id.question_ll).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_mcq).visibility = View.GONE
        // Bookmark mode shows the stored item only and never loads questions.
        if (MODE.equals("BOOKMARK")) {
            return
        }
        // With no chapters chosen, the picker comes first and its RESULT_OK loads the first
        // question.
        if (viewModel.selectedChapters.isEmpty()) {
            openCategoryDialog(false)
        } else {
            loadNextQuestion()
        }

    }

    fun onButton1Click() {
        // The row click and the quick-tap touch listener both route here. Only the first pick per
        // question counts, until loadNextQuestion clears isAnswered.
        if (!isAnswered) {
            findViewById<LinearLayout>(R.id.answer_ll_1).isSelected = true
            findViewById<LinearLayout>(R.id.answer_ll_2).isSelected = false
            findViewById<LinearLayout>(R.id.answer_ll_3).isSelected = false
            findViewById<LinearLayout>(R.id.answer_ll_4).isSelected = false
            // Expects at least four options. questionsAnswer must be set before submitAnswer,
            // which sends it.
            questionsAnswer = practicleQuestion.options[0].ansText
            setButtonVisiblity(true)
            isSelectedAnswerIsCorrect = practicleQuestion.options[0].isCorrect
            submitAnswer(isSelectedAnswerIsCorrect!!)
            // submitAnswer has already painted every correct option green, so a wrong pick shows
            // red next to the green correct one.
            if (!practicleQuestion.options[0].isCorrect) {
                findViewById<LinearLayout>(R.id.answer_ll_1).background =
                    resources.getDrawable(R.drawable.practice_option_background_color_red)
                // A wrong answer vibrates for 500 ms and a right one for 250 ms.
                vibrate(500) // Vibrate for 500ms
                onItemSelect(false, practicleQuestion.wrong_text)
            } else {
                vibrate(250) // Vibrate for 250ms
                onItemSelect(true, practicleQuestion.right_text)
            }
            isAnswered = true
        }
    }

    fun onButton2Click() {
        if (!isAnswered) {
            findViewById<LinearLayout>(R.id.answer_ll_1).isSelected = false
            findViewById<LinearLayout>(R.id.answer_ll_2).isSelected = true
            findViewById<LinearLayout>(R.id.answer_ll_3).isSelected = false
            findViewById<LinearLayout>(R.id.answer_ll_4).isSelected = false
            questionsAnswer = practicleQuestion.options[1].ansText
            setButtonVisiblity(true)
            isSelectedAnswerIsCorrect = practicleQuestion.options[1].isCorrect
            submitAnswer(isSelectedAnswerIsCorrect!!)
            if (!practicleQuestion.options[1].isCorrect) {
                findViewById<LinearLayout>(R.id.answer_ll_2).background =
                    resources.getDrawable(R.drawable.practice_option_background_color_red)
                vibrate(500) // Vibrate for 500ms
                onItemSelect(false, practicleQuestion.wrong_text)
            } else {
                vibrate(250) // Vibrate for 250ms
                onItemSelect(true, practicleQuestion.right_text)
            }
            isAnswered = true
        }
    }

    fun onButton3Click() {
        if (!isAnswered) {
            findViewById<LinearLayout>(R.id.answer_ll_1).isSelected = false
            findViewById<LinearLayout>(R.id.answer_ll_2).isSelected = false
            findViewById<LinearLayout>(R.id.answer_ll_3).isSelected = true
            findViewById<LinearLayout>(R.id.answer_ll_4).isSelected = false
            questionsAnswer = practicleQuestion.options[2].ansText
            setButtonVisiblity(true)
            isSelectedAnswerIsCorrect = practicleQuestion.options[2].isCorrect
            submitAnswer(isSelectedAnswerIsCorrect!!)
            if (!practicleQuestion.options[2].isCorrect) {
                findViewById<LinearLayout>(R.id.answer_ll_3).background =
                    resources.getDrawable(R.drawable.practice_option_background_color_red)
                vibrate(500) // Vibrate for 500ms
                onItemSelect(false, practicleQuestion.wrong_text)
            } else {
                vibrate(250) // Vibrate for 250ms
                onItemSelect(true, practicleQuestion.right_text)
            }
            isAnswered = true
        }
    }

    fun onButton4Click() {
        if (!isAnswered) {
            findViewById<LinearLayout>(R.id.answer_ll_1).isSelected = false
            findViewById<LinearLayout>(R.id.answer_ll_2).isSelected = false
            findViewById<LinearLayout>(R.id.answer_ll_3).isSelected = false
            findViewById<LinearLayout>(R.id.answer_ll_4).isSelected = true
            questionsAnswer = practicleQuestion.options[3].ansText
            setButtonVisiblity(true)
            isSelectedAnswerIsCorrect = practicleQuestion.options[3].isCorrect
            submitAnswer(isSelectedAnswerIsCorrect!!)
            if (!practicleQuestion.options[3].isCorrect) {
                findViewById<LinearLayout>(R.id.answer_ll_4).background =
                    resources.getDrawable(R.drawable.practice_option_background_color_red)
                vibrate(500) // Vibrate for 500ms
                onItemSelect(false, practicleQuestion.wrong_text)
            } else {
                vibrate(250) // Vibrate for 250ms
                onItemSelect(true, practicleQuestion.right_text)
            }
            isAnswered = true
        }
    }

    override fun onResume() {
        super.onResume()
    }

    fun setOptionsClickable(isClickable: Boolean) {
        findViewById<LinearLayout>(R.id.answer_ll_1).isClickable = isClickable
        findViewById<LinearLayout>(R.id.answer_ll_2).isClickable = isClickable
        findViewById<LinearLayout>(R.id.answer_ll_3).isClickable = isClickable
        findViewById<LinearLayout>(R.id.answer_ll_4).isClickable = isClickable
    }

    /**
     * A null result shows no toast.
     */
    fun setToastVisility(isRight: Boolean?, toastMessage: String) {
        isRight?.let {
            if (it) {
                showRightAnswerToast(toastMessage)
            } else {
                showWrongAnswerToast(toastMessage)
            }


        }
    }

    fun onItemSelect(isRight: Boolean?, toastMessage: String) {
        setToastVisility(isRight, toastMessage)
    }

    /**
     * Replays a saved answer read-only. No timer starts; the label shows the saved time taken.
     */
    fun setBookmarkQuestion(item: PracticeQuestionBookmarked) {
        findViewById<TextView>(R.id.topic_tv).setText(item.categoryName)
        findViewById<TextView>(R.id.up_count_timer_tv).setText(item.timeTaken)
        findViewById<TextView>(R.id.topic_tv).visibility = View.VISIBLE

        if (item.quesType.equals("mcq")) {
            val updatedLatexString = item.quesText.replace("\$\$", "\$")

            Timber.e(updatedLatexString)
            findViewById<MathView>(R.id.question_tv).setText(updatedLatexString)
            findViewById<LinearLayout>(R.id.loading_ll).visibility = View.VISIBLE
            findViewById<MathView>(R.id.question_tv).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_mcq).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_fib).visibility = View.GONE
            Handler().postDelayed({
                findViewById<LinearLayout>(R.id.loading_ll).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_mcq).visibility = View.VISIBLE
                findViewById<MathView>(R.id.question_tv).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.question_ll).visibility = View.VISIBLE
            }, 1500)

            // Every <p> and </p> is removed, not just the outer pair, before $$ becomes $.
            findViewById<MathView>(R.id.option1_math).setText(
                item.questionOne.replace(
                    "<p>",
                    ""
                ).replace("</p>", "").replace("\$\$", "\$")
            )

            findViewById<MathView>(R.id.option2_math).setText(
                item.questionTwo.replace(
                    "<p>",
                    ""
                ).replace("</p>", "").replace("\$\$", "\$")
            )

            findViewById<MathView>(R.id.option3_math).setText(
                item.questionThree.replace(
                    "<p>",
                    ""
                ).replace("</p>", "").replace("\$\$", "\$")
            )

            findViewById<MathView>(R.id.option4_math).setText(
                item.questionFour.replace(
                    "<p>",
                    ""
                ).replace("</p>", "").replace("\$\$", "\$")
            )

        } else {
            // Here only one leading <p> and one trailing </p> are removed, so inner paragraphs
            // stay.
            findViewById<MathView>(R.id.question_tv).setText(
                item.quesText.removePrefix("<p>")
                    .removeSuffix("</p>").replace("\$\$", "\$"))
            findViewById<LinearLayout>(R.id.ll_mcq).visibility = View.GONE
            findViewById<MathView>(R.id.question_tv).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_fib).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.image1).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.image2).visibility = View.GONE
            findViewById<ImageView>(R.id.image3).visibility = View.GONE
        }

        // The solution button shows only when the explanation is longer than 11 characters.
        if (!item.explanation.isNullOrBlank() && item.explanation.length > 11) {
            findViewById<ImageView>(R.id.solution_btn).visibility = View.VISIBLE

        } else {
            findViewById<ImageView>(R.id.solution_btn).visibility = View.GONE
        }

        // A correct option is green. Otherwise the option whose text equals the saved answer is
        // red, so a correct pick shows only green.
        if (item.isOneCorrect) {
            findViewById<LinearLayout>(R.id.answer_ll_1).background =
                resources.getDrawable(R.drawable.practice_option_background_color_green)
        } else if (item.questionOne.equals(item.stuAnswer)) {
            findViewById<LinearLayout>(R.id.answer_ll_1).background =
                resources.getDrawable(R.drawable.practice_option_background_color_red)
        }
        if (item.isTwoCorrect) {
            findViewById<LinearLayout>(R.id.answer_ll_2).background =
                resources.getDrawable(R.drawable.practice_option_background_color_green)
        } else if (item.questionTwo.equals(item.stuAnswer)) {
            findViewById<LinearLayout>(R.id.answer_ll_2).background =
                resources.getDrawable(R.drawable.practice_option_background_color_red)
        }


        if (item.isThreeCorrect) {
            findViewById<LinearLayout>(R.id.answer_ll_3).background =
                resources.getDrawable(R.drawable.practice_option_background_color_green)
        } else if (item.questionThree.equals(item.stuAnswer)) {
            findViewById<LinearLayout>(R.id.answer_ll_3).background =
                resources.getDrawable(R.drawable.practice_option_background_color_red)
        }
        if (item.isFourCorrect) {
            findViewById<LinearLayout>(R.id.answer_ll_4).background =
                resources.getDrawable(R.drawable.practice_option_background_color_green)
        } else if (item.questionFour.equals(item.stuAnswer)) {
            findViewById<LinearLayout>(R.id.answer_ll_4).background =
                resources.getDrawable(R.drawable.practice_option_background_color_red)
        }
    }

    /**
     * Stores the question that the option handlers, the solution button and the bookmark all read,
     * so it must run before any of them.
     */
    fun setPracticleQuestion(item: PracticeQuestion) {
        practicleQuestion = item
        findViewById<TextView>(R.id.topic_tv).setText(item.categoryName.toString())
        findViewById<TextView>(R.id.topic_tv).visibility = View.VISIBLE
        if (item.quesType.equals("mcq")) {
            val updatedLatexString = item.quesText.replace("\$\$", "\$")

            Timber.e(updatedLatexString)
            findViewById<MathView>(R.id.question_tv).setText(updatedLatexString)
            Timber.e(item.quesText)
            findViewById<LinearLayout>(R.id.loading_ll).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_mcq).visibility = View.GONE
            findViewById<MathView>(R.id.question_tv).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_fib).visibility = View.GONE
            // The question, options and clock stay hidden for 1500 ms behind the loading view. The
            // timer starts only when they are shown.
            Handler().postDelayed({
                findViewById<LinearLayout>(R.id.loading_ll).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_mcq).visibility = View.VISIBLE
                findViewById<MathView>(R.id.question_tv).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.question_ll).visibility = View.VISIBLE
                // A screen left before the delay ends starts no timer.
                if (!isDestroyed) setTimer()
            }, 1500)


            findViewById<MathView>(R.id.option1_math).setText(
                item.options[0].ansText.replace("<p>", "")
                    .replace("</p>", "").replace("\$\$", "\$")
            )
            findViewById<MathView>(R.id.option2_math).setText(
                item.options[1].ansText.replace(
                    "<p>",
                    ""
                ).replace("</p>", "").replace("\$\$", "\$")
            )
            findViewById<MathView>(R.id.option3_math).setText(
                item.options[2].ansText.replace(
                    "<p>",
                    ""
                ).replace("</p>", "").replace("\$\$", "\$")
            )
            findViewById<MathView>(R.id.option4_math).setText(
                item.options[3].ansText.replace(
                    "<p>",
                    ""
                ).replace("</p>", "").replace("\$\$", "\$")
            )
        } else {
            findViewById<MathView>(R.id.question_tv).setText(
                item.quesText.removePrefix("<p>")
                    .removeSuffix("</p>").replace("\$\$", "\$")
            )
            findViewById<LinearLayout>(R.id.ll_mcq).visibility = View.GONE
            findViewById<MathView>(R.id.question_tv).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_fib).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.image1).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.image2).visibility = View.GONE
            findViewById<ImageView>(R.id.image3).visibility = View.GONE
        }
        findViewById<Button>(R.id.skipQuestionBtn).isEnabled = true


        // Here the explanation must be longer than 15 characters.
        if (!item.explanation.isNullOrBlank() && item.explanation.length > 15) {
            findViewById<ImageView>(R.id.solution_btn).visibility = View.VISIBLE

        } else {
            findViewById<ImageView>(R.id.solution_btn).visibility = View.GONE
        }
    }

    fun showRightAnswerToast(toastMessage: String) {
        val toast = Toast(this) // Context (in this case, the activity)

        // Centred vertically, then moved 500 px down.
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 500) // Position the toast
        toast.duration = Toast.LENGTH_SHORT

        // The same inflated layout is reused for every toast, and its text is overwritten each
        // time.
        rightAnswerLayout.findViewById<TextView>(R.id.rightTextTv).setText(toastMessage)

        toast.setView(rightAnswerLayout)
        toast.show()
    }

    fun showWrongAnswerToast(toastMessage: String) {
        val toast = Toast(this) // Context (in this case, the activity)

        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 500) // Position the toast
        toast.duration = Toast.LENGTH_SHORT

        wrongAnswerLayout.findViewById<TextView>(R.id.wrongTextTv).setText(toastMessage)

        toast.setView(wrongAnswerLayout)
        toast.show()
    }

    fun openCategoryDialog(keepQuestion: Boolean) {
        if (!keepQuestion) {
            findViewById<MathView>(R.id.question_tv).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_mcq).visibility = View.GONE
        }
        val intent = Intent(this, TopicSelectorActivity::class.java)
        if (keepQuestion) {
            // "FROM" is set only when opened from the settings button, which also keeps the
            // current question visible.
            intent.putExtra("FROM", "BUTTON")
        }
        intent.putExtra("message", viewModel.message)
        // Request code 101 is handled in onActivityResult.
        startActivityForResult(
            intent,
            101
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 111 && resultCode == RESULT_OK) {
            finish()
        }
        // In bookmark mode picker results are ignored. Otherwise RESULT_OK loads a question and a
        // cancel closes this screen.
        if (requestCode == 101 && !MODE.equals("BOOKMARK")) {
            if (resultCode == RESULT_OK) {
                loadNextQuestion()
            } else if (resultCode == RESULT_CANCELED) {
                finish()
            }
        }
    }

    /**
     * Resets all per-question state: selection, answer text, red/green backgrounds back to the
     * selector, clickability and isAnswered. The next option tap is then accepted again.
     */
    fun loadNextQuestion(questionId: String = "") {
        findViewById<LinearLayout>(R.id.question_ll).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_mcq).visibility = View.GONE
        viewModel.loadNextQuestionById(questionId)
        findViewById<LinearLayout>(R.id.answer_ll_1).isSelected = false
        findViewById<LinearLayout>(R.id.answer_ll_2).isSelected = false
        findViewById<LinearLayout>(R.id.answer_ll_3).isSelected = false
        findViewById<LinearLayout>(R.id.answer_ll_4).isSelected = false
        questionsAnswer = ""
        findViewById<LinearLayout>(R.id.answer_ll_1).background =
            resources.getDrawable(R.drawable.practice_option_background_color_selector)
        findViewById<LinearLayout>(R.id.answer_ll_2).background =
            resources.getDrawable(R.drawable.practice_option_background_color_selector)
        findViewById<LinearLayout>(R.id.answer_ll_3).background =
            resources.getDrawable(R.drawable.practice_option_background_color_selector)
        findViewById<LinearLayout>(R.id.answer_ll_4).background =
            resources.getDrawable(R.drawable.practice_option_background_color_selector)
        setButtonVisiblity(false)
        setOptionsClickable(true)
        isAnswered = false
    }

    fun skipCurrentQuestion() {
        questionsAnswer = "Skipped"
        // Skip can be pressed before any question has arrived, so the call is guarded.
        // questionsAnswer is still set to "Skipped", so a later submit response will load the next
        // question.
        if (this::practicleQuestion.isInitialized)
            viewModel.answerQuestion(practicleQuestion.quesId.toInt().toString(), "Skipped", practicleQuestion.categoryId.toInt().toString(), findViewById<TextView>(R.id.up_count_timer_tv).text.toString(), false)
        setOptionsClickable(false)
        pauseTimer()
    }

    /**
     * The parameter shadows the isAnswered field and never changes it. Every call also unchecks
     * the bookmark toggle and enables skip.
     */
    fun setButtonVisiblity(isAnswered: Boolean) {
        findViewById<RadioButton>(R.id.bookmark_rb).isChecked = false
        findViewById<Button>(R.id.skipQuestionBtn).isEnabled = true
        if (isAnswered) {
            findViewById<Button>(R.id.nextQuestionBtn).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.function_LL).visibility = View.VISIBLE
            findViewById<Button>(R.id.skipQuestionBtn).visibility = View.GONE
        } else {
            findViewById<Button>(R.id.skipQuestionBtn).visibility = View.VISIBLE
            findViewById<Button>(R.id.nextQuestionBtn).visibility = View.GONE
            findViewById<LinearLayout>(R.id.function_LL).visibility = View.GONE

        }
    }

    fun submitAnswer(isCorrect: Boolean) {
        viewModel.answerQuestion(practicleQuestion.quesId.toInt().toString(), questionsAnswer, practicleQuestion.categoryId.toInt().toString(), findViewById<TextView>(R.id.up_count_timer_tv).text.toString(),isCorrect)
        setOptionsClickable(false)
        setCorrectAnswerColor()
        pauseTimer()
    }

    fun setTimer() {
        // Cancel any running timer first so that only one timer writes to the label.
        timer?.cancel()
        // CountDownTimer is used to count up: elapsed = 18,000,000 − millisUntilFinished. With 1 s
        // ticks, 75 s in gives millisUntilFinished = 17,925,000, so elapsed = 75,000 ms and the
        // label reads "01:15". The clock stops after 18000 s (5 h) and onFinish only logs, so the
        // label then stays on its last value.
        timer = object : CountDownTimer(totalSeconds * 1000, intervalSeconds * 1000) {
            override fun onTick(millisUntilFinished: Long) {
                var elapsed = (totalSeconds * 1000 - millisUntilFinished) / 1000
                Log.d(
                    "seconds elapsed: ", "" + elapsed
                )
                // From here on elapsed is in milliseconds; the seconds value above only feeds the
                // log line.
                elapsed = totalSeconds * 1000 - millisUntilFinished
                Timber.e("Counter TiK", millisUntilFinished.toString())
                // Format the elapsed milliseconds as [HH:]MM:SS
                val builder = StringBuffer("")
                // The hour field appears only past one hour, so shorter runs show MM:SS. For
                // example, 3,725,000 ms gives "01:" then 125,000 → "02:" then 5,000 → "05", which
                // is "01:02:05".
                if (elapsed > HOUR) {
                    builder.append(
                        if ((elapsed / HOUR).toString().length < 2) "0" + elapsed / HOUR
                        else elapsed / HOUR
                    )
                    builder.append(":")
                    elapsed %= HOUR
                }
                if (elapsed > MINUTE) {
                    builder.append(
                        if ((elapsed / MINUTE).toString().length < 2) "0" + elapsed / MINUTE
                        else elapsed / MINUTE
                    )
                    builder.append(":")
                    elapsed %= MINUTE
                } else {
                    builder.append("00")
                    builder.append(":")
                }
                if (elapsed > SECOND) {
                    builder.append(
                        if ((elapsed / SECOND).toString().length < 2) "0" + elapsed / SECOND
                        else elapsed / SECOND
                    )
                    builder.append("")
                    elapsed %= SECOND
                } else {
                    builder.append("00")
                }
                // This label text is what submitAnswer, skipCurrentQuestion and the bookmark
                // listener send as time taken, so changing the format changes what they record.
                findViewById<TextView>(R.id.up_count_timer_tv).text = builder
            }

            override fun onFinish() {

                Log.d("done!", "Time's up!")
            }
        }
        timer!!.start()
    }

    /**
     * Cancel so no tick writes to views after the screen is gone.
     */
    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    /**
     * A cancelled CountDownTimer cannot resume; the next setTimer starts again from zero.
     */
    fun pauseTimer() {
        timer?.cancel();
    }

    /**
     * Every option flagged correct turns green, so more than one can.
     */
    fun setCorrectAnswerColor() {
        if (practicleQuestion.options[0].isCorrect)
            findViewById<LinearLayout>(R.id.answer_ll_1).background =
                resources.getDrawable(R.drawable.practice_option_background_color_green)
        if (practicleQuestion.options[1].isCorrect)
            findViewById<LinearLayout>(R.id.answer_ll_2).background =
                resources.getDrawable(R.drawable.practice_option_background_color_green)
        if (practicleQuestion.options[2].isCorrect)
            findViewById<LinearLayout>(R.id.answer_ll_3).background =
                resources.getDrawable(R.drawable.practice_option_background_color_green)
        if (practicleQuestion.options[3].isCorrect)
            findViewById<LinearLayout>(R.id.answer_ll_4).background =
                resources.getDrawable(R.drawable.practice_option_background_color_green)
    }

    fun vibrate(duration: Long) {
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // VibrationEffect needs API 26; older devices use the duration-only call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(duration)
        }
    }
}
