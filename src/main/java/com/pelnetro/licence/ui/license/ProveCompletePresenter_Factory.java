/*
 * Dagger factory for ProveCompletePresenter. It holds one provider for LicenseApi and one for the
 * cache utility.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import api.LicenseApi;

public final class ProveCompletePresenter_Factory implements Factory<ProveCompletePresenter> {
  private final Provider<LicenseApi> apiProvider;
  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public ProveCompletePresenter_Factory(Provider<LicenseApi> apiProvider,
      Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.apiProvider = apiProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public ProveCompletePresenter get() {  
    return new ProveCompletePresenter(apiProvider.get(), cacheUtilProvider.get());
  }

  public static ProveCompletePresenter_Factory create(Provider<LicenseApi> apiProvider,
      Provider<CachConfigDataUtil> cacheUtilProvider) {  
    return new ProveCompletePresenter_Factory(apiProvider, cacheUtilProvider);
  }

  /**
   * Builds the presenter directly from instances the caller already has, with no provider
   * involved.
   */
  public static ProveCompletePresenter newProveCompletePresenter(LicenseApi api,
      CachConfigDataUtil cacheUtil) {
    return new ProveCompletePresenter(api, cacheUtil);
  }
}
