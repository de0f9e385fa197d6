/*
 * Declares the Dagger graph built from the API and database modules, with members-injection entry
 * points for the application and the base activity, fragment and repository classes. Both modules
 * take constructor arguments, so their instances must be supplied when the component is built.
 */
package com.tordaren.gateschool.di.component

import com.tordaren.gateschool.GATESchoolApplication
import com.tordaren.gateschool.di.module.ApiServiceModule
import com.tordaren.gateschool.di.module.AppDatabaseModule
import com.tordaren.gateschool.ui.base.BaseActivity
import com.tordaren.gateschool.ui.base.BaseFragment
import com.tordaren.gateschool.ui.base.BaseRepo

import dagger.Component

@Component(modules = arrayOf(ApiServiceModule::class,AppDatabaseModule::class))
interface ApplicationComponent {

    fun inject(application: GATESchoolApplication)
    fun inject(baseActivity: BaseActivity)
    fun inject(baseFragment: BaseFragment)
    fun inject(baseRepo: BaseRepo)
}
