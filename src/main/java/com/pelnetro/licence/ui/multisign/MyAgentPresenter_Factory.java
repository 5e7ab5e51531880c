/*
 * Dagger factory for MyAgentPresenter, fed by a LicenseApi provider and a cached config provider.
 * get resolves both providers and builds a new presenter on every call. newInstance builds one
 * from ready arguments, and create only wraps the providers.
 */
package com.pelnetro.licence.ui.multisign;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api.LicenseApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyAgentPresenter_Factory implements Factory<MyAgentPresenter> {
  private final Provider<LicenseApi> repositoryProvider;

  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public MyAgentPresenter_Factory(
      Provider<LicenseApi> repositoryProvider,
      Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public MyAgentPresenter get() {
    // Each call resolves both providers again.
    return new MyAgentPresenter(repositoryProvider.get(), cacheUtilProvider.get());
  }

  public static MyAgentPresenter_Factory create(
      Provider<LicenseApi> repositoryProvider,
      Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new MyAgentPresenter_Factory(repositoryProvider, cacheUtilProvider);
  }

  public static MyAgentPresenter newInstance(
      LicenseApi repository, CachConfigDataUtil cacheUtil) {
    return new MyAgentPresenter(repository, cacheUtil);
  }
}
