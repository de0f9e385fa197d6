/*
 * Exposes AuthenticationRepo to the splash screen. checkVersion starts the repository's version
 * check, while status and apiMessage read its state and message on each access, so callers see
 * whatever it last set.
 */
package com.tordaren.gateschool.ui.splash

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.tordaren.gateschool.repository.AuthenticationRepo
import com.tordaren.gateschool.ui.base.BaseRepo

class SplashViewModel(application: Application) : AndroidViewModel(application) {
    val authanticationRepo = AuthenticationRepo(application)

    val status: MutableLiveData<BaseRepo.STATE>
        get() = authanticationRepo.mutableStates

    fun checkVersion() {
        authanticationRepo.checkVersion()
    }

    val apiMessage: String?
        get() = authanticationRepo.apiMessage

    /**
     * Forwards both ids unchanged to the repository's updateFcmId.
     */
    fun saveFcm(userId: String, fcmId: String) {
        authanticationRepo.updateFcmId(userId, fcmId)
    }

}
