/*
 * Supplies LicenseApi2 through the Factory interface. get() first asks apiServiceProvider for the
 * ApiService, then the static licenseApi2 helper has the module wrap it. A null return from the
 * module is rejected by Preconditions.checkNotNull.
 */
package modules;

import api.LicenseApi2;
import app.api.ApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetModule_LicenseApi2Factory implements Factory<LicenseApi2> {
  private final NetModule module;

  /**
   * Kept as a provider, so the ApiService lookup happens on each get() rather than at
   * construction.
   */
  private final Provider<ApiService> apiServiceProvider;

  public NetModule_LicenseApi2Factory(NetModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public LicenseApi2 get() {
    return licenseApi2(module, apiServiceProvider.get());
  }

  public static NetModule_LicenseApi2Factory create(NetModule module, Provider<ApiService> apiServiceProvider) {
    return new NetModule_LicenseApi2Factory(module, apiServiceProvider);
  }

  public static LicenseApi2 licenseApi2(NetModule instance, ApiService apiService) {
    return Preconditions.checkNotNull(instance.licenseApi2(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
