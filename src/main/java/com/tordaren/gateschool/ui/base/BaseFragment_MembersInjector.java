/*
 * Fills BaseFragment's userSharedPrefs field the same way: a Provider is kept from construction,
 * and each injectMembers call takes one value from it and hands it to the static setter.
 */
package com.tordaren.gateschool.ui.base;

import com.tordaren.gateschool.data.shared_pref.UserSharedPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<UserSharedPrefs> userSharedPrefsProvider;

  public BaseFragment_MembersInjector(Provider<UserSharedPrefs> userSharedPrefsProvider) {
    this.userSharedPrefsProvider = userSharedPrefsProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<UserSharedPrefs> userSharedPrefsProvider) {
    return new BaseFragment_MembersInjector(userSharedPrefsProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    injectUserSharedPrefs(instance, userSharedPrefsProvider.get());
  }

  /**
   * Assigns the field directly, so BaseFragment must keep userSharedPrefs non-private, since this
   * class reaches it only through shared package access.
   */
  public static void injectUserSharedPrefs(BaseFragment instance,
      UserSharedPrefs userSharedPrefs) {
    instance.userSharedPrefs = userSharedPrefs;
  }
}
