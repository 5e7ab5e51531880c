/*
 * Dagger factory for TakeCertificatesPresenter. get() asks each provider for a LicenseApi and a
 * CachConfigDataUtil and passes them to the constructor, so each call returns a new presenter.
 * create keeps the two providers, and newTakeCertificatesPresenter builds one directly from given
 * instances.
 */
package com.pelnetro.licence.ui.license.material;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api.LicenseApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TakeCertificatesPresenterFactory implements Factory<TakeCertificatesPresenter> {
  private final Provider<LicenseApi> materialServiceProvider;

  private final Provider<CachConfigDataUtil> cacheProvider;

  public TakeCertificatesPresenterFactory(
      Provider<LicenseApi> materialServiceProvider,
      Provider<CachConfigDataUtil> cacheProvider) {
    this.materialServiceProvider = materialServiceProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public TakeCertificatesPresenter get() {
    // Whether the service and cache are shared between presenters is up to the providers, not to
    // this factory.
    return new TakeCertificatesPresenter(
        materialServiceProvider.get(), cacheProvider.get());
  }

  public static TakeCertificatesPresenterFactory create(
      Provider<LicenseApi> materialServiceProvider,
      Provider<CachConfigDataUtil> cacheProvider) {
    return new TakeCertificatesPresenterFactory(materialServiceProvider, cacheProvider);
  }

  /** Proxies {@link TakeCertificatesPresenter#TakeCertificatesPresenter(LicenseApi, CachConfigDataUtil)}. */
  public static TakeCertificatesPresenter newTakeCertificatesPresenter(
      LicenseApi materialService, CachConfigDataUtil cacheUtil) {
    return new TakeCertificatesPresenter(materialService, cacheUtil);
  }
}
