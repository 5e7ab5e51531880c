/*
 * Dagger factory that builds a new AuthResultPresenter on each get call, using the value its
 * CachConfigDataUtil provider returns at that moment. create wraps a provider, while newInstance
 * takes the cache object directly and skips the provider.
 */
package com.pelnetro.licence.ui.license.licenseAuth;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthResultPresenterFactory implements Factory<AuthResultPresenter> {
  private final Provider<CachConfigDataUtil> cacheProvider;

  public AuthResultPresenterFactory(Provider<CachConfigDataUtil> cacheProvider) {  
    this.cacheProvider = cacheProvider;
  }

  @Override
  public AuthResultPresenter get() {  
    return new AuthResultPresenter(cacheProvider.get());
  }

  public static AuthResultPresenterFactory create(Provider<CachConfigDataUtil> cacheProvider) {  
    return new AuthResultPresenterFactory(cacheProvider);
  }

public static AuthResultPresenter newInstance(CachConfigDataUtil cache) {      return new AuthResultPresenter(cache);
  }
}
