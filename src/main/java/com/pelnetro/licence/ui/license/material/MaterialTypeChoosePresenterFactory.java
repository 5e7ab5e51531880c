/*
 * Dagger factory for MaterialTypeChoosePresenter. get() builds a new presenter on each call from
 * the current LicenseApi and CachConfigDataUtil provider values. create() wraps given providers,
 * and proxyNewMaterialTypeChoosePresenter builds a presenter directly from ready instances.
 */
package com.pelnetro.licence.ui.license.material;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import api.LicenseApi;

public final class MaterialTypeChoosePresenterFactory implements Factory<MaterialTypeChoosePresenter> {
    private final Provider<LicenseApi> modelProvider;
    private final Provider<CachConfigDataUtil> cacheProvider;

    public MaterialTypeChoosePresenterFactory(Provider<LicenseApi> modelProvider, Provider<CachConfigDataUtil> cacheProvider) {
        this.modelProvider = modelProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public MaterialTypeChoosePresenter get() {
        // Arguments follow the constructor's order, model before cache, and nothing is kept
        // between calls.
        return new MaterialTypeChoosePresenter(modelProvider.get(), cacheProvider.get());
    }

    public static MaterialTypeChoosePresenterFactory create(Provider<LicenseApi> modelProvider, Provider<CachConfigDataUtil> cacheProvider) {
        return new MaterialTypeChoosePresenterFactory(modelProvider, cacheProvider);
    }

    public static MaterialTypeChoosePresenter proxyNewMaterialTypeChoosePresenter(LicenseApi model, CachConfigDataUtil cache) {
        return new MaterialTypeChoosePresenter(model, cache);
    }
}
