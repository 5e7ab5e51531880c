/*
 * Builds LincenseHideListPresenter instances for Dagger. get takes a LicenseApi3 and a
 * CachConfigDataUtil from the two providers on every call and passes them to the presenter's
 * constructor. create wraps the providers in a new factory. newLincenseHideListPresenter builds a
 * presenter straight from the given values, without going through the providers.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import api.LicenseApi3;

public final class LincenseHideListPresenter_Factory implements Factory<LincenseHideListPresenter> {
  private final Provider<LicenseApi3> apiProvider;

  private final Provider<CachConfigDataUtil> cacheProvider;

  public LincenseHideListPresenter_Factory(
      Provider<LicenseApi3> apiProvider, Provider<CachConfigDataUtil> cacheProvider) {
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public LincenseHideListPresenter get() {
    // Each call builds a new presenter from whatever instances the providers return at that
    // moment.
    return new LincenseHideListPresenter(apiProvider.get(), cacheProvider.get());
  }

  public static LincenseHideListPresenter_Factory create(
      Provider<LicenseApi3> apiProvider, Provider<CachConfigDataUtil> cacheProvider) {
    return new LincenseHideListPresenter_Factory(apiProvider, cacheProvider);
  }

  /** Proxies {@link LincenseHideListPresenter#LincenseHideListPresenter(LicenseApi3,CachConfigDataUtil)}. */
  public static LincenseHideListPresenter newLincenseHideListPresenter(
      LicenseApi3 api, CachConfigDataUtil util) {
    return new LincenseHideListPresenter(api, util);
  }
}
