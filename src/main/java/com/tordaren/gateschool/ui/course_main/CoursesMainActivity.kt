/*
 * Shows a course screen: it reads course identifiers from the launching intent into a shared view
 * model, switches between trial and enrolled controls, and swaps fragments into one frame. Four
 * radio tabs map to tab fragments, and two numeric ids map to navigation fragments. onCreate must
 * run before any other method, because the title and click handlers read the lateinit viewModel.
 * Tab fragments replace the frame without a back stack entry, while navigation fragments are
 * pushed onto it. Back presses check the drawer first, then the visible navigation fragment's path
 * depth, before falling through to default behavior.
 */
package com.tordaren.gateschool.ui.course_main

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.tordaren.gateschool.R
import com.tordaren.gateschool.ui.WebViewActivity
import com.tordaren.gateschool.ui.base.BaseActivity
import com.tordaren.gateschool.ui.courses_main.CourseMainViewModel
import com.tordaren.gateschool.ui.fragments.ContentNavigationFragment
import com.tordaren.gateschool.ui.fragments.plan_content.CourseContentFragment
import com.tordaren.gateschool.ui.fragments.plan_dashboard.CourseDashboardFragment
import com.tordaren.gateschool.ui.fragments.plan_mock_test.CourseMockTestFragment
import com.tordaren.gateschool.ui.fragments.plan_schedule.CourseScheduleFragment
import com.tordaren.gateschool.ui.preparationplansearch.CourseSearchActivity

import timber.log.Timber

class CoursesMainActivity : BaseActivity(), RadioGroup.OnCheckedChangeListener {

    /**
     * Assigned in onCreate, so setDefaultTitle or a click handler used before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: CourseMainViewModel
    lateinit var fragmentTransaction: FragmentTransaction

    var courseContentFragment: Fragment = CourseContentFragment()

    /**
     * Holds the tab fragment currently in the frame so that reselecting it skips a replace; it is
     * set to null while a navigation fragment is shown, so the next tab selection always reloads.
     */
    var activeFragment: Fragment? = null

    var courseMockTestFragment: Fragment = CourseMockTestFragment()

    var courseScheduleFragment: Fragment = CourseScheduleFragment()
    var courseDashboardFragment: Fragment = CourseDashboardFragment()

    /**
     * Two separate instances of the same class, one for content and one for mock tests, so each
     * keeps its own arguments and path list.
     */
    var courseContentNavigationFragment: Fragment = ContentNavigationFragment()
    var courseMockTestNavigationFragment: Fragment = ContentNavigationFragment()

