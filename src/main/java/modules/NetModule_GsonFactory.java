/*
 * Exposes NetModule's gson() as a Factory. Each get() goes through the static gson helper, which
 * refuses a null Gson via Preconditions.checkNotNull. This step needs no other dependency.
 */
package modules;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_GsonFactory implements Factory<Gson> {
  private final NetModule module;

  public NetModule_GsonFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return gson(module);
  }

  public static NetModule_GsonFactory create(NetModule module) {
    return new NetModule_GsonFactory(module);
  }

  public static Gson gson(NetModule instance) {
    return Preconditions.checkNotNull(instance.gson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
