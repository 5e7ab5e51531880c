/*
 * Builds LegalPersonListPresenter instances for Dagger from a LicenseApi provider and a
 * CachConfigDataUtil provider. get resolves both providers at call time and constructs a
 * presenter. create wraps the providers in a factory, and newInstance constructs one from
 * dependencies already resolved.
 */
package com.pelnetro.licence.ui.enterprise;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api.LicenseApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LegalPersonListPresenterFactory implements Factory<LegalPersonListPresenter> {
  private final Provider<LicenseApi> serviceProvider;

  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public LegalPersonListPresenterFactory(
      Provider<LicenseApi> serviceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.serviceProvider = serviceProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public LegalPersonListPresenter get() {
    // Each call resolves both providers and returns a new presenter.
    return new LegalPersonListPresenter(serviceProvider.get(), cacheUtilProvider.get());
  }

  public static LegalPersonListPresenterFactory create(
      Provider<LicenseApi> serviceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new LegalPersonListPresenterFactory(serviceProvider, cacheUtilProvider);
  }

  public static LegalPersonListPresenter newInstance(
      LicenseApi service, CachConfigDataUtil cacheUtil) {
    return new LegalPersonListPresenter(service, cacheUtil);
  }
}
