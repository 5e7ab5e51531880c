/*
 * Dagger factory that builds a CollectLicenseListPresenter. get() resolves the LicenseApi and
 * CachConfigDataUtil providers at each call and passes both to the presenter's constructor. Of the
 * two static create overloads, one wraps providers into a new factory and the other builds a
 * presenter directly from ready values, without any provider.
 */
package com.pelnetro.licence.ui.collect;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api.LicenseApi;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectLicenseListPresenterFactory implements Factory<CollectLicenseListPresenter> {
  private final Provider<LicenseApi> modelProvider;

  private final Provider<CachConfigDataUtil> cacheProvider;

  public CollectLicenseListPresenterFactory(Provider<LicenseApi> modelProvider, Provider<CachConfigDataUtil> cacheProvider) {
    this.modelProvider = modelProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public CollectLicenseListPresenter get() {
    // The arguments follow the constructor's order: model first, cache second.
    return new CollectLicenseListPresenter(modelProvider.get(), cacheProvider.get());
  }

  public static CollectLicenseListPresenterFactory create(Provider<LicenseApi> modelProvider, Provider<CachConfigDataUtil> cacheProvider) {
    return new CollectLicenseListPresenterFactory(modelProvider, cacheProvider);
  }

  public static CollectLicenseListPresenter create(LicenseApi model, CachConfigDataUtil cache) {
    return new CollectLicenseListPresenter(model, cache);
  }
}
