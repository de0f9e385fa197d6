/*
 * Gives repositories the app-wide apiService and database held by the GATESchoolApplication
 * instance, plus their own prefs, a progress flag and a toast helper. Construction casts the
 * application, so any other Application type fails with ClassCastException.
 */
package com.tordaren.gateschool.repository

import android.app.Application
import android.widget.Toast

import androidx.lifecycle.MutableLiveData

import com.tordaren.gateschool.GATESchoolApplication
import com.tordaren.gateschool.data.local.database.AppDatabase
import com.tordaren.gateschool.data.remote.ApiService
import com.tordaren.gateschool.data.shared_pref.UserSharedPrefs

open class BaseRepository(var application: Application) {

    val mApplication = application as GATESchoolApplication

    val apiService: ApiService = mApplication.apiService
    val appDatabase: AppDatabase = mApplication.database
    val userSharedPrefs: UserSharedPrefs = UserSharedPrefs(application)

    val isProgressing = MutableLiveData<Boolean>()

    /**
     * Toast needs a Looper thread, so callers on Rx io threads must switch threads first.
     */
    fun showToast(text: String){
        Toast.makeText(mApplication, text, Toast.LENGTH_LONG).show()
    }
}
