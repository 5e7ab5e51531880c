/*
 * Builds YingshangEnvPresenter instances for Dagger from a LicenseApi3 provider and a
 * CachConfigDataUtil provider. get resolves both at call time and constructs a presenter. create
 * wraps the providers in a factory, and newInstance constructs a presenter from resolved
 * dependencies.
 */
package com.pelnetro.licence.ui.enterprise;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api.LicenseApi3;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class YingshangEnvPresenterFactory implements Factory<YingshangEnvPresenter> {
  private final Provider<LicenseApi3> serviceProvider;

  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public YingshangEnvPresenterFactory(
      Provider<LicenseApi3> serviceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.serviceProvider = serviceProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public YingshangEnvPresenter get() {
    // Each call resolves both providers and returns a new presenter.
    return new YingshangEnvPresenter(serviceProvider.get(), cacheUtilProvider.get());
  }

  public static YingshangEnvPresenterFactory create(
      Provider<LicenseApi3> serviceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new YingshangEnvPresenterFactory(serviceProvider, cacheUtilProvider);
  }

  public static YingshangEnvPresenter newInstance(
      LicenseApi3 service, CachConfigDataUtil cacheUtil) {
    return new YingshangEnvPresenter(service, cacheUtil);
  }
}
