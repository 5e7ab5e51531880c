/*
 * Dagger factory for KaoBaoClassifyPresenter. get() takes a LicenseApi and a CachConfigDataUtil
 * from their providers and builds a new presenter on each call. create wraps two providers in a
 * factory, and newKaoBaoClassifyPresenter builds a presenter directly from ready instances.
 */
package com.pelnetro.licence.ui.license.kabao;

import api.LicenseApi;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KaoBaoClassifyPresenterFactory implements Factory<KaoBaoClassifyPresenter> {

  private final Provider<LicenseApi> apiProvider;

  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public KaoBaoClassifyPresenterFactory(
      Provider<LicenseApi> apiProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.apiProvider = apiProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public KaoBaoClassifyPresenter get() {
    // Returns a new presenter on every call; the dependencies are shared only if their providers
    // return the same instances.
    return new KaoBaoClassifyPresenter(apiProvider.get(), cacheUtilProvider.get());
  }

  public static KaoBaoClassifyPresenterFactory create(
      Provider<LicenseApi> apiProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new KaoBaoClassifyPresenterFactory(apiProvider, cacheUtilProvider);
  }

  public static KaoBaoClassifyPresenter newKaoBaoClassifyPresenter(
      LicenseApi api, CachConfigDataUtil cacheUtil) {
    return new KaoBaoClassifyPresenter(api, cacheUtil);
  }
}
