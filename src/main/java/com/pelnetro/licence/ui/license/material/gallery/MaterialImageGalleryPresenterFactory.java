/*
 * Dagger factory for MaterialImageGalleryPresenter. get() asks both providers for their values and
 * builds a new presenter on every call; whether the LicenseApi and CachConfigDataUtil instances
 * are shared depends on the providers' bindings. create wraps two providers, while
 * newMaterialImageGalleryPresenter builds a presenter from ready instances with no provider
 * involved.
 */
package com.pelnetro.licence.ui.license.material.gallery;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import api.LicenseApi;

public final class MaterialImageGalleryPresenterFactory implements Factory<MaterialImageGalleryPresenter> {
  private final Provider<LicenseApi> uploadModelProvider;

  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public MaterialImageGalleryPresenterFactory(
      Provider<LicenseApi> uploadModelProvider,
      Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.uploadModelProvider = uploadModelProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public MaterialImageGalleryPresenter get() {
    return new MaterialImageGalleryPresenter(uploadModelProvider.get(), cacheUtilProvider.get());
  }

  public static MaterialImageGalleryPresenterFactory create(
      Provider<LicenseApi> uploadModelProvider,
      Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new MaterialImageGalleryPresenterFactory(uploadModelProvider, cacheUtilProvider);
  }

  /** Proxies {@link MaterialImageGalleryPresenter#MaterialImageGalleryPresenter(LicenseApi, CachConfigDataUtil)}. */
  public static MaterialImageGalleryPresenter newMaterialImageGalleryPresenter(
        LicenseApi uploadModel, CachConfigDataUtil cacheUtil) {
    return new MaterialImageGalleryPresenter(uploadModel, cacheUtil);
  }
}
