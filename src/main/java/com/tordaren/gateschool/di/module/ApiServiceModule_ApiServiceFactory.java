/*
 * Produces the ApiService by passing a Retrofit instance into the module's apiService() method and
 * refusing a null result. get() pulls Retrofit from a provider on each call, while proxyApiService
 * takes an already built Retrofit and is the form the component uses.
 */
package com.tordaren.gateschool.di.module;

import com.tordaren.gateschool.data.remote.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ApiServiceFactory implements Factory<ApiService> {
  private final ApiServiceModule module;

  private final Provider<Retrofit> retofitProvider;

  public ApiServiceModule_ApiServiceFactory(
      ApiServiceModule module, Provider<Retrofit> retofitProvider) {
    this.module = module;
    this.retofitProvider = retofitProvider;
  }

  /**
   * Each call asks the provider for Retrofit again, so any caching depends on that provider; a
   * null result throws NullPointerException with the message below.
   */
  @Override
  public ApiService get() {
    return Preconditions.checkNotNull(
        module.apiService(retofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiServiceModule_ApiServiceFactory create(
      ApiServiceModule module, Provider<Retrofit> retofitProvider) {
    return new ApiServiceModule_ApiServiceFactory(module, retofitProvider);
  }

  public static ApiService proxyApiService(ApiServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.apiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
