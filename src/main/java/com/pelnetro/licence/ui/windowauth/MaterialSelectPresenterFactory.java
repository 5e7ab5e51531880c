/*
 * Dagger factory that builds MaterialSelectPresenter from a LicenseApi provider and a
 * CachConfigDataUtil provider. get and createPresenter build a new presenter on every call and ask
 * both providers again each time. newMaterialSelectPresenter builds one from values the caller
 * already has.
 */
package com.pelnetro.licence.ui.windowauth;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import api.LicenseApi;

public final class MaterialSelectPresenterFactory implements Factory<MaterialSelectPresenter> {
  private final Provider<LicenseApi> serviceProvider;

  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public MaterialSelectPresenterFactory(
      Provider<LicenseApi> serviceProvider,
      Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.serviceProvider = serviceProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public MaterialSelectPresenter get() {
    return createPresenter();
  }

  public MaterialSelectPresenter createPresenter() {
    // The providers are queried in constructor argument order, service first and then the cache.
    return new MaterialSelectPresenter(serviceProvider.get(), cacheUtilProvider.get());
  }

  /**
   * Static creator used in place of the constructor; it stores the providers without calling them.
   */
  public static MaterialSelectPresenterFactory create(
      Provider<LicenseApi> serviceProvider,
      Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new MaterialSelectPresenterFactory(serviceProvider, cacheUtilProvider);
  }

  /** Proxies {@link MaterialSelectPresenter#MaterialSelectPresenter(LicenseApi, CachConfigDataUtil)}. */
  public static MaterialSelectPresenter newMaterialSelectPresenter(
      LicenseApi service, CachConfigDataUtil cacheUtil) {
    return new MaterialSelectPresenter(service, cacheUtil);
  }
}
