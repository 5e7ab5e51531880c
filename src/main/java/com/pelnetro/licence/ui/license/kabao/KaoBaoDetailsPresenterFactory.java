/*
 * Dagger factory for KaoBaoDetailsPresenter. get() takes a LicenseApi and a CachConfigDataUtil
 * from their providers and builds a new presenter on each call. create wraps two providers in a
 * factory, and newKaoBaoDetailsPresenter builds a presenter directly from ready instances.
 */
package com.pelnetro.licence.ui.license.kabao;

import api.LicenseApi;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KaoBaoDetailsPresenterFactory implements Factory<KaoBaoDetailsPresenter> {

  private final Provider<LicenseApi> apiProvider;

  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public KaoBaoDetailsPresenterFactory(
      Provider<LicenseApi> apiProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.apiProvider = apiProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public KaoBaoDetailsPresenter get() {
    // The presenter's constructor is package-private, so this factory can call it only because
    // both are in the same package.
    return new KaoBaoDetailsPresenter(apiProvider.get(), cacheUtilProvider.get());
  }

  public static KaoBaoDetailsPresenterFactory create(
      Provider<LicenseApi> apiProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new KaoBaoDetailsPresenterFactory(apiProvider, cacheUtilProvider);
  }

  public static KaoBaoDetailsPresenter newKaoBaoDetailsPresenter(
      LicenseApi api, CachConfigDataUtil cacheUtil) {
    return new KaoBaoDetailsPresenter(api, cacheUtil);
  }
}
