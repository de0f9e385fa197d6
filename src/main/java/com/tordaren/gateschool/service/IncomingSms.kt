/*
 * Reads raw incoming SMS PDUs from the broadcast extras and turns each one into an SmsMessage. It
 * takes the first space-separated word of each message body and sends it as a local "otp"
 * broadcast with a "message" extra. The code sends one broadcast per message, and a failure on one
 * PDU does not stop the others.
 */
package com.tordaren.gateschool.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.SmsManager
import android.telephony.SmsMessage
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import timber.log.Timber

class IncomingSms : BroadcastReceiver() {
    internal val sms = SmsManager.getDefault()

    override fun onReceive(context: Context, intent: Intent) {

        val extras = intent.extras
        if (extras != null) {

            try {

                // A bad cast here is caught by the outer handler, which skips the whole broadcast.
                val pdusObj = extras.get("pdus") as Array<Any>

                for (i in pdusObj.indices) {

                    try {
                        val currentMessage = SmsMessage.createFromPdu(pdusObj[i] as ByteArray)
                        val phoneNumber = currentMessage.displayOriginatingAddress
                        Timber.e("Full Message received")
                        val message = currentMessage.displayMessageBody
                        // Only the first word is forwarded. For example, "4821 is your code" sends
                        // "4821".
                        val messagetoken = message.split(" ")[0]

                        Log.i("SmsReceiver", "senderNum: $phoneNumber")

                        val broadCastIntent = Intent("otp")
                        broadCastIntent.putExtra("message", messagetoken)
                        LocalBroadcastManager.getInstance(context).sendBroadcast(broadCastIntent)



                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

            } catch (e: Exception) {
                Log.e("SmsReceiver", "Exception smsReceiver" + e)

            }

        }
    }
}
