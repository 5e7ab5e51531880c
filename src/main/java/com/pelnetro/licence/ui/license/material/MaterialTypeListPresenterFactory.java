/*
 * Dagger factory for MaterialTypeListPresenter. get() builds a new presenter on each call from the
 * current LicenseApi and CachConfigDataUtil provider values. create() wraps given providers, and
 * proxyNewMaterialTypeListPresenter builds a presenter directly from ready instances.
 */
package com.pelnetro.licence.ui.license.material;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import api.LicenseApi;

public final class MaterialTypeListPresenterFactory implements Factory<MaterialTypeListPresenter> {
    private final Provider<LicenseApi> modelProvider;
    private final Provider<CachConfigDataUtil> cacheProvider;

    public MaterialTypeListPresenterFactory(Provider<LicenseApi> modelProvider, Provider<CachConfigDataUtil> cacheProvider) {
        this.modelProvider = modelProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public MaterialTypeListPresenter get() {
        // Arguments follow the constructor's order, model before cache, and no instance is kept
        // between calls.
        return new MaterialTypeListPresenter(modelProvider.get(), cacheProvider.get());
    }

    public static MaterialTypeListPresenterFactory create(Provider<LicenseApi> modelProvider, Provider<CachConfigDataUtil> cacheProvider) {
        return new MaterialTypeListPresenterFactory(modelProvider, cacheProvider);
    }

    public static MaterialTypeListPresenter proxyNewMaterialTypeListPresenter(LicenseApi model, CachConfigDataUtil cache) {
        return new MaterialTypeListPresenter(model, cache);
    }
}
