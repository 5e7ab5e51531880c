/*
 * Supplies UserApi through the Factory interface. get() obtains the ApiService from its provider,
 * and the static userApi helper has the module wrap it, rejecting null via
 * Preconditions.checkNotNull.
 */
package modules;

import api.UserApi;
import app.api.ApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetModule_UserApiFactory implements Factory<UserApi> {
  private final NetModule module;

  /**
   * The ApiService is resolved per get() call rather than when the factory is built.
   */
  private final Provider<ApiService> apiServiceProvider;

  public NetModule_UserApiFactory(NetModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public UserApi get() {
    return userApi(module, apiServiceProvider.get());
  }

  public static NetModule_UserApiFactory create(NetModule module, Provider<ApiService> apiServiceProvider) {
    return new NetModule_UserApiFactory(module, apiServiceProvider);
  }

  public static UserApi userApi(NetModule instance, ApiService apiService) {
    return Preconditions.checkNotNull(instance.userApi(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
