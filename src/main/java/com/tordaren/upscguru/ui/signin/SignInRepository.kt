/*
 * Sends sign-in, password reset and FCM-id update requests through getApiService(), passing
 * ApiConstants.API_TOKEN first on each. The sign-in and reset methods return Singles that have not
 * been subscribed, so the caller chooses threads and handles results. The FCM update subscribes
 * itself and only logs the outcome.
 */
package com.tordaren.upscguru.ui.signin

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.tordaren.gateschool.GATESchoolApplication
import com.tordaren.gateschool.data.remote.ApiConstants
import com.tordaren.gateschool.data.remote.Model.ApiResponse
import com.tordaren.gateschool.data.remote.Model.VerifyOtpResponseData
import com.tordaren.gateschool.ui.base.BaseRepo

import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

/**
 * The cast assumes the app's Application is a GATESchoolApplication; any other type throws
 * ClassCastException at construction.
 */
class SignInRepository(application: Application) : BaseRepo(app = application as GATESchoolApplication) {

    var apiResponse: MutableLiveData<ApiResponse<VerifyOtpResponseData>> = MutableLiveData()

    /**
     * Nothing is sent until the returned Single is subscribed; SignInActivity does that on
     * Schedulers.io().
     */
    fun signInUser(mailId: String, password: String): Single<ApiResponse<VerifyOtpResponseData>> {
        return getApiService().signInEmail(
            ApiConstants.API_TOKEN,
            mailId,
            password
        )
    }


    fun forgotPassword(emailId: String): Single<ApiResponse<VerifyOtpResponseData>> {
        return getApiService().forgotPassword(
            ApiConstants.API_TOKEN,
            emailId
        )
    }

    /**
     * Returns nothing and never reports back. A success or failed status is only logged through
     * Timber, and errors are printed and then dropped.
     */
    fun updateFcmId(userId: String, fcmId: String) {
        getApiService().updateFcmId(
            ApiConstants.API_TOKEN,
            userId,
            fcmId
        ).subscribeOn(Schedulers.io())
            .subscribe(
                Consumer { apiResponse ->
                    if (apiResponse.status) {
                        Timber.e("FCMFCM ID saved")
                    } else {
                        Timber.e("FCMFCM ID not saved")
                    }
                },
                Consumer { error ->
                    error.printStackTrace()
                }
            )
    }


}
