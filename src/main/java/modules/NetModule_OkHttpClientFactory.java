/*
 * Exposes NetModule's okHttpClient() as a Factory. get() delegates to the static okHttpClient
 * helper, which calls the module and rejects a null client through Preconditions.checkNotNull. The
 * client has no dependencies of its own in this graph.
 */
package modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class NetModule_OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetModule module;

  public NetModule_OkHttpClientFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return okHttpClient(module);
  }

  public static NetModule_OkHttpClientFactory create(NetModule module) {
    return new NetModule_OkHttpClientFactory(module);
  }

  public static OkHttpClient okHttpClient(NetModule instance) {
    return Preconditions.checkNotNull(instance.okHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
