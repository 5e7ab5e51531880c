/*
 * Creates QrResultPresenter objects for injection. get reads the LicenseApi and cache providers
 * each time it is called and passes their values to the presenter's constructor. create wraps two
 * providers in a new factory, and newQrResultPresenter constructs a presenter directly from
 * supplied values.
 */
package com.pelnetro.licence.ui.license;

import api.LicenseApi;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QrResultPresenterFactory implements Factory<QrResultPresenter> {
    private final Provider<LicenseApi> serviceProvider;  
    private final Provider<CachConfigDataUtil> cacheUtilProvider;  
  
    public QrResultPresenterFactory(Provider<LicenseApi> serviceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {  
      this.serviceProvider = serviceProvider;  
      this.cacheUtilProvider = cacheUtilProvider;  
    }  
  
    @Override 
    public QrResultPresenter get() {  
      return new QrResultPresenter(serviceProvider.get(), cacheUtilProvider.get());  
    }  
  
    public static QrResultPresenterFactory create(Provider<LicenseApi> serviceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {  
      return new QrResultPresenterFactory(serviceProvider, cacheUtilProvider);  
    }  
  
    public static QrResultPresenter newQrResultPresenter(LicenseApi service, CachConfigDataUtil cacheUtil) {  
      return new QrResultPresenter(service, cacheUtil);  
    }  
}
