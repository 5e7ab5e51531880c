/*
 * Dagger factory that builds a CollectLicensePresenter from three providers: LicenseApi,
 * AreaRepository and CachConfigDataUtil. get() resolves all three at each call and passes them in
 * constructor order. The static create overloads either wrap the providers in a new factory or
 * build a presenter directly from values that are already available, without touching any
 * provider.
 */
package com.pelnetro.licence.ui.collect;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api.AreaRepository;
import api.LicenseApi;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectLicensePresenterFactory implements Factory<CollectLicensePresenter> {
  private final Provider<LicenseApi> modelProvider;

  private final Provider<AreaRepository> repositoryProvider;

  private final Provider<CachConfigDataUtil> cacheProvider;

  public CollectLicensePresenterFactory(Provider<LicenseApi> modelProvider, Provider<AreaRepository> repositoryProvider, Provider<CachConfigDataUtil> cacheProvider) {
    this.modelProvider = modelProvider;
    this.repositoryProvider = repositoryProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public CollectLicensePresenter get() {
    // The order must match the constructor: model, area repository, then config cache.
    return new CollectLicensePresenter(modelProvider.get(), repositoryProvider.get(), cacheProvider.get());
  }

  public static CollectLicensePresenterFactory create(Provider<LicenseApi> modelProvider, Provider<AreaRepository> repositoryProvider, Provider<CachConfigDataUtil> cacheProvider) {
    return new CollectLicensePresenterFactory(modelProvider, repositoryProvider, cacheProvider);
  }

  public static CollectLicensePresenter create(LicenseApi model, AreaRepository areaRepository, CachConfigDataUtil configCache) {
    return new CollectLicensePresenter(model, areaRepository, configCache);
  }
}
