/*
 * Turns NetModule's apiService provider into a Factory. get() obtains a Retrofit.Builder from
 * builderProvider. The static apiService helper then has the module build Retrofit and create the
 * ApiService, rejecting null via Preconditions.checkNotNull.
 */
package modules;

import app.api.ApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class NetModule_ApiServiceFactory implements Factory<ApiService> {
  private final NetModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  public NetModule_ApiServiceFactory(NetModule module, Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public ApiService get() {
    // The builder is requested again on each call. Whether it is the same builder depends on how
    // builderProvider is scoped.
    return apiService(module, builderProvider.get());
  }

  public static NetModule_ApiServiceFactory create(NetModule module, Provider<Retrofit.Builder> builderProvider) {
    return new NetModule_ApiServiceFactory(module, builderProvider);
  }

  public static ApiService apiService(NetModule instance, Retrofit.Builder builder) {
    return Preconditions.checkNotNull(instance.apiService(builder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
