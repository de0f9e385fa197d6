/*
 * Shows a question and its explanation, both taken from the intent extras, in two display views,
 * and closes when the back button is pressed.
 */
package com.tordaren.gateschool.ui.practice_solution

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tordaren.gateschool.R
import kotlinx.android.synthetic.main.activity_practice_solution.*

class PracticeSolutionActivity : AppCompatActivity() {

    var QUESTION =""
    var EXP =""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_practice_solution)
        if (intent.extras != null)
        {
            // A missing extra makes getString return null, which toString turns into the text
            // "null" rather than an empty string.
            QUESTION = intent.extras!!.getString("QUESTION").toString()
            EXP = intent.extras!!.getString("EXP").toString()
        }
        question_tv.settings.loadWithOverviewMode = true
        question_tv.settings.useWideViewPort = true
        question_tv.setDisplayText(QUESTION)

        solution_tv.settings.loadWithOverviewMode = true
        solution_tv.settings.useWideViewPort = true
        solution_tv.setDisplayText(EXP)
        back_btn.setOnClickListener {
            finish()
        }
    }
}
