/*
 * Builds the HttpLoggingInterceptor by handing a logger to the module's loggingInterceptor()
 * method. get() fetches the logger from its provider each time, while proxyLoggingInterceptor
 * takes one directly; the component uses the latter, feeding it the result of proxyGetLogger, and
 * passes the interceptor on to okHttpClient().
 */
package com.tordaren.gateschool.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class ApiServiceModule_LoggingInterceptorFactory
    implements Factory<HttpLoggingInterceptor> {
  private final ApiServiceModule module;

  private final Provider<HttpLoggingInterceptor.Logger> loggerProvider;

  public ApiServiceModule_LoggingInterceptorFactory(
      ApiServiceModule module, Provider<HttpLoggingInterceptor.Logger> loggerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
  }

  /**
   * The logger is fetched before the module method runs; a null interceptor throws
   * NullPointerException with the message below.
   */
  @Override
  public HttpLoggingInterceptor get() {
    return Preconditions.checkNotNull(
        module.loggingInterceptor(loggerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiServiceModule_LoggingInterceptorFactory create(
      ApiServiceModule module, Provider<HttpLoggingInterceptor.Logger> loggerProvider) {
    return new ApiServiceModule_LoggingInterceptorFactory(module, loggerProvider);
  }

  public static HttpLoggingInterceptor proxyLoggingInterceptor(ApiServiceModule instance, HttpLoggingInterceptor.Logger logger) {
    return Preconditions.checkNotNull(instance.loggingInterceptor(logger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
