/*
 * Creates MaterialDetailPresenter instances from providers of LicenseApi and CachConfigDataUtil.
 * get() resolves both providers on each call and builds a new presenter. The static create and
 * newMaterialDetailPresenter helpers build the factory or a presenter directly.
 */
package com.pelnetro.licence.ui.license.material;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api.LicenseApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaterialDetailPresenterFactory implements Factory<MaterialDetailPresenter> {
  private final Provider<LicenseApi> apiService;
  private final Provider<CachConfigDataUtil> cachConfigDataUtil;

  public MaterialDetailPresenterFactory(
      Provider<LicenseApi> apiService, Provider<CachConfigDataUtil> cachConfigDataUtil) {
    this.apiService = apiService;
    this.cachConfigDataUtil = cachConfigDataUtil;
  }

  @Override
  public MaterialDetailPresenter get() {
    return new MaterialDetailPresenter(apiService.get(), cachConfigDataUtil.get());
  }

  public static MaterialDetailPresenterFactory create(
      Provider<LicenseApi> apiService, Provider<CachConfigDataUtil> cachConfigDataUtil) {
    return new MaterialDetailPresenterFactory(apiService, cachConfigDataUtil);
  }

  /**
   * Proxies {@link MaterialDetailPresenter#MaterialDetailPresenter(LicenseApi, CachConfigDataUtil)}.
   */
  public static MaterialDetailPresenter newMaterialDetailPresenter(
      LicenseApi apiService, CachConfigDataUtil cachConfigDataUtil) {
    return new MaterialDetailPresenter(apiService, cachConfigDataUtil);
  }
}
