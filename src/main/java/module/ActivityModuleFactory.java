/*
 * Wraps an ActivityModule as a Factory. Each get() asks the module for its Activity and rejects a
 * null result through Preconditions.checkNotNull.
 */
package module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModuleFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityModuleFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This static alternative to the constructor makes a new factory on each call.
   */
  public static ActivityModuleFactory create(ActivityModule module) {
    return new ActivityModuleFactory(module);
  }
}
