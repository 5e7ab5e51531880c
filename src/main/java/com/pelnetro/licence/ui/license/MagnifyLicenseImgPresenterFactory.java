/*
 * Dagger factory for MagnifyLicenseImgPresenter. get creates a new presenter on every call from
 * the config provider, newInstance uses a config already in hand, and create only wraps the
 * provider.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MagnifyLicenseImgPresenterFactory implements Factory<MagnifyLicenseImgPresenter> {
  private final Provider<CachConfigDataUtil> configProvider;

  public MagnifyLicenseImgPresenterFactory(Provider<CachConfigDataUtil> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public MagnifyLicenseImgPresenter get() {
    return createPresenter();
  }

  public static MagnifyLicenseImgPresenterFactory create(Provider<CachConfigDataUtil> configProvider) {
    return new MagnifyLicenseImgPresenterFactory(configProvider);
  }
  
  public static MagnifyLicenseImgPresenter newInstance(CachConfigDataUtil configDataUtil)
  {
    return new MagnifyLicenseImgPresenter(configDataUtil);
  }

  /**
   * The config is read from the provider at call time, so no presenter is built before get is
   * called.
   */
  public MagnifyLicenseImgPresenter createPresenter()
  {
    return new MagnifyLicenseImgPresenter(
            configProvider.get());
  }
}
