/*
 * Supplies UserSharedPrefs from a Context through the module's userSharedPref() method, failing
 * with NullPointerException if it returns null. The component calls proxyUserSharedPref for every
 * injection of a base activity, base fragment or base repository, each time fetching the context
 * again from ApiServiceModule.
 */
package com.tordaren.gateschool.di.module;

import android.content.Context;

import com.tordaren.gateschool.data.shared_pref.UserSharedPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppDatabaseModule_UserSharedPrefFactory implements Factory<UserSharedPrefs> {
  private final AppDatabaseModule module;

  private final Provider<Context> contextProvider;

  public AppDatabaseModule_UserSharedPrefFactory(
      AppDatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * get() reads the context provider on each call, so a factory from create() reflects whatever
   * that provider returns at that moment.
   */
  @Override
  public UserSharedPrefs get() {
    return Preconditions.checkNotNull(
        module.userSharedPref(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppDatabaseModule_UserSharedPrefFactory create(
      AppDatabaseModule module, Provider<Context> contextProvider) {
    return new AppDatabaseModule_UserSharedPrefFactory(module, contextProvider);
  }

  public static UserSharedPrefs proxyUserSharedPref(AppDatabaseModule instance, Context context) {
    return Preconditions.checkNotNull(instance.userSharedPref(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
