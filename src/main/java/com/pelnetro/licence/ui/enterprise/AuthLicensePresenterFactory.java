/*
 * Builds AuthLicensePresenter instances for Dagger from a LicenseApi provider and a
 * CachConfigDataUtil provider. get resolves both at call time and constructs a presenter. create
 * wraps the providers in a factory, and newInstance constructs a presenter directly from resolved
 * dependencies.
 */
package com.pelnetro.licence.ui.enterprise;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api.LicenseApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthLicensePresenterFactory implements Factory<AuthLicensePresenter> {
  private final Provider<LicenseApi> serviceProvider;

  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public AuthLicensePresenterFactory(
      Provider<LicenseApi> serviceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.serviceProvider = serviceProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public AuthLicensePresenter get() {
    // Each call resolves both providers and returns a new presenter.
    return new AuthLicensePresenter(serviceProvider.get(), cacheUtilProvider.get());
  }

  public static AuthLicensePresenterFactory create(
      Provider<LicenseApi> serviceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new AuthLicensePresenterFactory(serviceProvider, cacheUtilProvider);
  }

  public static AuthLicensePresenter newInstance(
      LicenseApi service, CachConfigDataUtil cacheUtil) {
    return new AuthLicensePresenter(service, cacheUtil);
  }
}
