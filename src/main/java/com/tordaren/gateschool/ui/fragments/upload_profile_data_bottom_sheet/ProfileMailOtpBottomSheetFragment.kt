/*
 * Shows a bottom sheet that collects a four-character email code, one character per field, and
 * sends it to the host activity's view model for verification. onCreateDialog reads the TYPE and
 * VALUE arguments and inflates the layout. It then resets the verification status, wires the four
 * fields so that focus moves between them, and each change goes through checkIfOtpInsertedOrNot,
 * which builds otp and turns the submit button on or off. Submitting locks the inputs until the
 * observed status reports FAILURE, which unlocks them, or SUCCESS, which also saves value as the
 * email, notifies callBack and dismisses. Only MainNavigationActivity and
 * ProfileAndSettingActivity hosts get view model calls.
 */
package com.tordaren.gateschool.ui.fragments.upload_profile_data_bottom_sheet

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tordaren.gateschool.R
import com.tordaren.gateschool.ui.base.BaseActivity
import com.tordaren.gateschool.ui.base.BaseRepo
import com.tordaren.gateschool.ui.main_navigation.MainNavigationActivity
import com.tordaren.gateschool.ui.profile_and_settings.ProfileAndSettingActivity
import com.tordaren.gateschool.util.KeyboardUtil

import timber.log.Timber

/**
 * The optional callBack gets onEmailUpdated only after a SUCCESS status, right before the sheet
 * dismisses; with no callBack, success still saves the email and closes the sheet.
 */
