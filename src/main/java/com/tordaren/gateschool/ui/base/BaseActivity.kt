/*
 * Gives each subclass activity injection, one reused progress dialog and permission requests.
 * onCreate injects before super.onCreate, so userSharedPrefs is set before any subclass code that
 * follows its own super call. The storage flow goes setPermissionListener, then checkPermission,
 * then, if the system prompts, onRequestPermissionsResult, which reports the answer to the stored
 * Callback; the call permission is only requested and its answer is not passed on here.
 */
package com.tordaren.gateschool.ui.base

import android.Manifest
import android.app.ProgressDialog
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.tordaren.gateschool.GATESchoolApplication
import com.tordaren.gateschool.data.shared_pref.UserSharedPrefs
import javax.inject.Inject

/**
 * Base of the app's activities: injects the user's prefs, shows the one progress dialog and asks
 * for the storage and call permissions.
 */
open class BaseActivity : AppCompatActivity() {

    /**
     * Renaming the Java getter to userSharedPrefs() keeps it from clashing with
     * getUserSharedPrefs() below, which has the same JVM signature as the default getter.
     */
    @Inject
    @get:JvmName("userSharedPrefs")
    lateinit var userSharedPrefs: UserSharedPrefs

    private var progressDialog: ProgressDialog? = null
    private var permissionListener: Callback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as GATESchoolApplication).component.inject(this)
        super.onCreate(savedInstanceState)
    }

    fun getUserSharedPrefs(): UserSharedPrefs = userSharedPrefs

    /**
     * Shows or hides the progress dialog; the second flag says whether the user may cancel it.
     */
    fun setDialog(show: Boolean, cancelable: Boolean) {
        if (show) {
            // Built on first show and reused after, so repeated calls never stack dialogs.
            val dialog = progressDialog ?: ProgressDialog(this).also { progressDialog = it }
            dialog.setMessage("Please wait...")
            dialog.setCancelable(cancelable)
            // Not shown again while already showing, nor while the activity is finishing, when its
            // window may be gone.
            if (!dialog.isShowing && !isFinishing) dialog.show()
        } else {
            progressDialog?.dismiss()
        }
    }

    /**
     * Registers the callback for the storage permission and asks for it.
     */
    fun setPermissionListener(callback: Callback) {
        permissionListener = callback
        checkPermission()
    }

    fun checkPermission() {
        // Already granted: the listener hears at once, with no system prompt.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            permissionListener?.onPermissionAccepted()
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), STORAGE_REQUEST)
        }
    }

    fun checkCallPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CALL_PHONE), CALL_REQUEST)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == STORAGE_REQUEST) {
            // An empty result, from an interrupted request, counts as a rejection.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionListener?.onPermissionAccepted()
            } else {
                permissionListener?.onPermissionRejected()
            }
        }
    }

    override fun onDestroy() {
        progressDialog?.dismiss()
        super.onDestroy()
    }

    interface Callback {
        fun onPermissionAccepted()
        fun onPermissionRejected()
    }

    companion object {
        /**
         * The request codes tell the two prompts apart in onRequestPermissionsResult, which
         * handles only STORAGE_REQUEST.
         */
        private const val STORAGE_REQUEST = 100
        private const val CALL_REQUEST = 101
    }
}
