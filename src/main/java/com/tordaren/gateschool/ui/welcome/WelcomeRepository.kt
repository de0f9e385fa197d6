/*
 * Sends the OTP request and the phone-number update for the welcome screen through the shared
 * apiService. requestOtp does not return a result: its outcome arrives later on apiResponse, which
 * WelcomeViewModel exposes to observers. updateNumber instead returns a Single that the caller
 * must subscribe to.
 */
package com.tordaren.gateschool.ui.welcome

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.tordaren.gateschool.GATESchoolApplication
import com.tordaren.gateschool.data.remote.ApiConstants
import com.tordaren.gateschool.data.remote.Model.ApiResponse
import com.tordaren.gateschool.data.remote.Model.VerifyOtpResponseData
import com.tordaren.gateschool.repository.BaseRepository
import io.reactivex.Single
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WelcomeRepository(application: Application) :
    BaseRepository(application as GATESchoolApplication) {

    /**
     * Receives the OTP request body on HTTP success, and a failed response (status false) on an
     * error status or a network failure.
     */
    var apiResponse: MutableLiveData<ApiResponse<VerifyOtpResponseData>> =
        MutableLiveData<ApiResponse<VerifyOtpResponseData>>()

    /**
     * Runs asynchronously via enqueue, so it returns at once. postValue lets the callbacks, which
     * may run off the main thread, deliver to observers on the main thread. invitedBy may be null.
     */
    fun requestOtp(value: String, type: String, invitedBy: String?) {
        apiService.requestOTP(
            ApiConstants.API_TOKEN, value, type, invitedBy
        ).enqueue(object : Callback<ApiResponse<VerifyOtpResponseData>> {
            override fun onFailure(
                call: Call<ApiResponse<VerifyOtpResponseData>>,
                t: Throwable
            ) {
                // localizedMessage can be null, so the posted failure message may be null as well.
                apiResponse.postValue(ApiResponse<VerifyOtpResponseData>().apply { status = false; message = t.localizedMessage })
            }

            override fun onResponse(
                call: Call<ApiResponse<VerifyOtpResponseData>>,
                response: Response<ApiResponse<VerifyOtpResponseData>>
            ) {
                // A non-2xx response is posted as a failure, and a null body is posted as null.
                if (response.isSuccessful)
                    apiResponse.postValue(response.body())
                else onFailure(call, Throwable(response.message()))
            }

        })
    }

    fun updateNumber(number: String): Single<ApiResponse<Any>> {
        // The user id is read synchronously when this is called, so a missing stored id throws
        // NullPointerException before any Single is built.
        return apiService.updateNumber(
            ApiConstants.API_TOKEN, userSharedPrefs.getUserId()?:throw NullPointerException(), number
        )
    }
}
