package com.pelnetro.licence.ui.license.delegate;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api.LicenseApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new SpecialLicensePresenter on every get(). Nothing is cached, so each call pulls fresh
 * values from both providers.
 */
public final class SpecialLicensePresenter_Factory implements Factory<SpecialLicensePresenter> {
  private final Provider<LicenseApi> serviceProvider;
  private final Provider<CachConfigDataUtil> cacheUtilProvider;
  public SpecialLicensePresenter_Factory(Provider<LicenseApi> serviceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.serviceProvider = serviceProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  public SpecialLicensePresenter get() {
    return newInstance(serviceProvider.get(), cacheUtilProvider.get());
  }

  public static SpecialLicensePresenter_Factory create(Provider<LicenseApi> serviceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new SpecialLicensePresenter_Factory(serviceProvider, cacheUtilProvider);
  }

  /**
   * The api is passed first and the cache utility second, in that order, to the presenter
   * constructor.
   */
  public static SpecialLicensePresenter newInstance(LicenseApi service, CachConfigDataUtil cacheUtil) {
    return new SpecialLicensePresenter(service, cacheUtil);
  }
}
