/*
 * Dagger factory for SelectLisenceListPresenter: it stores providers for LicenseApi3, LicenseApi
 * and CachConfigDataUtil and builds a new presenter from them each time get is called.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api.LicenseApi;
import api.LicenseApi3;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectLisenceListPresenterFactory
    implements Factory<SelectLisenceListPresenter> {
  /**
   * Providers are held unresolved, and their values are read only inside get.
   */
  private final Provider<LicenseApi3> licenseApi3Provider;

  private final Provider<LicenseApi> licenseApiProvider;

  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public SelectLisenceListPresenterFactory(
      Provider<LicenseApi3> licenseApi3Provider,
      Provider<LicenseApi> licenseApiProvider,
      Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.licenseApi3Provider = licenseApi3Provider;
    this.licenseApiProvider = licenseApiProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public SelectLisenceListPresenter get() {
    // Arguments follow the constructor's order, LicenseApi3 first, and each call returns a
    // separate presenter.
    return new SelectLisenceListPresenter(
        licenseApi3Provider.get(), licenseApiProvider.get(), cacheUtilProvider.get());
  }

  /**
   * Static entry point that wraps the three providers in a new factory.
   */
  public static SelectLisenceListPresenterFactory create(
      Provider<LicenseApi3> licenseApi3Provider,
      Provider<LicenseApi> licenseApiProvider,
      Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new SelectLisenceListPresenterFactory(
        licenseApi3Provider, licenseApiProvider, cacheUtilProvider);
  }

  /**
   * Builds the presenter directly from dependencies that are already resolved, without going
   * through any provider.
   */
  public static SelectLisenceListPresenter newSelectLisenceListPresenter(
      LicenseApi3 licenseApi3, LicenseApi licenseApi, CachConfigDataUtil cacheUtil) {
    return new SelectLisenceListPresenter(licenseApi3, licenseApi, cacheUtil);
  }
}
