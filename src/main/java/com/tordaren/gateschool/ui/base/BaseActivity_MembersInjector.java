/*
 * Fills BaseActivity's userSharedPrefs field for Dagger: the constructor keeps a Provider, and
 * each injectMembers call pulls one value from it and assigns it through the static helper.
 */
package com.tordaren.gateschool.ui.base;

import com.tordaren.gateschool.data.shared_pref.UserSharedPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<UserSharedPrefs> userSharedPrefsProvider;

  public BaseActivity_MembersInjector(Provider<UserSharedPrefs> userSharedPrefsProvider) {
    this.userSharedPrefsProvider = userSharedPrefsProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<UserSharedPrefs> userSharedPrefsProvider) {
    return new BaseActivity_MembersInjector(userSharedPrefsProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // get() runs on every injection, so whether activities share one UserSharedPrefs depends on
    // how the provider is scoped.
    injectUserSharedPrefs(instance, userSharedPrefsProvider.get());
  }

  public static void injectUserSharedPrefs(BaseActivity instance,
      UserSharedPrefs userSharedPrefs) {
    instance.userSharedPrefs = userSharedPrefs;
  }
}
