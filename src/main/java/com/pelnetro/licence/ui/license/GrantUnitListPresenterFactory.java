/*
 * Dagger factory that holds providers for LicenseApi and CachConfigDataUtil. Each get resolves
 * both and builds a new GrantUnitListPresenter. create wraps providers, and newInstance takes
 * dependencies already resolved.
 */
package com.pelnetro.licence.ui.license;

import api.LicenseApi;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GrantUnitListPresenterFactory implements Factory<GrantUnitListPresenter> {
    private final Provider<LicenseApi> repositoryProvider;

    private final Provider<CachConfigDataUtil> cacheUtilProvider;

    public GrantUnitListPresenterFactory(
            Provider<LicenseApi> repositoryProvider,
            Provider<CachConfigDataUtil> cacheUtilProvider) {
        this.repositoryProvider = repositoryProvider;
        this.cacheUtilProvider = cacheUtilProvider;
    }

    @Override
    public GrantUnitListPresenter get() {
        return createPresenter();
    }

    public GrantUnitListPresenter createPresenter() {
        // The constructor order is the repository first, then the cache utility; both are resolved
        // per call.
        return new GrantUnitListPresenter(
                repositoryProvider.get(),
                cacheUtilProvider.get());
    }

    public static GrantUnitListPresenterFactory create(
            Provider<LicenseApi> repositoryProvider,
            Provider<CachConfigDataUtil> cacheUtilProvider) {
        // Only stores the providers; nothing is resolved until get.
        return new GrantUnitListPresenterFactory(
                repositoryProvider, cacheUtilProvider);
    }

    /** Proxies {@link GrantUnitListPresenter#GrantUnitListPresenter(LicenseApi, CachConfigDataUtil)}. */
    public static GrantUnitListPresenter newInstance(
            LicenseApi repository, CachConfigDataUtil cacheUtil) {
        // Bypasses the providers and constructs the presenter directly from the given
        // dependencies.
        return new GrantUnitListPresenter(repository, cacheUtil);
    }
}
