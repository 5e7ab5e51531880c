/*
 * Supplies OrderApi through the Factory interface. get() fetches the ApiService from its provider
 * and hands it with the module to the static orderApi helper. A null OrderApi from the module is
 * refused by Preconditions.checkNotNull.
 */
package modules;

import api.OrderApi;
import app.api.ApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetModule_OrderApiFactory implements Factory<OrderApi> {
  private final NetModule module;

  /**
   * Resolved on each get(), so no ApiService is requested until an OrderApi is needed.
   */
  private final Provider<ApiService> apiServiceProvider;

  public NetModule_OrderApiFactory(NetModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public OrderApi get() {
    return orderApi(module, apiServiceProvider.get());
  }

  public static NetModule_OrderApiFactory create(NetModule module, Provider<ApiService> apiServiceProvider) {
    return new NetModule_OrderApiFactory(module, apiServiceProvider);
  }

  public static OrderApi orderApi(NetModule instance, ApiService apiService) {
    return Preconditions.checkNotNull(instance.orderApi(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
