/*
 * Dagger factory for KaoBaoClassifyListPresenter. get() takes a LicenseApi and a
 * CachConfigDataUtil from their providers and builds a new presenter on each call. create wraps
 * two providers in a factory, and newKaoBaoClassifyListPresenter builds a presenter directly from
 * ready instances.
 */
package com.pelnetro.licence.ui.license.kabao;

import api.LicenseApi;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KaoBaoClassifyListPresenterFactory implements Factory<KaoBaoClassifyListPresenter> {

  private final Provider<LicenseApi> apiProvider;

  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public KaoBaoClassifyListPresenterFactory(
      Provider<LicenseApi> apiProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.apiProvider = apiProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public KaoBaoClassifyListPresenter get() {
    // Returns a new presenter on every call; the dependencies are shared only if their providers
    // return the same instances.
    return new KaoBaoClassifyListPresenter(apiProvider.get(), cacheUtilProvider.get());
  }

  public static KaoBaoClassifyListPresenterFactory create(
      Provider<LicenseApi> apiProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new KaoBaoClassifyListPresenterFactory(apiProvider, cacheUtilProvider);
  }

  public static KaoBaoClassifyListPresenter newKaoBaoClassifyListPresenter(
      LicenseApi api, CachConfigDataUtil cacheUtil) {
    return new KaoBaoClassifyListPresenter(api, cacheUtil);
  }
}
