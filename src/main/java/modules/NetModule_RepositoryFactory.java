/*
 * Supplies LicenseApi3 from NetModule's repository method. get() resolves the ApiService, and the
 * static repository helper has the module wrap it, rejecting a null result through
 * Preconditions.checkNotNull.
 */
package modules;

import api.LicenseApi3;
import app.api.ApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetModule_RepositoryFactory implements Factory<LicenseApi3> {
  private final NetModule module;

  /**
   * Only the provider is held, so the ApiService is looked up when get() runs, not when the
   * factory is created.
   */
  private final Provider<ApiService> apiServiceProvider;

  public NetModule_RepositoryFactory(NetModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public LicenseApi3 get() {
    return repository(module, apiServiceProvider.get());
  }

  public static NetModule_RepositoryFactory create(NetModule module, Provider<ApiService> apiServiceProvider) {
    return new NetModule_RepositoryFactory(module, apiServiceProvider);
  }

  public static LicenseApi3 repository(NetModule instance, ApiService apiService) {
    return Preconditions.checkNotNull(instance.repository(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
