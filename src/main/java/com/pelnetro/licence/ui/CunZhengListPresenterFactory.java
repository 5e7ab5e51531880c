/*
 * Dagger factory for CunZhengListPresenter, holding providers for LicenseApi2 and
 * CachConfigDataUtil. get and createInstance take one value from each provider and build a new
 * presenter on every call. newInstance does the same with values passed in, and create only wraps
 * both providers.
 */
package com.pelnetro.licence.ui;

import api.LicenseApi2;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CunZhengListPresenterFactory implements Factory<CunZhengListPresenter> {
  private final Provider<LicenseApi2> apiProvider;

  private final Provider<CachConfigDataUtil> cacheProvider;

  public CunZhengListPresenterFactory(Provider<LicenseApi2> apiProvider,
      Provider<CachConfigDataUtil> cacheProvider) {
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public CunZhengListPresenter get() {
    return createInstance();
  }

  public CunZhengListPresenter createInstance() {
    // Arguments follow the constructor's order: api first, then cache.
    return new CunZhengListPresenter(apiProvider.get(), cacheProvider.get());
  }

  public static CunZhengListPresenterFactory create(Provider<LicenseApi2> apiProvider,
      Provider<CachConfigDataUtil> cacheProvider) {
    return new CunZhengListPresenterFactory(apiProvider, cacheProvider);
  }

  public static CunZhengListPresenter newInstance(LicenseApi2 api, CachConfigDataUtil cache) {
    return new CunZhengListPresenter(api, cache);
  }
}
