/*
 * Dagger factory for DelegateLicenseListPresenter. It stores providers for the API and the cache
 * helper, and each time get is called it builds a new presenter from one value of each. The static
 * create wraps two providers, and newDelegateLicenseListPresenter constructs a presenter directly
 * from resolved arguments.
 */
package com.pelnetro.licence.ui.license.delegate;

import api.LicenseApi;
import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DelegateLicenseListPresenter_Factory implements
        Factory<DelegateLicenseListPresenter> {
  private final Provider<LicenseApi> serviceProvider;
  private final Provider<CachConfigDataUtil> cachUtilProvider;

  public DelegateLicenseListPresenter_Factory(Provider<LicenseApi> serviceProvider,
      Provider<CachConfigDataUtil> cachUtilProvider) {
    this.serviceProvider = serviceProvider;
    this.cachUtilProvider = cachUtilProvider;
  }

  @Override
  public DelegateLicenseListPresenter get() {
    // Each call returns a fresh presenter; any scoping is applied outside this factory.
    return new DelegateLicenseListPresenter(serviceProvider.get(), cachUtilProvider.get());
  }

  public static DelegateLicenseListPresenter_Factory create(
          Provider<LicenseApi> serviceProvider, Provider<CachConfigDataUtil> cachUtilProvider) {
    return new DelegateLicenseListPresenter_Factory(serviceProvider, cachUtilProvider);
  }

  /** Proxies {@link DelegateLicenseListPresenter#DelegateLicenseListPresenter(LicenseApi, CachConfigDataUtil)}. */
  public static DelegateLicenseListPresenter newDelegateLicenseListPresenter(LicenseApi service, CachConfigDataUtil cachUtil) {
    return new DelegateLicenseListPresenter(service, cachUtil);
  }
}
