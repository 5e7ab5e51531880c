/*
 * Dagger factory for RepairLicensePresenter. It holds providers for the three constructor
 * dependencies, LicenseApi, AreaRepository and CachConfigDataUtil, and creates a presenter from
 * them on demand.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api.AreaRepository;
import api.LicenseApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepairLicensePresenterFactory implements Factory<RepairLicensePresenter> {
  /**
   * Providers are stored unresolved and are read only inside get.
   */
  private final Provider<LicenseApi> licenseApiProvider;

  private final Provider<AreaRepository> areaRepositoryProvider;

  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public RepairLicensePresenterFactory(
      Provider<LicenseApi> licenseApiProvider,
      Provider<AreaRepository> areaRepositoryProvider,
      Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.licenseApiProvider = licenseApiProvider;
    this.areaRepositoryProvider = areaRepositoryProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public RepairLicensePresenter get() {
    // Every get reads each provider once, in constructor order, and returns a new presenter; no
    // instance is reused by this factory.
    return new RepairLicensePresenter(
        licenseApiProvider.get(),
        areaRepositoryProvider.get(),
        cacheUtilProvider.get());
  }

  /**
   * Static entry point equal to the constructor, taking the same three providers in the same
   * order.
   */
  public static RepairLicensePresenterFactory create(
      Provider<LicenseApi> licenseApiProvider,
      Provider<AreaRepository> areaRepositoryProvider,
      Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new RepairLicensePresenterFactory(
        licenseApiProvider, areaRepositoryProvider, cacheUtilProvider);
  }

  /** Proxies {@link RepairLicensePresenter#RepairLicensePresenter(api.LicenseApi, api.AreaRepository, com.pelnetro.licence.cache.CachConfigDataUtil)}. */
  public static RepairLicensePresenter newRepairLicensePresenter(
      LicenseApi licenseApi,
      AreaRepository areaRepository,
      CachConfigDataUtil cacheUtil) {
    // Takes its dependencies ready-made, so none of this factory's providers are involved.
    return new RepairLicensePresenter(licenseApi, areaRepository, cacheUtil);
  }
}
