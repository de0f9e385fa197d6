/*
 * Builds the main menu screen. The six navigation rows each start their own activity with no
 * extras, the home row finishes the host activity, and the free-demo row changes the host's bottom
 * navigation tab. The sign-out row hands its click to SignOutClickListener. All listeners are
 * wired once in onCreateView. The free-demo row and the sign-out listener both cast the host to
 * MainNavigationActivity, so the fragment must live inside that activity. The two string arguments
 * reach the fragment only through newInstance and are copied out in onCreate.
 */
package com.tordaren.gateschool.ui.fragments.menu

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.tordaren.gateschool.R
import com.tordaren.gateschool.ui.base.BaseFragment
import com.tordaren.gateschool.ui.bookmarks.BookmarkActivity
import com.tordaren.gateschool.ui.helpandsupport.HelpAndSupportActivity
import com.tordaren.gateschool.ui.invite_activity.InviteActivity
import com.tordaren.gateschool.ui.main_navigation.MainNavigationActivity
import com.tordaren.gateschool.ui.notification_activity.NotificationsActivity
import com.tordaren.gateschool.ui.profile_and_settings.ProfileAndSettingActivity
import com.tordaren.upscguru.ui.downloaded_videos.DownloadedVideosActivity

/**
 * Bundle keys shared by newInstance and onCreate; if they drift apart, both params read back as
 * null.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class MainMenuFragment : BaseFragment() {

    /**
     * Copied from the arguments in onCreate. getString returns null for a missing key, so these
     * stay null when the fragment was built without newInstance.
     */
    private var param1: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {




        super.onCreate(savedInstanceState)
        // arguments is null when the fragment came from the no-argument constructor; both params
        // then keep their null defaults.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_main_menu, container, false)

        // Each launcher builds an explicit Intent from the fragment's context and passes no
        // extras. Each target activity therefore opens with no data from this menu.
        view.findViewById<LinearLayout>(R.id.menu_profileandsetting_ll).setOnClickListener {
            startActivity(Intent(context, ProfileAndSettingActivity::class.java))
        }

        view.findViewById<LinearLayout>(R.id.menu_invite_ll).setOnClickListener {
            startActivity(Intent(context, InviteActivity::class.java))
        }

        view.findViewById<LinearLayout>(R.id.menu_notifications_ll).setOnClickListener {
            startActivity(Intent(context, NotificationsActivity::class.java))
        }

        view.findViewById<LinearLayout>(R.id.menu_downloads_ll).setOnClickListener {
            startActivity(Intent(context, DownloadedVideosActivity::class.java))
        }

        view.findViewById<LinearLayout>(R.id.menu_bookmarks_ll).setOnClickListener {
            startActivity(Intent(context, BookmarkActivity::class.java))
        }

        view.findViewById<LinearLayout>(R.id.menu_helpandsupport_ll).setOnClickListener {
            startActivity(Intent(context, HelpAndSupportActivity::class.java))
        }

        // Home does not navigate anywhere. It finishes the host activity, so the user falls back
        // to whatever activity lies beneath it in the task, if there is one.
        view.findViewById<LinearLayout>(R.id.menu_home_ll).setOnClickListener {
            activity?.finish()
        }

        view.findViewById<LinearLayout>(R.id.signout_ll).apply {


            // The listener keeps this fragment so it can reach the fragment's prefs and host
            // activity when sign-out is confirmed.
            setOnClickListener(SignOutClickListener(this@MainMenuFragment))
        }

        view.findViewById<LinearLayout>(R.id.free_demo_ll).apply {
            setOnClickListener {
                // Switch the host's bottom navigation to the courses tab
                val navigation = (activity as MainNavigationActivity).findViewById<BottomNavigationView>(
                        R.id.navigation)
                // Setting selectedItemId goes through the BottomNavigationView's normal selection
                // path. The host's item listener reacts as if the courses tab had been tapped.
                navigation.selectedItemId=R.id.nav_courses_plan
            }
        }
        var bundle = Bundle()
        bundle.putString("user_id",userSharedPrefs.getUserId())
        FirebaseAnalytics.getInstance(context!!).logEvent("user_logout", bundle)

        return view
    }


    companion object {
        /**
         * Lets Java callers write MainMenuFragment.newInstance(...) without going through
         * Companion.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            MainMenuFragment().apply {
                // Arguments are attached before the fragment is added, so the framework restores
                // them whenever it recreates the fragment.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

}
