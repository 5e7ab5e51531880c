/*
 * Dagger factory that creates a new SelectMaterialPresenter with the config cache from its
 * provider on every get(). newInstance takes the cache directly.
 */
package com.pelnetro.licence.ui.license.material.select;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectMaterialPresenter_Factory implements Factory<SelectMaterialPresenter> {
  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public SelectMaterialPresenter_Factory(Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public SelectMaterialPresenter get() {
    // No caching, so two get() calls give two presenters.
    return new SelectMaterialPresenter(cacheUtilProvider.get());
  }

  public static SelectMaterialPresenter_Factory create(
      Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new SelectMaterialPresenter_Factory(cacheUtilProvider);
  }

  public static SelectMaterialPresenter newInstance(CachConfigDataUtil cacheUtil) {
    return new SelectMaterialPresenter(cacheUtil);
  }
}
