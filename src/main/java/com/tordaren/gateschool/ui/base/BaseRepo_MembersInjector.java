/*
 * Fills the three dependency fields of a BaseRepo (user preferences, ApiService and AppDatabase)
 * from three Providers kept since construction. injectMembers pulls one value from each provider
 * per call and writes it through a matching static setter.
 */
package com.tordaren.gateschool.ui.base;

import com.tordaren.gateschool.data.local.database.AppDatabase;
import com.tordaren.gateschool.data.remote.ApiService;
import com.tordaren.gateschool.data.shared_pref.UserSharedPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseRepo_MembersInjector implements MembersInjector<BaseRepo> {
  private final Provider<UserSharedPrefs> userSharedPrefsProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  public BaseRepo_MembersInjector(Provider<UserSharedPrefs> userSharedPrefsProvider,
      Provider<ApiService> apiServiceProvider, Provider<AppDatabase> appDatabaseProvider) {
    this.userSharedPrefsProvider = userSharedPrefsProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  public static MembersInjector<BaseRepo> create(Provider<UserSharedPrefs> userSharedPrefsProvider,
      Provider<ApiService> apiServiceProvider, Provider<AppDatabase> appDatabaseProvider) {
    return new BaseRepo_MembersInjector(userSharedPrefsProvider, apiServiceProvider, appDatabaseProvider);
  }

  @Override
  public void injectMembers(BaseRepo instance) {
    // Fields are set in a fixed order: preferences, then service, then database. If a provider's
    // get() throws, the fields after it stay unset on that instance.
    injectUserSharedPrefs(instance, userSharedPrefsProvider.get());
    injectApiService(instance, apiServiceProvider.get());
    injectAppDatabase(instance, appDatabaseProvider.get());
  }

  /**
   * Each static setter writes its field directly, so all three fields must stay non-private in
   * BaseRepo, which shares this package.
   */
  public static void injectUserSharedPrefs(BaseRepo instance, UserSharedPrefs userSharedPrefs) {
    instance.userSharedPrefs = userSharedPrefs;
  }

  public static void injectApiService(BaseRepo instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectAppDatabase(BaseRepo instance, AppDatabase appDatabase) {
    instance.appDatabase = appDatabase;
  }
}
