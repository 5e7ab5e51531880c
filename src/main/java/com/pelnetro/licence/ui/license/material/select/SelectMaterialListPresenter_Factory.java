/*
 * Dagger factory for SelectMaterialListPresenter. get() builds a new presenter on each call and
 * pulls the LicenseApi service and the config cache from their providers at that moment.
 * newInstance does the same with values passed in directly, and create wraps the two providers in
 * a factory.
 */
package com.pelnetro.licence.ui.license.material.select;

import api.LicenseApi;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectMaterialListPresenter_Factory implements
    Factory<SelectMaterialListPresenter> {
  private final Provider<LicenseApi> serviceProvider;

  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public SelectMaterialListPresenter_Factory(Provider<LicenseApi> serviceProvider,
      Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.serviceProvider = serviceProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public SelectMaterialListPresenter get() {
    // Dependencies are resolved in argument order, service first and then cache. No instance is
    // kept between calls.
    return new SelectMaterialListPresenter(serviceProvider.get(), cacheUtilProvider.get());
  }

  public static SelectMaterialListPresenter_Factory create(Provider<LicenseApi> serviceProvider,
      Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new SelectMaterialListPresenter_Factory(serviceProvider, cacheUtilProvider);
  }

  public static SelectMaterialListPresenter newInstance(LicenseApi service,
      CachConfigDataUtil cacheUtil) {
    // Bypasses the providers, for callers that already hold both dependencies.
    return new SelectMaterialListPresenter(service, cacheUtil);
  }
}
