/*
 * Exposes AppModule's application() as a Factory. get() goes through the static application
 * helper, which can also be called directly with a module instance and refuses a null Application
 * via Preconditions.checkNotNull.
 */
package modules;

import android.app.Application;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ApplicationFactory implements Factory<Application> {
  private final AppModule module;

  public AppModule_ApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return application(module);
  }

  public static AppModule_ApplicationFactory create(AppModule module) {
    return new AppModule_ApplicationFactory(module);
  }

  public static Application application(AppModule instance) {
    return Preconditions.checkNotNull(instance.application(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
