/*
 * Builds EntrustLicenseListPresenter for injection, holding one provider per constructor argument
 * and reading each one again on every get call. create wraps three providers into a factory.
 * newInstance skips providers and builds the presenter directly from ready values.
 */
package com.pelnetro.licence.ui.license.print;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api.LicenseApi;
import api.LicenseApi3;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EntrustLicenseListPresenterFactory implements Factory<EntrustLicenseListPresenter> {
  private final Provider<LicenseApi3> licenseApiProvider;

  /**
   * Supplies the LicenseApi, which goes in as the presenter's second argument.
   */
  private final Provider<LicenseApi> authApiProvider;

  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public EntrustLicenseListPresenterFactory(Provider<LicenseApi3> licenseApiProvider, Provider<LicenseApi> authApiProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {  
    this.licenseApiProvider = licenseApiProvider;
    this.authApiProvider = authApiProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public EntrustLicenseListPresenter get() {  
    // Argument order must match the presenter constructor: LicenseApi3, then LicenseApi, then the
    // cache.
    return new EntrustLicenseListPresenter(licenseApiProvider.get(), authApiProvider.get(), cacheUtilProvider.get());
  }

  public static EntrustLicenseListPresenterFactory create(Provider<LicenseApi3> licenseApiProvider, Provider<LicenseApi> authApiProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {  
    return new EntrustLicenseListPresenterFactory(licenseApiProvider, authApiProvider, cacheUtilProvider);
  }

  public static EntrustLicenseListPresenter newInstance(LicenseApi3 licenseApi3, LicenseApi licenseApi, CachConfigDataUtil cacheUtil) {
    return new EntrustLicenseListPresenter(licenseApi3, licenseApi, cacheUtil);
  }
}
