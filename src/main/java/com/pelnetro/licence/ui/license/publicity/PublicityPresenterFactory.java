/*
 * Dagger factory that builds LicenseDetailPresenter objects from a CachConfigDataUtil provider.
 * The graph uses get(), while newInstance builds a presenter from a util the caller already has.
 */
package com.pelnetro.licence.ui.license.publicity;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublicityPresenterFactory implements Factory<LicenseDetailPresenter> {
    private final Provider<CachConfigDataUtil> utilProvider;

    public PublicityPresenterFactory(Provider<CachConfigDataUtil> utilProvider) {
        this.utilProvider = utilProvider;
    }

    @Override
    public LicenseDetailPresenter get() {
        // Asks the provider for a util on every call and wraps it in a new presenter, so the
        // factory never keeps a presenter.
        return new LicenseDetailPresenter(utilProvider.get());
    }

    public static PublicityPresenterFactory create(Provider<CachConfigDataUtil> utilProvider) {
        return new PublicityPresenterFactory(utilProvider);
    }

    /**
     * Skips the provider and passes the given util straight to the constructor.
     */
    public static LicenseDetailPresenter newInstance(CachConfigDataUtil util) {
        return new LicenseDetailPresenter(util);
    }
}
