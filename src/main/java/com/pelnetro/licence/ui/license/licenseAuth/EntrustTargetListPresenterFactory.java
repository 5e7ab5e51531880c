/*
 * Dagger factory for EntrustTargetListPresenter that holds one provider for LicenseApi3 and one
 * for CachConfigDataUtil. Each get call asks both providers and constructs a new presenter from
 * the results. Whether presenters share an API client or a cache therefore depends only on the
 * providers' scopes. newInstance does the same construction from plain objects.
 */
package com.pelnetro.licence.ui.license.licenseAuth;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api.LicenseApi3;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EntrustTargetListPresenterFactory implements Factory<EntrustTargetListPresenter> {
  private final Provider<LicenseApi3> licenseApiProvider;
  private final Provider<CachConfigDataUtil> cacheProvider;

  public EntrustTargetListPresenterFactory(Provider<LicenseApi3> licenseApiProvider, Provider<CachConfigDataUtil> cacheProvider) {  
    this.licenseApiProvider = licenseApiProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public EntrustTargetListPresenter get() {  
    return new EntrustTargetListPresenter(licenseApiProvider.get(), cacheProvider.get());
  }

  public static EntrustTargetListPresenterFactory create(Provider<LicenseApi3> licenseApiProvider, Provider<CachConfigDataUtil> cacheProvider) {  
    return new EntrustTargetListPresenterFactory(licenseApiProvider, cacheProvider);
  }

public static EntrustTargetListPresenter newInstance(LicenseApi3 licenseApi, CachConfigDataUtil cache) {      return new EntrustTargetListPresenter(licenseApi, cache);
  }
}
