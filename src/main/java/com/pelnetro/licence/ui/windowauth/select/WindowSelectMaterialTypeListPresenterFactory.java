/*
 * Dagger factory for the per-type list presenter. get creates a new presenter on each call from
 * the API and cache providers. create builds the factory from those providers, and newInstance
 * constructs a presenter directly from given instances.
 */
package com.pelnetro.licence.ui.windowauth.select;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import api.LicenseApi;

public final class WindowSelectMaterialTypeListPresenterFactory implements Factory<WindowSelectMaterialTypeListPresenter> {
  private final Provider<LicenseApi> materialServiceProvider;

  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public WindowSelectMaterialTypeListPresenterFactory(Provider<LicenseApi> materialServiceProvider,
      Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.materialServiceProvider = materialServiceProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public WindowSelectMaterialTypeListPresenter get() {
    // No instance is kept, so each call returns a separate presenter.
    return new WindowSelectMaterialTypeListPresenter(materialServiceProvider.get(), cacheUtilProvider.get());
  }

  public static WindowSelectMaterialTypeListPresenterFactory create(Provider<LicenseApi> materialServiceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new WindowSelectMaterialTypeListPresenterFactory(materialServiceProvider, cacheUtilProvider);
  }

  /**
   * Skips the providers; the arguments go straight to the constructor.
   */
  public static WindowSelectMaterialTypeListPresenter newInstance(LicenseApi api, CachConfigDataUtil cacheUtil) {
    return new WindowSelectMaterialTypeListPresenter(api, cacheUtil);
  }
}