class ProfileMailOtpBottomSheetFragment(val callBack: ProfileAndSettingActivity.onDataUpdatedCallBack? = null) :
    BottomSheetDialogFragment() {

    /**
     * Set in onCreateDialog and used for every view lookup afterwards; it is null before that, and
     * checkIfOtpInsertedOrNot throws NullPointerException if it is called then.
     */
    var rootView: View? = null
    /**
     * Taken from the dialog container that wraps rootView, and used in onStart to expand the
     * sheet.
     */
    private var mBehavior: BottomSheetBehavior<*>? = null
    var type: String? = ""
    /**
     * Holds the VALUE argument, which the SUCCESS branch stores through userSharedPrefs.setEmail;
     * it is null when arguments or that key are missing.
     */
    var value: String? = ""
    /**
     * Only assigned once all four fields are non-empty, and never cleared afterwards, so it can
     * keep an older full code while a field is empty; the submit button is disabled in that state.
     */
    var otp: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // DialogFragment builds the dialog before it asks for the view, so dialog is non-null
        // here; this switches the dialog window back to resize mode after onCreateDialog set it to
        // adjust nothing.
        dialog!!.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Both reads give null when the fragment was created without arguments.
        type = arguments?.getString("TYPE")
        value = arguments?.getString("VALUE")
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        rootView = View.inflate(context, R.layout.bottom_sheet_fragment_profile_mail_otp, null)
        rootView?.findViewById<CardView>(R.id.root)
        // This must run before the parent lookup below, because the sheet's container only becomes
        // rootView's parent once the content is set.
        dialog.setContentView(
            rootView ?: throw NullPointerException()
        )

        // Both the dialog and the activity window are set to adjust nothing; the dialog's mode is
        // later changed to resize by onCreateView and onStart, but the activity's mode stays.
        dialog?.window
            ?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
            );

        activity?.window
            ?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
            );

        // Runs before the observer is registered further down, so the status the observer first
        // receives is whatever this call leaves behind, not a result from an earlier sheet.
        if (activity is MainNavigationActivity) {
            (activity as MainNavigationActivity).viewModel.setStatusEmailVerification()
        } else if (activity is ProfileAndSettingActivity) {
            (activity as ProfileAndSettingActivity).viewModel.setStatusEmailVerification()
        }


        // The non-null cast throws if setContentView above did not attach rootView to a parent.
        val parent = rootView?.parent as View
        mBehavior = BottomSheetBehavior.from(parent)
        rootView?.findViewById<ImageView>(R.id.close_iv)?.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        rootView?.findViewById<ImageView>(R.id.back_iv)?.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })

        // The first field only moves focus forward; clearing it leaves focus where it is, because
        // there is no earlier field to return to.
        rootView?.findViewById<EditText>(R.id.otpEt1)?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable throws instead of counting as empty.
                if ((s?.length ?: throw NullPointerException()) > 0) {
                    rootView?.findViewById<EditText>(R.id.otpEt2)?.requestFocus()
                }
                checkIfOtpInsertedOrNot()
            }
        })
        rootView?.findViewById<EditText>(R.id.otpEt2)?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // The middle fields move forward when a character is entered and back to the previous
            // field when cleared, so deleting walks the cursor left.
            override fun afterTextChanged(s: Editable?) {
                if ((s?.length ?: throw NullPointerException()) > 0) {
                    rootView?.findViewById<EditText>(R.id.otpEt3)?.requestFocus()
                } else {
                    rootView?.findViewById<EditText>(R.id.otpEt1)?.requestFocus()
                }
                checkIfOtpInsertedOrNot()
            }
        })
        rootView?.findViewById<EditText>(R.id.otpEt3)?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if ((s?.length ?: throw NullPointerException()) > 0) {
                    rootView?.findViewById<EditText>(R.id.otpEt4)?.requestFocus()
                } else {
                    rootView?.findViewById<EditText>(R.id.otpEt2)?.requestFocus()
                }
                checkIfOtpInsertedOrNot()
            }

        })
        rootView?.findViewById<EditText>(R.id.otpEt4)?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Typing in the last field enables submit and hides the keyboard straight away, but
            // the check below recomputes the state; for example, with fields "1", "", "3", "4" the
            // button ends up disabled, while the keyboard is already hidden.
            override fun afterTextChanged(s: Editable?) {
                if ((s?.length ?: throw NullPointerException()) > 0) {
                    setNextButtonEnable(true)
                } else {
                    rootView?.findViewById<EditText>(R.id.otpEt3)?.requestFocus()
                }
                checkIfOtpInsertedOrNot()
            }
        })

        rootView?.findViewById<Button>(R.id.submit_btn)?.setOnClickListener(object :
            View.OnClickListener {
            // otp was built by the last full check; the fields and button stay disabled and the
            // progress bar stays shown until the observer gets SUCCESS or FAILURE.
            override fun onClick(v: View?) {
                if (activity is MainNavigationActivity) {
                    (activity as MainNavigationActivity).viewModel.verifyOtp(otp)
                } else if (activity is ProfileAndSettingActivity) {
                    (activity as ProfileAndSettingActivity).viewModel.verifyOtp(otp)
                }
                rootView?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
                rootView?.findViewById<Button>(R.id.submit_btn)?.isEnabled = false
                rootView?.findViewById<EditText>(R.id.otpEt1)?.isEnabled = false
                rootView?.findViewById<EditText>(R.id.otpEt2)?.isEnabled = false
                rootView?.findViewById<EditText>(R.id.otpEt3)?.isEnabled = false
                rootView?.findViewById<EditText>(R.id.otpEt4)?.isEnabled = false
            }
        })


        // Each host type exposes the status differently, as a property or as a getter, so there is
        // one observer per host; both are tied to this fragment's lifecycle and react to the same
        // three states.
        if (activity is MainNavigationActivity) {
            (activity as MainNavigationActivity).viewModel.statusEmailVerification.observe(
                this,
                object : Observer<BaseRepo.STATE> {
                    override fun onChanged(t: BaseRepo.STATE?) {
                        Timber.e("STATE CHANGED $t")
                        t?.let {
                            when (it) {
                                // NEUTRAL only shows the progress bar; any disabled inputs stay
                                // disabled.
                                BaseRepo.STATE.NEUTRAL -> {
                                    rootView?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility =
                                        View.VISIBLE
                                }
                                // value is saved as the user's email even when it is null; the
                                // inputs are re-enabled before the callback and dismiss, so a
                                // retained instance is not left locked.
                                BaseRepo.STATE.SUCCESS -> {
                                    Toast.makeText(
                                        activity,
                                        "Email id verified and update...",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    (activity as BaseActivity).userSharedPrefs.setEmail(value)
                                    rootView?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility =
                                        View.GONE
                                    rootView?.findViewById<Button>(R.id.submit_btn)?.isEnabled =
                                        true
                                    rootView?.findViewById<EditText>(R.id.otpEt1)?.isEnabled = true
                                    rootView?.findViewById<EditText>(R.id.otpEt2)?.isEnabled = true
                                    rootView?.findViewById<EditText>(R.id.otpEt3)?.isEnabled = true
                                    rootView?.findViewById<EditText>(R.id.otpEt4)?.isEnabled = true
                                    callBack?.onEmailUpdated()
                                    dismiss()
                                }
                                // The view model's message is shown as given. The entered
                                // characters are kept, so the user can edit one field and submit
                                // again.
                                BaseRepo.STATE.FAILURE -> {
                                    Toast.makeText(
                                        context,
                                        (activity as MainNavigationActivity).viewModel.apiMessageEmailVerification,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    rootView?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility =
                                        View.GONE
                                    rootView?.findViewById<Button>(R.id.submit_btn)?.isEnabled =
                                        true
                                    rootView?.findViewById<EditText>(R.id.otpEt1)?.isEnabled = true
                                    rootView?.findViewById<EditText>(R.id.otpEt2)?.isEnabled = true
                                    rootView?.findViewById<EditText>(R.id.otpEt3)?.isEnabled = true
                                    rootView?.findViewById<EditText>(R.id.otpEt4)?.isEnabled = true
                                }
                            }
                        }
                    }
                })
        } else if (activity is ProfileAndSettingActivity) {
            (activity as ProfileAndSettingActivity).viewModel.getStatusEmailVerification().observe(
                this,
                object : Observer<BaseRepo.STATE> {
                    override fun onChanged(t: BaseRepo.STATE?) {
                        Timber.e("STATE CHANGED $t")
                        t?.let {
                            when (it) {
                                BaseRepo.STATE.NEUTRAL -> {
                                    rootView?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility =
                                        View.VISIBLE
                                }
                                // Same sequence as the MainNavigationActivity branch: save value
                                // as the email, re-enable the inputs, notify callBack, then
                                // dismiss.
                                BaseRepo.STATE.SUCCESS -> {
                                    Toast.makeText(
                                        activity,
                                        "Email id verified and update...",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    (activity as BaseActivity).userSharedPrefs.setEmail(value)
                                    rootView?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility =
                                        View.GONE
                                    rootView?.findViewById<Button>(R.id.submit_btn)?.isEnabled =
                                        true
                                    rootView?.findViewById<EditText>(R.id.otpEt1)?.isEnabled = true
                                    rootView?.findViewById<EditText>(R.id.otpEt2)?.isEnabled = true
                                    rootView?.findViewById<EditText>(R.id.otpEt3)?.isEnabled = true
                                    rootView?.findViewById<EditText>(R.id.otpEt4)?.isEnabled = true
                                    callBack?.onEmailUpdated()
                                    dismiss()
                                }
                                // Unlocks the inputs and keeps the typed characters so another
                                // attempt can be submitted.
                                BaseRepo.STATE.FAILURE -> {
                                    Toast.makeText(
                                        context,
                                        (activity as ProfileAndSettingActivity).viewModel.getApiMessageEmailVerification(),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    rootView?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility =
                                        View.GONE
                                    rootView?.findViewById<Button>(R.id.submit_btn)?.isEnabled =
                                        true
                                    rootView?.findViewById<EditText>(R.id.otpEt1)?.isEnabled = true
                                    rootView?.findViewById<EditText>(R.id.otpEt2)?.isEnabled = true
                                    rootView?.findViewById<EditText>(R.id.otpEt3)?.isEnabled = true
                                    rootView?.findViewById<EditText>(R.id.otpEt4)?.isEnabled = true
                                }
                            }
                        }
                    }
                })
        }


        return dialog
    }

    /**
     * Requires every field to be non-empty, checked in order, before it builds otp by joining the
     * four texts; for example, "1", "2", "3", "4" gives "1234". Any empty field falls through to
     * disabling submit. A null rootView or field throws NullPointerException rather than counting
     * as empty.
     */
    fun checkIfOtpInsertedOrNot() {
        if ((rootView?.findViewById<EditText>(R.id.otpEt1)?.text?.length ?: throw NullPointerException()) > 0) {
            if ((rootView?.findViewById<EditText>(R.id.otpEt2)?.text?.length ?: throw NullPointerException()) > 0) {
                if ((rootView?.findViewById<EditText>(R.id.otpEt3)?.text?.length ?: throw NullPointerException()) > 0) {
                    if ((rootView?.findViewById<EditText>(R.id.otpEt4)?.text?.length ?: throw NullPointerException()) > 0) {
                        otp =
                            rootView?.findViewById<EditText>(R.id.otpEt1)?.text.toString() + rootView?.findViewById<EditText>(
                                R.id.otpEt2
                            )?.text + rootView?.findViewById<EditText>(R.id.otpEt3)?.text + rootView?.findViewById<EditText>(
                                R.id.otpEt4
                            )?.text
                        // The return skips the disable at the end of the method, so the only way
                        // to enable submit is through this full-code path.
                        setNextButtonEnable(true)
                        return
                    }
                }
            }
        }
        // Reached when any field is empty; otp keeps its previous value.
        setNextButtonEnable(false)

    }

    /**
     * Enabling also hides the keyboard; disabling leaves it alone. It throws if the fragment is
     * not attached to an activity, or if the activity is not a BaseActivity.
     */
    fun setNextButtonEnable(isEnable: Boolean) {
        rootView?.findViewById<Button>(R.id.submit_btn)?.isEnabled = isEnable
        if (isEnable) {
            // The cast to BaseActivity is what KeyboardUtil.hideKeyboard takes here.
            KeyboardUtil.hideKeyboard((activity ?: throw TypeCastException("null cannot be cast to non-null type com.tordaren.gateschool.ui.base.BaseActivity")) as BaseActivity)
        }
    }

    /**
     * mBehavior was set in onCreateDialog, which runs first, so the sheet opens fully expanded.
     * skipCollapsed makes a downward drag hide it instead of stopping at a collapsed height.
     */
    override fun onStart() {
        super.onStart()
        mBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        mBehavior?.skipCollapsed = true
        // Set again here so the dialog window resizes for the keyboard, which overrides the
        // adjust-nothing mode set in onCreateDialog.
        dialog!!.window
            ?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    /**
     * A listener contract with a single method that receives an int id; nothing in this class
     * calls it.
     */
    interface BottomSheetResponse {
        fun onItemSelected(id: Int)
    }
}
