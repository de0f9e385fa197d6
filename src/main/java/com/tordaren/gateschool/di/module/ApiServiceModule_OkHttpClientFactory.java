/*
 * Makes the OkHttpClient from a logging interceptor through the module's okHttpClient() method,
 * rejecting null results. It sits between the interceptor and Retrofit in the chain: the component
 * builds an interceptor, passes it to proxyOkHttpClient, and hands the client on to proxyRetrofit.
 */
package com.tordaren.gateschool.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ApiServiceModule_OkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiServiceModule module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public ApiServiceModule_OkHttpClientFactory(
      ApiServiceModule module, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  /**
   * Pulls a value from the interceptor provider on each call; whether that is a fresh interceptor
   * depends on the provider given to create().
   */
  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.okHttpClient(loggingInterceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiServiceModule_OkHttpClientFactory create(
      ApiServiceModule module, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new ApiServiceModule_OkHttpClientFactory(module, loggingInterceptorProvider);
  }

  public static OkHttpClient proxyOkHttpClient(ApiServiceModule instance, HttpLoggingInterceptor loggingInterceptor) {
    return Preconditions.checkNotNull(instance.okHttpClient(loggingInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
