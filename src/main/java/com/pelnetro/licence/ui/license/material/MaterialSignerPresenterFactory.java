/*
 * Dagger factory for MaterialSignerPresenter. get() builds a new presenter on each call from the
 * current CachConfigDataUtil and LicenseApi provider values. create() wraps given providers, and
 * proxyNewMaterialSignerPresenter builds a presenter directly from ready instances.
 */
package com.pelnetro.licence.ui.license.material;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import api.LicenseApi;

public final class MaterialSignerPresenterFactory implements Factory<MaterialSignerPresenter> {
    private final Provider<CachConfigDataUtil> cacheProvider;
    private final Provider<LicenseApi> modelProvider;

    public MaterialSignerPresenterFactory(Provider<CachConfigDataUtil> cacheProvider, Provider<LicenseApi> modelProvider) {
        this.cacheProvider = cacheProvider;
        this.modelProvider = modelProvider;
    }

    @Override
    public MaterialSignerPresenter get() {
        // Unlike the other presenter factories here, the cache comes first and the model second,
        // matching MaterialSignerPresenter's constructor.
        return new MaterialSignerPresenter(cacheProvider.get(), modelProvider.get());
    }

    public static MaterialSignerPresenterFactory create(Provider<CachConfigDataUtil> cacheProvider, Provider<LicenseApi> modelProvider) {
        return new MaterialSignerPresenterFactory(cacheProvider, modelProvider);
    }

    public static MaterialSignerPresenter proxyNewMaterialSignerPresenter(CachConfigDataUtil cache, LicenseApi model) {
        return new MaterialSignerPresenter(cache, model);
    }
}
