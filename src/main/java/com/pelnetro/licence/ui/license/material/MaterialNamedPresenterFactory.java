/*
 * Dagger factory for MaterialNamedPresenter. get() builds a new presenter on each call from the
 * current LicenseApi and CachConfigDataUtil provider values. create() wraps given providers in a
 * factory, and proxyNewMaterialNamedPresenter builds a presenter directly from ready instances.
 */
package com.pelnetro.licence.ui.license.material;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import api.LicenseApi;

public final class MaterialNamedPresenterFactory implements Factory<MaterialNamedPresenter> {
    private final Provider<LicenseApi> modelProvider;
    private final Provider<CachConfigDataUtil> cacheProvider;

    public MaterialNamedPresenterFactory(Provider<LicenseApi> modelProvider, Provider<CachConfigDataUtil> cacheProvider) {
        this.modelProvider = modelProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public MaterialNamedPresenter get() {
        // Arguments follow the constructor's order, model before cache, and no instance is kept
        // between calls.
        return new MaterialNamedPresenter(modelProvider.get(), cacheProvider.get());
    }

    public static MaterialNamedPresenterFactory create(Provider<LicenseApi> modelProvider, Provider<CachConfigDataUtil> cacheProvider) {
        return new MaterialNamedPresenterFactory(modelProvider, cacheProvider);
    }

    public static MaterialNamedPresenter proxyNewMaterialNamedPresenter(LicenseApi model, CachConfigDataUtil cache) {
        return new MaterialNamedPresenter(model, cache);
    }
}
