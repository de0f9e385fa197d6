/*
 * Supplies the networking graph. A logger feeds the logging interceptor, which is combined with a
 * connectivity interceptor to build the OkHttp client. That client backs Retrofit, from which the
 * ApiService is created. The application passed in is also exposed as the graph's Context and is
 * consulted for connectivity and an optional listener.
 */
package com.tordaren.gateschool.di.module

import android.content.Context
import android.util.Log

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.tordaren.gateschool.GATESchoolApplication
import com.tordaren.gateschool.data.remote.ApiConstants
import com.tordaren.gateschool.data.remote.ApiService
import com.tordaren.gateschool.data.remote.NetworkConnectionInterceptor

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import timber.log.Timber

@Module
class ApiServiceModule(val application: GATESchoolApplication) {

    @Provides
    fun getContext(): Context  = application

    @Provides
    fun apiService(retofit: Retrofit): ApiService = retofit.create(ApiService::class.java)

    @Provides
    fun retrofit(okHttpClient: OkHttpClient): Retrofit {
        // Responses are decoded with the Gson converter that GsonConverterFactory.create() builds,
        // not the gson provided below. The RxJava 2 adapter lets service methods return RxJava 2
        // types.
        return Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .baseUrl(ApiConstants.BASE_URL)
                .build()
    }


    @Provides
    fun gson(): Gson {
        return GsonBuilder()
                .create()
    }

    @Provides
    fun okHttpClient(loggingInterceptor: HttpLoggingInterceptor): OkHttpClient {
        return OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .addInterceptor(object : NetworkConnectionInterceptor() {
                    override fun isInternetAvailable(): Boolean {
                        return application.isInternetAvailable()
                    }

                    override fun onInternetUnavailable() {
                        Log.e("MODULE ", "Not connected to internet")
                        // The listener is optional; with none registered the safe call does
                        // nothing.
                        application.mInternetConnectionListener?.onInternetUnavailable()
                    }

                    override fun onCacheUnavailable() {
                        Log.e("MODULE ", "Catche Not available")
                    }
                })
                .readTimeout(60, TimeUnit.SECONDS)
                .build()
    }



    @Provides
    fun loggingInterceptor(logger: HttpLoggingInterceptor.Logger): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor(logger)
        // BODY level logs headers and full request and response bodies for every call.
        interceptor.level = HttpLoggingInterceptor.Level.BODY
        return interceptor
    }

    @Provides
    fun getLogger(): HttpLoggingInterceptor.Logger {
        return object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                Timber.tag("OkHttp").d(message)
            }
        }
    }
}
