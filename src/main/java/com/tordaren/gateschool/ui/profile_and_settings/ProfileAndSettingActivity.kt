/*
 * Shows and edits the user's profile: target exam year, branch, name, email and phone, all filled
 * from user shared preferences by setProfileData. onCreate builds the spinner adapters, fills the
 * fields, then shows a dialog while the view model loads the profile, and fills the fields again
 * when SUCCESS arrives. Tapping the email row opens an update bottom sheet whose callback refills
 * the fields. When the user changes the branch, the stored subject selection is cleared and the
 * chapters are updated through the view model. Back saves year, branch and name through the view
 * model and finishes only once that save reports SUCCESS or FAILURE.
 */
package com.tordaren.gateschool.ui.profile_and_settings

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.tordaren.gateschool.R
import com.tordaren.gateschool.ui.base.BaseActivity
import com.tordaren.gateschool.ui.base.BaseRepo.STATE
import com.tordaren.gateschool.ui.fragments.upload_profile_data_bottom_sheet.UpdateProfileDataBottomSheetFragment

import kotlinx.android.synthetic.main.activity_profile_and_setting.*

import timber.log.Timber

class ProfileAndSettingActivity : BaseActivity() {
    val updateDataBundle = Bundle()
    val verifiyOtpBundle = Bundle()
    lateinit var viewModel: ProfieAndSettingsViewModel
    /**
     * Both adapters must be assigned before setProfileData runs, because it looks up spinner
     * positions in them.
     */
    lateinit var targetYearAdapter: ArrayAdapter<String>
    lateinit var branchAdapter: ArrayAdapter<String>

    /**
     * Passed to the update bottom sheet. The email-row implementation fills the fields from
     * preferences again when onEmailUpdated is called.
     */
    interface onDataUpdatedCallBack {
        fun onEmailUpdated()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_and_setting)

        // Scoped to this activity, so the same view model and repo survive a rotation.
        viewModel = ViewModelProviders.of(this).get(ProfieAndSettingsViewModel::class.java)
        branch_spinner?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // A branch change by the user resets the selected subjects and chapters; the
                    // hint row and the stored branch that setProfileData selects are skipped.
                    if (position == 0 || parent?.getItemAtPosition(position) == getUserSharedPrefs().getUserBranch()) return
                    // An empty string clears the stored subject ids, so the new branch starts with
                    // no subjects carried over from the old one.
                    getUserSharedPrefs().setSelectedSubjectIds("")
                    viewModel.updateSelectedChapters()
                    Timber.e("reset successfully ")
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        // Position 0 holds a hint: it is drawn light grey and disabled, so it can be shown but not
        // picked from the drop-down.
        branchAdapter =
            object : ArrayAdapter<String>(
                this, R.layout.item_custom_spinner,
                arrayOf(
                    "Choose your Branch*", "Mechanical Engineering", "Electrical Engineering",
                    "Electronics and Communication Engg", "Civil Engineering", "Computer Science"
                )
            ) {
                override fun getView(
                    position: Int,
                    convertView: View?,
                    parent: ViewGroup
                ): View {
                    val view = super.getView(position, convertView, parent)
                    val tv = view as TextView
                    if (position == 0) {
                        // Set the hint text color gray
                        tv.setTextColor(context.resources.getColor(R.color.lightGrey))
                    } else {
                        tv.setTextColor(context.resources.getColor(R.color.darkGrey))
                    }
                    return view
                }

                override fun getDropDownView(
                    position: Int,
                    convertView: View?,
                    parent: ViewGroup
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
                    //make the hint_text Item as Unselectable
                    return position != 0
                }
            }
        // Uses the same hint-row scheme as the branch list. Years are plain strings matched
        // against the stored target year, for example "2021" sits at position 3.
        targetYearAdapter =
            object : ArrayAdapter<String>(
                this, R.layout.item_custom_spinner,
                arrayOf("Target year of Exam*", "2019", "2020", "2021", "2022")
            ) {
                override fun getView(
                    position: Int,
                    convertView: View?,
                    parent: ViewGroup
                ): View {
                    val view = super.getView(position, convertView, parent)
                    val tv = view as TextView
                    if (position == 0) {
                        // Set the hint text color gray
                        tv.setTextColor(context.resources.getColor(R.color.lightGrey))
                    } else {
                        tv.setTextColor(context.resources.getColor(R.color.darkGrey))
                    }
                    return view
                }

                override fun getDropDownView(
                    position: Int,
                    convertView: View?,
                    parent: ViewGroup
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
                    //make the hint_text Item as Unselectable
                    return position != 0
                }
            }
        // The adapters are attached before setProfileData so that setSelection has rows to select.
        gate_target_year_spinner.adapter = targetYearAdapter
        branch_spinner.adapter = branchAdapter


