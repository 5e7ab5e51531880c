/*
 * Builds CommonUtils for the graph. get() first pulls the Application from its provider, then
 * passes it with the module to the static commonUtils helper. That helper calls the module's
 * provides method and rejects a null result through Preconditions.checkNotNull.
 */
package modules;

import android.app.Application;
import com.pelnetro.licence.db.CommonUtils;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CacheModule_CommonUtilsFactory implements Factory<CommonUtils> {
  private final CacheModule module;

  /**
   * Only the provider is stored, not the Application itself. It is resolved again on each get(),
   * so construction waits until a CommonUtils is actually requested.
   */
  private final Provider<Application> applicationProvider;

  public CacheModule_CommonUtilsFactory(CacheModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CommonUtils get() {
    return commonUtils(module, applicationProvider.get());
  }

  public static CacheModule_CommonUtilsFactory create(CacheModule module, Provider<Application> applicationProvider) {
    return new CacheModule_CommonUtilsFactory(module, applicationProvider);
  }

  public static CommonUtils commonUtils(CacheModule instance, Application application) {
    return Preconditions.checkNotNull(instance.commonUtils(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
