/*
 * Dagger factory for LicenceAuthonePresenter with one dependency. get and the instance newInstance
 * each build a new presenter from cacheProvider, and the static newInstance takes the cache
 * directly.
 */
package com.pelnetro.licence.ui.license.licenseAuth;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LicenceAuthonePresenterFactory implements Factory<LicenceAuthonePresenter> {
  private final Provider<CachConfigDataUtil> cacheProvider;

  @SuppressWarnings("unchecked")
  @Override public LicenceAuthonePresenter get() {
    return new LicenceAuthonePresenter(
    	    cacheProvider.get()
    	  );
  }

  public LicenceAuthonePresenterFactory(
      Provider<CachConfigDataUtil> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  public LicenceAuthonePresenter newInstance() {
  	    return new LicenceAuthonePresenter(
      		cacheProvider.get()
  	  );
  }

  /**
   * Stores the provider only; presenters are built later on each get call.
   */
  public static LicenceAuthonePresenterFactory create(Provider<CachConfigDataUtil> cacheProvider) {
    return new LicenceAuthonePresenterFactory(cacheProvider);
  }

  public static LicenceAuthonePresenter newInstance(CachConfigDataUtil cache){
    return new LicenceAuthonePresenter(cache);
  }
}
