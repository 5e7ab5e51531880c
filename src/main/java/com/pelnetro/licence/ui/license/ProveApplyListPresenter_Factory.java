/*
 * Dagger factory for ProveApplyListPresenter. It holds one provider for LicenseApi and one for the
 * cache utility.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import api.LicenseApi;

public final class ProveApplyListPresenter_Factory implements Factory<ProveApplyListPresenter> {
  private final Provider<LicenseApi> apiProvider;
  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public ProveApplyListPresenter_Factory(Provider<LicenseApi> apiProvider,
      Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.apiProvider = apiProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public ProveApplyListPresenter get() {  
    return new ProveApplyListPresenter(apiProvider.get(), cacheUtilProvider.get());
  }

  public static ProveApplyListPresenter_Factory create(Provider<LicenseApi> apiProvider,
      Provider<CachConfigDataUtil> cacheUtilProvider) {  
    return new ProveApplyListPresenter_Factory(apiProvider, cacheUtilProvider);
  }

  /**
   * Builds the presenter directly from instances the caller already holds, bypassing both
   * providers.
   */
  public static ProveApplyListPresenter newProveApplyListPresenter(LicenseApi api,
      CachConfigDataUtil cacheUtil) {
    return new ProveApplyListPresenter(api, cacheUtil);
  }
}