    // Selection ids for the navigation fragments, used alongside the radio button ids
    val CONTENT_NAVIGATION_FRAGMENT = 200
    /**
     * changeFragment compares selectId against these only after the four radio ids have failed to
     * match.
     */
    val MOCK_TEST_NAVIGATION_FRAGMENT = 201


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_course_main)
        viewModel =
            ViewModelProviders.of(this).get(CourseMainViewModel::class.java)


        // getString returns null for a missing key, and Kotlin's nullable toString turns that into
        // the text "null", so a launch without "URL" stores "null" rather than failing.
        if (intent.extras != null) {
            viewModel.LMS_ID = intent.extras!!.getString("LMS_ID").toString()
            viewModel.STU_ID = intent.extras!!.getString("STU_ID").toString()
            viewModel.PACK_ID = intent.extras!!.getString("PACK_ID").toString()
            viewModel.LMS_NAME = intent.extras!!.getString("LMS_NAME").toString()
            viewModel.COURSE_ID = intent.extras!!.getString("COURSE_ID").toString()
            viewModel.URL = intent.extras!!.getString("URL").toString()
            viewModel.IS_TRIAL = intent.extras!!.getBoolean("IS_TRIAL", false)

            // Trial courses show the enroll button and hide the search FAB, while others get the
            // reverse; with no extras at all, both keep their layout defaults.
            if (viewModel.IS_TRIAL) {
                findViewById<Button>(R.id.enroll_now_btn).visibility = Button.VISIBLE
                findViewById<FloatingActionButton>(R.id.course_search_fab).visibility =
                    FloatingActionButton.GONE
            } else {
                findViewById<FloatingActionButton>(R.id.course_search_fab).visibility =
                    FloatingActionButton.VISIBLE
                findViewById<Button>(R.id.enroll_now_btn).visibility = Button.GONE
            }
        }

        findViewById<LinearLayout>(R.id.back_ll).setOnClickListener {
            finish()
        }
        // Registered before the check call below, so that the programmatic check reaches
        // onCheckedChanged and loads the first tab.
        findViewById<RadioGroup>(R.id.course_nav_radio_group).setOnCheckedChangeListener(this)
        findViewById<ImageButton>(R.id.plan_left_menu_btn).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START)
        }

        findViewById<Button>(R.id.enroll_now_btn).setOnClickListener {
            startActivity(
                Intent(this, WebViewActivity::class.java).putExtra(
                    "URL",
                    viewModel.URL
                )
            )
        }

        findViewById<FloatingActionButton>(R.id.course_search_fab).setOnClickListener {
            startActivity(
                Intent(this, CourseSearchActivity::class.java).putExtra(
                    "LMS_ID",
                    viewModel.LMS_ID
                ).putExtra(
                    "STU_ID",
                    viewModel.STU_ID
                ).putExtra(
                    "PACK_ID",
                    viewModel.PACK_ID
                ).putExtra(
                    "IS_TRIAL",
                    viewModel.IS_TRIAL
                )
            )
        }
        // Fires the listener, so changeFragment(R.id.course_nav_content) replaces the frame with
        // courseContentFragment and sets the default title.
        findViewById<RadioGroup>(R.id.course_nav_radio_group).check(R.id.course_nav_content)

        // Logs a "course_open" analytics event with the course name, package id, student id and
        // the stored user id.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val bundle = Bundle()
        bundle.putString("course_name",viewModel.LMS_NAME)
        bundle.putString("course_pkg_id",viewModel.PACK_ID)
        bundle.putString("course_stu_id",viewModel.STU_ID)
        bundle.putString("user_id",userSharedPrefs.getUserId())

        firebaseAnalytics.logEvent("course_open",bundle)

    }

    /**
     * Order matters: an open drawer is closed first, then a visible navigation fragment handles
     * the press, and only otherwise does the fallback branch run.
     */
    override fun onBackPressed() {

        if (findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.START)) {
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        } else if (!isFinishing && courseContentNavigationFragment.isVisible) {
            // A path list of one entry or fewer is treated as the root: the fragment gets its
            // onBackPress, then the default back pops the entry or finishes. The !! throws if
            // pathList is null.
            if ((courseContentNavigationFragment as ContentNavigationFragment).pathList?.size!! <= 1) {
                (courseContentNavigationFragment as ContentNavigationFragment).onBackPress(this)
                super.onBackPressed()
                Timber.e("BACK 2")
            } else {
                // With a deeper path, only the fragment steps back, and the activity and back
                // stack stay as they are.
                Timber.e("BACK 3")
                (courseContentNavigationFragment as ContentNavigationFragment).onBackPress(this)
            }
            Timber.e("BACK 1")
        } else if (!isFinishing && courseMockTestNavigationFragment.isVisible) {
            Timber.e("BACK 3")
            // Same depth rule as the content branch, applied to the mock test instance, followed
            // by a title reset.
            if ((courseMockTestNavigationFragment as ContentNavigationFragment).pathList?.size!! <= 1) {
                (courseMockTestNavigationFragment as ContentNavigationFragment).onBackPress(
                    this
                )
                super.onBackPressed()
                Timber.e("BACK 5")
                Timber.e("Mock BAck Press True")
            } else {
                (courseMockTestNavigationFragment as ContentNavigationFragment).onBackPress(this)
            }

            setDefaultTitle()

        } else {
            // Calls the content navigation fragment's handler even when it is not visible; any
            // exception from it or from the default back is logged and swallowed, so the title
            // reset below still runs.
            try {
                (courseContentNavigationFragment as ContentNavigationFragment).onBackPress(this)
                super.onBackPressed()
            } catch (e: Exception) {
                Timber.e(e)
            }

            setDefaultTitle()
        }
    }

    /**
     * Each tab change swaps the frame and closes the drawer, so picking a tab from the drawer also
     * dismisses it.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        changeFragment(checkedId)
        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)

    }


    /**
     * Uses its own transaction, replacing whatever occupies course_inner_frame_layout; with
     * isAddToBackStack false, back does not return to the previous fragment.
     */
    private fun loadFragment(fragment: Fragment, isAddToBackStack: Boolean = true) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.course_inner_frame_layout, fragment)
        if (isAddToBackStack) {
            transaction.addToBackStack(null)
        }
        transaction.commit()
    }

    /**
     * The bundle is only used by the two navigation ids; for tab ids it is ignored.
     */
    fun changeFragment(selectId: Int, bundle: Bundle? = null) {
        fragmentTransaction = supportFragmentManager.beginTransaction()

        if (selectId == R.id.course_nav_content) {
            // The reference comparison avoids replacing a tab with itself; the title is still
            // reset every time.
            if (activeFragment != courseContentFragment) {
                loadFragment(courseContentFragment, false)
                activeFragment = courseContentFragment
            }
            setDefaultTitle()
        } else if (selectId == R.id.course_name_mock_test) {
            if (activeFragment != courseMockTestFragment) {
                loadFragment(courseMockTestFragment, false)
                activeFragment = courseMockTestFragment
            }
            setDefaultTitle()

        } else if (selectId == R.id.course_nav_schedule) {
            if (activeFragment != courseScheduleFragment) {
                loadFragment(courseScheduleFragment, false)
                activeFragment = courseScheduleFragment
            }
            setDefaultTitle()

        } else if (selectId == R.id.course_nav_dashboard) {
            if (activeFragment != courseDashboardFragment) {
                loadFragment(courseDashboardFragment, false)
                activeFragment = courseDashboardFragment
            }
            setDefaultTitle()

        } else if (selectId == CONTENT_NAVIGATION_FRAGMENT) {
            // Arguments are assigned before the check. Because activeFragment is set to null
            // rather than to this fragment, the check always passes, and each call replaces the
            // frame and adds one more back stack entry.
            courseContentNavigationFragment.arguments = bundle
            if (activeFragment != courseContentNavigationFragment) {
                loadFragment(courseContentNavigationFragment)
                activeFragment = null
            }
        } else if (selectId == MOCK_TEST_NAVIGATION_FRAGMENT) {
            courseMockTestNavigationFragment.arguments = bundle
            if (activeFragment != courseMockTestNavigationFragment) {
                loadFragment(courseMockTestNavigationFragment)
                activeFragment = null
            }
        }
    }

    /**
     * isColored picks purpleBlue for the title text and otherwise darkGrey, and both the text and
     * the color are set on every call.
     */
    fun setToolbarTitle(text: String, isColored: Boolean) {
        findViewById<TextView>(R.id.toolbarTitle).text = text

        if (isColored) {
            findViewById<TextView>(R.id.toolbarTitle).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.purpleBlue
                )
            )
        } else {
            findViewById<TextView>(R.id.toolbarTitle).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.darkGrey
                )
            )
        }
    }

    /**
     * Resets the toolbar to the course name from the intent extras in the uncolored style.
     */
    fun setDefaultTitle() {
        setToolbarTitle(viewModel.LMS_NAME, false)
    }

    /**
     * Lets callers run the platform's default back handling directly, skipping the drawer and path
     * checks in onBackPressed.
     */
    fun callSuperBackPress() {
        super.onBackPressed()
    }

}
