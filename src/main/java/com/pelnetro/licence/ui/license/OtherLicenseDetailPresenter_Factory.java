/*
 * Dagger factory that builds OtherLicenseDetailPresenter instances from a provider of
 * CachConfigDataUtil.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtherLicenseDetailPresenter_Factory implements Factory<OtherLicenseDetailPresenter> {
  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public OtherLicenseDetailPresenter_Factory(Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public OtherLicenseDetailPresenter get() {  
    return new OtherLicenseDetailPresenter(cacheUtilProvider.get());
  }

  public static OtherLicenseDetailPresenter_Factory create(Provider<CachConfigDataUtil> cacheUtilProvider) {  
    return new OtherLicenseDetailPresenter_Factory(cacheUtilProvider);
  }

  /**
   * Builds a presenter from a cache utility the caller already holds, without going through any
   * provider.
   */
  public static OtherLicenseDetailPresenter newOtherLicenseDetailPresenter(CachConfigDataUtil cacheUtil) {
    return new OtherLicenseDetailPresenter(cacheUtil);
  }
}
