/*
 * Builds a shared Dagger component that supplies the Room database and the API service, and
 * injects both into the application object when the app starts. The startup order in onCreate is
 * injection, notification channel, logging tree, then the rate prompt. The object also holds at
 * most one connectivity listener that other code sets and clears, and it answers on-demand checks
 * for network availability through ConnectivityManager.
 */
package com.tordaren.gateschool

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import com.tordaren.gateschool.data.local.database.AppDatabase
import com.tordaren.gateschool.data.remote.ApiService
import com.tordaren.gateschool.di.component.ApplicationComponent
import com.tordaren.gateschool.di.component.DaggerApplicationComponent
import com.tordaren.gateschool.di.module.ApiServiceModule
import com.tordaren.gateschool.di.module.AppDatabaseModule
import com.tordaren.gateschool.notifications.NotificationUtils
import com.vorlonsoft.android.rate.AppRate
import javax.inject.Inject
import timber.log.Timber

class GATESchoolApplication : Application() {



    /**
     * Holds a single slot: setting a listener replaces the previous one and removing it stores
     * null, so callers must null-check before they call onCacheUnavailable or
     * onInternetUnavailable.
     */
    var mInternetConnectionListener: InternetConnectionListener? = null
    @Inject
    lateinit var database:AppDatabase
    @Inject
    lateinit var apiService:ApiService

    /**
     * Built on first access, which is the inject call in onCreate, and then reused for the rest of
     * the process; Kotlin's default lazy is synchronized, so concurrent first reads still build it
     * once.
     */
    public val component: ApplicationComponent by lazy {
        DaggerApplicationComponent.builder()
                .apiServiceModule(ApiServiceModule(this))
                .appDatabaseModule(AppDatabaseModule(this))
                .build()
    }

    override fun onCreate() {
        // Must run before any use of database or apiService; reading either lateinit field earlier
        // throws UninitializedPropertyAccessException.
        component.inject(this)
        NotificationUtils.registerChannel(this)
        Timber.plant(CrashReportingTree())
        super.onCreate()
        configureRate()
    }


    /**
     * Returns false when there is no active network, and otherwise returns whether that network
     * reports itself connected.
     */
    fun isInternetAvailable(): Boolean {
        val connectMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectMgr.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    fun setInternetConnectionListener(listener: InternetConnectionListener) {
        mInternetConnectionListener = listener
        Timber.e("INTET LISTENET")
    }

    fun removeInternetConnectionListener() {
        mInternetConnectionListener = null
    }

    interface InternetConnectionListener {
        fun onCacheUnavailable()
        fun onInternetUnavailable()
    }

    fun configureRate() {
        AppRate.with(this)
                .setTitle("Rate this app")
                .setMessage("Liked our Teaching, Leave us a review!").monitor()
    }

    /**
     * Sends every priority from INFO upward to the platform log and falls back to a fixed tag when
     * Timber supplies none.
     */
    private class CrashReportingTree : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (priority == Log.VERBOSE || priority == Log.DEBUG) {
                return
            }
            // Writes to the platform log itself: a call back into Timber from here would reach
            // this tree again. Timber has already appended the throwable's stack trace to message.
            Log.println(priority, tag ?: "GATESchool", message)
        }
    }

}
