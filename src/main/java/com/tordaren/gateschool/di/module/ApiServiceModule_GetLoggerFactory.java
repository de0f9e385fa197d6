/*
 * Supplies the HttpLoggingInterceptor.Logger from the module's getLogger() with a null check. It
 * has no inputs of its own and is the first link of the network chain: the logger it returns is
 * passed to loggingInterceptor().
 */
package com.tordaren.gateschool.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class ApiServiceModule_GetLoggerFactory implements Factory<HttpLoggingInterceptor.Logger> {
  private final ApiServiceModule module;

  public ApiServiceModule_GetLoggerFactory(ApiServiceModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor.Logger get() {
    return Preconditions.checkNotNull(
        module.getLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiServiceModule_GetLoggerFactory create(ApiServiceModule module) {
    return new ApiServiceModule_GetLoggerFactory(module);
  }

  /**
   * Static form the component uses; it calls getLogger() anew on every use and keeps no copy.
   */
  public static HttpLoggingInterceptor.Logger proxyGetLogger(ApiServiceModule instance) {
    return Preconditions.checkNotNull(instance.getLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
