/*
 * Hosts one SingleVideoFragment in R.id.frameOne and passes it the launching intent's extras as
 * its arguments. The back button is routed to the fragment's onBackPress.
 */
package com.tordaren.gateschool.ui.singlevideoplay

import android.os.Bundle

import androidx.lifecycle.ViewModelProviders

import com.tordaren.gateschool.R
import com.tordaren.gateschool.ui.base.BaseActivity
import com.tordaren.gateschool.ui.fragments.singe_video_fragment.SingleVideoFragment

class SingleVideoPlayActivity : BaseActivity() {
    var singleVideoFragment: SingleVideoFragment? = null
    lateinit var viewModel: SingleVideoPlayActivityViewModel
    var bundle: Bundle = Bundle()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without extras the fragment gets an empty bundle
        if (intent.getExtras() != null) {
            bundle = intent.getExtras()!!
        }
        setContentView(R.layout.activity_single_video_play)
        viewModel = ViewModelProviders.of(this).get(
            SingleVideoPlayActivityViewModel::class.java
        )

        // The field starts null on every new activity instance, so each onCreate (including after
        // recreation) builds a new fragment, and replace swaps out any fragment already in the
        // container.
        if (singleVideoFragment == null) {
            singleVideoFragment = SingleVideoFragment()
        }
        // Arguments are set before the transaction is committed, so they are in place when the
        // fragment attaches.
        singleVideoFragment?.setArguments(bundle)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.frameOne, singleVideoFragment!!, null)
        transaction.commit()
    }

    /**
     * super.onBackPressed is never called, so leaving this screen with back depends entirely on
     * the fragment's onBackPress.
     */
    override fun onBackPressed() {
        if (singleVideoFragment != null) {
            singleVideoFragment!!.onBackPress(this)
        }
    }
}
