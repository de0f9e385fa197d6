/*
 * Keeps the entered number in inputValue and passes each update request straight to a
 * WelcomeRepository built from the application.
 */
package com.tordaren.upscguru.ui.update_phone

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.tordaren.gateschool.data.remote.Model.ApiResponse
import com.tordaren.gateschool.ui.welcome.WelcomeRepository

import io.reactivex.Single

class UpdateNumberViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Empty whenever the entered text is not a valid number.
     */
    var inputValue: String = ""
    val welcomeRepository = WelcomeRepository(application)
    fun updateNumber(phone: String): Single<ApiResponse<Any>> {
        return welcomeRepository.updateNumber(phone)
    }

}
