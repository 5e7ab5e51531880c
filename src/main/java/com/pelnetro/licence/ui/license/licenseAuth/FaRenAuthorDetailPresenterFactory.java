/*
 * Dagger factory for FaRenAuthorDetailPresenter. Each call to get or to the instance newInstance
 * builds a new presenter from the current values of both providers. The static newInstance takes
 * the dependencies directly.
 */
package com.pelnetro.licence.ui.license.licenseAuth;

import api.LicenseApi;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FaRenAuthorDetailPresenterFactory implements Factory<FaRenAuthorDetailPresenter> {
  private final Provider<LicenseApi> modelProvider;
  private final Provider<CachConfigDataUtil> cacheProvider;

  @SuppressWarnings("unchecked")
  @Override public FaRenAuthorDetailPresenter get() {
    // Nothing is cached, so every call returns a distinct presenter.
    return new FaRenAuthorDetailPresenter(
    	    modelProvider.get(),
    	    cacheProvider.get()
    	  );
  }

  public FaRenAuthorDetailPresenterFactory(
      Provider<LicenseApi> modelProvider,
      Provider<CachConfigDataUtil> cacheProvider) {
    this.modelProvider = modelProvider;
    this.cacheProvider = cacheProvider;
  }

  public FaRenAuthorDetailPresenter newInstance() {
  	    return new FaRenAuthorDetailPresenter(
      		modelProvider.get(),
      		cacheProvider.get()
  	  );
  }

  /**
   * Only wraps the providers; no presenter is built until get is called.
   */
  public static FaRenAuthorDetailPresenterFactory create(Provider<LicenseApi> modelProvider, Provider<CachConfigDataUtil> cacheProvider) {
    return new FaRenAuthorDetailPresenterFactory(modelProvider, cacheProvider);
  }

  public static FaRenAuthorDetailPresenter newInstance(LicenseApi model, CachConfigDataUtil cache){
    return new FaRenAuthorDetailPresenter(model, cache);
  }
}
