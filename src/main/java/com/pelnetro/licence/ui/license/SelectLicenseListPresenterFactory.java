/*
 * Dagger factory for SelectLicenseListPresenter: it stores providers for CachConfigDataUtil and
 * Gson and builds a new presenter from them each time get is called.
 */
package com.pelnetro.licence.ui.license;

import com.google.gson.Gson;
import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectLicenseListPresenterFactory
    implements Factory<SelectLicenseListPresenter> {
  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  private final Provider<Gson> gsonProvider;

  public SelectLicenseListPresenterFactory(
      Provider<CachConfigDataUtil> cacheUtilProvider, Provider<Gson> gsonProvider) {
    this.cacheUtilProvider = cacheUtilProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SelectLicenseListPresenter get() {
    // The cache provider is read before the Gson provider, matching the constructor's order, and
    // no presenter is reused.
    return new SelectLicenseListPresenter(cacheUtilProvider.get(), gsonProvider.get());
  }

  public static SelectLicenseListPresenterFactory create(
      Provider<CachConfigDataUtil> cacheUtilProvider, Provider<Gson> gsonProvider) {
    return new SelectLicenseListPresenterFactory(cacheUtilProvider, gsonProvider);
  }

  /**
   * Builds a presenter directly from resolved dependencies without touching the providers.
   */
  public static SelectLicenseListPresenter newSelectLicenseListPresenter(
      CachConfigDataUtil cacheUtil, Gson gson) {
    return new SelectLicenseListPresenter(cacheUtil, gson);
  }
}
