/*
 * Dagger factory for MaterialWebActivityPresenter: each get() builds a new presenter from the
 * current value of its CachConfigDataUtil provider.
 */
package com.pelnetro.licence.ui.web;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaterialWebActivityPresenter_Factory implements Factory<MaterialWebActivityPresenter> {
  private final Provider<CachConfigDataUtil> cachConfigDataUtilProvider;

  public MaterialWebActivityPresenter_Factory(Provider<CachConfigDataUtil> cachConfigDataUtilProvider) {
    this.cachConfigDataUtilProvider = cachConfigDataUtilProvider;
  }

  @Override
  public MaterialWebActivityPresenter get() {
    // The provider is asked on every call, so presenters do not share an instance unless the
    // provider returns one.
    return new MaterialWebActivityPresenter(cachConfigDataUtilProvider.get());
  }

  public static MaterialWebActivityPresenter_Factory create(Provider<CachConfigDataUtil> cachConfigDataUtilProvider) {
    return new MaterialWebActivityPresenter_Factory(cachConfigDataUtilProvider);
  }

  /**
   * Skips the provider and uses the given cache directly.
   */
  public static MaterialWebActivityPresenter newInstance(CachConfigDataUtil cachConfigDataUtil) {
    return new MaterialWebActivityPresenter(cachConfigDataUtil);
  }
}
