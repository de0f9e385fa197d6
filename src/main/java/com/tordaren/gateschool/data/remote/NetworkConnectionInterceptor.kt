package com.tordaren.gateschool.data.remote

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Stops a call before it is sent when no network is connected, and tells the subclass so.
 */
abstract class NetworkConnectionInterceptor : Interceptor {

    abstract fun isInternetAvailable(): Boolean

    abstract fun onInternetUnavailable()

    abstract fun onCacheUnavailable()

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!isInternetAvailable()) {
            onInternetUnavailable()
            // OkHttp hands this IOException to the call's failure path like any network error;
            // returning instead would send the request.
            throw IOException("No internet connection")
        }
        return chain.proceed(chain.request())
    }
}
