/*
 * Dagger factory for ZxingPresenter. It holds providers for the LicenseApi and the
 * CachConfigDataUtil, and each get builds a new presenter from whatever the two providers return
 * at that moment. newInstance skips the providers for callers that already hold both dependencies.
 */
package com.pelnetro.licence.ui.zxing;

import api.LicenseApi;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZxingPresenterFactory implements Factory<ZxingPresenter> {
  private final Provider<LicenseApi> serviceProvider;
  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public ZxingPresenterFactory(
      Provider<LicenseApi> serviceProvider,
      Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.serviceProvider = serviceProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public ZxingPresenter get() {
    return createPresenter();
  }

  /**
   * Each presenter triggers one get on each provider, API first and cache second, in the order the
   * constructor takes them.
   */
  public ZxingPresenter createPresenter() {
    return new ZxingPresenter(serviceProvider.get(), cacheUtilProvider.get());
  }

  public static ZxingPresenterFactory create(
      Provider<LicenseApi> serviceProvider,
      Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new ZxingPresenterFactory(serviceProvider, cacheUtilProvider);
  }

  /** Proxies {@link ZxingPresenter#ZxingPresenter(LicenseApi, CachConfigDataUtil)}. */
  public static ZxingPresenter newInstance(LicenseApi service, CachConfigDataUtil cacheUtil) {
    return new ZxingPresenter(service, cacheUtil);
  }
}
