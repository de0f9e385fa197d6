/*
 * Passes every profile and email-verification request from the profile screen to one
 * AuthenticationRepo built with the application, returning the repo's STATE LiveData so the screen
 * can observe results. The view model keeps no state of its own beyond that repo.
 */
package com.tordaren.gateschool.ui.profile_and_settings

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.tordaren.gateschool.repository.AuthenticationRepo
import com.tordaren.gateschool.ui.base.BaseRepo

class ProfieAndSettingsViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Created once per view model, so the repo is kept across configuration changes along with it.
     */
    var authenticationRepo = AuthenticationRepo(application)

    /**
     * Returns the same holder as getStatus, since both read getMutableStates.
     */
    fun getStatusEmailVerification(): MutableLiveData<BaseRepo.STATE> {
        return authenticationRepo.getMutableStates()
    }
    /**
     * Gives the repo a new MutableLiveData with no value yet; onBackPressed calls this right
     * before saving.
     */
    fun setStatusEmailVerification(){
        authenticationRepo.setMutableStates(MutableLiveData<BaseRepo.STATE>())
    }
    fun getApiMessageEmailVerification(): String {
        return authenticationRepo.getApiMessage()
    }

    fun updateUserProfileData(targetYear: String, branch: String, userName: String)
        : MutableLiveData<BaseRepo.STATE> {
        return authenticationRepo.updateUserData(targetYear, branch, userName)
    }

    fun getProfileData(): MutableLiveData<BaseRepo.STATE> {
        return authenticationRepo.getUserData()
    }

    /**
     * Only starts verification of the given address and returns nothing.
     */
    fun updateEmail(email: String) {
        authenticationRepo.verifyEmail(email)
    }

    fun verifyOtp(otp: String) {
        authenticationRepo.verifyEmailOtp(otp)
    }

    fun getStatus(): MutableLiveData<BaseRepo.STATE> {
        return authenticationRepo.getMutableStates()
    }
    fun updateSelectedChapters(){
        authenticationRepo.updateSelectedChapters()
    }

}
