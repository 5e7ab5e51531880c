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
  private final Provider<LicenseApi> viewProvider;
  private final Provider<CachConfigDataUtil> cacheUtilProvider;
  public SpecialLicensePresenter_Factory(Provider<LicenseApi> viewProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.viewProvider = viewProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  public SpecialLicensePresenter get() {
    return newInstance(viewProvider.get(), cacheUtilProvider.get());
  }

  public static SpecialLicensePresenter_Factory create(Provider<LicenseApi> viewProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new SpecialLicensePresenter_Factory(viewProvider, cacheUtilProvider);
  }

  /**
   * The api is passed first and the cache utility second, in that order, to the presenter
   * constructor.
   */
  public static SpecialLicensePresenter newInstance(LicenseApi view, CachConfigDataUtil view2) {
    return new SpecialLicensePresenter(view, view2);
  }
}
