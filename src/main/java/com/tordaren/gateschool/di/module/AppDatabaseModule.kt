/*
 * Provides the app database and the user preferences store, each from its own static accessor,
 * using the Context that ApiServiceModule supplies. The preferences accessor hands back its cached
 * single instance.
 */
package com.tordaren.gateschool.di.module

import android.content.Context

import com.tordaren.gateschool.data.local.database.AppDatabase
import com.tordaren.gateschool.data.shared_pref.UserSharedPrefs

import dagger.Module
import dagger.Provides

@Module
class AppDatabaseModule(val context: Context) {

    @Provides
    fun appDatabase(context: Context): AppDatabase = AppDatabase.getDatabase(context)

    @Provides
    fun userSharedPref(context: Context):UserSharedPrefs = UserSharedPrefs.getSharedPref(context)


}
