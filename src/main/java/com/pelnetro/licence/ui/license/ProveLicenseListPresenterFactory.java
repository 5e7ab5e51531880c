/*
 * Builds ProveLicenseListPresenter instances for dependency injection. get reads the current value
 * of the API and cache providers on each call and passes them to the presenter's constructor.
 * create wraps two providers in a factory, and newProveLicenseListPresenter builds a presenter
 * from ready values without any provider.
 */
package com.pelnetro.licence.ui.license;

import api.LicenseApi3;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProveLicenseListPresenterFactory implements Factory<ProveLicenseListPresenter> {
    private final Provider<LicenseApi3> serviceProvider;
    private final Provider<CachConfigDataUtil> cacheUtilProvider;

    public ProveLicenseListPresenterFactory(Provider<LicenseApi3> serviceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {  
        this.serviceProvider = serviceProvider;
        this.cacheUtilProvider = cacheUtilProvider;
    }

    @Override
    public ProveLicenseListPresenter get() {  
        // The providers are queried in constructor order: service first, then cache.
        return new ProveLicenseListPresenter(serviceProvider.get(), cacheUtilProvider.get());
    }

    public static ProveLicenseListPresenterFactory create(Provider<LicenseApi3> serviceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {  
        return new ProveLicenseListPresenterFactory(serviceProvider, cacheUtilProvider);
    }

    public static ProveLicenseListPresenter newProveLicenseListPresenter(LicenseApi3 service, CachConfigDataUtil cacheUtil) {  
        return new ProveLicenseListPresenter(service, cacheUtil);
    }
}
