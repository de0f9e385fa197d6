/*
 * Collects a mentor request: a start date from a date picker, an hour, a minute and AM/PM from
 * three spinners, and weekdays from seven checkboxes. onCreate inflates the layout, attaches the
 * spinner adapters and wires the date field to a DatePickerDialog. onClick then checks the fields
 * in a fixed order and shows a toast for the first missing one. Only when every field is set does
 * it pass the date, a comma-joined day list and a time string to the Callback, then dismiss. No
 * values are kept in fields; each is read back from its view at submit time.
 */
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
 * listener is called only from the successful submit path in onClick.
 */
class RequestMentorDialog(context: Activity, val listener: Callback) : Dialog(context),
    View.OnClickListener {
    interface Callback {
        /**
         * startDate is formatted yyyy-MM-dd, days holds the checked boxes' labels joined by commas
         * with no leading comma, and timeSlot looks like "09:30 PM".
         */
        fun onSubmit(startDate: String, days: String, timeSlot: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Index 0 is a prompt, not an hour; onClick treats selectedItemPosition 0 as "nothing
        // chosen", so the prompt must stay first.
        val hours = arrayOf("HR", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")
        val hourSpinnerAdapter: ArrayAdapter<String?> =
            object : ArrayAdapter<String?>(
                context, R.layout.item_custom_spinner,
                hours
            ) {
                // Draws the prompt entry light grey in the closed spinner so it reads as a hint,
                // and real values dark grey.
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

                // Keeps the prompt row from being picked in the drop-down, though the spinner
                // still shows it as the initial selection.
                override fun isEnabled(position: Int): Boolean {
                    return position != 0
                }

                // Same colouring for the rows of the open list, so the prompt row also looks
                // disabled there.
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

        // A transparent window background lets the layout's own background show in place of the
        // default dialog frame.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // The content view must be set before the findViewById calls below, or they return no
        // view.
        setContentView(R.layout.dialog_request_mentor_view)
        findViewById<View>(R.id.close_iv).setOnClickListener(this)
        findViewById<View>(R.id.submit_btn).setOnClickListener(this)
        val spinner = findViewById<Spinner>(R.id.timeSpinner)
        spinner.adapter = hourSpinnerAdapter

        //AM/PM
        val amPm = arrayOf("  ", "AM", "PM")
        // The blank first entry is the prompt here; this adapter repeats the hour adapter's
        // colouring and disabling.
        val amPmAdapter: ArrayAdapter<String?> =
            object : ArrayAdapter<String?>(context, R.layout.item_custom_spinner, amPm) {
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
        val amPmSpinner = findViewById<Spinner>(R.id.amPmSpinner)
        amPmSpinner.adapter = amPmAdapter

        // Only half-hour slots are offered, so after validation the minute part of timeSlot is
        // "00" or "30".
        val mins = arrayOf("MIN", "00", "30")
        val minSpinnerAdapter: ArrayAdapter<String?> =
            object : ArrayAdapter<String?>(
                context, R.layout.item_custom_spinner,
                mins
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
        val minSpinner = findViewById<Spinner>(R.id.minSpinner)
        minSpinner.adapter = minSpinnerAdapter

        findViewById<View>(R.id.start_date_tv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // A new Calendar on each click means the picker always opens on today, not on a
                // date picked earlier.
                val calendar = Calendar.getInstance()
                val fromDateListener =
                    DatePickerDialog.OnDateSetListener { view, year, month, day ->
                        calendar.set(Calendar.YEAR, year)
                        // The picker's month is zero-based, as Calendar.MONTH expects, so it is
                        // stored unchanged.
                        calendar.set(Calendar.MONTH, month)
                        calendar.set(Calendar.DAY_OF_MONTH, day)
                        val myFormat = "yyyy-MM-dd"
                        // A fixed locale keeps the plain ASCII digits on every device.
                        val sdf = SimpleDateFormat(myFormat, Locale.ENGLISH)
                        // The chosen date lives only in this TextView's text; onClick's blank
                        // check and the submitted startDate both read it from here.
                        findViewById<TextView>(R.id.start_date_tv).text =
                            sdf.format(calendar.time)
                    }
                DatePickerDialog(
                    context, fromDateListener, calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]
                ).show()
            }

        })
    }

    /**
     * Opens a 12-hour TimePickerDialog titled with title, starting at the current hour with
     * minutes at 0; on confirmation it writes getTime(hourOfDay, 0) into tv.
     */
    fun chooseTime(tv: TextView, title: String) {
        val hourCalendar = Calendar.getInstance()
        val hour = hourCalendar[Calendar.HOUR_OF_DAY]
        val minuteCalendar = Calendar.getInstance()
        val minute = minuteCalendar[Calendar.MINUTE]

        val mTimePicker = TimePickerDialog(
            context,
            object : TimePickerDialog.OnTimeSetListener {
                override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
                    tv.text = getTime(hourOfDay, 0)
                }

            }, hour, 0, false
        )
        mTimePicker.setTitle(title)
        mTimePicker.show()
    }

    /**
     * Both buttons share this handler; the clicked view's id is matched against the ids of views
     * looked up by resource id.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == findViewById<View>(R.id.close_iv).id) {
            dismiss()
        } else if (id == findViewById<View>(R.id.submit_btn).id) {
            // Checks run date, hour, minute, AM/PM, then days, and stop at the first gap, so the
            // user sees one toast at a time and the dialog stays open.
            if (findViewById<TextView>(R.id.start_date_tv).text == null || findViewById<TextView>(R.id.start_date_tv).text.isBlank()) {
                Toast.makeText(
                    context,
                    "Select Start Date", Toast.LENGTH_LONG
                ).show()
            } else if (findViewById<Spinner>(R.id.timeSpinner).selectedItemPosition == 0) {
                Toast.makeText(
                    context,
                    "Select Hour", Toast.LENGTH_LONG
                ).show()
            } else if (findViewById<Spinner>(R.id.minSpinner).selectedItemPosition == 0) {
                Toast.makeText(
                    context,
                    "Select Minute", Toast.LENGTH_LONG
                ).show()
            } else if (findViewById<Spinner>(R.id.amPmSpinner).selectedItemPosition == 0) {
                Toast.makeText(
                    context,
                    "Select AM or PM", Toast.LENGTH_LONG
                ).show()
            } else {
                // Each checked day's label is appended after a comma, so when Monday is unchecked
                // the string starts with a comma; labels T and F give ",T,F".
                var days = ""
                if (findViewById<CheckBox>(R.id.ch_monday).isChecked) days =
                    "" + findViewById<CheckBox>(R.id.ch_monday).text
                if (findViewById<CheckBox>(R.id.ch_tuesday).isChecked) days =
                    days + "," + findViewById<CheckBox>(R.id.ch_tuesday).text
                if (findViewById<CheckBox>(R.id.ch_wednesday).isChecked) days =
                    days + "," + findViewById<CheckBox>(R.id.ch_wednesday).text
                if (findViewById<CheckBox>(R.id.ch_thursday).isChecked) days =
                    days + "," + findViewById<CheckBox>(R.id.ch_thursday).text
                if (findViewById<CheckBox>(R.id.ch_friday).isChecked) days =
                    days + "," + findViewById<CheckBox>(R.id.ch_friday).text
                if (findViewById<CheckBox>(R.id.ch_saturday).isChecked) days =
                    days + "," + findViewById<CheckBox>(R.id.ch_saturday).text
                if (findViewById<CheckBox>(R.id.ch_sunday).isChecked) days =
                    days + "," + findViewById<CheckBox>(R.id.ch_sunday).text

                // days stays empty when no box is checked, which triggers this toast and keeps the
                // dialog open.
                if (days.isBlank()) {
                    Toast.makeText(
                        context,
                        "Please Select at least One Day", Toast.LENGTH_LONG
                    ).show()
                } else {
                    // trim(',') removes the leading comma, turning ",T,F" into "T,F". The time
                    // slot joins the three selected items, so "09", "30" and "PM" give "09:30 PM".
                    listener.onSubmit(
                        findViewById<TextView>(R.id.start_date_tv).text.toString(),
                        days.trim(','),
                        findViewById<Spinner>(R.id.timeSpinner).selectedItem
                            .toString() + ":" + findViewById<Spinner>(R.id.minSpinner)
                            .selectedItem.toString() + " " + findViewById<Spinner>(R.id.amPmSpinner).selectedItem
                            .toString()
                    )
                    // Dismissal comes after the callback and happens only on this success path.
                    dismiss()
                }
            }
        }

    }

    /**
     * Builds a time of day from hr and min and formats it as 12-hour "hh:mm a" in the device's
     * default locale; hr 14, min 0 gives "02:00 PM" under an English locale.
     */
    private fun getTime(hr: Int, min: Int): String {
        val time = Time(hr, min, 0)
        val formatter = SimpleDateFormat("hh:mm a")
        return formatter.format(time)
    }
}
