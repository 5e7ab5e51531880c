/*
 * Dagger factory for the activity presenter. get builds a fresh presenter on every call from the
 * API and cache providers. create wraps those providers in a factory, and newInstance builds a
 * presenter directly from given instances without any providers.
 */
package com.pelnetro.licence.ui.windowauth.select;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import api.LicenseApi;

public final class WindowSelectMaterialListPresenterFactory implements Factory<WindowSelectMaterialListPresenter> {
  private final Provider<LicenseApi> materialServiceProvider;

  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public WindowSelectMaterialListPresenterFactory(Provider<LicenseApi> materialServiceProvider,
      Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.materialServiceProvider = materialServiceProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public WindowSelectMaterialListPresenter get() {
    // No instance is kept here, so each call returns a separate presenter.
    return new WindowSelectMaterialListPresenter(materialServiceProvider.get(), cacheUtilProvider.get());
  }

  public static WindowSelectMaterialListPresenterFactory create(Provider<LicenseApi> materialServiceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new WindowSelectMaterialListPresenterFactory(materialServiceProvider, cacheUtilProvider);
  }

  /**
   * Bypasses the providers; the arguments go straight to the constructor.
   */
  public static WindowSelectMaterialListPresenter newInstance(LicenseApi api, CachConfigDataUtil cacheUtil) {
    return new WindowSelectMaterialListPresenter(api, cacheUtil);
  }
}
