/*
 * Implements AppComponent with one provider per exposed binding, each created in initialize and
 * wrapped in DoubleCheck, so the first get() builds the object and later calls return that same
 * instance. The providers form a chain: OkHttpClient and Gson feed the Retrofit.Builder, which
 * feeds ApiService, which feeds every API type, while the two cache utilities are built from the
 * Application. Nothing is constructed until a getter or a dependent component first asks for it.
 * Builder is the only entry point; it requires AppModule and defaults the other two modules.
 */
package app.di;

import android.app.Application;

import com.google.gson.Gson;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.db.CommonUtils;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import app.api.ApiService;
import api.AreaRepository;
import api.LicenseApi;
import api.LicenseApi2;
import api.LicenseApi3;
import api.OrderApi;
import api.UserApi;

import modules.AppModule;
import modules.AppModule_ApplicationFactory;
import modules.CacheModule;
import modules.CacheModule_CommonUtilsFactory;
import modules.CacheModule_ConfigDataUtilFactory;
import modules.NetModule;
import modules.NetModule_ApiServiceFactory;
import modules.NetModule_AreaRepositoryFactory;
import modules.NetModule_GsonFactory;
import modules.NetModule_LicenseApi2Factory;
import modules.NetModule_LicenseApiFactory;
import modules.NetModule_OkHttpClientFactory;
import modules.NetModule_OrderApiFactory;
import modules.NetModule_RepositoryFactory;
import modules.NetModule_RetrofitBuilderFactory;
import modules.NetModule_UserApiFactory;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Application> applicationProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Retrofit.Builder> builderProvider;

  private Provider<ApiService> apiServiceProvider;

  private Provider<LicenseApi3> repositoryProvider;

  private Provider<CommonUtils> commonUtilsProvider;

  private Provider<CachConfigDataUtil> cachConfigDataUtilProvider;

  private Provider<AreaRepository> areaRepositoryProvider;

  private Provider<OrderApi> orderApiProvider;

  private Provider<LicenseApi> licenseApiProvider;

  private Provider<LicenseApi2> licenseApi2Provider;

  private Provider<UserApi> userApiProvider;

  private DaggerAppComponent(AppModule appModule, NetModule netModule, CacheModule cacheModule) {
    initialize(appModule, netModule, cacheModule);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each factory receives the provider fields as they stand, so
   * builderProvider must follow okHttpClientProvider and gsonProvider, and every API provider must
   * follow apiServiceProvider; swapping them would pass a null provider that fails on first get().
   */
  private void initialize(AppModule appModule, NetModule netModule, CacheModule cacheModule) {
    this.applicationProvider =
        DoubleCheck.provider(AppModule_ApplicationFactory.create(appModule));
    this.okHttpClientProvider =
        DoubleCheck.provider(NetModule_OkHttpClientFactory.create(netModule));
    this.gsonProvider = DoubleCheck.provider(NetModule_GsonFactory.create(netModule));
    // Creating this provider does not build the client or Gson; they are made only when the
    // Retrofit.Builder itself is first requested.
    this.builderProvider =
        DoubleCheck.provider(
            NetModule_RetrofitBuilderFactory.create(
                netModule, okHttpClientProvider, gsonProvider));
    this.apiServiceProvider =
        DoubleCheck.provider(
            NetModule_ApiServiceFactory.create(netModule, builderProvider));
    // This and every API provider below share the one cached ApiService, so all API objects are
    // built on the same instance.
    this.repositoryProvider =
        DoubleCheck.provider(
            NetModule_RepositoryFactory.create(netModule, apiServiceProvider));
    // Both cache utilities are created from the single cached Application that AppModule provides.
    this.commonUtilsProvider =
        DoubleCheck.provider(
            CacheModule_CommonUtilsFactory.create(cacheModule, applicationProvider));
    this.cachConfigDataUtilProvider =
            DoubleCheck.provider(
                    CacheModule_ConfigDataUtilFactory.create(cacheModule, applicationProvider));
    this.areaRepositoryProvider =
        DoubleCheck.provider(
            NetModule_AreaRepositoryFactory.create(netModule, apiServiceProvider));
    this.orderApiProvider =
            DoubleCheck.provider(
                    NetModule_OrderApiFactory.create(netModule, apiServiceProvider));
    this.licenseApiProvider =
            DoubleCheck.provider(
                    NetModule_LicenseApiFactory.create(netModule, apiServiceProvider));
    this.licenseApi2Provider =
            DoubleCheck.provider(
                    NetModule_LicenseApi2Factory.create(netModule, apiServiceProvider));
    this.userApiProvider =
            DoubleCheck.provider(
                    NetModule_UserApiFactory.create(netModule, apiServiceProvider));
  }
  /**
   * Worked example: if licenseApi() is the first call, its get() builds ApiService, which builds
   * the Retrofit.Builder, which builds OkHttpClient and Gson; a second licenseApi() call builds
   * nothing and returns the same LicenseApi.
   */
  @Override
  public AreaRepository areaRepository() {
    return areaRepositoryProvider.get();
  }

  @Override
  public OrderApi orderApi() {
    return orderApiProvider.get();
  }

  @Override
  public LicenseApi licenseApi() {
    return licenseApiProvider.get();
  }

  @Override
  public LicenseApi2 licenseApi2() {
    return licenseApi2Provider.get();
  }

  @Override
  public UserApi userApi() {
    return userApiProvider.get();
  }

  @Override
  public Application application() {
    return applicationProvider.get();
  }

  @Override
  public OkHttpClient okHttpClient() {
    return okHttpClientProvider.get();
  }

  @Override
  public Gson gson() {
    return gsonProvider.get();
  }

  @Override
  public Retrofit.Builder retrofitBuilder() {
    return builderProvider.get();
  }

  @Override
  public ApiService apiService() {
    return apiServiceProvider.get();
  }

  @Override
  public LicenseApi3 repository() {
    return repositoryProvider.get();
  }

  @Override
  public CommonUtils commonUtils() {
    return commonUtilsProvider.get();
  }

  @Override
  public CachConfigDataUtil cachConfigDataUtil() {
    return cachConfigDataUtilProvider.get();
  }

  /**
   * Holds the modules until build(); each build() yields a separate component with its own
   * singleton cache, so two built components mean two OkHttpClients, two ApiServices and so on.
   */
  public static final class Builder {
    private AppModule appModule;

    private NetModule netModule;

    private CacheModule cacheModule;

    private Builder() {}

    public Builder appModule(AppModule appModule) {
      // Preconditions.checkNotNull throws on null, so a module can be left unset but not
      // explicitly set to null.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder netModule(NetModule netModule) {
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }

    public Builder cacheModule(CacheModule cacheModule) {
      this.cacheModule = Preconditions.checkNotNull(cacheModule);
      return this;
    }

    /**
     * AppModule is mandatory and checkBuilderRequirement throws IllegalStateException when it was
     * never set, while NetModule and CacheModule fall back to instances made with their
     * no-argument constructors.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (netModule == null) {
        this.netModule = new NetModule();
      }
      if (cacheModule == null) {
        this.cacheModule = new CacheModule();
      }
      return new DaggerAppComponent(appModule, netModule, cacheModule);
    }
  }
}
