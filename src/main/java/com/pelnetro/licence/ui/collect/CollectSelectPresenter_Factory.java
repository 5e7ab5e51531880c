/*
 * Dagger factory for CollectSelectPresenter that keeps providers for the LicenseApi,
 * CachConfigDataUtil and Gson dependencies. On each get it pulls one value from each provider and
 * calls the @Inject constructor, so every call yields a new presenter. create wraps the providers,
 * while newInstance builds a presenter from values that are already at hand.
 */
package com.pelnetro.licence.ui.collect;

import api.LicenseApi;

import com.google.gson.Gson;
import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectSelectPresenter_Factory implements Factory<CollectSelectPresenter> {
  private final Provider<LicenseApi> modelProvider;

  private final Provider<CachConfigDataUtil> cacheProvider;

  private final Provider<Gson> gsonProvider;

  public CollectSelectPresenter_Factory(
      Provider<LicenseApi> modelProvider,
      Provider<CachConfigDataUtil> cacheProvider,
      Provider<Gson> gsonProvider) {
    this.modelProvider = modelProvider;
    this.cacheProvider = cacheProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CollectSelectPresenter get() {
    // The argument order must match the constructor: model, cache, then Gson.
    return new CollectSelectPresenter(modelProvider.get(), cacheProvider.get(), gsonProvider.get());
  }

  public static CollectSelectPresenter_Factory create(
      Provider<LicenseApi> modelProvider,
      Provider<CachConfigDataUtil> cacheProvider,
      Provider<Gson> gsonProvider) {
    return new CollectSelectPresenter_Factory(modelProvider,cacheProvider, gsonProvider);
  }

  /** Proxies {@link CollectSelectPresenter#CollectSelectPresenter(LicenseApi,CachConfigDataUtil, Gson)} */
  public static CollectSelectPresenter newInstance(LicenseApi model,CachConfigDataUtil cacheDataUtil, Gson gson) {
    return new CollectSelectPresenter(model,cacheDataUtil, gson);
  }
}
