/*
 * Shows a bottom sheet where the user edits their email address and sends it for verification
 * through the view model of whichever host activity opened it. onCreateDialog reads the "TYPE" and
 * "VALUE" arguments, builds the sheet, and attaches a text watcher and a submit handler. It also
 * observes the host's email-verification status. That status drives the progress bar and the
 * enabled state of the field and button. On success it opens ProfileMailOtpBottomSheetFragment
 * with the same address and callback, then closes itself. onStart, which runs after the dialog
 * exists, expands the sheet and switches the window to resize for the keyboard.
 */
package com.tordaren.gateschool.ui.fragments.upload_profile_data_bottom_sheet

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tordaren.gateschool.R
import com.tordaren.gateschool.ui.base.BaseActivity
import com.tordaren.gateschool.ui.base.BaseRepo
import com.tordaren.gateschool.ui.main_navigation.MainNavigationActivity
import com.tordaren.gateschool.ui.profile_and_settings.ProfileAndSettingActivity
import com.tordaren.gateschool.util.ValidationUtils

import timber.log.Timber

/**
 * callBack is not used here; it is only handed to the OTP sheet opened on a successful submit, so
 * it can be null when no one needs the result.
 */
class UpdateProfileDataBottomSheetFragment(val callBack: ProfileAndSettingActivity.onDataUpdatedCallBack?=null) : BottomSheetDialogFragment() {

    interface BottomSheetResponse {
        fun onItemSelected(id: Int)
    }

    /**
     * Both fields are overwritten in onCreateDialog from the "TYPE" and "VALUE" arguments, so they
     * become null when no arguments were set, not "".
     */
    var type: String? = ""
    var value: String? = ""

