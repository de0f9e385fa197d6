/*
 * Shows a free-demo request form with four text fields and four spinners, checks every field when
 * submit is pressed, and hands the entered values to the CallBack given at construction. Each
 * spinner's adapter uses its first entry as a grey prompt that the user cannot pick. The submit
 * path reads the views directly by id, so onCreate must have run before onClick can work. The
 * dialog closes itself only after a successful submit or a tap on the close icon.
 */
package com.tordaren.gateschool.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import com.tordaren.gateschool.R
import com.tordaren.gateschool.util.ValidationUtils

/**
 * The listener is called at most once per successful submit, right before the dialog dismisses
 * itself.
 */
class FreeDemoDialog(context: Context, val listener : CallBack
) : Dialog(context), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(R.layout.dialog_free_demo_view)
        findViewById<ImageView>(R.id.close_iv).setOnClickListener(this)
        findViewById<Button>(R.id.submit_btn).setOnClickListener(this)

        // Position 0 in each of the four adapters is a prompt, not an answer; a Spinner starts
        // with position 0 selected, which is what the submit check relies on.
        val targetYearAdapter = object :
            ArrayAdapter<String>(context, R.layout.item_custom_spinner, arrayOf("Target year*", "2019", "2020", "2021+")) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // The cast needs the root of item_custom_spinner to be a TextView, otherwise this
                // throws ClassCastException.
                val view = super.getView(position, convertView, parent) as TextView
                // Both branches set a colour because row views are recycled; a reused view would
                // otherwise keep the prompt's light grey on a real option.
                if (position == 0) {
                    view.setTextColor(context.resources.getColor(R.color.lightGrey))
                } else {
                    view.setTextColor(context.resources.getColor(R.color.darkGrey))
                }
                return view
            }

            // getDropDownView styles the rows of the open list, while getView styles the collapsed
            // spinner, so the prompt colouring is repeated here.
            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getDropDownView(position, convertView, parent) as TextView
                if (position == 0) {
                    view.setTextColor(context.resources.getColor(R.color.lightGrey))
                } else {
                    view.setTextColor(context.resources.getColor(R.color.darkGrey))
                }
                return view
            }

            // Disabling position 0 stops the user from re-selecting the prompt in the open list,
            // so once a real option is picked the spinner cannot return to 0 by touch.
            override fun isEnabled(position: Int): Boolean {
                return position != 0
            }
        }
        val examMediumAdapter = object :
            ArrayAdapter<String>(context, R.layout.item_custom_spinner, arrayOf("Medium of Exam*", "English", "Hindi")) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getView(position, convertView, parent) as TextView
                if (position == 0) {
                    view.setTextColor(context.resources.getColor(R.color.lightGrey))
                } else {
                    view.setTextColor(context.resources.getColor(R.color.darkGrey))
                }
                return view
            }

            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getDropDownView(position, convertView, parent) as TextView
                if (position == 0) {
                    view.setTextColor(context.resources.getColor(R.color.lightGrey))
                } else {
                    view.setTextColor(context.resources.getColor(R.color.darkGrey))
                }
                return view
            }

            override fun isEnabled(position: Int): Boolean {
                return position != 0
            }
        }
        // Same prompt handling as the adapters above; only the entries differ.
        val currentlyDoAdapter = object : ArrayAdapter<String>(
            context,
            R.layout.item_custom_spinner,
            arrayOf("What do you do currently?*", "College Student", "Full time preparation", "Working Professional")
        ) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getView(position, convertView, parent) as TextView
                if (position == 0) {
                    view.setTextColor(context.resources.getColor(R.color.lightGrey))
                } else {
                    view.setTextColor(context.resources.getColor(R.color.darkGrey))
                }
                return view
            }

            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getDropDownView(position, convertView, parent) as TextView
                if (position == 0) {
                    view.setTextColor(context.resources.getColor(R.color.lightGrey))
                } else {
                    view.setTextColor(context.resources.getColor(R.color.darkGrey))
                }
                return view
            }

            override fun isEnabled(position: Int): Boolean {
                return position != 0
            }
        }
        val timeSlotAdapter = object :
            ArrayAdapter<String>(context, R.layout.item_custom_spinner, arrayOf("Preferred time slot*", "Morning", "Afternoon", "Evening", "Anytime")) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getView(position, convertView, parent) as TextView
                if (position == 0) {
                    view.setTextColor(context.resources.getColor(R.color.lightGrey))
                } else {
                    view.setTextColor(context.resources.getColor(R.color.darkGrey))
                }
                return view
            }

            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getDropDownView(position, convertView, parent) as TextView
                if (position == 0) {
                    view.setTextColor(context.resources.getColor(R.color.lightGrey))
                } else {
                    view.setTextColor(context.resources.getColor(R.color.darkGrey))
                }
                return view
            }

            override fun isEnabled(position: Int): Boolean {
                return position != 0
            }
        }
        // Each adapter is bound to the spinner whose id onClick later reads, so swapping these
        // pairs would mix up the submitted values.
        findViewById<Spinner>(R.id.spinner_target_year).adapter = targetYearAdapter
        findViewById<Spinner>(R.id.spinner_exam_mid).adapter = examMediumAdapter
        findViewById<Spinner>(R.id.spinner_current_do).adapter = currentlyDoAdapter
        findViewById<Spinner>(R.id.spinner_time_slot).adapter = timeSlotAdapter

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.close_iv -> {
                dismiss()
            }

            // Every check runs even after one fails, so all field errors are marked at once and
            // several toasts can queue up in one press.
            R.id.submit_btn -> {
                var isOkay=true
                // isNullOrBlank treats whitespace-only input as empty, but the text sent on
                // success is not trimmed, so leading or trailing spaces reach the listener.
                if (findViewById<EditText>(R.id.et_name).text.isNullOrBlank()) {
                    isOkay=false
                    findViewById<EditText>(R.id.et_name).error = "Enter Name"
                }
                if (findViewById<EditText>(R.id.et_email).text.isNullOrBlank()) {
                    isOkay=false
                    findViewById<EditText>(R.id.et_email).error = "Enter Email"
                }else{
                    if (!ValidationUtils.isValidEmail(findViewById<EditText>(R.id.et_email).text))
                    {
                        isOkay=false
                        findViewById<EditText>(R.id.et_email).error = "Enter Valid Email Id"
                    }
                }
                if (findViewById<EditText>(R.id.et_phone_number).text.isNullOrBlank()) {
                    isOkay=false
                    findViewById<EditText>(R.id.et_phone_number).error = "Enter Phone Number"
                }
                else{
                    if (!ValidationUtils.isValidMobile(findViewById<EditText>(R.id.et_phone_number).text)){
                        isOkay=false
                        findViewById<EditText>(R.id.et_phone_number).error= "Enter Valid Phone Number"
                    }
                }
                if (findViewById<EditText>(R.id.et_city).text.isNullOrBlank()) {
                    isOkay=false
                    findViewById<EditText>(R.id.et_city).error= "Enter City"
                }
                // Spinner problems are reported by toast rather than an inline error, because a
                // Spinner has no error field like EditText.
                if (findViewById<Spinner>(R.id.spinner_target_year).selectedItemPosition == 0) {
                    isOkay=false
                    Toast.makeText(context, "Select target year", Toast.LENGTH_SHORT).show()
                }
                if (findViewById<Spinner>(R.id.spinner_exam_mid).selectedItemPosition == 0) {
                    isOkay=false
                    Toast.makeText(context, "Select Medium of exam", Toast.LENGTH_SHORT).show()
                }
                if (findViewById<Spinner>(R.id.spinner_current_do).selectedItemPosition == 0) {
                    isOkay=false
                    Toast.makeText(context, "Select year current work", Toast.LENGTH_SHORT).show()
                }
                if (findViewById<Spinner>(R.id.spinner_time_slot).selectedItemPosition == 0) {
                    isOkay=false
                    Toast.makeText(context, "Select preferred time slot", Toast.LENGTH_SHORT).show()
                }
                // On failure nothing is sent and the dialog stays open with the entered text kept.
                if (isOkay){
                    // selectedItem.toString() passes the chosen label text, not its index, so the
                    // listener gets an option's visible wording and never the prompt, since
                    // position 0 was rejected above.
                    listener.onSubmit(findViewById<EditText>(R.id.et_name).text.toString(),
                        findViewById<EditText>(R.id.et_email).text.toString(),
                        findViewById<EditText>(R.id.et_phone_number).text.toString(),
                        findViewById<EditText>(R.id.et_city).text.toString(),
                        findViewById<Spinner>(R.id.spinner_target_year).selectedItem.toString(),
                        findViewById<Spinner>(R.id.spinner_exam_mid).selectedItem.toString(),
                        findViewById<Spinner>(R.id.spinner_current_do).selectedItem.toString(),
                        findViewById<Spinner>(R.id.spinner_time_slot).selectedItem.toString());
                    dismiss()
                }

            }
        }
    }

    /**
     * Receives the eight values as plain strings in the order the form lays them out.
     */
    interface CallBack{
        fun onSubmit(name:String,email:String,phone:String,city:String,targetYear:String,examMedium:String,currentlyDo:String,timeSlot:String)
    }
}
