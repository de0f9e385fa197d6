package com.tordaren.gateschool.ui.dialog

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.Spinner
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast
import com.tordaren.gateschool.R
import java.sql.Time
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Dialog that collects a start date, one or more weekdays and a time slot, then passes them to the
 * listener once every field is filled.
 */
class RequestMentorDialog(context: Activity, val listener: Callback) : Dialog(context),
    View.OnClickListener {
    interface Callback {
        /**
         * startDate is "yyyy-MM-dd", days is a comma-joined list of the checked boxes' labels, and
         * timeSlot has the form "07:30 PM".
         */
        fun onSubmit(startDate: String, days: String, timeSlot: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Index 0 is a placeholder label, not an hour; submit rejects position 0, so real hours
        // start at index 1.
        val hours = arrayOf("HR", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")
        val hourSpinnerAdapter: ArrayAdapter<String?> =
            object : ArrayAdapter<String?>(
                context, R.layout.item_custom_spinner,
                hours as Array<String>
            ) {
                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                    val v = super.getView(position, convertView, parent)
                    val textView = v as TextView
                    // The placeholder row is drawn light grey so it reads as a hint rather than a
                    // chosen value.
                    if (position == 0) {
                        textView.setTextColor(context.resources.getColor(R.color.lightGrey))
                    } else {
                        textView.setTextColor(context.resources.getColor(R.color.darkGrey))
                    }
                    return v
                }

                // Position 0 cannot be picked from the drop-down, so the spinner only returns to
                // the placeholder through its initial state.
                override fun isEnabled(position: Int): Boolean {
                    return position != 0
                }

                override fun getDropDownView(
                    position: Int,
                    convertView: View?,
                    parent: ViewGroup
                ): View {
                    val v = super.getDropDownView(position, convertView, parent)
                    val textView = v as TextView
                    if (position == 0) {
                        textView.setTextColor(context.resources.getColor(R.color.lightGrey))
                    } else {
                        textView.setTextColor(context.resources.getColor(R.color.darkGrey))
                    }
                    return v
                }
            }

        val window = window
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
        // The content view must be set before any findViewById call below, or those lookups find
        // nothing.
        setContentView(R.layout.dialog_request_mentor_view)
        findViewById<View>(R.id.close_iv).setOnClickListener(this)
        findViewById<View>(R.id.submit_btn).setOnClickListener(this)
        val spinner = findViewById<View>(R.id.timeSpinner) as Spinner
        spinner.adapter = hourSpinnerAdapter

        //TimeSet
        val time = arrayOf("  ", "AM", "PM")
        val timeAdapter: ArrayAdapter<String?> =
            object : ArrayAdapter<String?>(context, R.layout.item_custom_spinner, time as Array<String>) {
                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                    val v = super.getView(position, convertView, parent)
                    val textView = v as TextView
                    if (position == 0) {
                        textView.setTextColor(context.resources.getColor(R.color.lightGrey))
                    } else {
                        textView.setTextColor(context.resources.getColor(R.color.darkGrey))
                    }
                    return v
                }

                override fun isEnabled(position: Int): Boolean {
                    return position != 0
                }

                override fun getDropDownView(
                    position: Int,
                    convertView: View?,
                    parent: ViewGroup
                ): View {
                    val v = super.getDropDownView(position, convertView, parent)
                    val textView = v as TextView
                    if (position == 0) {
                        textView.setTextColor(context.resources.getColor(R.color.lightGrey))
                    } else {
                        textView.setTextColor(context.resources.getColor(R.color.darkGrey))
                    }
                    return v
                }
            }
        val timeSetSpinner = findViewById<View>(R.id.amPmSpinner) as Spinner
        timeSetSpinner.adapter = timeAdapter

        // Minutes come only in half-hour steps; "MIN" at index 0 is the placeholder.
        val mins = arrayOf("MIN", "00", "30")
        val minSpinnerAdapter: ArrayAdapter<String?> =
            object : ArrayAdapter<String?>(
                context, R.layout.item_custom_spinner,
                mins as Array<String>
            ) {
                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                    val v = super.getView(position, convertView, parent)
                    val textView = v as TextView
                    if (position == 0) {
                        textView.setTextColor(context.resources.getColor(R.color.lightGrey))
                    } else {
                        textView.setTextColor(context.resources.getColor(R.color.darkGrey))
                    }
                    return v
                }

                override fun isEnabled(position: Int): Boolean {
                    return position != 0
                }

                override fun getDropDownView(
                    position: Int,
                    convertView: View?,
                    parent: ViewGroup
                ): View {
                    val v = super.getDropDownView(position, convertView, parent)
                    val textView = v as TextView
                    if (position == 0) {
                        textView.setTextColor(context.resources.getColor(R.color.lightGrey))
                    } else {
                        textView.setTextColor(context.resources.getColor(R.color.darkGrey))
                    }
                    return v
                }
            }
        val minSpinner = findViewById<View>(R.id.minSpinner) as Spinner
        minSpinner.adapter = minSpinnerAdapter

        findViewById<View>(R.id.start_date_tv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v2: View) {
                // A fresh Calendar opens the picker on today's date each time and is written with
                // the picked date.
                val myCalendar1 = Calendar.getInstance()
                val fromDateListener =
                    DatePickerDialog.OnDateSetListener { view, year, month, day ->
                        myCalendar1.set(Calendar.YEAR, year)
                        // DatePickerDialog gives a zero-based month, the same base Calendar.MONTH
                        // uses, so it is stored unchanged.
                        myCalendar1.set(Calendar.MONTH, month)
                        myCalendar1.set(Calendar.DAY_OF_MONTH, day)
                        val myFormat = "yyyy-MM-dd"
                        // A fixed locale keeps the plain ASCII digits on every device.
                        val sdf = SimpleDateFormat(myFormat, Locale.ENGLISH)
                        (findViewById<View>(R.id.start_date_tv) as TextView).text =
                            sdf.format(myCalendar1.time)
                    }
                DatePickerDialog(
                    context, fromDateListener, myCalendar1[Calendar.YEAR],
                    myCalendar1[Calendar.MONTH], myCalendar1[Calendar.DAY_OF_MONTH]
                ).show()
            }

        })
    }

    /**
     * Opens a 12-hour time picker preset to the current hour with minutes at zero, and writes the
     * picked hour into tv.
     */
    fun chooseTime(tv: TextView, title: String) {
        val hourz = Calendar.getInstance()
        val hour = hourz[Calendar.HOUR_OF_DAY]
        val minz = Calendar.getInstance()
        val minute = minz[Calendar.MINUTE]

        val mTimePicker: TimePickerDialog

        mTimePicker = TimePickerDialog(
            context,
            object : TimePickerDialog.OnTimeSetListener {
                override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
                    // The picked minute is dropped and replaced by 0, so a pick of 14:45 shows
                    // "02:00 PM".
                    tv.text = getTime(hourOfDay, 0)
                }

            }, hour, 0, false
        )
        mTimePicker.setTitle(title)
        mTimePicker.show()
    }

    override fun onClick(v: View?) {
        val id = v?.id
        // The clicked id is compared with the ids of views looked up again on each click; a null
        // view matches neither.
        if (id == findViewById<View>(R.id.close_iv).id) {
            dismiss()
        } else if (id == findViewById<View>(R.id.submit_btn).id) {
            // Checks run in order (date, hour, minute, AM/PM, days), and only the first unmet one
            // shows a toast.
            if ((findViewById<View>(R.id.start_date_tv) as TextView).text == null || (findViewById<View>(
                    R.id.start_date_tv
                ) as TextView).text.isBlank()
            ) {
                Toast.makeText(
                    context,
                    "Select Start Date", Toast.LENGTH_LONG
                ).show()
            } else if ((findViewById<View>(R.id.timeSpinner) as Spinner).selectedItemPosition == 0) {
                Toast.makeText(
                    context,
                    "Select Hour", Toast.LENGTH_LONG
                ).show()
            } else if ((findViewById<View>(R.id.minSpinner) as Spinner).selectedItemPosition == 0) {
                Toast.makeText(
                    context,
                    "Select Minute", Toast.LENGTH_LONG
                ).show()
            } else if ((findViewById<View>(R.id.amPmSpinner) as Spinner).selectedItemPosition == 0) {
                Toast.makeText(
                    context,
                    "Select AM or PM", Toast.LENGTH_LONG
                ).show()
            } else {
                var days = ""
                // Monday sets days with no leading comma, while each later day appends ",label".
                if ((findViewById<View>(R.id.ch_monday) as CheckBox).isChecked) days =
                    "" + (findViewById<View>(R.id.ch_monday) as CheckBox).text
                // When Monday is unchecked, days starts with a comma, for example ",Tue,Fri";
                // trim(',') removes it before the call below.
                if ((findViewById<View>(R.id.ch_tuesday) as CheckBox).isChecked) days =
                    days + "," + (findViewById<View>(R.id.ch_tuesday) as CheckBox).text
                if ((findViewById<View>(R.id.ch_wednesday) as CheckBox).isChecked) days =
                    days + "," + (findViewById<View>(R.id.ch_wednesday) as CheckBox).text
                if ((findViewById<View>(R.id.ch_thursday) as CheckBox).isChecked) days =
                    days + "," + (findViewById<View>(R.id.ch_thursday) as CheckBox).text
                if ((findViewById<View>(R.id.ch_friday) as CheckBox).isChecked) days =
                    days + "," + (findViewById<View>(R.id.ch_friday) as CheckBox).text
                if ((findViewById<View>(R.id.ch_saturday) as CheckBox).isChecked) days =
                    days + "," + (findViewById<View>(R.id.ch_saturday) as CheckBox).text
                if ((findViewById<View>(R.id.ch_sunday) as CheckBox).isChecked) days =
                    days + "," + (findViewById<View>(R.id.ch_sunday) as CheckBox).text

                // Checked boxes with blank labels still count as blank here, so days must hold
                // visible text to pass.
                if (days.isBlank()) {
                    Toast.makeText(
                        context,
                        "Please Select at least One Day", Toast.LENGTH_LONG
                    ).show()
                } else {
                    // Only a complete, validated request reaches the listener, and the dialog
                    // closes only after that call.
                    listener.onSubmit(
                        (findViewById<View>(R.id.start_date_tv) as TextView).text.toString(),
                        days.trim(','),
                        (findViewById<View>(R.id.timeSpinner) as Spinner).selectedItem
                            .toString() + ":" + (findViewById<View>(R.id.minSpinner) as Spinner)
                            .selectedItem.toString() + " " + (findViewById<View>(R.id.amPmSpinner) as Spinner).selectedItem
                            .toString()
                    )
                    dismiss()
                }
            }
        }

    }

    /**
     * Formats hr:min as a 12-hour string with AM/PM, e.g. (14, 0) gives "02:00 PM".
     */
    private fun getTime(hr: Int, min: Int): String {
        val tme = Time(hr, min, 0)
        val formatter = SimpleDateFormat("hh:mm a")
        return formatter.format(tme)
    }
}
