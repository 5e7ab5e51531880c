/*
 * Dagger factory that builds DeathCertificateApplyPresenter instances. It keeps providers for
 * LicenseApi and CachConfigDataUtil, and on every get it takes one value from each and passes them
 * to the presenter's constructor, so each call yields a new presenter. create builds the factory,
 * and newDeathCertificateApplyPresenter constructs a presenter directly from already resolved
 * dependencies.
 */
package com.pelnetro.licence.ui.license.delegate;

import api.LicenseApi;
import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeathCertificateApplyPresenter_Factory implements
    Factory<DeathCertificateApplyPresenter> {
  private final Provider<LicenseApi> serviceProvider;
  private final Provider<CachConfigDataUtil> cachUtilProvider;

  public DeathCertificateApplyPresenter_Factory(Provider<LicenseApi> serviceProvider,
      Provider<CachConfigDataUtil> cachUtilProvider) {
    this.serviceProvider = serviceProvider;
    this.cachUtilProvider = cachUtilProvider;
  }

  @Override
  public DeathCertificateApplyPresenter get() {
    // The arguments follow the constructor's order: service first, cache helper second.
    return new DeathCertificateApplyPresenter(serviceProvider.get(), cachUtilProvider.get());
  }

  public static DeathCertificateApplyPresenter_Factory create(
      Provider<LicenseApi> serviceProvider,
      Provider<CachConfigDataUtil> cachUtilProvider) {
    return new DeathCertificateApplyPresenter_Factory(serviceProvider, cachUtilProvider);
  }

  /** Proxies {@link DeathCertificateApplyPresenter#DeathCertificateApplyPresenter(LicenseApi, CachConfigDataUtil)}. */
  public static DeathCertificateApplyPresenter newDeathCertificateApplyPresenter(
      LicenseApi licenseService, CachConfigDataUtil cachUtil) {
    return new DeathCertificateApplyPresenter(licenseService, cachUtil);
  }
}
