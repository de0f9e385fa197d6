/*
 * Wraps the module's gson() method as a Factory of Gson that takes no dependencies. Both get() and
 * the static proxyGson call gson() on each request and throw NullPointerException, with the
 * message shown, if it returns null.
 */
package com.tordaren.gateschool.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceModule_GsonFactory implements Factory<Gson> {
  private final ApiServiceModule module;

  public ApiServiceModule_GsonFactory(ApiServiceModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(
        module.gson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiServiceModule_GsonFactory create(ApiServiceModule module) {
    return new ApiServiceModule_GsonFactory(module);
  }

  public static Gson proxyGson(ApiServiceModule instance) {
    return Preconditions.checkNotNull(instance.gson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
