/*
 * Each get() builds a new QrCodePresenter from one API service and one cache utility pulled from
 * their providers, passed in that order. newInstance builds the same from instances already in
 * hand.
 */
package com.pelnetro.licence.ui.zxing;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api.LicenseApi3;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class QrCodeInfoModelFactory implements Factory<QrCodePresenter> {
  private final Provider<LicenseApi3> serviceProvider;

  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public QrCodeInfoModelFactory(
      Provider<LicenseApi3> serviceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.serviceProvider = serviceProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public QrCodePresenter get() {
    // Both providers are asked on every call, so whether the service and cache are shared is left
    // to them.
    return new QrCodePresenter(serviceProvider.get(), cacheUtilProvider.get());
  }

  public static QrCodeInfoModelFactory create(
      Provider<LicenseApi3> serviceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new QrCodeInfoModelFactory(serviceProvider, cacheUtilProvider);
  }

  /** Proxies {@link QrCodePresenter#QrCodePresenter} */
  public static QrCodePresenter newInstance(
      LicenseApi3 service, CachConfigDataUtil cacheUtil) {
    return new QrCodePresenter(service, cacheUtil);
  }
}
