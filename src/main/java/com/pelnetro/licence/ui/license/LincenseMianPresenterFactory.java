/*
 * Dagger factory for LincenseMianPresenter. get builds a new presenter on every call from the
 * current LicenseApi and CachConfigDataUtil providers. newInstance builds one from values already
 * in hand, and create only wraps the providers.
 */
package com.pelnetro.licence.ui.license;

import api.LicenseApi;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LincenseMianPresenterFactory implements Factory<LincenseMianPresenter> {
  private final Provider<LicenseApi> repositoryProvider;

  private final Provider<CachConfigDataUtil> configProvider;

  public LincenseMianPresenterFactory(Provider<LicenseApi> repositoryProvider, Provider<CachConfigDataUtil> configProvider) {
    this.repositoryProvider = repositoryProvider;
    this.configProvider = configProvider;
  }

  @Override
  public LincenseMianPresenter get() {
    return createPresenter();
  }

  public static LincenseMianPresenterFactory create(Provider<LicenseApi> repositoryProvider, Provider<CachConfigDataUtil> configProvider) {
    return new LincenseMianPresenterFactory(repositoryProvider, configProvider);
  }
  
  public static LincenseMianPresenter newInstance(LicenseApi repository, CachConfigDataUtil configDataUtil)
  {
    return new LincenseMianPresenter(repository, configDataUtil);
  }

  public LincenseMianPresenter createPresenter()
  {
    // Both dependencies are read from their providers at call time, in constructor order:
    // repository, then config.
    return new LincenseMianPresenter(
            repositoryProvider.get(),
            configProvider.get());
  }
}
