/*
 * Passes straight through to one AuthenticationRepo. updateCustomizedData starts the request, and
 * its outcome arrives through the repo's status LiveData and message, which getStatus and
 * getApiMessage expose.
 */
package com.tordaren.gateschool.ui.customized_activity

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.tordaren.gateschool.repository.AuthenticationRepo
import com.tordaren.gateschool.ui.base.BaseRepo

class CustomizedViewModel(application: Application) : AndroidViewModel(application) {
    val authanticationRepo = AuthenticationRepo(application)

    fun getStatus(): MutableLiveData<BaseRepo.STATE> {
        return authanticationRepo.getMutableStates()
    }

    fun getApiMessage(): String {
        return authanticationRepo.getApiMessage()
    }

    fun updateCustomizedData(year: String, branch: String) {
        authanticationRepo.updateCustomizedData(year, branch)
    }
}
