/*
 * Supplies LicenseApi through the Factory interface. get() resolves the ApiService and passes it
 * with the module to the static licenseApi helper. That helper calls the module's provides method
 * and fails via Preconditions.checkNotNull on null.
 */
package modules;

import api.LicenseApi;
import app.api.ApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetModule_LicenseApiFactory implements Factory<LicenseApi> {
  private final NetModule module;

  /**
   * The dependency is kept as a provider and resolved lazily, once per get() call.
   */
  private final Provider<ApiService> apiServiceProvider;

  public NetModule_LicenseApiFactory(NetModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public LicenseApi get() {
    return licenseApi(module, apiServiceProvider.get());
  }

  public static NetModule_LicenseApiFactory create(NetModule module, Provider<ApiService> apiServiceProvider) {
    return new NetModule_LicenseApiFactory(module, apiServiceProvider);
  }

  public static LicenseApi licenseApi(NetModule instance, ApiService apiService) {
    return Preconditions.checkNotNull(instance.licenseApi(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
