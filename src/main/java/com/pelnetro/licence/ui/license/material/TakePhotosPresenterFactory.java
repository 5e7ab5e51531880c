/*
 * Creates TakePhotosPresenter instances from providers of LicenseApi and CachConfigDataUtil. get()
 * resolves both providers on each call and builds a new presenter. create and
 * newTakePhotosPresenter build the factory or a presenter directly from given values.
 */
package com.pelnetro.licence.ui.license.material;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api.LicenseApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TakePhotosPresenterFactory implements Factory<TakePhotosPresenter> {
  private final Provider<LicenseApi> apiService;
  private final Provider<CachConfigDataUtil> cachConfigDataUtil;

  public TakePhotosPresenterFactory(Provider<LicenseApi> apiService,
                                    Provider<CachConfigDataUtil> cachConfigDataUtil) {
    this.apiService = apiService;
    this.cachConfigDataUtil = cachConfigDataUtil;
  }

  @Override
  public TakePhotosPresenter get() {
    return new TakePhotosPresenter(apiService.get(), cachConfigDataUtil.get());
  }

  public static TakePhotosPresenterFactory create(
      Provider<LicenseApi> apiService,
      Provider<CachConfigDataUtil> cachConfigDataUtil) {
    return new TakePhotosPresenterFactory(apiService, cachConfigDataUtil);
  }

  /** Proxies {@link TakePhotosPresenter#TakePhotosPresenter(LicenseApi, CachConfigDataUtil)}. */
  public static TakePhotosPresenter newTakePhotosPresenter(
      LicenseApi apiService, CachConfigDataUtil cachConfigDataUtil) {
    return new TakePhotosPresenter(apiService, cachConfigDataUtil);
  }
}
