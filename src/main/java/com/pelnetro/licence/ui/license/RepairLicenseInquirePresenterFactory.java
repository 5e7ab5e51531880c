/*
 * Dagger factory for RepairLicenseInquirePresenter: it keeps providers for LicenseApi and
 * CachConfigDataUtil and builds a new presenter from them on every get call.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api.LicenseApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepairLicenseInquirePresenterFactory
    implements Factory<RepairLicenseInquirePresenter> {
  private final Provider<LicenseApi> licenseApiProvider;

  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public RepairLicenseInquirePresenterFactory(
      Provider<LicenseApi> licenseApiProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.licenseApiProvider = licenseApiProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public RepairLicenseInquirePresenter get() {
    // Each get pulls values from both providers and constructs a separate presenter; this factory
    // keeps no instance.
    return new RepairLicenseInquirePresenter(licenseApiProvider.get(), cacheUtilProvider.get());
  }

  public static RepairLicenseInquirePresenterFactory create(
      Provider<LicenseApi> licenseApiProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new RepairLicenseInquirePresenterFactory(licenseApiProvider, cacheUtilProvider);
  }

  /**
   * Builds a presenter straight from dependencies that are already resolved, without going through
   * the providers.
   */
  public static RepairLicenseInquirePresenter newRepairLicenseInquirePresenter(
      LicenseApi licenseApi, CachConfigDataUtil cacheUtil) {
    return new RepairLicenseInquirePresenter(licenseApi, cacheUtil);
  }
}
