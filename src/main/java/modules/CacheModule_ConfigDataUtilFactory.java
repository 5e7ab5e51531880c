/*
 * Builds CachConfigDataUtil for the graph. get() resolves the Application from its provider and
 * hands it with the module to the static configDataUtil helper. That helper invokes the module's
 * provides method and fails through Preconditions.checkNotNull if the module returns null.
 */
package modules;

import android.app.Application;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CacheModule_ConfigDataUtilFactory implements Factory<CachConfigDataUtil> {
  private final CacheModule module;

  /**
   * Holding the provider rather than its value means the Application is looked up on each get(),
   * not when this factory is created.
   */
  private final Provider<Application> applicationProvider;

  public CacheModule_ConfigDataUtilFactory(CacheModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CachConfigDataUtil get() {
    return configDataUtil(module, applicationProvider.get());
  }

  public static CacheModule_ConfigDataUtilFactory create(CacheModule module, Provider<Application> applicationProvider) {
    return new CacheModule_ConfigDataUtilFactory(module, applicationProvider);
  }

  public static CachConfigDataUtil configDataUtil(CacheModule instance, Application application) {
    return Preconditions.checkNotNull(instance.configDataUtil(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
