/*
 * Dagger factory for LicenseMsgPresenter. It keeps providers for LicenseApi2 and
 * CachConfigDataUtil, and each get() call builds a new presenter from one value taken from each.
 * create wraps given providers, and newInstance builds a presenter from values the caller already
 * has.
 */
package com.pelnetro.licence.ui.msg;

import api.LicenseApi2;
import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LicenseMsgPresenter_Factory implements Factory<LicenseMsgPresenter> {
  private final Provider<LicenseApi2> apiProvider;

  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public LicenseMsgPresenter_Factory(
      Provider<LicenseApi2> apiProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.apiProvider = apiProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public LicenseMsgPresenter get() {
    // No instance is cached, so each call returns a separate presenter.
    return new LicenseMsgPresenter(apiProvider.get(), cacheUtilProvider.get());
  }

  public static LicenseMsgPresenter_Factory create(
      Provider<LicenseApi2> apiProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new LicenseMsgPresenter_Factory(apiProvider, cacheUtilProvider);
  }

  /**
   * Calls the injected constructor directly with values the caller already holds.
   */
  public static LicenseMsgPresenter newInstance(LicenseApi2 api, CachConfigDataUtil cacheUtil) {
    return new LicenseMsgPresenter(api, cacheUtil);
  }
}
