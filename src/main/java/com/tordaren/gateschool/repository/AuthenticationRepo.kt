/*
 * Sends login, profile and device requests through apiService and reports each outcome to
 * observers. verifyOtp uses a Retrofit callback and posts a whole ApiResponse to apiResponse. The
 * other methods use Rx chains that set apiMessage and post a STATE to the shared mutableStates.
 * Their success paths also copy the confirmed values into userSharedPrefs. Every method that reads
 * getUserId sends nothing and posts nothing when no user id is stored. All of these calls share
 * one mutableStates, so an observer cannot tell which request a given state came from.
 */
package com.tordaren.gateschool.repository

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.tordaren.gateschool.data.remote.ApiConstants
import com.tordaren.gateschool.data.remote.Model.ApiResponse
import com.tordaren.gateschool.data.remote.Model.VerifyOtpResponseData
import com.tordaren.gateschool.ui.base.BaseRepo

import io.reactivex.schedulers.Schedulers

import retrofit2.Call
import retrofit2.Response

import timber.log.Timber

class AuthenticationRepo(application: Application): BaseRepo(application){
    val TAG: String = this::class.java.simpleName
    /**
     * Only verifyOtp posts here. It receives either the server body or a failure built locally,
     * never a STATE.
     */
    var apiResponse: MutableLiveData<ApiResponse<VerifyOtpResponseData>> =
        MutableLiveData()

    /**
     * The device string joins device_name, device_model and version_code with single spaces, for
     * example "Pixel 7 42".
     */
    fun verifyOtp(
        value: String,
        type: String,
        otp: String,
        loginType: String,
        accessToken: String?
    ){
        // getInvitedBy gives "" when no inviter is stored, so the request is still sent.
        val invitedBy = userSharedPrefs.getInvitedBy()

        // A null invitedBy skips the request entirely, so apiResponse gets no new value and
        // observers keep waiting.
        if (invitedBy != null) {
            apiService.verifyOtp(ApiConstants.API_TOKEN,value,type,otp,loginType,accessToken, ApiConstants.device_name+" "+ApiConstants.device_model+" "+ApiConstants.version_code,invitedBy)
                .enqueue(
                    object : retrofit2.Callback<ApiResponse<VerifyOtpResponseData>> {
                        override fun onResponse(
                            call: Call<ApiResponse<VerifyOtpResponseData>>,
                            response: Response<ApiResponse<VerifyOtpResponseData>>
                        ) {
                            // An error status is posted as a failed response, as a network failure is.
                            if (response.isSuccessful)
                                // Retrofit's body() is nullable, so observers can receive null
                                // here even when the status was successful.
                                apiResponse.postValue(response.body())
                            else onFailure(call, Throwable(response.message()))
                        }

                        override fun onFailure(
                            call: Call<ApiResponse<VerifyOtpResponseData>>,
                            t: Throwable
                        ) {
                            // For an HTTP error, the message here is response.message(), wrapped
                            // in the Throwable by onResponse.
                            apiResponse.postValue(ApiResponse<VerifyOtpResponseData>().apply { status = false; message = t.localizedMessage })
                        }
                    }
                )
        }
    }


