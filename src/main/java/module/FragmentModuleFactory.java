/*
 * Wraps a FragmentModule as a Factory. Each get() returns the module's Fragment, and
 * Preconditions.checkNotNull fails on a null result with the given message.
 */
package module;

import android.support.v4.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModuleFactory implements Factory<Fragment> {
  private final FragmentModule module;

  public FragmentModuleFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public Fragment get() {
    return Preconditions.checkNotNull(module.provideFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call builds a fresh factory over the given module.
   */
  public static FragmentModuleFactory create(FragmentModule module) {
    return new FragmentModuleFactory(module);
  }
}