    /**
     * Assigned in onCreateDialog once the content view has a parent, and read in onStart; it stays
     * null if onStart somehow ran without a dialog being created.
     */
    private var mBehavior: BottomSheetBehavior<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the theme is already in place when onCreateDialog builds the
        // BottomSheetDialog.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.CustomBottomSheetDialogTheme
        )


    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        type = arguments?.getString("TYPE")
        value = arguments?.getString("VALUE")

        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val contentView: View = View.inflate(context, R.layout.bottom_sheet_fragment_update_profile_data, null)
        if (contentView != null) {
            contentView.findViewById<CardView>(R.id.root)
        }

        dialog.setContentView(contentView)
        // ADJUST_NOTHING holds only until onStart, which sets the dialog window to ADJUST_RESIZE;
        // the host activity's window keeps ADJUST_NOTHING.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        // Only these two host types are handled; any other host gets no status call here, no
        // observer below, and a submit button that does nothing after disabling the controls.
        if(activity is MainNavigationActivity){
            (activity as MainNavigationActivity).viewModel.setStatusEmailVerification()
        } else if(activity is ProfileAndSettingActivity){
            (activity as ProfileAndSettingActivity).viewModel.setStatusEmailVerification()
        }


        // The view gets a parent only after setContentView, so this lookup and the behavior lookup
        // must stay after that call, or the cast of a null parent fails.
        val parent: ViewParent? = contentView.parent
        mBehavior = BottomSheetBehavior.from(parent as View)


        // Only "EMAIL" sets the titles, prefilled text and hint; any other type keeps the layout's
        // own texts.
        when (type) {
            "EMAIL" -> {
                contentView.findViewById<TextView>(R.id.title_tv).text = "Edit Email Address"
                contentView.findViewById<TextView>(R.id.sub_title_tv).text = "Please enter your email address for verification"
                // The watcher is added after this prefill, so setting the current address does not
                // run afterTextChanged, and the button keeps its layout state until the user
                // types.
                contentView.findViewById<EditText>(R.id.update_et).setText(value)
                contentView.findViewById<EditText>(R.id.update_et).hint = "example@domain.com"
            }
        }

        contentView.findViewById<ImageView>(R.id.close_iv).setOnClickListener {
            dismiss()
        }


        contentView.findViewById<EditText>(R.id.update_et).addTextChangedListener(object : TextWatcher  {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                   if(ValidationUtils.isValidEmail(s)){
                       contentView.findViewById<Button>(R.id.submit_btn).isEnabled = true
                   } else {
                       contentView.findViewById<Button>(R.id.submit_btn).isEnabled = false
                   }

            }
        })
        contentView.findViewById<Button>(R.id.submit_btn).setOnClickListener {
            // The check repeats here because the button's starting state comes from the layout,
            // not from the watcher.
            if(ValidationUtils.isValidEmail(contentView.findViewById<EditText>(R.id.update_et).text)){
                // The field and button stay disabled until the observer sees SUCCESS or FAILURE,
                // which blocks a second request while one is pending.
                contentView.findViewById<EditText>(R.id.update_et).isEnabled = false
                contentView.findViewById<Button>(R.id.submit_btn).isEnabled = false
                if(activity is MainNavigationActivity){
                    (activity as MainNavigationActivity).viewModel.updateEmail(contentView.findViewById<EditText>(R.id.update_et).text.toString())
                } else if(activity is ProfileAndSettingActivity){
                    (activity as ProfileAndSettingActivity).viewModel.updateEmail(contentView.findViewById<EditText>(R.id.update_et).text.toString())
                }
            } else {
                Toast.makeText(activity,"Enter Valid Email...", Toast.LENGTH_LONG).show()
            }

        }


        // NEUTRAL shows the progress bar, SUCCESS moves on to the OTP sheet, FAILURE shows the
        // message and restores the controls; any other state is ignored.
        if(activity is MainNavigationActivity){
            (activity as MainNavigationActivity).viewModel.statusEmailVerification.observe(this, Observer {
                Timber.e("STATE CHANGED ${ it }")
                when(it){



                    BaseRepo.STATE.NEUTRAL -> {
                        contentView.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
                    }

                    BaseRepo.STATE.SUCCESS -> {
                        Toast.makeText(activity,(activity as MainNavigationActivity).viewModel.apiMessageEmailVerification,Toast.LENGTH_SHORT).show()
                        // The entered address and callBack are passed on with the same
                        // "TYPE"/"VALUE" keys this sheet reads, so the OTP sheet gets the same
                        // arguments.
                        val mBottomSheetDialogFragment: ProfileMailOtpBottomSheetFragment = ProfileMailOtpBottomSheetFragment(callBack)
                        val bundle = Bundle()
                        bundle.putString("TYPE", "EMAIL")
                        bundle.putString("VALUE", contentView.findViewById<EditText>(R.id.update_et).text.toString())
                        mBottomSheetDialogFragment.arguments = bundle
                        // With cancel disabled, a tap outside or the back key does not close the
                        // OTP sheet.
                        mBottomSheetDialogFragment.isCancelable = false
                        // The OTP sheet is shown with the activity's fragment manager, not this
                        // fragment's, so it stays up after dismiss() removes this sheet; this
                        // assumes the context is a BaseActivity.
                        mBottomSheetDialogFragment.show(
                            (context as BaseActivity).supportFragmentManager,
                            "Update_Email"
                        )
                        // The controls are restored before dismiss(), so a later showing of this
                        // view would not start locked.
                        contentView.findViewById<EditText>(R.id.update_et).isEnabled = true
                        contentView.findViewById<Button>(R.id.submit_btn).isEnabled = true
                        contentView.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
                        dismiss()


                    }

                    BaseRepo.STATE.FAILURE -> {
                        Toast.makeText(context,(activity as MainNavigationActivity).viewModel.apiMessageEmailVerification,Toast.LENGTH_SHORT).show()
                        contentView.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
                        contentView.findViewById<EditText>(R.id.update_et).isEnabled = true
                        contentView.findViewById<Button>(R.id.submit_btn).isEnabled = true
                    }
                    else -> {

                    }
                }
            })
        } else if(activity is ProfileAndSettingActivity){
            (activity as ProfileAndSettingActivity).viewModel.getStatusEmailVerification().observe(this, Observer {
                // Same state handling as the branch above, reading the status and message through
                // the getter-style methods of ProfileAndSettingActivity's view model.
                Timber.e("STATE CHANGED ${ it }")
                when(it){



                    BaseRepo.STATE.NEUTRAL -> {
                        contentView.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
                    }

                    BaseRepo.STATE.SUCCESS -> {
                        Toast.makeText(activity,(activity as ProfileAndSettingActivity).viewModel.getApiMessageEmailVerification(),Toast.LENGTH_SHORT).show()
                        val mBottomSheetDialogFragment: ProfileMailOtpBottomSheetFragment = ProfileMailOtpBottomSheetFragment(callBack)
                        val bundle = Bundle()
                        bundle.putString("TYPE", "EMAIL")
                        bundle.putString("VALUE", contentView.findViewById<EditText>(R.id.update_et).text.toString())
                        mBottomSheetDialogFragment.arguments = bundle
                        mBottomSheetDialogFragment.isCancelable = false
                        mBottomSheetDialogFragment.show(
                            (context as BaseActivity).supportFragmentManager,
                            "Update_Email"
                        )
                        contentView.findViewById<EditText>(R.id.update_et).isEnabled = true
                        contentView.findViewById<Button>(R.id.submit_btn).isEnabled = true
                        contentView.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
                        dismiss()


                    }

                    BaseRepo.STATE.FAILURE -> {
                        Toast.makeText(context,(activity as ProfileAndSettingActivity).viewModel.getApiMessageEmailVerification(),Toast.LENGTH_SHORT).show()
                        contentView.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
                        contentView.findViewById<EditText>(R.id.update_et).isEnabled = true
                        contentView.findViewById<Button>(R.id.submit_btn).isEnabled = true
                    }
                    else -> {

                    }
                }
            })
        }



        return dialog
    }


    override fun onStart() {
        super.onStart()
        // The sheet starts fully expanded, and with skipCollapsed a downward drag hides it rather
        // than leaving it half shown.
        mBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        mBehavior?.skipCollapsed = true
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}
