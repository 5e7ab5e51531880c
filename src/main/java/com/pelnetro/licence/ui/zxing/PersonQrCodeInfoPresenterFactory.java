/*
 * Each get() builds a new PersonQrCodeInfoPresenter from a cache utility pulled from the provider
 * at that moment. newInstance does the same with an instance already in hand and no provider.
 */
package com.pelnetro.licence.ui.zxing;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonQrCodeInfoPresenterFactory implements Factory<PersonQrCodeInfoPresenter> {
  /**
   * Read lazily in get(), not in the constructor, so the provider's scoping decides whether the
   * cache utility is shared.
   */
  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public PersonQrCodeInfoPresenterFactory(Provider<CachConfigDataUtil> cacheUtilProvider) {
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public PersonQrCodeInfoPresenter get() {
    return new PersonQrCodeInfoPresenter(cacheUtilProvider.get());
  }

  public static PersonQrCodeInfoPresenterFactory create(
      Provider<CachConfigDataUtil> cacheUtilProvider) {
    return new PersonQrCodeInfoPresenterFactory(cacheUtilProvider);
  }

  /** Proxies {@link PersonQrCodeInfoPresenter#PersonQrCodeInfoPresenter} */
  public static PersonQrCodeInfoPresenter newInstance(CachConfigDataUtil cacheUtil) {
    return new PersonQrCodeInfoPresenter(cacheUtil);
  }
}
