/*
 * Dagger factory for LicensePrintMainPresenter. On each call, get() takes the cache helper and the
 * licence API from their providers and passes them to the constructor in that order. create wraps
 * the two providers, and newInstance builds a presenter from objects the caller already has.
 */
package com.pelnetro.licence.ui.license.print;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api.LicenseApi3;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LicensePrintMainPresenterFactory implements Factory<LicensePrintMainPresenter> {
  private final Provider<CachConfigDataUtil> cacheProvider;
  private final Provider<LicenseApi3> serviceProvider;

  public LicensePrintMainPresenterFactory(Provider<CachConfigDataUtil> cacheProvider,
                                          Provider<LicenseApi3> serviceProvider) {
    this.cacheProvider = cacheProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public LicensePrintMainPresenter get() {
    // Every call yields a new presenter.
    return new LicensePrintMainPresenter(cacheProvider.get(),serviceProvider.get());
  }

  public static LicensePrintMainPresenterFactory create(Provider<CachConfigDataUtil> cacheProvider,
                                                          Provider<LicenseApi3> serviceProvider) {
    return new LicensePrintMainPresenterFactory(cacheProvider,serviceProvider);
  }

  public static LicensePrintMainPresenter newInstance(CachConfigDataUtil cacheUtil, LicenseApi3 licenseApi) {
    return new LicensePrintMainPresenter(cacheUtil, licenseApi);
  }
}
