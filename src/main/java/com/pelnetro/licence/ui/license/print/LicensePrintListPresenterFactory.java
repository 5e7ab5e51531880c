/*
 * Dagger factory that builds LicensePrintListPresenter from providers of the paged licence API,
 * the list API and the cache helper. get() takes one instance from each provider per call and
 * passes them to the constructor in that order. create wraps the three providers, and newInstance
 * builds the presenter from objects the caller already has.
 */
package com.pelnetro.licence.ui.license.print;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api.LicenseApi;
import api.LicenseApi3;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LicensePrintListPresenterFactory implements Factory<LicensePrintListPresenter> {
  private final Provider<LicenseApi3> serviceProvider;
  private final Provider<LicenseApi> listApiProvider;
  private final Provider<CachConfigDataUtil> cacheProvider;

  public LicensePrintListPresenterFactory(Provider<LicenseApi3> serviceProvider,Provider<LicenseApi> listApiProvider,
                                          Provider<CachConfigDataUtil> cacheProvider) {
    this.serviceProvider = serviceProvider;
    this.listApiProvider = listApiProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public LicensePrintListPresenter get() {
    // Every call builds a new presenter; the factory keeps no instance of its own.
    return new LicensePrintListPresenter(serviceProvider.get(),listApiProvider.get(),cacheProvider.get());
  }

  public static LicensePrintListPresenterFactory create(Provider<LicenseApi3> serviceProvider,Provider<LicenseApi> listApiProvider,
                                                          Provider<CachConfigDataUtil> cacheProvider) {
    return new LicensePrintListPresenterFactory(serviceProvider,listApiProvider,cacheProvider);
  }

  public static LicensePrintListPresenter newInstance(LicenseApi3 licenseApi, LicenseApi licenseListApi,
                                                      CachConfigDataUtil cacheUtil) {
    return new LicensePrintListPresenter(licenseApi, licenseListApi, cacheUtil);
  }
}
