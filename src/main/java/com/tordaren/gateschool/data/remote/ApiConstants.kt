package com.tordaren.gateschool.data.remote

import android.os.Build

/**
 * Constants of the app's backend calls. The server's address is a setting, the system property
 * "gateschool.server", so that a run or a test can point the app at a server on this machine.
 */
object ApiConstants {
    const val API_TOKEN = "gateschool-android"
    const val APP_VERSION = "41901"
    const val version_code = 41901

    /**
     * Read on every access, so setting the property later still takes effect; without it, calls go
     * to port 8080 on this machine.
     */
    val BASE_URL: String
        get() = System.getProperty("gateschool.server", "http://127.0.0.1:8080/")!!

    val device_name: String = Build.MANUFACTURER ?: ""
    val device_model: String = Build.MODEL ?: ""
}
