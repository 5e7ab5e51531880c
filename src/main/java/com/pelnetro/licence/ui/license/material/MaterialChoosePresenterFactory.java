/*
 * Builds MaterialChoosePresenter instances from three providers: a LicenseApi, an AreaRepository
 * and a CachConfigDataUtil. They are passed to the presenter's constructor in that order. get()
 * resolves all three providers on each call and returns a new presenter. The static helpers build
 * either the factory from providers or a presenter directly from values already in hand.
 */
package com.pelnetro.licence.ui.license.material;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api.AreaRepository;
import api.LicenseApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaterialChoosePresenterFactory implements Factory<MaterialChoosePresenter> {
  private final Provider<LicenseApi> apiService;
  private final Provider<AreaRepository> materialRepository;
  private final Provider<CachConfigDataUtil> cachConfigDataUtil;

  public MaterialChoosePresenterFactory(
      Provider<LicenseApi> apiService,
      Provider<AreaRepository> materialRepository,
      Provider<CachConfigDataUtil> cachConfigDataUtil) {
    this.apiService = apiService;
    this.materialRepository = materialRepository;
    this.cachConfigDataUtil = cachConfigDataUtil;
  }

  @Override
  public MaterialChoosePresenter get() {
    return new MaterialChoosePresenter(
        apiService.get(), materialRepository.get(), cachConfigDataUtil.get());
  }

  /**
   * Only wraps the providers; no dependency is resolved until get() is called.
   */
  public static MaterialChoosePresenterFactory create(
      Provider<LicenseApi> apiService,
      Provider<AreaRepository> materialRepository,
      Provider<CachConfigDataUtil> cachConfigDataUtil) {
    return new MaterialChoosePresenterFactory(apiService, materialRepository, cachConfigDataUtil);
  }

  /**
   * Proxies {@link MaterialChoosePresenter#MaterialChoosePresenter(LicenseApi, AreaRepository,
   * CachConfigDataUtil)}.
   */
  public static MaterialChoosePresenter newMaterialChoosePresenter(
      LicenseApi apiService,
      AreaRepository materialRepository,
      CachConfigDataUtil cachConfigDataUtil) {
    return new MaterialChoosePresenter(apiService, materialRepository, cachConfigDataUtil);
  }
}
