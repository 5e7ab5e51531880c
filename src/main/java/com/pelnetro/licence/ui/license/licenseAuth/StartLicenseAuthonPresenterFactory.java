/*
 * Dagger factory for StartLicenseAuthonPresenter that holds providers for CachConfigDataUtil,
 * LicenseApi3 and Gson. Each get call pulls one value from each provider and passes them to the
 * constructor in the order cache, API, Gson. That order differs from the API-then-cache order used
 * by the other presenter factories here, so any edit must keep the arguments matched to this
 * constructor. create wraps three providers, while newInstance takes the objects themselves.
 */
package com.pelnetro.licence.ui.license.licenseAuth;

import com.google.gson.Gson;
import com.pelnetro.licence.cache.CachConfigDataUtil;

import api.LicenseApi3;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartLicenseAuthonPresenterFactory implements Factory<StartLicenseAuthonPresenter> {
  private final Provider<CachConfigDataUtil> cacheProvider;
  private final Provider<LicenseApi3> licenseApiProvider;
  private final Provider<Gson> gsonProvider;

  public StartLicenseAuthonPresenterFactory(Provider<CachConfigDataUtil> cacheProvider, Provider<LicenseApi3> licenseApiProvider, Provider<Gson> gsonProvider) {  
    this.cacheProvider = cacheProvider;
    this.licenseApiProvider = licenseApiProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public StartLicenseAuthonPresenter get() {  
    return new StartLicenseAuthonPresenter(cacheProvider.get(), licenseApiProvider.get(), gsonProvider.get());
  }

  public static StartLicenseAuthonPresenterFactory create(Provider<CachConfigDataUtil> cacheProvider, Provider<LicenseApi3> licenseApiProvider, Provider<Gson> gsonProvider) {  
    return new StartLicenseAuthonPresenterFactory(cacheProvider, licenseApiProvider, gsonProvider);
  }

public static StartLicenseAuthonPresenter newInstance(CachConfigDataUtil cache, LicenseApi3 licenseApi, Gson gson) {      return new StartLicenseAuthonPresenter(cache, licenseApi, gson);
  }
}
