/*
 * Builds HomeTrackPresenter instances for dependency injection: get asks each provider for an
 * AreaRepository and a CachConfigDataUtil and passes them to the presenter constructor. create
 * wraps a pair of providers in a factory, while newHomeTrackPresenter builds a presenter directly
 * from instances the caller already has.
 */
package com.pelnetro.licence.ui.license;

import api.AreaRepository;
import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeTrackPresenterFactory implements Factory<HomeTrackPresenter> {
  private final Provider<AreaRepository> providerModel;

  private final Provider<CachConfigDataUtil> providerCache;

  public HomeTrackPresenterFactory(
      Provider<AreaRepository> providerModel, Provider<CachConfigDataUtil> providerCache) {
    this.providerModel = providerModel;
    this.providerCache = providerCache;
  }

  @Override
  public HomeTrackPresenter get() {
    // The dependencies are requested on each call, and each call returns a new presenter.
    return new HomeTrackPresenter(providerModel.get(), providerCache.get());
  }

  public static HomeTrackPresenterFactory create(
      Provider<AreaRepository> providerModel, Provider<CachConfigDataUtil> providerCache) {
    return new HomeTrackPresenterFactory(providerModel, providerCache);
  }

  public static HomeTrackPresenter newHomeTrackPresenter(
      AreaRepository model, CachConfigDataUtil cacheConfig) {
    return new HomeTrackPresenter(model, cacheConfig);
  }
}
