/*
 * Receives SMS Retriever broadcasts from Play services. On success it takes the second
 * space-separated word of the message and sends it as a local "otp" broadcast with a "message"
 * extra, which is the same shape that IncomingSms sends. A timeout is only logged, and other
 * status codes and actions are ignored.
 */
package com.tordaren.gateschool.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import timber.log.Timber

class MySMSBroadcastReceiver : BroadcastReceiver(){
    override fun onReceive(context: Context, intent: Intent) {
        Timber.e("received")

        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            // The status extra decides which branch runs. Any status code other than SUCCESS or
            // TIMEOUT does nothing.
            val status = extras!!.get(SmsRetriever.EXTRA_STATUS) as Status

            when (status.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    // Get SMS message contents
                    val message = extras.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String
                    Timber.e("Message received")

                    // Index 1 is the second word. For example, "Code 4821 for login" sends "4821".
                    val messagetoken = message.split(" ")[1]
                    val broadCastIntent = Intent("otp")
                    broadCastIntent.putExtra("message", messagetoken)
                    LocalBroadcastManager.getInstance(context).sendBroadcast(broadCastIntent)

                }
                CommonStatusCodes.TIMEOUT -> {
                    Timber.e("Message TimeOut")
                }
            }
        }
    }
}
