/*
 * Dagger factory for AuthoMsgDetailsPresenter. It stores providers for LicenseApi2 and
 * CachConfigDataUtil and, in get(), builds a new presenter from one value taken from each. create
 * wraps given providers, and newInstance builds a presenter from values the caller already has.
 */
package com.pelnetro.licence.ui.msg;

import api.LicenseApi2;
import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthoMsgDetailsPresenter_Factory implements Factory<AuthoMsgDetailsPresenter> {
  private final Provider<LicenseApi2> apiProvider;

  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public AuthoMsgDetailsPresenter_Factory(
      Provider<LicenseApi2> apiProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.apiProvider = apiProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public AuthoMsgDetailsPresenter get() {
    // Every get() call builds a new presenter; the factory keeps no instance.
    return new AuthoMsgDetailsPresenter(apiProvider.get(), cacheUtilProvider.get());
  }

  public static AuthoMsgDetailsPresenter_Factory create(
      Provider<LicenseApi2> apiProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new AuthoMsgDetailsPresenter_Factory(apiProvider, cacheUtilProvider);
  }

  /**
   * Skips the providers and passes both arguments straight to the injected constructor.
   */
  public static AuthoMsgDetailsPresenter newInstance(LicenseApi2 api, CachConfigDataUtil cacheUtil) {
    return new AuthoMsgDetailsPresenter(api, cacheUtil);
  }
}
