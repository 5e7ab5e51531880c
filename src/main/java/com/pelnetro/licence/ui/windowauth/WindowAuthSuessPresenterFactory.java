/*
 * A Dagger Factory for WindowAuthSuessPresenter. It resolves the CachConfigDataUtil provider on
 * every get and wraps the result in a new presenter. create builds the factory from a provider,
 * and newInstance skips providers and takes the cache utility directly.
 */
package com.pelnetro.licence.ui.windowauth;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WindowAuthSuessPresenterFactory implements Factory<WindowAuthSuessPresenter> {
  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public WindowAuthSuessPresenterFactory(Provider<CachConfigDataUtil> cacheUtilProvider) {  
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public WindowAuthSuessPresenter get() {  
    return createPresenter();
  }

  /**
   * Each call queries cacheUtilProvider once and constructs a new presenter.
   */
  public WindowAuthSuessPresenter createPresenter() {    return new WindowAuthSuessPresenter(
        cacheUtilProvider.get());  }

  public static  WindowAuthSuessPresenterFactory create(
      Provider<CachConfigDataUtil> cacheUtilProvider) {  
    return new WindowAuthSuessPresenterFactory(cacheUtilProvider);
  }

  public static WindowAuthSuessPresenter newInstance(CachConfigDataUtil cachConfigDataUtil) {  
    return new WindowAuthSuessPresenter(cachConfigDataUtil);
  }
}
