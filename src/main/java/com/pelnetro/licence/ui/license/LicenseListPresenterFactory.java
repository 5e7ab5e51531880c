/*
 * Dagger factory for LicenseListPresenter. It stores providers for LicenseApi3, LicenseApi and
 * CachConfigDataUtil, and get resolves all three per call to build a new presenter. create wraps
 * providers, and newInstance takes dependencies already resolved.
 */
package com.pelnetro.licence.ui.license;

import api.LicenseApi;
import api.LicenseApi3;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LicenseListPresenterFactory implements Factory<LicenseListPresenter> {
    private final Provider<LicenseApi3> licenseRepositoryProvider;

    private final Provider<LicenseApi> commonRepositoryProvider;

    private final Provider<CachConfigDataUtil> cacheUtilProvider;

    public LicenseListPresenterFactory(
            Provider<LicenseApi3> licenseRepositoryProvider,
            Provider<LicenseApi> commonRepositoryProvider,
            Provider<CachConfigDataUtil> cacheUtilProvider) {
        this.licenseRepositoryProvider = licenseRepositoryProvider;
        this.commonRepositoryProvider = commonRepositoryProvider;
        this.cacheUtilProvider = cacheUtilProvider;
    }

    @Override
    public LicenseListPresenter get() {
        return createPresenter();
    }

    public LicenseListPresenter createPresenter() {
        // The order follows the constructor: LicenseApi3, then LicenseApi, then the cache utility.
        // The types differ, so a swapped argument fails to compile.
        return new LicenseListPresenter(
                licenseRepositoryProvider.get(),
                commonRepositoryProvider.get(),
                cacheUtilProvider.get());
    }

    public static LicenseListPresenterFactory create(
            Provider<LicenseApi3> licenseRepositoryProvider,
            Provider<LicenseApi> commonRepositoryProvider,
            Provider<CachConfigDataUtil> cacheUtilProvider) {
        // Only captures the providers; resolution waits until each get.
        return new LicenseListPresenterFactory(
                licenseRepositoryProvider, commonRepositoryProvider, cacheUtilProvider);
    }

    /** Proxies {@link LicenseListPresenter#LicenseListPresenter(LicenseApi3, LicenseApi, CachConfigDataUtil)}. */
    public static LicenseListPresenter newInstance(
            LicenseApi3 licenseRepository, LicenseApi commonRepository, CachConfigDataUtil cacheUtil) {
        // Builds the presenter directly from the given dependencies without touching any provider.
        return new LicenseListPresenter(licenseRepository, commonRepository, cacheUtil);
    }
}
