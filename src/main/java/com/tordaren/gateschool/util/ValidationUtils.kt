/*
 * Checks that email and mobile input are non-empty and match a full-string pattern. A mobile
 * passes as +91, then a digit from 1 to 9 and nine more digits, or as exactly ten digits.
 */
package com.tordaren.gateschool.util

import android.text.Editable
import android.text.TextUtils
import android.util.Patterns
import java.util.regex.Pattern

object ValidationUtils {

    fun isValidEmail(emailId: Editable?): Boolean {
        return !TextUtils.isEmpty(emailId) && Patterns.EMAIL_ADDRESS.matcher(emailId)
            .matches()
    }

    fun isValidMobile(phone: Editable?): Boolean {
        return !TextUtils.isEmpty(phone) && (Pattern.matches("^((\\+){1}91){1}[1-9]{1}[0-9]{9}$", phone)
                || Pattern.matches("[0-9]{10}", phone))
    }


}
