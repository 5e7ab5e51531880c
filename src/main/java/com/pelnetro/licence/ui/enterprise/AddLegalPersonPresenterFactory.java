/*
 * Builds AddLegalPersonPresenter instances for Dagger from a LicenseApi provider and a
 * CachConfigDataUtil provider. get pulls both dependencies from their providers at call time and
 * constructs a presenter. create wraps the two providers in a factory, and newInstance builds a
 * presenter directly from dependencies that are already resolved.
 */
package com.pelnetro.licence.ui.enterprise;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api.LicenseApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddLegalPersonPresenterFactory implements Factory<AddLegalPersonPresenter> {
  private final Provider<LicenseApi> serviceProvider;

  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public AddLegalPersonPresenterFactory(
      Provider<LicenseApi> serviceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.serviceProvider = serviceProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public AddLegalPersonPresenter get() {
    // Each call constructs a new presenter.
    return new AddLegalPersonPresenter(serviceProvider.get(), cacheUtilProvider.get());
  }

  public static AddLegalPersonPresenterFactory create(
      Provider<LicenseApi> serviceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new AddLegalPersonPresenterFactory(serviceProvider, cacheUtilProvider);
  }

  public static AddLegalPersonPresenter newInstance(
      LicenseApi service, CachConfigDataUtil cacheUtil) {
    return new AddLegalPersonPresenter(service, cacheUtil);
  }
}
