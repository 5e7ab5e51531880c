/*
 * Dagger factory for AmendLicenseResultPresenter. It keeps providers for LicenseApi and
 * CachConfigDataUtil, and each get resolves both and passes them to the presenter constructor.
 * create wraps given providers, and newInstance takes dependencies that are already resolved.
 */
package com.pelnetro.licence.ui.license;

import api.LicenseApi;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AmendLicenseResultPresenterFactory implements Factory<AmendLicenseResultPresenter> {
    private final Provider<LicenseApi> commonRepositoryProvider;

    private final Provider<CachConfigDataUtil> cacheUtilProvider;

    public AmendLicenseResultPresenterFactory(
            Provider<LicenseApi> commonRepositoryProvider,
            Provider<CachConfigDataUtil> cacheUtilProvider) {
        this.commonRepositoryProvider = commonRepositoryProvider;
        this.cacheUtilProvider = cacheUtilProvider;
    }

    @Override
    public AmendLicenseResultPresenter get() {
        return createPresenter();
    }

    public AmendLicenseResultPresenter createPresenter() {
        // Arguments follow the constructor order, API first and then the cache utility. Both
        // providers are resolved on every call.
        return new AmendLicenseResultPresenter(
                commonRepositoryProvider.get(),
                cacheUtilProvider.get());
    }

    public static AmendLicenseResultPresenterFactory create(
            Provider<LicenseApi> commonRepositoryProvider,
            Provider<CachConfigDataUtil> cacheUtilProvider) {
        // No provider is resolved here; resolution is deferred until each get.
        return new AmendLicenseResultPresenterFactory(
                commonRepositoryProvider, cacheUtilProvider);
    }

    /** Proxies {@link AmendLicenseResultPresenter#AmendLicenseResultPresenter(LicenseApi, CachConfigDataUtil)}. */
    public static AmendLicenseResultPresenter newInstance(
            LicenseApi commonRepository, CachConfigDataUtil cacheUtil) {
        // Builds the presenter straight from the given dependencies and bypasses the stored
        // providers.
        return new AmendLicenseResultPresenter(commonRepository, cacheUtil);
    }
}
