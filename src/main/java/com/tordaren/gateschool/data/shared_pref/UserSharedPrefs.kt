/*
 * Keeps the signed-in user's profile and session fields in one private SharedPreferences file and
 * reads them back with per-key defaults. A single editor, created once in init, is shared by every
 * setter. Each setter commits synchronously, so any edits still pending on that editor are written
 * by whichever commit runs next. Instances come from the companion's getSharedPref, which caches
 * the first one it builds.
 */
package com.tordaren.gateschool.data.shared_pref

import android.content.Context
import android.content.SharedPreferences

import com.tordaren.gateschool.data.remote.Model.VerifyOtpResponseData

import java.util.Calendar

import timber.log.Timber

class UserSharedPrefs(mContext: Context) {

    val KEY_USER_ID = "userID"
    val KEY_IS_LOGGED_IN = "isLoggedIn"
    val KEY_USER_NAME = "userName"
    val KEY_USER_EMAIL = "userEmail"
    val KEY_PRACTICE_Q_QUOTA = "practice_question_quota"
    val KEY_PHONE_NUMBER = "userPhoneNumber"
    val KEY_DOB = "userDob"
    val KEY_TARGET_YEAR = "targetYear"
    val KEY_BRANCH= "userBranch"
    val LOGIN_DATE_TIME = "loginDateTime"
    val KEY_FCM_ID= "gateFirebaseFCMID"
    val KEY_INVITED_BY= "invitedBy"
    val KEY_SELECTED_CHAPTER="selectedChapter"

    /**
     * Both are assigned in init, which runs after the key fields above are set; the one editor is
     * reused for every write rather than opened per call.
     */
    var preff: SharedPreferences
    var prefEditor: SharedPreferences.Editor

    fun setUserData(userID:String,userName: String?, userEmail: String?, userPhone: String?, userDOB: String?, targetYear: String?, branch: String?) {
        prefEditor.putString(KEY_USER_ID, userID)
        prefEditor.putBoolean(KEY_IS_LOGGED_IN, true)
        prefEditor.putString(KEY_USER_NAME, userName)
        prefEditor.putString(KEY_USER_EMAIL, userEmail)
        prefEditor.putString(KEY_PHONE_NUMBER, userPhone)
        prefEditor.putString(KEY_DOB, userDOB)
        prefEditor.putString(KEY_TARGET_YEAR, targetYear)
        prefEditor.putString(KEY_BRANCH, branch)
        // Stores Date.toString() of the current moment, a readable local-time string rather than a
        // numeric timestamp.
        prefEditor.putString(LOGIN_DATE_TIME, Calendar.getInstance().time.toString())
        prefEditor.commit()
    }

    init {
        preff = mContext.getSharedPreferences(KEY_SHARED_PREF_NAME, Context.MODE_PRIVATE)
        prefEditor = preff.edit()
    }

    // A stored user id marks the session as logged in
    fun isLoggedIn(): Boolean {
        return preff.getString(KEY_USER_ID, null)!=null
    }

    fun userLogout() {
        prefEditor.putBoolean(KEY_IS_LOGGED_IN, false)
        // Putting null removes the id key, which is what makes isLoggedIn return false afterwards;
        // the KEY_IS_LOGGED_IN flag is written but isLoggedIn never reads it.
        prefEditor.putString(KEY_USER_ID, null)
        // This call commits through the shared editor, so the two logout edits above are written
        // by it; the commit below then has nothing left pending.
        setSelectedSubjectIds("")
        prefEditor.commit()
    }

    fun getTargetYear(): String? {
        return preff.getString(KEY_TARGET_YEAR, null)
    }

    fun setTargetYear(year: String) {
        prefEditor.putString(KEY_TARGET_YEAR, year)
        prefEditor.commit()
    }

    fun getUserBranch(): String? {
        return preff.getString(KEY_BRANCH, null)
    }

    fun setBranch(branch: String) {
        prefEditor.putString(KEY_BRANCH, branch)
        prefEditor.commit()
    }

    fun setEmail(email: String?) {
        prefEditor.putString(KEY_USER_EMAIL, email)
        prefEditor.commit()
    }

    fun getQuestionQUOTA(): String? {
        // A missing quota reads as the string "0", not null.
        return preff.getString(KEY_PRACTICE_Q_QUOTA, "0")
    }

    fun setQuestionQUOTA(quota: String?) {
        prefEditor.putString(KEY_PRACTICE_Q_QUOTA, quota)
        prefEditor.commit()
    }

    fun getUserId(): String? {
        // Defaults to an empty string rather than null, so a missing id is not signalled by null
        // here.
        return preff.getString(KEY_USER_ID, "")
    }

    fun getUserEmail(): String? {
        return preff.getString(KEY_USER_EMAIL, null)
    }

    fun getUserPhone(): String? {
        return preff.getString(KEY_PHONE_NUMBER, null)
    }

    fun setPhoneNumber(number: String) {
        prefEditor.putString(KEY_PHONE_NUMBER, number)
        prefEditor.commit()
    }

    fun getUserName(): String? {
        return preff.getString(KEY_USER_NAME, null)
    }

    fun setUserName(name: String) {
        prefEditor.putString(KEY_USER_NAME, name)
        prefEditor.commit()
    }

    fun getFcmId(): String? {
        // Returns "-" when no FCM id has been saved.
        return preff.getString(KEY_FCM_ID, "-")
    }

    fun setFCMId(fcmId: String) {
        prefEditor.putString(KEY_FCM_ID, fcmId)
        prefEditor.commit()
    }

    fun getInvitedBy(): String? {
        return preff.getString(KEY_INVITED_BY, "")
    }

    fun setInvitedBy(userId: String) {
        prefEditor.putString(KEY_INVITED_BY, userId)
        prefEditor.commit()
    }


    fun setUserLoggedIn(data: VerifyOtpResponseData, isEmail: Boolean) {
        prefEditor.putBoolean(KEY_IS_LOGGED_IN, true)
        prefEditor.putString(KEY_USER_NAME, data.name)
        prefEditor.putString(KEY_USER_ID, data.id)
        // For a non-email login null is written, which deletes any email kept from an earlier
        // session.
        prefEditor.putString(KEY_USER_EMAIL,  if (isEmail) data.email else null)
        prefEditor.putString(KEY_PHONE_NUMBER, data.phone)
        prefEditor.putString(KEY_DOB, data.dob)
        prefEditor.putString(LOGIN_DATE_TIME, Calendar.getInstance().time.toString())
        // The signed-in user's target year; none removes the previous user's.
        prefEditor.putString(KEY_TARGET_YEAR, data.targetYear)
        prefEditor.commit()
    }

    fun setSelectedSubjectIds(ids: String) {
        prefEditor.putString(KEY_SELECTED_CHAPTER, ids)
        prefEditor.commit()
    }

    fun getSelectedSubjectIds(): String? {
        // Reads the value twice, once for the error-level log line and once for the return; both
        // reads default to an empty string.
        Timber.e(preff.getString(KEY_SELECTED_CHAPTER,"")+" SELECTED Subject list")
        return preff.getString(KEY_SELECTED_CHAPTER,"")
    }


    companion object {
        val KEY_SHARED_PREF_NAME = "gateSchoolSharefPref"
        private var INSTANCE: UserSharedPrefs? = null
        /**
         * The first context passed is kept for the life of the process; later calls return that
         * same instance and ignore their argument.
         */
        fun getSharedPref(context: Context): UserSharedPrefs {
            if (INSTANCE==null){
                INSTANCE = UserSharedPrefs(context)
            }
            return  INSTANCE as UserSharedPrefs

        }
    }

}
