/*
 * Builds WindowsQrCodeLoginPresenter instances for dependency injection. The factory keeps one
 * provider for the API service and one for the cache utility. Each get() asks both providers for
 * their current value and constructs a fresh presenter from them. The static create wraps the
 * providers, while newWindowsQrCodeLoginPresenter skips the providers and uses instances the
 * caller already holds.
 */
package com.pelnetro.licence.ui.zxing;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import api.LicenseApi3;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WindowsQrCodeLoginPresenterFactory implements Factory<WindowsQrCodeLoginPresenter> {
  private final Provider<LicenseApi3> apiServiceProvider;
  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public WindowsQrCodeLoginPresenterFactory(Provider<LicenseApi3> apiServiceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {  
    this.apiServiceProvider = apiServiceProvider;
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public WindowsQrCodeLoginPresenter get() {  
    // Both providers are asked on every call, so any sharing of the API or cache objects across
    // presenters depends only on how those providers are bound.
    return new WindowsQrCodeLoginPresenter(apiServiceProvider.get(), cacheUtilProvider.get());
  }

  public static WindowsQrCodeLoginPresenterFactory create(Provider<LicenseApi3> apiServiceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {  
    return new WindowsQrCodeLoginPresenterFactory(apiServiceProvider, cacheUtilProvider);
  }
  
  /** Proxies {@link WindowsQrCodeLoginPresenter#WindowsQrCodeLoginPresenter(LicenseApi3, CachConfigDataUtil)} */
  public static WindowsQrCodeLoginPresenter newWindowsQrCodeLoginPresenter(LicenseApi3 apiService, CachConfigDataUtil cacheUtil) {  
    return new WindowsQrCodeLoginPresenter(apiService, cacheUtil);
  }
}
