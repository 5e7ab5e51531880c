/*
 * Supplies ProveOperaPresenter objects for injection. get asks the AreaRepository and cache
 * providers for their current values on every call and constructs a presenter from them. create
 * builds the factory from two providers, and newProveOperaPresenter constructs a presenter
 * straight from given values.
 */
package com.pelnetro.licence.ui.license;

import api.AreaRepository;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProveOperaPresenterFactory implements Factory<ProveOperaPresenter> {
    private final Provider<AreaRepository> serviceProvider;
    private final Provider<CachConfigDataUtil> cacheUtilProvider;

    public ProveOperaPresenterFactory(Provider<AreaRepository> serviceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {  
        this.serviceProvider = serviceProvider;
        this.cacheUtilProvider = cacheUtilProvider;
    }

    @Override
    public ProveOperaPresenter get() {  
        return new ProveOperaPresenter(serviceProvider.get(), cacheUtilProvider.get());
    }

    public static ProveOperaPresenterFactory create(Provider<AreaRepository> serviceProvider, Provider<CachConfigDataUtil> cacheUtilProvider) {  
        return new ProveOperaPresenterFactory(serviceProvider, cacheUtilProvider);
    }

    public static ProveOperaPresenter newProveOperaPresenter(AreaRepository service, CachConfigDataUtil cacheUtil) {  
        return new ProveOperaPresenter(service, cacheUtil);
    }
}