        // First fill from stored preferences, shown at once instead of waiting for the profile
        // load below.
        setProfileData()

        back_btn.setOnClickListener {
            onBackPressed()
        }


        email_ll.setOnClickListener {
            val bundle = Bundle()
            val updateEmailDialog =
                UpdateProfileDataBottomSheetFragment(object : onDataUpdatedCallBack {
                    override fun onEmailUpdated() {
                        setProfileData()
                    }

                })
            // The sheet receives TYPE "EMAIL" with an empty VALUE. Because setCancelable(false) is
            // set, it cannot be dismissed by back or by an outside tap.
            bundle.putString("TYPE", "EMAIL")
            bundle.putString("VALUE", "")
            updateEmailDialog.arguments = bundle
            updateEmailDialog.setCancelable(false)
            updateEmailDialog.show(supportFragmentManager, "Update_Email")
            Timber.e("Course Email dialog")
        }


        // The dialog stays up until the first state is posted. Any state hides it, but only
        // SUCCESS re-reads preferences, so on FAILURE the first fill stays on screen.
        setDialog(true, false)
        viewModel.getProfileData().observe(this, Observer
        { it ->
            setDialog(false, false)
            when (it) {
                STATE.SUCCESS -> {
                    setProfileData()
                }
                STATE.FAILURE -> {

                }
                else -> {
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Back does not leave at once: the spinner and name values are saved first, and the activity
     * closes only after SUCCESS or FAILURE arrives, so a state that never settles keeps the user
     * on this screen. A fresh state LiveData is set first, so the SUCCESS left by the profile load
     * is not replayed to the observer below.
     */
    override fun onBackPressed() {
        setDialog(true, false)
        viewModel.setStatusEmailVerification()
        // If the stored value matched no row, the spinner stays on the hint, and its text, for
        // example "Target year of Exam*", is what gets saved.
        val year = gate_target_year_spinner.selectedItem.toString()
        val branch = branch_spinner.selectedItem.toString()
        val user_name = pands_user_name.text.toString()
        viewModel.updateUserProfileData(year, branch, user_name)
            .observe(this, Observer { state ->
                when (state) {
                    STATE.SUCCESS -> {
                        setDialog(false, false)
                        // Calls the base behaviour, which finishes the activity. Calling this
                        // class's onBackPressed here would start the save again.
                        super.onBackPressed()
                    }
                    STATE.FAILURE -> {
                        setDialog(false, false)
                        super.onBackPressed()
                    }
                    else -> {

                    }
                }
            })
    }


    /**
     * Selects the rows whose text equals the stored year and branch; getPosition returns -1 when a
     * stored value is not in the list. Selecting the stored branch here does not clear subjects,
     * because the branch listener skips a match with the stored branch.
     */
    fun setProfileData() {
        gate_target_year_spinner.setSelection(
            targetYearAdapter.getPosition(
                getUserSharedPrefs().getTargetYear()
            )
        )
        branch_spinner.setSelection(
            branchAdapter.getPosition(
                getUserSharedPrefs().getUserBranch()
            )
        )
        // The name is trimmed before it is shown, so surrounding spaces are also left out when
        // onBackPressed saves it.
        pands_user_name.setText(getUserSharedPrefs().getUserName()?.trim())
        pands_email.text = getUserSharedPrefs().getUserEmail()
        number_tv.text = getUserSharedPrefs().getUserPhone()
    }


}