    /**
     * The chain stays on io threads, which is why every callback uses postValue instead of
     * setValue.
     */
    fun checkVersion(){
        userSharedPrefs.getUserId()?.let {
            apiService.versionCheck(ApiConstants.API_TOKEN,ApiConstants.APP_VERSION,it)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    if (response.status) {
                        // apiMessage is assigned before the state is posted, so an observer
                        // reacting to the state reads the matching message.
                        apiMessage = response.message
                        userSharedPrefs.setQuestionQUOTA(response.quota)
                        mutableStates.postValue(STATE.SUCCESS)
                    } else {
                        apiMessage = response.message
                        mutableStates.postValue(STATE.FAILURE)
                    }
                }, { e ->
                    e.printStackTrace()
                    // Any error, including a parse error, is reported with this fixed text.
                    apiMessage = "No Internet"
                    mutableStates.postValue(STATE.FAILURE)
                })
        }
    }
    fun verifyEmailOtp(otp: String){
        // This resets the shared state before the request. If the response arrives before the main
        // thread dispatches this post, LiveData delivers only the later value.
        mutableStates.postValue(STATE.NEUTRAL)
        userSharedPrefs.getUserId()?.let {
            apiService.verifyEmailOtp(ApiConstants.API_TOKEN,it,otp)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe({ response->
                    apiMessage = "VERIFY"
                    if (response.status){
                        // The email flag decides what is stored: the returned address, or null.
                        // When the flag is true, data must be present or !! throws a
                        // NullPointerException.
                        userSharedPrefs.setEmail(if (response.email){
                            response.data!!.email
                        }else{
                            null
                        })
                        mutableStates.postValue(STATE.SUCCESS)
                    }else{
                        apiMessage = response.message
                        mutableStates.postValue(STATE.FAILURE)
                    }
                },{
                    // apiMessage is not updated on this path, so it still holds "VERIFY" or a
                    // value from an earlier call.
                    it.printStackTrace()
                    mutableStates.postValue(STATE.FAILURE)
                })
        }
    }

    fun updateCustomizedData(year: String,branch: String){
        userSharedPrefs.getUserId()?.let {
            // customizedDetails takes branch before year, the reverse of this method's parameter
            // order.
            apiService.customizedDetails(ApiConstants.API_TOKEN,it,branch,year)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe({response->
                    if (response.status){
                        // Local prefs change only after the server confirms, so a failure leaves
                        // the stored year and branch as they were.
                        userSharedPrefs.setTargetYear(year)
                        userSharedPrefs.setBranch(branch)
                        mutableStates.postValue(STATE.SUCCESS)
                    }else{
                        apiMessage = response.message
                        mutableStates.postValue(STATE.FAILURE)
                    }
                },{
                    it.printStackTrace()
                    mutableStates.postValue(STATE.FAILURE)
                })
        }
    }

    fun updateEmailId(email: String) {
        userSharedPrefs.getUserId()?.let {
            apiService.updateEmail(ApiConstants.API_TOKEN,it,email)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe({response->
                    if (response.status){
                        // The email is stored only after the server accepts it.
                        userSharedPrefs.setEmail(email)
                        mutableStates.postValue(STATE.SUCCESS)
                    }else{
                        apiMessage = response.message
                        mutableStates.postValue(STATE.FAILURE)
                    }
                },{
                    it.printStackTrace()
                    mutableStates.postValue(STATE.FAILURE)
                })
        }
    }

    /**
     * Nothing is written locally. The server's message is passed on for both outcomes.
     */
    fun verifyEmail(email: String){
        mutableStates.postValue(STATE.NEUTRAL)
        userSharedPrefs.getUserId()?.let {
            apiService.checkEmail(ApiConstants.API_TOKEN,it,email)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe({ response->
                    if (response.status){
                        apiMessage = response.message
                        mutableStates.postValue(STATE.SUCCESS)
                    }else{
                        apiMessage = response.message
                        mutableStates.postValue(STATE.FAILURE)
                    }
                },{
                    it.printStackTrace()
                    mutableStates.postValue(STATE.FAILURE)
                })
        }
    }

    /**
     * This returns mutableStates at once, before the request completes. The result arrives later
     * as a posted state, and with no user id the returned value is left unchanged.
     */
    fun updateUserData(targetYear: String,branch: String,userName: String): MutableLiveData<STATE>{
        userSharedPrefs.getUserId()?.let {
            apiService.updateUserProfileData(ApiConstants.API_TOKEN, it,targetYear,branch,userName)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.newThread())
                .subscribe(
                    { response ->
                        if(response.status) {
                            userSharedPrefs.setUserName(userName)
                            userSharedPrefs.setBranch(branch)
                            userSharedPrefs.setTargetYear(targetYear)
                            // A false status posts FAILURE without touching apiMessage.
                            mutableStates.postValue(STATE.SUCCESS)
                        } else
                            mutableStates.postValue(STATE.FAILURE)
                    },
                    { e ->
                        Timber.e("" + TAG + " data failed" + e.toString())
                        mutableStates.postValue(STATE.FAILURE)
                    })
        }
        return mutableStates
    }
    /**
     * When the status is true, data must be non-null. Each of the five fields is copied into prefs
     * before SUCCESS is posted.
     */
    fun getUserData(): MutableLiveData<STATE>{
        userSharedPrefs.getUserId()?.let {
            apiService.getUserData(ApiConstants.API_TOKEN, it).observeOn(Schedulers.io())
                .subscribeOn(Schedulers.newThread())
                .subscribe(
                    { response ->
                        if(response.status) {
                            userSharedPrefs.setEmail(response.data!!.email)
                            userSharedPrefs.setPhoneNumber(response.data!!.phone)
                            userSharedPrefs.setUserName(response.data!!.name)
                            userSharedPrefs.setBranch(response.data!!.branch)
                            userSharedPrefs.setTargetYear(response.data!!.targetYear)
                            mutableStates.postValue(STATE.SUCCESS)
                        }
                        else
                            mutableStates.postValue(STATE.FAILURE)

                    },
                    { e ->
                        Timber.e("" + TAG + " data failed " + e.toString())
                        mutableStates.postValue(STATE.FAILURE)
                    }
                )

        }
        return mutableStates
    }

   /**
    * The userId is passed in rather than read from prefs. The outcome is only logged: neither
    * mutableStates nor apiMessage changes.
    */
   fun updateFcmId(userId: String, fcmId: String){
       apiService.updateFcmId(ApiConstants.API_TOKEN, userId,fcmId)
           .subscribeOn(Schedulers.io())
           .subscribe(
               { response ->
                   if(response.status)
                      Timber.e("FCM"+"FCM ID saved")
                   else
                       Timber.e("FCM"+"FCM ID not saved")
               },
               { e ->
                   Timber.e("Error" + e.localizedMessage)
               }
           )
   }

    /**
     * This calls the DAO directly on the caller's thread with false. No request is made and no
     * state is posted.
     */
    fun updateSelectedChapters(){
        appDatabase.practiceChapterDao().updateSelectedChapters(false)
    }
}
