/*
 * Dagger factory for SelectAdminPresenter. get and the instance newInstance both construct a new
 * presenter from cacheProvider on each call. The static newInstance accepts a cache directly.
 */
package com.pelnetro.licence.ui.license.licenseAuth;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectAdminPresenterFactory implements Factory<SelectAdminPresenter> {
  private final Provider<CachConfigDataUtil> cacheProvider;

  @SuppressWarnings("unchecked")
  @Override public SelectAdminPresenter get() {
    return new SelectAdminPresenter(
    	    cacheProvider.get()
    	  );
  }

  public SelectAdminPresenterFactory(
		  Provider<CachConfigDataUtil> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  public SelectAdminPresenter newInstance() {
  	    return new SelectAdminPresenter(
      		cacheProvider.get()
  	  );
  }

  public static SelectAdminPresenterFactory create(Provider<CachConfigDataUtil> cacheProvider) {
    return new SelectAdminPresenterFactory(cacheProvider);
  }

  /**
   * Skips the providers entirely and uses the given cache as it is.
   */
  public static SelectAdminPresenter newInstance(CachConfigDataUtil cache){
    return new SelectAdminPresenter(cache);
  }
}
