/*
 * Builds LicenseDetailsPresenter for dependency injection: get takes a LicenseApi and a
 * CachConfigDataUtil from its providers and constructs a new presenter on each call. create wraps
 * the providers, and newLicenseDetailsPresenter builds one from existing instances. It shares the
 * presenter's package because that constructor is package-private.
 */
package com.pelnetro.licence.ui.license;

import api.LicenseApi;
import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LicenseDetailsPresenterFactory implements Factory<LicenseDetailsPresenter> {
  private final Provider<LicenseApi> providerModel;

  private final Provider<CachConfigDataUtil> providerCache;

  public LicenseDetailsPresenterFactory(
      Provider<LicenseApi> providerModel, Provider<CachConfigDataUtil> providerCache) {
    this.providerModel = providerModel;
    this.providerCache = providerCache;
  }

  @Override
  public LicenseDetailsPresenter get() {
    // Both providers are asked on each call, so every presenter gets whatever they return at that
    // moment.
    return new LicenseDetailsPresenter(providerModel.get(), providerCache.get());
  }

  public static LicenseDetailsPresenterFactory create(
      Provider<LicenseApi> providerModel, Provider<CachConfigDataUtil> providerCache) {
    return new LicenseDetailsPresenterFactory(providerModel, providerCache);
  }

  public static LicenseDetailsPresenter newLicenseDetailsPresenter(
      LicenseApi model, CachConfigDataUtil cacheConfig) {
    return new LicenseDetailsPresenter(model, cacheConfig);
  }
}
