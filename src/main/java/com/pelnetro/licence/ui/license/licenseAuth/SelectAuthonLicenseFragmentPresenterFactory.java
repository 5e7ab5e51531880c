/*
 * Dagger factory for SelectAuthonLicenseFragmentPresenter. It holds providers for the two APIs and
 * the cache. get and the instance newInstance pull all three and build a new presenter on each
 * call. The static newInstance takes instances directly. The field named authorizeApiProvider
 * supplies the LicenseApi that the presenter uses for agent licence lists.
 */
package com.pelnetro.licence.ui.license.licenseAuth;

import api.LicenseApi;
import api.LicenseApi3;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectAuthonLicenseFragmentPresenterFactory implements Factory<SelectAuthonLicenseFragmentPresenter> {
  private final Provider<LicenseApi3> licenseListApiProvider;
  private final Provider<LicenseApi> authorizeApiProvider;
  private final Provider<CachConfigDataUtil> cacheProvider;

  @SuppressWarnings("unchecked")
  @Override public SelectAuthonLicenseFragmentPresenter get() {
    // The argument order must match the constructor: LicenseApi3 first, then LicenseApi, then the
    // cache. Swapping the two API providers would give the presenter the wrong API type.
    return new SelectAuthonLicenseFragmentPresenter(
    	    licenseListApiProvider.get(),
    	    authorizeApiProvider.get(),
    	    cacheProvider.get()
    	  );
  }

  public SelectAuthonLicenseFragmentPresenterFactory(
      Provider<LicenseApi3> licenseListApiProvider,
      Provider<LicenseApi> authorizeApiProvider,
      Provider<CachConfigDataUtil> cacheProvider) {
    this.licenseListApiProvider = licenseListApiProvider;
    this.authorizeApiProvider = authorizeApiProvider;
    this.cacheProvider = cacheProvider;
  }

  public SelectAuthonLicenseFragmentPresenter newInstance() {
  	    return new SelectAuthonLicenseFragmentPresenter(
      		licenseListApiProvider.get(),
      		authorizeApiProvider.get(),
      		cacheProvider.get()
  	  );
  }

  /**
   * Stores the three providers; a presenter is built only when get or newInstance is called.
   */
  public static SelectAuthonLicenseFragmentPresenterFactory create(Provider<LicenseApi3> licenseListApiProvider, Provider<LicenseApi> authorizeApiProvider, Provider<CachConfigDataUtil> cacheProvider) {
    return new SelectAuthonLicenseFragmentPresenterFactory(licenseListApiProvider, authorizeApiProvider, cacheProvider);
  }

  /**
   * Builds a presenter from the given instances, with no provider involved.
   */
  public static SelectAuthonLicenseFragmentPresenter newInstance(LicenseApi3 licenseListApi, LicenseApi licenseApi, CachConfigDataUtil cache){
    return new SelectAuthonLicenseFragmentPresenter(licenseListApi, licenseApi, cache);
  }
}
