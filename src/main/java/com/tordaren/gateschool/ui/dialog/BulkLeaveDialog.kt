package com.tordaren.gateschool.ui.dialog

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.tordaren.gateschool.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Dialog that collects the first and last day of a leave, then passes them to the listener once
 * both are picked.
 */
class BulkLeaveDialog(context: Context, val listener: CallBack) : Dialog(context), View.OnClickListener {
    interface CallBack {
        /**
         * Both dates are "yyyy-MM-dd".
         */
        fun onSubmit(startDate: String, endDate: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears the default dialog background so only the layout draws.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(R.layout.dialog_bulk_leave_view)
        findViewById<View>(R.id.close_iv).setOnClickListener(this)
        findViewById<View>(R.id.submit_btn).setOnClickListener(this)
        findViewById<View>(R.id.start_date_tv).setOnClickListener(this)
        findViewById<View>(R.id.end_date_tv).setOnClickListener(this)
    }

    /**
     * Opens a date picker on today's date and writes the picked date into tv.
     */
    private fun chooseDate(tv: TextView) {
        // Each picker opens on today, not on the date already shown.
        val calendar = Calendar.getInstance()
        // The picker's month is 0-based, as Calendar expects, so it passes straight to set.
        DatePickerDialog(context, DatePickerDialog.OnDateSetListener { _, year, month, day ->
            calendar.set(year, month, day)
            // Locale.ENGLISH keeps ASCII digits whatever the device language, so the server always
            // receives yyyy-MM-dd.
            tv.text = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(calendar.time)
        }, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]).show()
    }

    override fun onClick(v: View?) {
        // Looked up on each click; the date views keep their text between clicks.
        val startDate = findViewById<TextView>(R.id.start_date_tv)
        val endDate = findViewById<TextView>(R.id.end_date_tv)
        when (v?.id) {
            R.id.close_iv -> dismiss()
            R.id.start_date_tv -> chooseDate(startDate)
            R.id.end_date_tv -> chooseDate(endDate)
            R.id.submit_btn -> {
                // Checks run in order, and only the first unmet one shows a toast.
                if (startDate.text.isBlank()) {
                    Toast.makeText(context, "Select Start Date", Toast.LENGTH_LONG).show()
                } else if (endDate.text.isBlank()) {
                    Toast.makeText(context, "Select End Date", Toast.LENGTH_LONG).show()
                } else {
                    listener.onSubmit(startDate.text.toString(), endDate.text.toString())
                    dismiss()
                }
            }
        }
    }
}
