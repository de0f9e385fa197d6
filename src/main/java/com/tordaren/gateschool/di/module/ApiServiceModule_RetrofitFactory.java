/*
 * Builds Retrofit around an OkHttpClient through the module's retrofit() method, throwing
 * NullPointerException if it yields null. The component calls proxyRetrofit with the client it has
 * just made and passes the result to proxyApiService, so each ApiService lookup triggers one
 * retrofit() call.
 */
package com.tordaren.gateschool.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiServiceModule_RetrofitFactory implements Factory<Retrofit> {
  private final ApiServiceModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiServiceModule_RetrofitFactory(
      ApiServiceModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * The provider is consulted on every get(), so a factory made by create() shares clients only if
   * that provider does.
   */
  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(
        module.retrofit(okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiServiceModule_RetrofitFactory create(
      ApiServiceModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiServiceModule_RetrofitFactory(module, okHttpClientProvider);
  }

  public static Retrofit proxyRetrofit(ApiServiceModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(instance.retrofit(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
