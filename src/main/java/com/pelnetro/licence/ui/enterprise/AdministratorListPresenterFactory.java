/*
 * Builds AdministratorListPresenter instances for Dagger from a LicenseApi provider and a
 * CachConfigDataUtil provider. get resolves both providers at call time and constructs a
 * presenter. create wraps the two providers in a factory, and newInstance constructs a presenter
 * straight from dependencies that are already resolved.
 */
package com.pelnetro.licence.ui.enterprise;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api.LicenseApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdministratorListPresenterFactory implements Factory<AdministratorListPresenter> {
  private final Provider<LicenseApi> serviceProvider;

  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public AdministratorListPresenterFactory(
      Provider<LicenseApi> serviceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.serviceProvider = serviceProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public AdministratorListPresenter get() {
    // Each call resolves both providers afresh and returns a new presenter.
    return new AdministratorListPresenter(serviceProvider.get(), cacheUtilProvider.get());
  }

  public static AdministratorListPresenterFactory create(
      Provider<LicenseApi> serviceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new AdministratorListPresenterFactory(serviceProvider, cacheUtilProvider);
  }

  public static AdministratorListPresenter newInstance(
      LicenseApi service, CachConfigDataUtil cacheUtil) {
    return new AdministratorListPresenter(service, cacheUtil);
  }
}
