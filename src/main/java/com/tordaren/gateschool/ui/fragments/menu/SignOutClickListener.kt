/*
 * Signs the user out behind a confirmation step. A click only opens a ConfirmationDialog. The
 * callback's onConfirm then signs out of Firebase and the Facebook login, clears the stored user
 * prefs and the host view model's table, and starts the welcome screen. It then finishes the host
 * together with the activities below it that share its affinity, and logs an analytics event
 * carrying the user id read before the clearing.
 */
package com.tordaren.gateschool.ui.fragments.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.facebook.login.LoginManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.tordaren.gateschool.ui.dialog.ConfirmationDialog
import com.tordaren.gateschool.ui.main_navigation.MainNavigationActivity
import com.tordaren.upscguru.ui.welcome.WelcomeActivity

internal class SignOutClickListener(private val fragment: MainMenuFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The context is read at click time, when the dialog is about to be shown, rather than
        // when the listener is created.
        val context: Context = fragment.context!!
        val callback: ConfirmationDialog.Callback = object : ConfirmationDialog.Callback {
            override fun onConfirm() {
                FirebaseAuth.getInstance().signOut()
                LoginManager.getInstance().logOut()

                // Stored user state is cleared before the welcome screen starts. The cast below
                // assumes a MainNavigationActivity host.
                // The id is read before userLogout clears the prefs.
                val userId = fragment.userSharedPrefs.getUserId()
                fragment.userSharedPrefs.userLogout()
                (fragment.activity as MainNavigationActivity).viewModel.clearTable()

                fragment.startActivity(
                        Intent(
                                fragment.activity,
                                WelcomeActivity::class.java
                        )
                )
                // Runs after startActivity so the welcome screen is already launched when the old
                // activities close. finishAffinity finishes the host and every activity beneath it
                // with the same affinity.
                fragment.activity?.finishAffinity()
                var bundle = Bundle()
                bundle.putString("user_id", userId)
                FirebaseAnalytics.getInstance(fragment.context!!).logEvent("user_logout", bundle)
            }
        }
        // All sign-out work lives in onConfirm, so none of it runs unless the dialog calls that
        // method.
        ConfirmationDialog(context, callback, "Confirm sign out", "Signing out of app also deletes downloaded videos.").show()
    }
}
