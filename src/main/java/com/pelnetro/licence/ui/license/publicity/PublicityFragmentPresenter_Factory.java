/*
 * Dagger factory for PublicityFragmentPresenter. get pulls a LicenseApi and a CachConfigDataUtil
 * from their providers and constructs a new presenter on every call; create wraps the two
 * providers, and the static method builds from instances already at hand.
 */
package com.pelnetro.licence.ui.license.publicity;

import api.LicenseApi;
import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublicityFragmentPresenter_Factory
    implements Factory<PublicityFragmentPresenter> {
  private final Provider<LicenseApi> repositoryProvider;

  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public PublicityFragmentPresenter_Factory(
      Provider<LicenseApi> repositoryProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public PublicityFragmentPresenter get() {
    // Arguments follow the constructor's order, repository first and cache second; the two types
    // differ, so a swap would not compile.
    return new PublicityFragmentPresenter(repositoryProvider.get(), cacheUtilProvider.get());
  }

  public static PublicityFragmentPresenter_Factory create(
      Provider<LicenseApi> repositoryProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new PublicityFragmentPresenter_Factory(repositoryProvider, cacheUtilProvider);
  }

  /** Proxies {@link PublicityFragmentPresenter#PublicityFragmentPresenter(LicenseApi, CachConfigDataUtil)}. */
  public static PublicityFragmentPresenter createPublicityFragmentPresenter(
      LicenseApi repository, CachConfigDataUtil cacheUtil) {
    return new PublicityFragmentPresenter(repository, cacheUtil);
  }
}
