/*
 * Creates MaterialListPresenter instances from providers of LicenseApi and CachConfigDataUtil.
 * get() resolves both providers on each call and builds a new presenter. create and
 * newMaterialListPresenter build the factory or a presenter directly.
 */
package com.pelnetro.licence.ui.license.material;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api.LicenseApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaterialListPresenterFactory implements Factory<MaterialListPresenter> {
  private final Provider<LicenseApi> apiService;
  private final Provider<CachConfigDataUtil> cachConfigDataUtil;

  public MaterialListPresenterFactory(
      Provider<LicenseApi> apiService, Provider<CachConfigDataUtil> cachConfigDataUtil) {
    this.apiService = apiService;
    this.cachConfigDataUtil = cachConfigDataUtil;
  }

  @Override
  public MaterialListPresenter get() {
    return new MaterialListPresenter(apiService.get(), cachConfigDataUtil.get());
  }

  public static MaterialListPresenterFactory create(
      Provider<LicenseApi> apiService, Provider<CachConfigDataUtil> cachConfigDataUtil) {
    return new MaterialListPresenterFactory(apiService, cachConfigDataUtil);
  }

  /**
   * Proxies {@link MaterialListPresenter#MaterialListPresenter(LicenseApi, CachConfigDataUtil)}.
   */
  public static MaterialListPresenter newMaterialListPresenter(
      LicenseApi apiService, CachConfigDataUtil cachConfigDataUtil) {
    return new MaterialListPresenter(apiService, cachConfigDataUtil);
  }
}
