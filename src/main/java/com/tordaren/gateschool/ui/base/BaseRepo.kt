/*
 * Gives each repository its prefs, API service and database from the application component, set in
 * init so they are ready in any subclass initialiser. mutableStates starts holding no value, while
 * apiMessage and apiData start as empty text.
 */
package com.tordaren.gateschool.ui.base

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.tordaren.gateschool.GATESchoolApplication
import com.tordaren.gateschool.data.local.database.AppDatabase
import com.tordaren.gateschool.data.remote.ApiService
import com.tordaren.gateschool.data.shared_pref.UserSharedPrefs
import javax.inject.Inject

/**
 * Base of the repositories: the injected prefs, API and database, and the state, message and data
 * of the last call. Callers read these both as properties and through get/set functions.
 */
open class BaseRepo(app: Application) {

    @Inject
    @get:JvmName("userSharedPrefs")
    lateinit var userSharedPrefs: UserSharedPrefs

    /**
     * JvmName renames these getters so they do not clash with getApiService and the other
     * hand-written accessors below.
     */
    @Inject
    @get:JvmName("apiService")
    lateinit var apiService: ApiService

    @Inject
    @get:JvmName("appDatabase")
    lateinit var appDatabase: AppDatabase

    @get:JvmName("mutableStates")
    @set:JvmName("mutableStates")
    var mutableStates = MutableLiveData<STATE>()

    @get:JvmName("apiMessage")
    @set:JvmName("apiMessage")
    var apiMessage: String = ""

    @get:JvmName("apiData")
    @set:JvmName("apiData")
    var apiData: String = ""

    /**
     * Throws ClassCastException if the Application is not a GATESchoolApplication.
     */
    init {
        (app as GATESchoolApplication).component.inject(this)
    }

    fun getApiService(): ApiService = apiService

    fun getAppDatabase(): AppDatabase = appDatabase

    fun getMutableStates(): MutableLiveData<STATE> = mutableStates

    /**
     * Swaps the whole LiveData object, so observers of the old one hear nothing more.
     */
    fun setMutableStates(states: MutableLiveData<STATE>) {
        mutableStates = states
    }

    fun getApiMessage(): String = apiMessage

    fun getApiData(): String = apiData

    enum class STATE { NEUTRAL, SUCCESS, FAILURE }
}
