/*
 * Shows a dialog where the user picks an hour, minute and AM/PM from three spinners and ticks
 * weekdays, then passes the result to a Callback. onCreate inflates the layout, wires the close
 * and submit buttons to onClick, and gives each spinner an adapter whose first entry is a greyed,
 * unselectable hint. onClick reads the spinners and checkboxes only when submit is pressed. It
 * refuses to submit while any hint is still selected or no day is ticked, and otherwise calls
 * onSubmit once and dismisses. chooseTime separately opens a platform time picker that writes a
 * formatted time into a given TextView.
 */
package com.tordaren.gateschool.ui.dialog

import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast

import com.tordaren.gateschool.R

import java.sql.Time
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * listener is a var, so the receiver of onSubmit can be replaced after construction; it is read
 * only when submit passes validation.
 */
class ChangeScheduleDialog(context: Context, var listener: Callback) : Dialog(context),
    View.OnClickListener {

    interface Callback {
        /**
         * days lists the labels of the ticked checkboxes in Monday-to-Sunday order, separated by
         * commas; startTime joins the three selected spinner strings.
         */
        fun onSubmit(days: String, startTime: String)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clearing the window background leaves only the layout's own background visible, without
        // the default dialog frame around it.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(R.layout.dialog_change_schedule_view)

        findViewById<ImageView>(R.id.close_iv).setOnClickListener(this)
        findViewById<Button>(R.id.submit_btn).setOnClickListener(this)

        // The first entry of each list is a hint and cannot be selected
        val hours = arrayOf("HR", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")
        // The AM/PM hint is blank spaces rather than a word, so the unselected spinner shows an
        // empty box.
        val amPm = arrayOf("  ", "AM", "PM")
        // Only half-hour steps are offered, and the hint is rejected on submit, so a submitted
        // minute is always 00 or 30.
        val min = arrayOf("MIN", "00", "30")

        // The three adapters differ only in their data: position 0 is drawn light grey and every
        // other row dark grey, both in the closed spinner (getView) and in the open list
        // (getDropDownView).
        val hourAdapter = object : ArrayAdapter<String>(context, R.layout.item_custom_spinner, hours) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getView(position, convertView, parent)
                val tv = view as TextView
                // Both branches set a colour because ArrayAdapter can hand back a recycled
                // convertView; without the else, a row reused from the hint could keep its light
                // grey.
                if (position == 0) {
                    tv.setTextColor(context.resources.getColor(R.color.lightGrey))
                } else {
                    tv.setTextColor(context.resources.getColor(R.color.darkGrey))
                }
                return view
            }

            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getDropDownView(position, convertView, parent)
                val tv = view as TextView
                if (position == 0) {
                    tv.setTextColor(context.resources.getColor(R.color.lightGrey))
                } else {
                    tv.setTextColor(context.resources.getColor(R.color.darkGrey))
                }
                return view
            }

            // Returning false stops the hint row from being picked in the drop-down, but the
            // spinner still starts on position 0, which is why onClick checks for it.
            override fun isEnabled(position: Int): Boolean {
                return position != 0
            }
        }

        val amPmAdapter = object : ArrayAdapter<String>(context, R.layout.item_custom_spinner, amPm) {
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

            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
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
                return position != 0
            }
        }
        val minAdapter = object : ArrayAdapter<String>(context, R.layout.item_custom_spinner, min) {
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

            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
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
                return position != 0
            }
        }
        // timeSpinner holds the hour list; onClick reads the hour back from this same id.
        findViewById<Spinner>(R.id.timeSpinner).adapter = hourAdapter
        findViewById<Spinner>(R.id.amPmSpinner).adapter = amPmAdapter
        findViewById<Spinner>(R.id.minSpinner).adapter = minAdapter
    }

    /**
     * Opens a 12-hour TimePickerDialog preset to the current device time. Confirming replaces tv's
     * text with the chosen time, and cancelling leaves tv unchanged.
     */
    fun chooseTime(tv: TextView, title: String) {
        val cal = Calendar.getInstance()
        val hour = cal.get(Calendar.HOUR_OF_DAY)
        val minute = cal.get(Calendar.MINUTE)
        val timePickerDialog = TimePickerDialog(
            context,
            object : TimePickerDialog.OnTimeSetListener {
                override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
                    // The text shows the picked time, e.g. 14:45 is shown as "02:45 PM".
                    tv.text = getTime(hr = hourOfDay, min = minute)
                }
            }, hour, minute, false
        )
        timePickerDialog.setTitle(title)
        timePickerDialog.show()
    }

    private fun getTime(hr: Int, min: Int): String {
        // The Time object only gives SimpleDateFormat a Date to format, and its date part never
        // shows because the pattern prints only the time.
        val time = Time(hr, min, 0)// seconds set to zero
        // hh gives a zero-padded 12-hour value from 01 to 12, so 0:05 becomes "12:05 AM". The
        // AM/PM marker text follows the device's default locale.
        val formatter: Format = SimpleDateFormat("hh:mm a")
        return formatter.format(time)
    }

    override fun onClick(v: View?) {
        // Clicks are told apart by comparing the clicked view's id with ids looked up again from
        // the layout; a null view matches neither branch and is ignored.
        if (v?.id == findViewById<ImageView>(R.id.close_iv).id) {
            this.dismiss()
        } else if (v?.id == findViewById<Button>(R.id.submit_btn).id) {
            var days = ""
            // Checks run hour, minute, then AM/PM, so only the first missing choice is reported,
            // and nothing is sent until all three are set.
            if (findViewById<Spinner>(R.id.timeSpinner).selectedItemPosition == 0) {
                Toast.makeText(context, "Select Hour", Toast.LENGTH_LONG).show()
                return
            }
            if (findViewById<Spinner>(R.id.minSpinner).selectedItemPosition == 0) {
                Toast.makeText(context, "Select Minute", Toast.LENGTH_LONG).show()
                return
            }
            if (findViewById<Spinner>(R.id.amPmSpinner).selectedItemPosition == 0) {
                Toast.makeText(context, "Select AM or PM", Toast.LENGTH_LONG).show()
                return
            }
            // Monday is appended without a separator and every later day with a leading comma. If
            // the labels are "Tue" and "Fri" and only those two are ticked, days becomes
            // ",Tue,Fri", and the trim below turns it into "Tue,Fri".
            if (findViewById<CheckBox>(R.id.ch_monday).isChecked) {
                days += findViewById<CheckBox>(R.id.ch_monday).text
            }
            if (findViewById<CheckBox>(R.id.ch_tuesday).isChecked) {
                days += ",${findViewById<CheckBox>(R.id.ch_tuesday).text}"
            }
            if (findViewById<CheckBox>(R.id.ch_wednesday).isChecked) {
                days += ",${findViewById<CheckBox>(R.id.ch_wednesday).text}"
            }
            if (findViewById<CheckBox>(R.id.ch_thursday).isChecked) {
                days += ",${findViewById<CheckBox>(R.id.ch_thursday).text}"
            }
            if (findViewById<CheckBox>(R.id.ch_friday).isChecked) {
                days += ",${findViewById<CheckBox>(R.id.ch_friday).text}"
            }
            if (findViewById<CheckBox>(R.id.ch_saturday).isChecked) {
                days += ",${findViewById<CheckBox>(R.id.ch_saturday).text}"
            }
            if (findViewById<CheckBox>(R.id.ch_sunday).isChecked) {
                days += ",${findViewById<CheckBox>(R.id.ch_sunday).text}"
            }
            // With no box ticked, days is still empty, so this catches the no-day case before the
            // callback runs.
            if (days.isBlank()) {
                Toast.makeText(context, "Please Select at least One Day", Toast.LENGTH_LONG).show()
                return
            }
            // trim(',') strips commas from both ends of days. The start time is hour:minute
            // followed by a space and the marker, so 07, 30 and PM give "07:30 PM".
            listener.onSubmit(
                days.trim(','),
                "${findViewById<Spinner>(R.id.timeSpinner).selectedItem}:${findViewById<Spinner>(R.id.minSpinner).selectedItem} ${
                    findViewById<Spinner>(
                        R.id.amPmSpinner
                    ).selectedItem
                }")
            // Dismissal happens only after a successful submit; each validation failure returns
            // earlier and keeps the dialog open with the user's choices.
            dismiss()
        }
    }
}
