/*
 * Collects the student's stream and target exam year from two spinners and submits them through
 * CustomizedViewModel. Both adapters show a grey, unselectable prompt at index 0, and submit only
 * goes ahead when neither spinner is still on it. The status LiveData from the view model drives
 * the outcome. SUCCESS opens FirstDashboard and clears the task, FAILURE shows the repo message,
 * and any other state only calls setDialog(false,false).
 */
package com.tordaren.gateschool.ui.customized_activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModelProviders

import com.tordaren.gateschool.R
import com.tordaren.gateschool.ui.base.BaseActivity
import com.tordaren.gateschool.ui.base.BaseRepo
import com.tordaren.gateschool.ui.first_dashboard.FirstDashboard

class CustomizedActivity : BaseActivity() {
    lateinit var viewModel: CustomizedViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customized)
        // ViewModelProviders scopes the view model to this activity, so it survives configuration
        // changes and the observer below reattaches to the same repo.
        viewModel = ViewModelProviders.of(this).get(CustomizedViewModel::class.java)

        // Index 0 is a prompt, not a stream. The three overrides below treat it specially, and the
        // submit check relies on the same index.
        val branchAdapter = object : ArrayAdapter<String>(this, R.layout.item_custom_spinner,
            arrayOf("Select Your Stream",
                "Mechanical Engineering",
                "Electrical Engineering",
                "Electronics and Communication Engg",
                "Civil Engineering",
                "Computer Science")) {
            // Colours the closed spinner's text light grey while the prompt shows and dark grey
            // once a real item is chosen. The cast only works while the root of
            // item_custom_spinner is a TextView; otherwise it throws ClassCastException.
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getView(position, convertView, parent)
                val tv = view as TextView

                if (position == 0) {
                    tv.setTextColor(context.resources.getColor(R.color.lightGrey))
                } else {
                    tv.setTextColor(context.resources.getColor(R.color.darkGrey))
                }
                return view
            }

            // Applies the same colouring to rows in the open list, so the prompt row looks
            // disabled.
            override fun getDropDownView(
                position: Int,
                convertView: View?,
                parent: ViewGroup,
            ): View {
                val view = super.getDropDownView(position, convertView, parent)
                val tv = view as TextView

                if (position == 0) {
                    tv.setTextColor(context.resources.getColor(R.color.lightGrey))
                } else {
                    tv.setTextColor(context.resources.getColor(R.color.darkGrey))
                }
                return view
            }

            // Returning false stops the prompt being picked from the open list, but the spinner
            // still starts on it, hence the check on submit.
            override fun isEnabled(position: Int): Boolean {
                if (position == 0) return false else return true
            }
        }

        // Uses the same layout as the branch adapter, with the prompt at index 0 and the year
        // choices after it.
        val yearAdapter = object : ArrayAdapter<String>(this,
            R.layout.item_custom_spinner,
            arrayOf("Target year of Exam*", "2019", "2020", "2021", "2022")) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getView(position, convertView, parent)
                val tv = view as TextView

                if (position == 0) {
                    tv.setTextColor(context.resources.getColor(R.color.lightGrey))
                } else {
                    tv.setTextColor(context.resources.getColor(R.color.darkGrey))
                }
                return view
            }

            override fun getDropDownView(
                position: Int,
                convertView: View?,
                parent: ViewGroup,
            ): View {
                val view = super.getDropDownView(position, convertView, parent)
                val tv = view as TextView

                if (position == 0) {
                    tv.setTextColor(context.resources.getColor(R.color.lightGrey))
                } else {
                    tv.setTextColor(context.resources.getColor(R.color.darkGrey))
                }
                return view
            }

            override fun isEnabled(position: Int): Boolean {
                if (position == 0) return false else return true
            }
        }

        findViewById<Spinner>(R.id.branch_spinner).adapter = branchAdapter
        findViewById<Spinner>(R.id.target_year_spinner).adapter = yearAdapter

        findViewById<AppCompatButton>(R.id.btn_customize_submit).setOnClickListener {
            val year = findViewById<Spinner>(R.id.target_year_spinner)
            val branch = findViewById<Spinner>(R.id.branch_spinner)

            // Both spinners must have moved off position 0. For example, stream 3 with year 2
            // passes, while stream 3 with year 0 shows the toast.
            if (year.selectedItemPosition != 0 && branch.selectedItemPosition != 0) {
                setDialog(true,false)
                // selectedItem is the displayed string, so the repo receives the label text rather
                // than an index.
                val stuYear = findViewById<Spinner>(R.id.target_year_spinner).selectedItem as String
                val stuBranch = findViewById<Spinner>(R.id.branch_spinner).selectedItem as String

                viewModel.updateCustomizedData(stuYear, stuBranch)
            } else {
                Toast.makeText(this, "Both the fields are compulsory...", Toast.LENGTH_LONG).show()
            }

        }

        // Every state change calls setDialog(false,false), which pairs with the
        // setDialog(true,false) made on submit.
        viewModel.getStatus().observe(this, {
            setDialog(false,false)
            when (it) {
                BaseRepo.STATE.SUCCESS -> {
                    startActivity(Intent(this, FirstDashboard::class.java))
                    // finishAffinity closes this activity and those below it in the task, so
                    // pressing back from the dashboard does not come back here.
                    finishAffinity()
                }
                BaseRepo.STATE.FAILURE -> {
                    Toast.makeText(this, viewModel.getApiMessage(), Toast.LENGTH_LONG).show()
                }
                else -> {

                }
            }
        })
    }
}
