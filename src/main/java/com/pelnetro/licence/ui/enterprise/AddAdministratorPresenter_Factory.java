/*
 * Dagger factory that builds AddAdministratorPresenter instances from a licence API provider and a
 * config cache provider. get asks both providers on every call and passes their values to the
 * presenter constructor in that order. create wraps a pair of providers, and
 * newAddAdministratorPresenter builds a presenter straight from given instances.
 */
package com.pelnetro.licence.ui.enterprise;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api.LicenseApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddAdministratorPresenter_Factory implements Factory<AddAdministratorPresenter> {
  private final Provider<LicenseApi> serviceProvider;

  private final Provider<CachConfigDataUtil> configCacheProvider;

  public AddAdministratorPresenter_Factory(Provider<LicenseApi> serviceProvider,
      Provider<CachConfigDataUtil> configCacheProvider) {
    this.serviceProvider = serviceProvider;
    this.configCacheProvider = configCacheProvider;
  }

  @Override
  public AddAdministratorPresenter get() {
    return new AddAdministratorPresenter(serviceProvider.get(), configCacheProvider.get());  }

  public static AddAdministratorPresenter_Factory create(Provider<LicenseApi> serviceProvider,
      Provider<CachConfigDataUtil> configCacheProvider) {
    return new AddAdministratorPresenter_Factory(serviceProvider, configCacheProvider);
  }

  /** Proxies {@link AddAdministratorPresenter#AddAdministratorPresenter(LicenseApi, CachConfigDataUtil)}. */
  public static AddAdministratorPresenter newAddAdministratorPresenter(LicenseApi service, CachConfigDataUtil configCache) {
    return new AddAdministratorPresenter(service, configCache);
  }
}
