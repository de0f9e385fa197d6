/*
 * Holds the identifier, its type and the entered code across the activity's calls, and forwards
 * them to two repositories. Verification and FCM updates go to AuthenticationRepo, while resending
 * goes to WelcomeRepository. Results are not returned; each repository posts them to its own
 * LiveData, which getApiResponse and getResentOtpResponse expose.
 */
package com.tordaren.gateschool.ui.verify

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.tordaren.gateschool.data.remote.Model.ApiResponse
import com.tordaren.gateschool.data.remote.Model.VerifyOtpResponseData
import com.tordaren.gateschool.repository.AuthenticationRepo
import com.tordaren.gateschool.ui.base.BaseRepo
import com.tordaren.gateschool.ui.welcome.WelcomeRepository

class VerifyViewModel(application: Application) : AndroidViewModel(application) {

    val authanticationRepo = AuthenticationRepo(application)
    val welcomeRepo = WelcomeRepository(application)
    var inputType: String = ""
    var inputValue: String = ""
    /**
     * The activity sets this only for 4-character codes, so verifyOtp sends the last such code, or
     * "" if none was entered.
     */
    var otp: String = ""

    fun getStatus(): MutableLiveData<BaseRepo.STATE> = authanticationRepo.getMutableStates()

    fun getApiMessage(): String = authanticationRepo.getApiMessage()

    fun verifyOtp() {
        // The last two arguments are always the fixed values "phone" and "".
        authanticationRepo.verifyOtp(inputValue, inputType, otp,"phone","")
    }

    fun getApiResponse(): MutableLiveData<ApiResponse<VerifyOtpResponseData>> =
        authanticationRepo.apiResponse

    fun requestOtp() {
        // The invited-by value is read from the welcome repository's shared preferences on each
        // resend.
        welcomeRepo.requestOtp(inputValue, inputType, welcomeRepo.userSharedPrefs.getInvitedBy())
    }
    fun saveFcm(userId: String, fcmId: String){
        authanticationRepo.updateFcmId(userId,fcmId)
    }

    /**
     * The resend results, which requestOtp posts to the welcome repository's LiveData.
     */
    fun getResentOtpResponse(): MutableLiveData<ApiResponse<VerifyOtpResponseData>> =
        welcomeRepo.apiResponse

}
