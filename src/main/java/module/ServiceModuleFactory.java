/*
 * Wraps a ServiceModule as a Factory. Each get() asks the module for its Service, and a null
 * result is refused through Preconditions.checkNotNull.
 */
package module;

import android.app.Service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModuleFactory implements Factory<Service> {
  private final ServiceModule module;

  public ServiceModuleFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public Service get() {
    return Preconditions.checkNotNull(module.provideService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This static alternative to the constructor creates a new factory on each call.
   */
  public static ServiceModuleFactory create(ServiceModule module) {
    return new ServiceModuleFactory(module);
  }
}
