/*
 * Walks a signed-in user whose stored e-mail has been cleared from the courses list to an open
 * course. The first tap on a course brings up the e-mail sheet, and submitting an address brings
 * up the code sheet. The test then types in the code the test server recorded for that address.
 * Once the stored e-mail matches, a second tap on the same course must start the course activity.
 */
package com.tordaren.gateschool.signin

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.PicassoProvider
import com.tordaren.gateschool.GATESchoolApplication
import com.tordaren.gateschool.R
import com.tordaren.gateschool.TestSupport
import com.tordaren.gateschool.ui.course_main.CoursesMainActivity
import com.tordaren.gateschool.ui.fragments.upload_profile_data_bottom_sheet.ProfileMailOtpBottomSheetFragment
import com.tordaren.gateschool.ui.fragments.upload_profile_data_bottom_sheet.UpdateProfileDataBottomSheetFragment
import com.tordaren.gateschool.ui.main_navigation.MainNavigationActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Issue 14, job 3 from the courses list: a course tapped without an e-mail on file asks for it first. */
@RunWith(RobolectricTestRunner::class)
class CourseEmailTest {

    @Test
    fun aCourseTappedWithoutAnEmailOpensOnceTheMailedCodeIsVerified() {
        val app = RuntimeEnvironment.getApplication() as GATESchoolApplication
        SignInTestSupport.prepare(app)
        // Clearing the e-mail is what sends the course tap through the e-mail sheets instead of
        // straight into the course.
        val prefs = TestSupport.signIn(app).apply { setEmail(null) }
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // The SECTION extra makes the navigation screen open on the courses list.
        val nav = Robolectric.buildActivity(MainNavigationActivity::class.java,
            Intent(app, MainNavigationActivity::class.java).putExtra("SECTION", "COURSES_CARD")).setup().get()
        val list = nav.findViewById<RecyclerView>(R.id.courses_plan_recycler)
        // The first holder exists only after the course list has loaded and been laid out.
        TestSupport.waitFor { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        TestSupport.waitFor { nav.supportFragmentManager.fragments.any { it is UpdateProfileDataBottomSheetFragment } }
        val mail = nav.supportFragmentManager.fragments.filterIsInstance<UpdateProfileDataBottomSheetFragment>().single().dialog!!
        mail.findViewById<EditText>(R.id.update_et).setText("asha.rao@example.com")
        mail.findViewById<View>(R.id.submit_btn).performClick()
        TestSupport.waitFor { nav.supportFragmentManager.fragments.any { it is ProfileMailOtpBottomSheetFragment } }
        val otp = nav.supportFragmentManager.fragments.filterIsInstance<ProfileMailOtpBottomSheetFragment>().single().dialog!!
        val code = TestSupport.server.lastOtp("asha.rao@example.com")
        // Splits the code into one digit per field: a code of 4827 fills the four boxes with 4, 8,
        // 2 and 7. A code shorter than four characters would throw.
        listOf(R.id.otpEt1, R.id.otpEt2, R.id.otpEt3, R.id.otpEt4).forEachIndexed { i, id -> otp.findViewById<EditText>(id).setText(code.substring(i, i + 1)) }
        otp.findViewById<View>(R.id.submit_btn).performClick()
        TestSupport.waitFor { prefs.getUserEmail() == "asha.rao@example.com" }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        var opened: String? = null
        // opened() may return null or another activity while the app is still working. The result
        // is therefore captured on each poll and checked once more after the wait.
        TestSupport.waitFor { SignInTestSupport.opened(nav)?.also { opened = it } == CoursesMainActivity::class.java.name }
        assertEquals(CoursesMainActivity::class.java.name, opened)
    }
}
