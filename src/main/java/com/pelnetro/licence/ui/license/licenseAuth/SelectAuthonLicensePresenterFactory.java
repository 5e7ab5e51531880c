/*
 * Dagger factory for SelectAuthonLicensePresenter. get and the instance newInstance each build a
 * new presenter from cacheProvider and gsonProvider. The static newInstance receives both
 * dependencies directly.
 */
package com.pelnetro.licence.ui.license.licenseAuth;

import com.google.gson.Gson;
import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectAuthonLicensePresenterFactory implements Factory<SelectAuthonLicensePresenter> {
  private final Provider<CachConfigDataUtil> cacheProvider;
  private final Provider<Gson> gsonProvider;

  @SuppressWarnings("unchecked")
  @Override public SelectAuthonLicensePresenter get() {
    // The cache comes before Gson, matching the presenter constructor's parameter order.
    return new SelectAuthonLicensePresenter(
    	    cacheProvider.get(),
    	    gsonProvider.get()
    	  );
  }

  public SelectAuthonLicensePresenterFactory(
      Provider<CachConfigDataUtil> cacheProvider,
      Provider<Gson> gsonProvider) {
    this.cacheProvider = cacheProvider;
    this.gsonProvider = gsonProvider;
  }

  public SelectAuthonLicensePresenter newInstance() {
  	    return new SelectAuthonLicensePresenter(
      		cacheProvider.get(),
      		gsonProvider.get()
  	  );
  }

  /**
   * Only captures the providers; construction is deferred to get or newInstance.
   */
  public static SelectAuthonLicensePresenterFactory create(Provider<CachConfigDataUtil> cacheProvider, Provider<Gson> gsonProvider) {
    return new SelectAuthonLicensePresenterFactory(cacheProvider, gsonProvider);
  }

  public static SelectAuthonLicensePresenter newInstance(CachConfigDataUtil cache, Gson gson){
    return new SelectAuthonLicensePresenter(cache, gson);
  }
}
