/*
 * Dagger factory for SupplementPresenter built around one CachConfigDataUtil provider. get and
 * createPresenter resolve that provider per call, create wraps a provider, and newInstance takes
 * an already resolved cache utility.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SupplementPresenterFactory implements Factory<SupplementPresenter> {
    private final Provider<CachConfigDataUtil> cacheUtilProvider;

    public SupplementPresenterFactory(Provider<CachConfigDataUtil> cacheUtilProvider) {
        this.cacheUtilProvider = cacheUtilProvider;
    }

    @Override
    public SupplementPresenter get() {
        return createPresenter();
    }

    public SupplementPresenter createPresenter() {
        // Each call builds a new presenter, while the provider alone decides whether the cache
        // utility inside it is shared.
        return new SupplementPresenter(cacheUtilProvider.get());
    }

    public static SupplementPresenterFactory create(Provider<CachConfigDataUtil> cacheUtilProvider) {
        return new SupplementPresenterFactory(cacheUtilProvider);
    }

    /** Proxies {@link SupplementPresenter#SupplementPresenter(CachConfigDataUtil)}. */
    public static SupplementPresenter newInstance(CachConfigDataUtil cacheUtil) {
        // Skips the provider and uses the given cache utility directly.
        return new SupplementPresenter(cacheUtil);
    }
}
