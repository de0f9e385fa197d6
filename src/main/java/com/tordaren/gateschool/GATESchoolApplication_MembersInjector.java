/*
 * Fills the two dependency fields of a GATESchoolApplication from Dagger providers. injectMembers
 * asks for the ApiService first and then the AppDatabase, and passes each value to a static setter
 * that writes the field directly.
 */
package com.tordaren.gateschool;

import com.tordaren.gateschool.data.local.database.AppDatabase;
import com.tordaren.gateschool.data.remote.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GATESchoolApplication_MembersInjector implements MembersInjector<GATESchoolApplication> {
  /**
   * Asked once per injectMembers call; whether get() returns a shared or a new instance depends on
   * how the provider was bound.
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<AppDatabase> databaseProvider;

  public GATESchoolApplication_MembersInjector(Provider<ApiService> apiServiceProvider,
      Provider<AppDatabase> databaseProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.databaseProvider = databaseProvider;
  }

  public static MembersInjector<GATESchoolApplication> create(
      Provider<ApiService> apiServiceProvider, Provider<AppDatabase> databaseProvider) {
    return new GATESchoolApplication_MembersInjector(apiServiceProvider, databaseProvider);
  }

  @Override
  public void injectMembers(GATESchoolApplication instance) {
    injectApiService(instance, apiServiceProvider.get());
    injectDatabase(instance, databaseProvider.get());
  }

  /**
   * Static so a caller holding a ready value can set the field without a provider; the direct
   * assignment requires the field to be visible from this package.
   */
  public static void injectApiService(GATESchoolApplication instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectDatabase(GATESchoolApplication instance, AppDatabase database) {
    instance.database = database;
  }
}
