/*
 * Exercises the profile and settings screen against the test server, with a signed-in user whose
 * subject selection is set beforehand. Each test starts only after the server's profile has filled
 * the e-mail field and moved the branch spinner, and each ends by taking the screen down. E-mail
 * changes go through two bottom sheets, address then code, both found through the activity's
 * fragment manager.
 */
package com.tordaren.gateschool.signin

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.tordaren.gateschool.GATESchoolApplication
import com.tordaren.gateschool.R
import com.tordaren.gateschool.TestSupport
import com.tordaren.gateschool.data.remote.ApiConstants
import com.tordaren.gateschool.data.shared_pref.UserSharedPrefs
import com.tordaren.gateschool.ui.fragments.upload_profile_data_bottom_sheet.ProfileMailOtpBottomSheetFragment
import com.tordaren.gateschool.ui.fragments.upload_profile_data_bottom_sheet.UpdateProfileDataBottomSheetFragment
import com.tordaren.gateschool.ui.profile_and_settings.ProfileAndSettingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** Issue 14: profile and settings, and adding or changing the e-mail, against the server replacement. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    companion object {
        /**
         * The server has to be running before the first test builds the app's client.
         */
        @BeforeClass @JvmStatic fun startServer() { TestSupport.server }
        const val NEW_MAIL = "asha.rao@example.com"
    }

    private val app get() = RuntimeEnvironment.getApplication() as GATESchoolApplication
    private lateinit var prefs: UserSharedPrefs
    private lateinit var screen: ActivityController<ProfileAndSettingActivity>
    /**
     * Read from the controller on each use, so after recreate() it points at the new activity.
     */
    private val profile get() = screen.get()

    @Before fun setUp() {
        SignInTestSupport.prepare(app)
        prefs = TestSupport.signIn(app)
        // Set before the screen opens, so the tests can tell whether loading the profile keeps or
        // clears it.
        prefs.setSelectedSubjectIds("3,4")
        screen = Robolectric.buildActivity(ProfileAndSettingActivity::class.java).setup()
        // Position 4 is where the server's branch lands, so reaching it marks the profile as
        // loaded.
        TestSupport.waitFor { profile.findViewById<TextView>(R.id.pands_email).text.isNotEmpty() && spinner(R.id.branch_spinner).selectedItemPosition == 4 }
    }

    @After fun tearDown() { screen.pause().stop().destroy() }

    private fun spinner(id: Int) = profile.findViewById<Spinner>(id)

    /**
     * Reified so the fragment type can be matched at run time. It waits for the sheet, then
     * requires exactly one.
     */
    private inline fun <reified T> sheet(): T {
        TestSupport.waitFor { profile.supportFragmentManager.fragments.any { it is T } }
        return profile.supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    private fun openOtpSheet(): View {
        profile.findViewById<View>(R.id.email_ll).performClick()
        val mail = sheet<UpdateProfileDataBottomSheetFragment>().dialog!!
        mail.findViewById<EditText>(R.id.update_et).setText(NEW_MAIL)
        mail.findViewById<View>(R.id.submit_btn).performClick()
        // The decor view lets the code helper look up the sheet's fields as plain views.
        return sheet<ProfileMailOtpBottomSheetFragment>().dialog!!.window!!.decorView
    }

    private fun enterCode(otp: View, code: String) {
        listOf(R.id.otpEt1, R.id.otpEt2, R.id.otpEt3, R.id.otpEt4).forEachIndexed { i, id -> otp.findViewById<EditText>(id).setText(code.substring(i, i + 1)) }
        otp.findViewById<View>(R.id.submit_btn).performClick()
    }

    @Test
    fun theProfileFromTheServerFillsTheFieldsAndTheScreensOwnSelectionKeepsTheChosenSubjects() {
        assertEquals("Asha Rao", profile.findViewById<EditText>(R.id.pands_user_name).text.toString())
        assertEquals("9876543210", profile.findViewById<TextView>(R.id.number_tv).text.toString())
        assertEquals("asha@example.com", profile.findViewById<TextView>(R.id.pands_email).text.toString())
        assertEquals("Civil Engineering", spinner(R.id.branch_spinner).selectedItem)
        assertEquals("2022", spinner(R.id.gate_target_year_spinner).selectedItem)
        assertEquals("3,4", prefs.getSelectedSubjectIds())
    }

    @Test
    fun backSendsTheEditedNameBranchAndYearAndClosesOnlyWhenTheUpdateHasAnswered() {
        profile.findViewById<EditText>(R.id.pands_user_name).setText("Asha R")
        spinner(R.id.branch_spinner).setSelection(2)
        spinner(R.id.gate_target_year_spinner).setSelection(3)
        // Choosing another branch clears the chosen subjects. Waiting for that lets the change
        // settle before leaving.
        TestSupport.waitFor { prefs.getSelectedSubjectIds() == "" }
        profile.onBackPressed()
        // Back alone must not close the screen. It stays open until the update request has
        // answered.
        assertFalse(profile.isFinishing)
        TestSupport.waitFor { profile.isFinishing }
        // Reads the saved profile straight from the API, blocking for its first answer.
        val saved = app.apiService.getUserData(ApiConstants.API_TOKEN, "101").blockingFirst().data
        // Branch position 2 and year position 3 come back as Electrical Engineering and 2021.
        assertEquals(listOf("Asha R", "Electrical Engineering", "2021"), listOf(saved.name, saved.branch, saved.targetYear))
    }

    @Test
    fun theCodeMailedToANewAddressStoresItAndShowsIt() {
        val otp = openOtpSheet()
        enterCode(otp, TestSupport.server.lastOtp(NEW_MAIL))
        TestSupport.waitFor { profile.findViewById<TextView>(R.id.pands_email).text.toString() == NEW_MAIL }
        assertEquals(NEW_MAIL, prefs.getUserEmail())
    }

    @Test
    fun aWrongEmailCodeShowsTheServersMessageAndKeepsTheSheet() {
        val otp = openOtpSheet()
        // Picks a code sure to differ from the mailed one: 1111 if the mailed code is 0000, else
        // 0000.
        enterCode(otp, if (TestSupport.server.lastOtp(NEW_MAIL) == "0000") "1111" else "0000")
        TestSupport.waitFor { ShadowToast.getTextOfLatestToast() == "Wrong code" }
        assertEquals(1, profile.supportFragmentManager.fragments.filterIsInstance<ProfileMailOtpBottomSheetFragment>().size)
        // After a failed code the stored e-mail stays the old one.
        assertEquals("asha@example.com", prefs.getUserEmail())
    }

    @Test
    fun theCodeSheetComesBackWhenTheScreenIsRecreated() {
        openOtpSheet()
        screen.recreate()
        // Passes only if exactly one code sheet is found in the recreated activity.
        sheet<ProfileMailOtpBottomSheetFragment>()
    }
}
