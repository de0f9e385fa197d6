/*
 * Passes the sign-in activity's calls through unchanged to one SignInRepository that it creates
 * and holds. Because of this, the repository lives as long as the view model.
 */
package com.tordaren.upscguru.ui.signin

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.tordaren.gateschool.data.remote.Model.ApiResponse
import com.tordaren.gateschool.data.remote.Model.VerifyOtpResponseData

import io.reactivex.Single

class SignInViewModel(application: Application) : AndroidViewModel(application) {

    val signInRepo = SignInRepository(application)

    /**
     * The Single is returned untouched, so threading and error handling stay with the subscriber.
     */
    fun signInUser(
        emailId: String,
        password: String
    ): Single<ApiResponse<VerifyOtpResponseData>> {
        return signInRepo.signInUser(emailId, password)
    }

    fun forgotPassword(emailId: String): Single<ApiResponse<VerifyOtpResponseData>> {
        return signInRepo.forgotPassword(emailId)
    }

    /**
     * No result comes back to the caller; the repository handles the subscription and logging.
     */
    fun saveFcm(
        userId: String,
        fcmId: String
    ) {
        signInRepo.updateFcmId(userId, fcmId)
    }
}
