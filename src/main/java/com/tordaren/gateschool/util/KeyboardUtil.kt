package com.tordaren.gateschool.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtil {

    /**
     * Hides the soft keyboard from the focused view of the activity, or from its window when
     * nothing has focus.
     */
    fun hideKeyboard(activity: Activity) {
        // A View made here is never attached to a window.
        val view: View = activity.currentFocus ?: View(activity)
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 puts no condition on hiding. The token picks the window whose keyboard goes.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
