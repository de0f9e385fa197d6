/*
 * Gives FirstDashboard the AuthenticationRepo's status LiveData and its API message. The
 * repository is created once per view model, with the application passed in.
 */
package com.tordaren.gateschool.ui.first_dashboard

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.tordaren.gateschool.repository.AuthenticationRepo
import com.tordaren.gateschool.ui.base.BaseRepo

class FirstDashboardViewModel(application: Application) : AndroidViewModel(application) {

    val authanticationRepo : AuthenticationRepo = AuthenticationRepo(application)

    /**
     * Each read returns the repository's own LiveData, so observers see the states the repository
     * posts.
     */
    val status: MutableLiveData<BaseRepo.STATE>
        get() = authanticationRepo.mutableStates

    /**
     * Read by the activity when status becomes FAILURE.
     */
    fun getApiMessage() = authanticationRepo.apiMessage
}
