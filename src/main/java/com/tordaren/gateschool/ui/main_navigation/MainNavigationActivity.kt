/*
 * Hosts four tab fragments behind a bottom navigation bar and checks Play for an app update on
 * start. All four fragments live in one frame. A tab selection goes through the listener to
 * changeFragment, which hides the fragment in active, shows the chosen one and records it as
 * active. active is the shared state: it must always name the visible fragment, or the next switch
 * hides the wrong one. On a fresh start an optional SECTION extra picks the first tab.
 * configureAutoUpdater then starts an immediate update when one is allowed, and its result returns
 * to onActivityResult under request code 121.
 */
package com.tordaren.gateschool.ui.main_navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.OnSuccessListener
import com.tordaren.gateschool.R
import com.tordaren.gateschool.ui.base.BaseActivity
import com.tordaren.gateschool.ui.fragments.free_videos.FreeVideosFragment
import com.tordaren.gateschool.ui.fragments.menu.MainMenuFragment
import com.tordaren.gateschool.ui.fragments.practice.PracticeFragment
import com.tordaren.gateschool.ui.fragments.prapration_plans.CoursesFragment
import timber.log.Timber

class MainNavigationActivity : BaseActivity() {

    lateinit var viewModel : MainNavigationViewModel
    /**
     * These start as fresh instances and are replaced by the restored ones on re-creation.
     * changeFragment compares them with active by identity, so they must be the same objects the
     * fragment manager holds.
     */
    var fragmentFreeVideos: androidx.fragment.app.Fragment = FreeVideosFragment()
    var fragmentCourses: androidx.fragment.app.Fragment = CoursesFragment()
    var fragmentMenu: androidx.fragment.app.Fragment = MainMenuFragment()
    var fragmentPractice: androidx.fragment.app.Fragment = PracticeFragment()
    /**
     * Practice is the only fragment added without hide, so it is visible first and starts as
     * active.
     */
    var active: androidx.fragment.app.Fragment = fragmentPractice
    lateinit var fragmentTransaction : FragmentTransaction
    /**
     * Stays empty when the intent has no extras, and becomes null when extras exist without a
     * SECTION key; both cases fall to the else branch below.
     */
    var SECTION : String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_navigation)

        viewModel = ViewModelProviders.of(this).get(MainNavigationViewModel::class.java)
        if(intent.extras != null){
            SECTION = intent.extras?.getString("SECTION")
        }
        // A null tint list lets the icons draw in their own colours instead of the bar's tint.
        findViewById<BottomNavigationView>(R.id.navigation).itemIconTintList = null
        findViewById<BottomNavigationView>(R.id.navigation).setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)

        // Each fragment is added once and the others kept hidden, so switching tabs only shows or
        // hides and each fragment keeps its state. A re-created activity takes back the fragments
        // the manager restored, by their tags, and the one left visible.
        if (savedInstanceState != null) {
            // The !! requires all four tags to have been restored; a missing one throws
            // NullPointerException here.
            fragmentMenu = supportFragmentManager.findFragmentByTag("4")!!
            fragmentCourses = supportFragmentManager.findFragmentByTag("3")!!
            fragmentFreeVideos = supportFragmentManager.findFragmentByTag("2")!!
            fragmentPractice = supportFragmentManager.findFragmentByTag("1")!!
            // first throws NoSuchElementException if all four restored fragments are hidden.
            active = listOf(fragmentPractice, fragmentFreeVideos, fragmentCourses, fragmentMenu).first { !it.isHidden }
        } else {
        // Each hidden fragment is hidden in the same transaction that adds it, so it is never
        // shown. commit only schedules a transaction, but the manager runs them in commit order,
        // so the hide and show that changeFragment queues below still find all four fragments
        // added.
        val transaction = super.getSupportFragmentManager().beginTransaction()
        transaction.add(findViewById<FrameLayout>(R.id.fragmentFrame).id, fragmentMenu, "4").hide(fragmentMenu).commit()

        val transaction1 = super.getSupportFragmentManager().beginTransaction()
        transaction1.add(findViewById<FrameLayout>(R.id.fragmentFrame).id, fragmentCourses, "3").hide(fragmentCourses).commit()

        val transaction2 = super.getSupportFragmentManager().beginTransaction()
        transaction2.add(findViewById<FrameLayout>(R.id.fragmentFrame).id, fragmentFreeVideos, "2").hide(fragmentFreeVideos).commit()

        // commit is to save the changes.

        val transaction3 = super.getSupportFragmentManager().beginTransaction()
        transaction3.add(findViewById<FrameLayout>(R.id.fragmentFrame).id, fragmentPractice, "1").commit()


        // Setting selectedItemId fires the selection listener, which runs changeFragment for that
        // tab. A re-created activity keeps the tab it showed.
        when (SECTION) {
            "COURSES_CARD" -> {
                // With SECTION set to COURSES_CARD, the listener hides practice, shows courses and
                // sets active to courses. For the practice cases, if the listener runs, active
                // already equals practice, so no hide or show is queued.
                findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.nav_courses_plan
            }
            "FREE_VIDEO_CARD" -> {
                findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.nav_free_video
            }
            "PRACTICE_CARD" -> {
                findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.nav_practice
            }
            else -> {
                findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.nav_practice
            }
        }
        }

        configureAutoUpdater()
    }

    /**
     * changeFragment runs first for every id; for an id outside the four it only commits its empty
     * animation transaction. Returning true marks the tapped item as selected, while false leaves
     * the selection where it was.
     */
    private val mOnNavigationItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        changeFragment(item.itemId)
        when(item.itemId){
            R.id.nav_practice -> {
                return@OnNavigationItemSelectedListener true
            }
            R.id.nav_free_video -> {
                return@OnNavigationItemSelectedListener true
            }
            R.id.nav_courses_plan -> {
                return@OnNavigationItemSelectedListener true
            }
            R.id.nav_hamburger -> {
                return@OnNavigationItemSelectedListener true
            }
        }

        false
    }

    /**
     * This transaction only carries the fade animations and is committed empty; the per-tab
     * transactions below do the actual switch.
     */
    fun changeFragment(id: Int){
        fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(R.anim.abc_fade_in,R.anim.abc_fade_out).commit()
        when(id){

        R.id.nav_courses_plan -> {
            // The guard skips a tap on the tab already visible. Example: with practice active,
            // tapping free video hides practice, shows free videos in the same transaction so both
            // fade together, and sets active to free videos; tapping free video again queues
            // nothing.
            if(active != fragmentCourses){
                val transaction = supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.abc_fade_in,R.anim.abc_fade_out)
                    .hide(active)
                transaction.show(fragmentCourses).commit()
                active = fragmentCourses
            }
            }
            R.id.nav_free_video -> {
                if(active != fragmentFreeVideos){
                    val transaction = supportFragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.abc_fade_in,R.anim.abc_fade_out)
                        .hide(active)
                    transaction.show(fragmentFreeVideos).commit()
                    active = fragmentFreeVideos
                }
            }
            R.id.nav_hamburger -> {
                if(active != fragmentMenu){
                    val transaction = supportFragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.abc_fade_in,R.anim.abc_fade_out)
                        .hide(active)
                    transaction.show(fragmentMenu).commit()
                    active = fragmentMenu
                }
            }
            R.id.nav_practice -> {
                if(active != fragmentPractice){
                    val transaction = supportFragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.abc_fade_in,R.anim.abc_fade_out)
                        .hide(active)
                    transaction.show(fragmentPractice).commit()
                    active = fragmentPractice
                }
            }
        }
    }

    /**
     * The update info arrives asynchronously, and only the success path has a listener here.
     */
    fun configureAutoUpdater(){
        // Creates instance of the manager.
        val appUpdateManager = AppUpdateManagerFactory.create(this)
        // Task that delivers the current update info.
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener(object : OnSuccessListener<AppUpdateInfo> {
            override fun onSuccess(result: AppUpdateInfo) {
                // Both checks must pass: an update is published and the immediate type is allowed
                // for it. An immediate flow covers the app until the update ends or the user
                // leaves it.
                if (result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        // For a flexible update, use AppUpdateType.FLEXIBLE
                        && result.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    // Request the update.
                    var code : Int = 121
                    Timber.e("UPDATE Available ")
                    // This request code must equal the one onActivityResult checks; the two are
                    // separate locals, so changing one means changing the other.
                    appUpdateManager.startUpdateFlowForResult(result, AppUpdateType.IMMEDIATE,this@MainNavigationActivity, code)
                }else{
                    Timber.e("UPDATE Not Available")

                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var code : Int = 121
        // A result other than OK, such as the user cancelling the update, is only logged, and the
        // activity keeps running. Other request codes are left to the super call.
        if (requestCode == code) {
            if (resultCode != Activity.RESULT_OK) {
                Timber.e("Update flow failed! Result code: "+resultCode)
            }
        }
    }


}
