/*
 * Builds MessageAlertPresenter instances for injection. get creates a new presenter on every call
 * from the current values of the API and cache providers, while the static helpers build either
 * the factory or a presenter directly.
 */
package com.pelnetro.licence.ui.settings;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import api.LicenseApi3;

public final class MessageAlertPresenterFactory implements Factory<MessageAlertPresenter> {
  private final Provider<LicenseApi3> settingServiceProvider;

  private final Provider<CachConfigDataUtil> cacheConfigUtilProvider;

  public MessageAlertPresenterFactory(
      Provider<LicenseApi3> settingServiceProvider,
      Provider<CachConfigDataUtil> cacheConfigUtilProvider) {
    this.settingServiceProvider = settingServiceProvider;
    this.cacheConfigUtilProvider = cacheConfigUtilProvider;
  }

  @Override
  public MessageAlertPresenter get() {
    // There is no caching here, so each get returns a separate presenter.
    return new MessageAlertPresenter(
        settingServiceProvider.get(), cacheConfigUtilProvider.get());
  }

  public static MessageAlertPresenterFactory create(
      Provider<LicenseApi3> settingServiceProvider,
      Provider<CachConfigDataUtil> cacheConfigUtilProvider) {
    return new MessageAlertPresenterFactory(settingServiceProvider, cacheConfigUtilProvider);
  }

  /** Proxies {@link MessageAlertPresenter#MessageAlertPresenter(LicenseApi3, CachConfigDataUtil)}. */
  public static MessageAlertPresenter newMessageAlertPresenter(
      LicenseApi3 settingService, CachConfigDataUtil cacheConfigUtil) {
    // Takes ready objects instead of providers, so no provider lookup happens.
    return new MessageAlertPresenter(settingService, cacheConfigUtil);
  }
}
