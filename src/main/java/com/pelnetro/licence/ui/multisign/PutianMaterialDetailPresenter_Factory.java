/*
 * Dagger factory for PutianMaterialDetailPresenter, holding providers for the LicenseApi
 * repository and the cached config utility. get resolves both providers and constructs a new
 * presenter on every call. newInstance does the same from arguments already resolved, and create
 * only stores the providers in a new factory.
 */
package com.pelnetro.licence.ui.multisign;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api.LicenseApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PutianMaterialDetailPresenter_Factory implements Factory<PutianMaterialDetailPresenter> {
  private final Provider<LicenseApi> repositoryProvider;

  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public PutianMaterialDetailPresenter_Factory(
      Provider<LicenseApi> repositoryProvider,
      Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public PutianMaterialDetailPresenter get() {
    // Both providers are resolved on each call, in constructor argument order.
    return new PutianMaterialDetailPresenter(repositoryProvider.get(), cacheUtilProvider.get());
  }

  public static PutianMaterialDetailPresenter_Factory create(
      Provider<LicenseApi> repositoryProvider,
      Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new PutianMaterialDetailPresenter_Factory(repositoryProvider, cacheUtilProvider);
  }

  public static PutianMaterialDetailPresenter newInstance(
      LicenseApi repository, CachConfigDataUtil cacheUtil) {
    return new PutianMaterialDetailPresenter(repository, cacheUtil);
  }
}
