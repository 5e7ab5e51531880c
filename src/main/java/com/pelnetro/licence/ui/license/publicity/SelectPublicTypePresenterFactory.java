/*
 * Dagger factory for SelectPublicTypePresenter. It combines a LicenseApi provider and a
 * CachConfigDataUtil provider into the presenter's two constructor arguments. create builds the
 * factory, and newInstance builds a presenter from objects that already exist.
 */
package com.pelnetro.licence.ui.license.publicity;

import api.LicenseApi;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectPublicTypePresenterFactory implements Factory<SelectPublicTypePresenter> {
    private final Provider<LicenseApi> interactorProvider;
    private final Provider<CachConfigDataUtil> utilProvider;

    public SelectPublicTypePresenterFactory(Provider<LicenseApi> interactorProvider, Provider<CachConfigDataUtil> utilProvider) {
        this.interactorProvider = interactorProvider;
        this.utilProvider = utilProvider;
    }

    @Override
    public SelectPublicTypePresenter get() {
        // Each get() pulls fresh values from both providers and constructs a new presenter, so no
        // instance is shared between calls.
        return new SelectPublicTypePresenter(interactorProvider.get(), utilProvider.get());
    }

    public static SelectPublicTypePresenterFactory create(Provider<LicenseApi> interactorProvider, Provider<CachConfigDataUtil> utilProvider) {
        return new SelectPublicTypePresenterFactory(interactorProvider, utilProvider);
    }

    /**
     * Bypasses the providers and passes the arguments to the constructor in the same order:
     * interactor first, then cache util.
     */
    public static SelectPublicTypePresenter newInstance(LicenseApi interactor, CachConfigDataUtil util) {
        return new SelectPublicTypePresenter(interactor, util);
    }
}
