/*
 * Provides the Retrofit.Builder. get() resolves the OkHttpClient provider and then the Gson
 * provider, in that order, and passes both with the module to the static retrofitBuilder helper.
 * That helper calls the module and refuses a null builder through Preconditions.checkNotNull.
 */
package modules;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class NetModule_RetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final NetModule module;

  /**
   * Both dependency providers are stored rather than their values, so the client and Gson are
   * fetched on each get() and not when this factory is created.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public NetModule_RetrofitBuilderFactory(NetModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit.Builder get() {
    return retrofitBuilder(module, okHttpClientProvider.get(), gsonProvider.get());
  }

  public static NetModule_RetrofitBuilderFactory create(NetModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    return new NetModule_RetrofitBuilderFactory(module, okHttpClientProvider, gsonProvider);
  }

  public static Retrofit.Builder retrofitBuilder(NetModule instance, OkHttpClient okHttpClient, Gson gson) {
    return Preconditions.checkNotNull(instance.retrofitBuilder(okHttpClient, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
