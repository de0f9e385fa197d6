/*
 * Supplies the AppDatabase by giving a Context to the module's appDatabase() method and refusing a
 * null result. The component calls proxyAppDatabase with the context from ApiServiceModule
 * whenever it injects the application or a base repository, so appDatabase() runs once per such
 * injection.
 */
package com.tordaren.gateschool.di.module;

import android.content.Context;

import com.tordaren.gateschool.data.local.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppDatabaseModule_AppDatabaseFactory implements Factory<AppDatabase> {
  private final AppDatabaseModule module;

  private final Provider<Context> contextProvider;

  public AppDatabaseModule_AppDatabaseFactory(
      AppDatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * The context is taken from the provider before appDatabase() runs; any reuse of a single
   * database is left to the module.
   */
  @Override
  public AppDatabase get() {
    return Preconditions.checkNotNull(
        module.appDatabase(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppDatabaseModule_AppDatabaseFactory create(
      AppDatabaseModule module, Provider<Context> contextProvider) {
    return new AppDatabaseModule_AppDatabaseFactory(module, contextProvider);
  }

  public static AppDatabase proxyAppDatabase(AppDatabaseModule instance, Context context) {
    return Preconditions.checkNotNull(instance.appDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
