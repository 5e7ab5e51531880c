/*
 * Creates MaterialDetailInfoPresenter instances from providers of LicenseApi and
 * CachConfigDataUtil. get() resolves both providers each time and builds a new presenter. create
 * wraps the providers into a factory, and newMaterialDetailInfoPresenter builds a presenter from
 * values already in hand.
 */
package com.pelnetro.licence.ui.license.material;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api.LicenseApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaterialDetailInfoPresenterFactory implements Factory<MaterialDetailInfoPresenter> {
  private final Provider<LicenseApi> apiService;
  private final Provider<CachConfigDataUtil> cachConfigDataUtil;

  public MaterialDetailInfoPresenterFactory(
      Provider<LicenseApi> apiService, Provider<CachConfigDataUtil> cachConfigDataUtil) {
    this.apiService = apiService;
    this.cachConfigDataUtil = cachConfigDataUtil;
  }

  @Override
  public MaterialDetailInfoPresenter get() {
    return new MaterialDetailInfoPresenter(apiService.get(), cachConfigDataUtil.get());
  }

  public static MaterialDetailInfoPresenterFactory create(
      Provider<LicenseApi> apiService, Provider<CachConfigDataUtil> cachConfigDataUtil) {
    return new MaterialDetailInfoPresenterFactory(apiService, cachConfigDataUtil);
  }

  /**
   * Proxies {@link MaterialDetailInfoPresenter#MaterialDetailInfoPresenter(LicenseApi, CachConfigDataUtil)}.
   */
  public static MaterialDetailInfoPresenter newMaterialDetailInfoPresenter(
      LicenseApi apiService, CachConfigDataUtil cachConfigDataUtil) {
    return new MaterialDetailInfoPresenter(apiService, cachConfigDataUtil);
  }
}
