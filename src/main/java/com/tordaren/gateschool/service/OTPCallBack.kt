/*
 * Declares two callbacks: one receives an OTP string, one signals failure.
 */
package com.tordaren.gateschool.service

interface OTPCallBack {
    fun onOTPReceived(otp:String)
    fun onOtpFailed()
}
