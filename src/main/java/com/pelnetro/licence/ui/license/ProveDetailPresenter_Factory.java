/*
 * Dagger factory that produces AmendLicensePresenter instances from LicenseApi and
 * CachConfigDataUtil providers.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import api.LicenseApi;

public final class ProveDetailPresenter_Factory implements Factory<AmendLicensePresenter> {
  private final Provider<LicenseApi> apiProvider;
  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public ProveDetailPresenter_Factory(Provider<LicenseApi> apiProvider,
      Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.apiProvider = apiProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public AmendLicensePresenter get() {  
    return new AmendLicensePresenter(apiProvider.get(), cacheUtilProvider.get());
  }

  public static ProveDetailPresenter_Factory create(Provider<LicenseApi> apiProvider,
      Provider<CachConfigDataUtil> cacheUtilProvider) {  
    return new ProveDetailPresenter_Factory(apiProvider, cacheUtilProvider);
  }

  /**
   * Builds the same presenter type directly from ready instances, bypassing both providers.
   */
  public static AmendLicensePresenter newAmendLicensePresenter(LicenseApi api,
      CachConfigDataUtil cacheUtil) {
    return new AmendLicensePresenter(api, cacheUtil);
  }
}
