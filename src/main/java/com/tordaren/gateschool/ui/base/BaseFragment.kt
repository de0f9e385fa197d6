package com.tordaren.gateschool.ui.base

import android.content.Context
import androidx.fragment.app.Fragment
import com.tordaren.gateschool.GATESchoolApplication
import com.tordaren.gateschool.data.shared_pref.UserSharedPrefs
import javax.inject.Inject

/**
 * Base of the app's fragments: injects the user's prefs when attached.
 */
open class BaseFragment : Fragment() {

    @Inject
    lateinit var userSharedPrefs: UserSharedPrefs

    /**
     * Injected before super.onAttach, so userSharedPrefs is set by onCreate; uses the
     * application's component.
     */
    override fun onAttach(context: Context) {
        (context.applicationContext as GATESchoolApplication).component.inject(this)
        super.onAttach(context)
    }
}
