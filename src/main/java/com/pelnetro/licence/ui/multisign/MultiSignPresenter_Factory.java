/*
 * Dagger factory that builds MultiSignPresenter from two providers, one for the LicenseApi
 * repository and one for the cached config utility. get resolves both providers on every call and
 * constructs a new presenter. newInstance does the same from arguments already resolved, and
 * create only wraps the providers in a factory.
 */
package com.pelnetro.licence.ui.multisign;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api.LicenseApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MultiSignPresenter_Factory implements Factory<MultiSignPresenter> {
  private final Provider<LicenseApi> repositoryProvider;

  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public MultiSignPresenter_Factory(
      Provider<LicenseApi> repositoryProvider,
      Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public MultiSignPresenter get() {
    // Both providers are resolved per call, in constructor argument order.
    return new MultiSignPresenter(repositoryProvider.get(), cacheUtilProvider.get());
  }

  public static MultiSignPresenter_Factory create(
      Provider<LicenseApi> repositoryProvider,
      Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new MultiSignPresenter_Factory(repositoryProvider, cacheUtilProvider);
  }

  public static MultiSignPresenter newInstance(
      LicenseApi repository, CachConfigDataUtil cacheUtil) {
    return new MultiSignPresenter(repository, cacheUtil);
  }
}
