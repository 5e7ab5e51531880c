/*
 * Dagger factory for RepairListPresenter: it keeps providers for LicenseApi and CachConfigDataUtil
 * and creates a new presenter from them on every get call.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api.LicenseApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepairListPresenterFactory implements Factory<RepairListPresenter> {
  private final Provider<LicenseApi> licenseApiProvider;

  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public RepairListPresenterFactory(
      Provider<LicenseApi> licenseApiProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.licenseApiProvider = licenseApiProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public RepairListPresenter get() {
    // Both providers are read on each call, in constructor order, and a separate presenter is
    // returned each time.
    return new RepairListPresenter(licenseApiProvider.get(), cacheUtilProvider.get());
  }

  public static RepairListPresenterFactory create(
      Provider<LicenseApi> licenseApiProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new RepairListPresenterFactory(licenseApiProvider, cacheUtilProvider);
  }

  /**
   * Builds a presenter directly from resolved dependencies without going through the providers.
   */
  public static RepairListPresenter newRepairListPresenter(
      LicenseApi licenseApi, CachConfigDataUtil cacheUtil) {
    return new RepairListPresenter(licenseApi, cacheUtil);
  }
}
