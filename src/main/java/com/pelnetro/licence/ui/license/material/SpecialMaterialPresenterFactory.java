/*
 * Dagger factory for SpecialMaterialPresenter. get() pulls a LicenseApi and a CachConfigDataUtil
 * from their providers and passes them to the constructor, so every call builds a new presenter.
 * create stores the two providers in a new factory. newSpecialMaterialPresenter builds a presenter
 * directly from given instances, without providers.
 */
package com.pelnetro.licence.ui.license.material;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api.LicenseApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpecialMaterialPresenterFactory implements Factory<SpecialMaterialPresenter> {
  private final Provider<LicenseApi> materialServiceProvider;

  private final Provider<CachConfigDataUtil> cacheProvider;

  public SpecialMaterialPresenterFactory(
      Provider<LicenseApi> materialServiceProvider,
      Provider<CachConfigDataUtil> cacheProvider) {
    this.materialServiceProvider = materialServiceProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public SpecialMaterialPresenter get() {
    // Whether the service and cache are shared between presenters depends only on what the
    // providers return.
    return new SpecialMaterialPresenter(
        materialServiceProvider.get(), cacheProvider.get());
  }

  public static SpecialMaterialPresenterFactory create(
      Provider<LicenseApi> materialServiceProvider,
      Provider<CachConfigDataUtil> cacheProvider) {
    return new SpecialMaterialPresenterFactory(materialServiceProvider, cacheProvider);
  }

  /** Proxies {@link SpecialMaterialPresenter#SpecialMaterialPresenter(LicenseApi, CachConfigDataUtil)}. */
  public static SpecialMaterialPresenter newSpecialMaterialPresenter(
      LicenseApi materialService, CachConfigDataUtil cacheUtil) {
    return new SpecialMaterialPresenter(materialService, cacheUtil);
  }
}
