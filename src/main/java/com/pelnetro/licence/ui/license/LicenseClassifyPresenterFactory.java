/*
 * Builds LicenseClassifyPresenter for dependency injection: get takes a CachConfigDataUtil from
 * the provider and constructs a new presenter on each call; create wraps a provider, and
 * newLicenseClassifyPresenter builds a presenter from an existing cache object.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LicenseClassifyPresenterFactory implements Factory<LicenseClassifyPresenter> {
  private final Provider<CachConfigDataUtil> cacheProvider;

  public LicenseClassifyPresenterFactory(Provider<CachConfigDataUtil> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  @Override
  public LicenseClassifyPresenter get() {
    return new LicenseClassifyPresenter(cacheProvider.get());
  }

  public static LicenseClassifyPresenterFactory create(Provider<CachConfigDataUtil> cacheProvider) {
    return new LicenseClassifyPresenterFactory(cacheProvider);
  }

  public static LicenseClassifyPresenter newLicenseClassifyPresenter(CachConfigDataUtil cacheConfig) {
    return new LicenseClassifyPresenter(cacheConfig);
  }
}
