/*
 * Dagger factory for SelectMaterialTypeListPresenter. get() builds a new presenter on each call
 * and resolves the LicenseApi service and the config cache from their providers at that moment.
 * newInstance takes both values directly, and create wraps the providers.
 */
package com.pelnetro.licence.ui.license.material.select;

import api.LicenseApi;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectMaterialTypeListPresenter_Factory implements
    Factory<SelectMaterialTypeListPresenter> {
  private final Provider<LicenseApi> serviceProvider;

  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public SelectMaterialTypeListPresenter_Factory(Provider<LicenseApi> serviceProvider,
      Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.serviceProvider = serviceProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public SelectMaterialTypeListPresenter get() {
    // The service is resolved before the cache. Nothing is cached between calls.
    return new SelectMaterialTypeListPresenter(serviceProvider.get(), cacheUtilProvider.get());
  }

  public static SelectMaterialTypeListPresenter_Factory create(
      Provider<LicenseApi> serviceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new SelectMaterialTypeListPresenter_Factory(serviceProvider, cacheUtilProvider);
  }

  public static SelectMaterialTypeListPresenter newInstance(LicenseApi service,
      CachConfigDataUtil cacheUtil) {
    // Skips the providers; the caller supplies both dependencies.
    return new SelectMaterialTypeListPresenter(service, cacheUtil);
  }
}
