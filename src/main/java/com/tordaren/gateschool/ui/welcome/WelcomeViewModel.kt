/*
 * Holds the typed input for the welcome flow and forwards it to two repositories:
 * WelcomeRepository for requesting an OTP, and AuthenticationRepo for verification and saving the
 * FCM id. Nothing is returned from the calls. Results are observed through the LiveData getters,
 * which hand back the repositories' own objects.
 */
package com.tordaren.gateschool.ui.welcome

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.tordaren.gateschool.data.remote.Model.ApiResponse
import com.tordaren.gateschool.data.remote.Model.VerifyOtpResponseData
import com.tordaren.gateschool.repository.AuthenticationRepo
import com.tordaren.gateschool.ui.base.BaseRepo

class WelcomeViewModel(application: Application) : AndroidViewModel(application) {
    val authanticationRepo: AuthenticationRepo = AuthenticationRepo(application)
    val welcomeRepository: WelcomeRepository = WelcomeRepository(application)
    /**
     * inputValue and inputType start empty and must be set before requestOtp or verifyUser, since
     * both send them as they stand.
     */
    var inputValue: String = ""
    var inputType: String = ""
    /** The inviter SplashActivity stored from the dynamic link, sent with check-number. */
    val invitedBy: String?
        get() = welcomeRepository.userSharedPrefs.getInvitedBy()
    /**
     * These getters read the repository again on every access rather than caching a value.
     */
    val status: MutableLiveData<BaseRepo.STATE>
        get() = authanticationRepo.getMutableStates()
    val apiMessage: String
        get() = authanticationRepo.getApiMessage()
    val apiResponse: MutableLiveData<ApiResponse<VerifyOtpResponseData>>
        get() = welcomeRepository.apiResponse

    val apiResponseVerify: MutableLiveData<ApiResponse<VerifyOtpResponseData>>
        get() = authanticationRepo.apiResponse

    fun requestOtp() {
        welcomeRepository.requestOtp(
            inputValue, inputType, invitedBy
        )
    }

    fun verifyUser(loginType: String, accessToken: String) {
        authanticationRepo.verifyOtp(
            inputValue,
            inputType,
            "",
            loginType ,accessToken
        )
    }

    fun saveFcm(userId: String, fcmId: String) {
        authanticationRepo.updateFcmId(userId, fcmId)
    }

}
