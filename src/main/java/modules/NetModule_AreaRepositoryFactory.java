/*
 * Supplies AreaRepository through the Factory interface. get() resolves the ApiService from its
 * provider and passes it, with the module, to the static areaRepository helper. That helper calls
 * the module's provides method and refuses a null result through Preconditions.checkNotNull.
 */
package modules;

import api.AreaRepository;
import app.api.ApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetModule_AreaRepositoryFactory implements Factory<AreaRepository> {
  private final NetModule module;

  /**
   * The ApiService is fetched only when get() runs, not when this factory is created.
   */
  private final Provider<ApiService> apiServiceProvider;

  public NetModule_AreaRepositoryFactory(NetModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AreaRepository get() {
    return areaRepository(module, apiServiceProvider.get());
  }

  public static NetModule_AreaRepositoryFactory create(NetModule module, Provider<ApiService> apiServiceProvider) {
    return new NetModule_AreaRepositoryFactory(module, apiServiceProvider);
  }

  public static AreaRepository areaRepository(NetModule instance, ApiService apiService) {
    return Preconditions.checkNotNull(instance.areaRepository(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
