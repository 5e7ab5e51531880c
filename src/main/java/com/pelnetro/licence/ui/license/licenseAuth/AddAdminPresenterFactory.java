/*
 * Dagger factory for AddAdminPresenter that holds one provider for LicenseApi3 and one for
 * CachConfigDataUtil. Every get call pulls a value from each provider and builds a new presenter,
 * so this class caches no presenter. newInstance builds a presenter from ready objects without
 * touching providers.
 */
package com.pelnetro.licence.ui.license.licenseAuth;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api.LicenseApi3;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddAdminPresenterFactory implements Factory<AddAdminPresenter> {
  private final Provider<LicenseApi3> licenseApiProvider;
  private final Provider<CachConfigDataUtil> cacheProvider;

  public AddAdminPresenterFactory(Provider<LicenseApi3> licenseApiProvider, Provider<CachConfigDataUtil> cacheProvider) {  
    this.licenseApiProvider = licenseApiProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public AddAdminPresenter get() {  
    return new AddAdminPresenter(licenseApiProvider.get(), cacheProvider.get());
  }

  public static AddAdminPresenterFactory create(Provider<LicenseApi3> licenseApiProvider, Provider<CachConfigDataUtil> cacheProvider) {  
    return new AddAdminPresenterFactory(licenseApiProvider, cacheProvider);
  }

public static AddAdminPresenter newInstance(LicenseApi3 licenseApi, CachConfigDataUtil cache) {      return new AddAdminPresenter(licenseApi, cache);
  }
}
