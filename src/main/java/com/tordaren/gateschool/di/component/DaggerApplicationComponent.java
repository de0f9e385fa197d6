/*
 * Builds the app's network and storage objects from two module instances and writes them into the
 * fields of the application, base activity, base fragment and base repository through their member
 * injectors. The Builder must be given both modules before build(), because the context for the
 * database and preferences comes from ApiServiceModule while AppDatabaseModule makes those
 * objects. Each getter walks a chain with no caching: the logger feeds the logging interceptor,
 * which feeds the OkHttpClient, then Retrofit, then ApiService. So every injection calls the
 * module methods afresh, and any sharing of instances is left to the modules.
 */
package com.tordaren.gateschool.di.component;

import com.tordaren.gateschool.GATESchoolApplication;
import com.tordaren.gateschool.GATESchoolApplication_MembersInjector;
import com.tordaren.gateschool.data.local.database.AppDatabase;
import com.tordaren.gateschool.data.remote.ApiService;
import com.tordaren.gateschool.data.shared_pref.UserSharedPrefs;
import com.tordaren.gateschool.di.module.ApiServiceModule;
import com.tordaren.gateschool.di.module.ApiServiceModule_ApiServiceFactory;
import com.tordaren.gateschool.di.module.ApiServiceModule_GetContextFactory;
import com.tordaren.gateschool.di.module.ApiServiceModule_GetLoggerFactory;
import com.tordaren.gateschool.di.module.ApiServiceModule_LoggingInterceptorFactory;
import com.tordaren.gateschool.di.module.ApiServiceModule_OkHttpClientFactory;
import com.tordaren.gateschool.di.module.ApiServiceModule_RetrofitFactory;
import com.tordaren.gateschool.di.module.AppDatabaseModule;
import com.tordaren.gateschool.di.module.AppDatabaseModule_AppDatabaseFactory;
import com.tordaren.gateschool.di.module.AppDatabaseModule_UserSharedPrefFactory;
import com.tordaren.gateschool.ui.base.BaseActivity;
import com.tordaren.gateschool.ui.base.BaseActivity_MembersInjector;
import com.tordaren.gateschool.ui.base.BaseFragment;
import com.tordaren.gateschool.ui.base.BaseFragment_MembersInjector;
import com.tordaren.gateschool.ui.base.BaseRepo;
import com.tordaren.gateschool.ui.base.BaseRepo_MembersInjector;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Holds the module that supplies the logger, the HTTP stack, the API service and the Android
   * context; it is set once in the constructor.
   */
  private final ApiServiceModule apiServiceModule;

  /**
   * Module that makes the database and user preferences; it always receives its context from
   * apiServiceModule.
   */
  private final AppDatabaseModule appDatabaseModule;

  /**
   * Private so that instances come only from Builder.build(), which has already checked that both
   * modules are non-null.
   */
  private DaggerApplicationComponent(
      ApiServiceModule apiServiceModuleParam, AppDatabaseModule appDatabaseModuleParam) {
    this.apiServiceModule = apiServiceModuleParam;
    this.appDatabaseModule = appDatabaseModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * First link of the network chain: the module's logger is fetched, then handed to
   * loggingInterceptor(); a null from either throws NullPointerException.
   */
  private HttpLoggingInterceptor getHttpLoggingInterceptor() {
    return ApiServiceModule_LoggingInterceptorFactory.proxyLoggingInterceptor(apiServiceModule, ApiServiceModule_GetLoggerFactory.proxyGetLogger(apiServiceModule));
  }

  private OkHttpClient getOkHttpClient() {
    return ApiServiceModule_OkHttpClientFactory.proxyOkHttpClient(apiServiceModule, getHttpLoggingInterceptor());
  }

  private Retrofit getRetrofit() {
    return ApiServiceModule_RetrofitFactory.proxyRetrofit(apiServiceModule, getOkHttpClient());
  }

  /**
   * Each call rebuilds the whole chain, logger to interceptor to client to Retrofit to service, so
   * injectBaseRepo and injectGATESchoolApplication each trigger one full pass through the module
   * methods.
   */
  private ApiService getApiService() {
    return ApiServiceModule_ApiServiceFactory.proxyApiService(apiServiceModule, getRetrofit());
  }

  /**
   * The context is read from apiServiceModule, not appDatabaseModule, so the database depends on
   * both modules.
   */
  private AppDatabase getAppDatabase() {
    return AppDatabaseModule_AppDatabaseFactory.proxyAppDatabase(appDatabaseModule, ApiServiceModule_GetContextFactory.proxyGetContext(apiServiceModule));
  }

  private UserSharedPrefs getUserSharedPrefs() {
    return AppDatabaseModule_UserSharedPrefFactory.proxyUserSharedPref(appDatabaseModule, ApiServiceModule_GetContextFactory.proxyGetContext(apiServiceModule));
  }

  @Override
  public void inject(GATESchoolApplication target) {
    injectGATESchoolApplication(target);
  }

  @Override
  public void inject(BaseActivity target) {
    injectBaseActivity(target);
  }

  @Override
  public void inject(BaseFragment target) {
    injectBaseFragment(target);
  }

  @Override
  public void inject(BaseRepo target) {
    injectBaseRepo(target);
  }

  /**
   * Fields are set in order, API service then database; neither step reads the other's result, and
   * inject ignores the returned instance.
   */
  private GATESchoolApplication injectGATESchoolApplication(GATESchoolApplication instance) {
    GATESchoolApplication_MembersInjector.injectApiService(instance, getApiService());
    GATESchoolApplication_MembersInjector.injectDatabase(instance, getAppDatabase());
    return instance;
  }

  private BaseActivity injectBaseActivity(BaseActivity instance) {
    BaseActivity_MembersInjector.injectUserSharedPrefs(instance, getUserSharedPrefs());
    return instance;
  }

  private BaseFragment injectBaseFragment(BaseFragment instance) {
    BaseFragment_MembersInjector.injectUserSharedPrefs(instance, getUserSharedPrefs());
    return instance;
  }

  /**
   * Three separate lookups; getUserSharedPrefs and getAppDatabase each ask apiServiceModule for
   * the context again.
   */
  private BaseRepo injectBaseRepo(BaseRepo instance) {
    BaseRepo_MembersInjector.injectUserSharedPrefs(instance, getUserSharedPrefs());
    BaseRepo_MembersInjector.injectApiService(instance, getApiService());
    BaseRepo_MembersInjector.injectAppDatabase(instance, getAppDatabase());
    return instance;
  }

  public static final class Builder {
    private ApiServiceModule apiServiceModule;

    private AppDatabaseModule appDatabaseModule;

    private Builder() {
    }

    /**
     * A null module is rejected here with NullPointerException rather than later at build().
     */
    public Builder apiServiceModule(ApiServiceModule apiServiceModule) {
      this.apiServiceModule = Preconditions.checkNotNull(apiServiceModule);
      return this;
    }

    public Builder appDatabaseModule(AppDatabaseModule appDatabaseModule) {
      this.appDatabaseModule = Preconditions.checkNotNull(appDatabaseModule);
      return this;
    }

    /**
     * Throws IllegalStateException if either module was never set, since the component needs both.
     */
    public ApplicationComponent build() {
      Preconditions.checkBuilderRequirement(apiServiceModule, ApiServiceModule.class);
      Preconditions.checkBuilderRequirement(appDatabaseModule, AppDatabaseModule.class);
      return new DaggerApplicationComponent(apiServiceModule, appDatabaseModule);
    }
  }
}
