/*
 * Builds SpecialLicensePresenter instances for Dagger. create wraps the two providers, and each
 * get call asks both providers for a value and passes them to newInstance, which calls the
 * presenter constructor directly.
 */
package com.pelnetro.licence.ui.license.delegate;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api.LicenseApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DelegateFactory implements Factory<SpecialLicensePresenter> {
  private final Provider<LicenseApi> serviceProvider;
  private final Provider<CachConfigDataUtil> cacheUtilProvider;
  public DelegateFactory(Provider<LicenseApi> serviceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.serviceProvider = serviceProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  public SpecialLicensePresenter get() {
    // A new presenter is built on every call. The api value goes first and the cache utility
    // second, matching the constructor's order.
    return newInstance(serviceProvider.get(), cacheUtilProvider.get());
  }

  public static DelegateFactory create(Provider<LicenseApi> serviceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new DelegateFactory(serviceProvider, cacheUtilProvider);
  }

  public static SpecialLicensePresenter newInstance(LicenseApi service, CachConfigDataUtil cacheUtil) {
    return new SpecialLicensePresenter(service, cacheUtil);
  }
}
