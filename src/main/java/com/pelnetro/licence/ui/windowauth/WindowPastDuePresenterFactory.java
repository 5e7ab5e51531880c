/*
 * A Dagger Factory for WindowPastDuePresenter. It combines a LicenseApi3 provider and a
 * CachConfigDataUtil provider, resolving both on every get to build a new presenter. create wraps
 * the two providers, and newInstance constructs a presenter directly from resolved values without
 * any providers.
 */
package com.pelnetro.licence.ui.windowauth;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api.LicenseApi3;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class WindowPastDuePresenterFactory implements Factory<WindowPastDuePresenter> {
  private final Provider<LicenseApi3> repositoryProvider;

  private final Provider<CachConfigDataUtil> cacheProvider;

  public WindowPastDuePresenterFactory(Provider<LicenseApi3> repositoryProvider,
      Provider<CachConfigDataUtil> cacheProvider) {  
    this.repositoryProvider = repositoryProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public WindowPastDuePresenter get() {  
    return createPresenter();
  }

  /**
   * The repository is resolved before the cache, matching the constructor's parameter order.
   */
  public WindowPastDuePresenter createPresenter() {    return new WindowPastDuePresenter(
        repositoryProvider.get(),
        cacheProvider.get());  }

  public static  WindowPastDuePresenterFactory create(
      Provider<LicenseApi3> repositoryProvider, Provider<CachConfigDataUtil> cacheProvider) {  
    return new WindowPastDuePresenterFactory(repositoryProvider, cacheProvider);
  }

  public static WindowPastDuePresenter newInstance(LicenseApi3 licenseApi, CachConfigDataUtil cachConfigDataUtil) {  
    return new WindowPastDuePresenter(licenseApi, cachConfigDataUtil);
  }
}
