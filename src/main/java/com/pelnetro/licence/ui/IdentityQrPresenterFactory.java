/*
 * Dagger factory for IdentityQrPresenter. get builds a new presenter from the current values of
 * the two providers, and create wraps the providers in a factory. newIdentityQrPresenter calls the
 * constructor directly with instances already in hand.
 */
package com.pelnetro.licence.ui;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api.LicenseApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IdentityQrPresenterFactory implements Factory<IdentityQrPresenter> {
  /**
   * Supplies the LicenseApi passed as the presenter's first constructor argument.
   */
  private final Provider<LicenseApi> presenterProvider;
  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public IdentityQrPresenterFactory(
      Provider<LicenseApi> presenterProvider,
      Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.presenterProvider = presenterProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public IdentityQrPresenter get() {
    // Nothing is cached: each call asks both providers again and returns a fresh presenter.
    return new IdentityQrPresenter(presenterProvider.get(), cacheUtilProvider.get());
  }

  public static IdentityQrPresenterFactory create(
      Provider<LicenseApi> presenterProvider,
      Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new IdentityQrPresenterFactory(presenterProvider, cacheUtilProvider);
  }

  /** Proxies {@link IdentityQrPresenter#IdentityQrPresenter(LicenseApi,CachConfigDataUtil)}. */
  public static IdentityQrPresenter newIdentityQrPresenter(
      LicenseApi identityRepository, CachConfigDataUtil cacheUtil) {
    return new IdentityQrPresenter(identityRepository, cacheUtil);
  }
}
