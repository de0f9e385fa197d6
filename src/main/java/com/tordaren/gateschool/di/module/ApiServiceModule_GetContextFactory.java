/*
 * Exposes the module's getContext() as a provider of Context, failing with NullPointerException
 * when it returns null. The component calls proxyGetContext each time the database or user
 * preferences are built, so both draw their context from this module.
 */
package com.tordaren.gateschool.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceModule_GetContextFactory implements Factory<Context> {
  private final ApiServiceModule module;

  public ApiServiceModule_GetContextFactory(ApiServiceModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiServiceModule_GetContextFactory create(ApiServiceModule module) {
    return new ApiServiceModule_GetContextFactory(module);
  }

  public static Context proxyGetContext(ApiServiceModule instance) {
    return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
