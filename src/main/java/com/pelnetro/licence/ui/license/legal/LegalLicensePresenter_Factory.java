package com.pelnetro.licence.ui.license.legal;

import api.LicenseApi;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new presenter from the current values of both providers, so
 * no instance is shared between calls.
 */
public final class LegalLicensePresenter_Factory implements Factory<LegalLicensePresenter> {
  private final Provider<LicenseApi> presenterProvider;
  private final Provider<CachConfigDataUtil> cacheProvider;

  public LegalLicensePresenter_Factory(Provider<LicenseApi> presenterProvider, Provider<CachConfigDataUtil> cacheProvider) {
    this.presenterProvider = presenterProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public LegalLicensePresenter get() {
    return createPresenter();
  }

  public LegalLicensePresenter createPresenter() {
    return newInstance(presenterProvider.get(), cacheProvider.get());
  }

  public static LegalLicensePresenter_Factory create(Provider<LicenseApi> presenterProvider, Provider<CachConfigDataUtil> cacheProvider) {
    return new LegalLicensePresenter_Factory(presenterProvider, cacheProvider);
  }

  /**
   * Builds a presenter straight from the given dependencies, without going through the providers.
   */
  public static LegalLicensePresenter newInstance(LicenseApi model, CachConfigDataUtil cacheUtil) {
    return new LegalLicensePresenter(model, cacheUtil);
  }
}
