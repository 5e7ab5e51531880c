/*
 * Dagger factory for CunZhengDetailPresenter, holding providers for LicenseApi2 and
 * CachConfigDataUtil. get and createInstance take one value from each provider and build a new
 * presenter on every call. newInstance does the same with values passed in, and create only wraps
 * both providers.
 */
package com.pelnetro.licence.ui;

import api.LicenseApi2;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CunZhengDetailPresenterFactory implements Factory<CunZhengDetailPresenter> {
  private final Provider<LicenseApi2> apiProvider;

  private final Provider<CachConfigDataUtil> cacheProvider;

  public CunZhengDetailPresenterFactory(Provider<LicenseApi2> apiProvider,
      Provider<CachConfigDataUtil> cacheProvider) {
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public CunZhengDetailPresenter get() {
    return createInstance();
  }

  public CunZhengDetailPresenter createInstance() {
    // Arguments follow the constructor's order: api first, then cache.
    return new CunZhengDetailPresenter(apiProvider.get(), cacheProvider.get());
  }

  public static CunZhengDetailPresenterFactory create(Provider<LicenseApi2> apiProvider,
      Provider<CachConfigDataUtil> cacheProvider) {
    return new CunZhengDetailPresenterFactory(apiProvider, cacheProvider);
  }

  public static CunZhengDetailPresenter newInstance(LicenseApi2 api, CachConfigDataUtil cache) {
    return new CunZhengDetailPresenter(api, cache);
  }
}
