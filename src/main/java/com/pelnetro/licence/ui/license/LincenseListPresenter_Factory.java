/*
 * Builds LincenseListPresenter instances for Dagger. get takes a LicenseApi3 and a
 * CachConfigDataUtil from the two providers on every call and passes them to the constructor.
 * create wraps the providers in a new factory. newLincenseListPresenter builds a presenter
 * straight from the given values, without the providers.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import api.LicenseApi3;

public final class LincenseListPresenter_Factory implements Factory<LincenseListPresenter> {
  private final Provider<LicenseApi3> apiProvider;

  private final Provider<CachConfigDataUtil> cacheProvider;

  public LincenseListPresenter_Factory(
      Provider<LicenseApi3> apiProvider, Provider<CachConfigDataUtil> cacheProvider) {
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public LincenseListPresenter get() {
    // Each call builds a new presenter from whatever the providers return at that moment.
    return new LincenseListPresenter(apiProvider.get(), cacheProvider.get());
  }

  public static LincenseListPresenter_Factory create(
      Provider<LicenseApi3> apiProvider, Provider<CachConfigDataUtil> cacheProvider) {
    return new LincenseListPresenter_Factory(apiProvider, cacheProvider);
  }

  /** Proxies {@link LincenseListPresenter#LincenseListPresenter(LicenseApi3,CachConfigDataUtil)}. */
  public static LincenseListPresenter newLincenseListPresenter(
      LicenseApi3 api, CachConfigDataUtil util) {
    return new LincenseListPresenter(api, util);
  }
}
