/*
 * A Dagger Factory that builds a new WindowAuthPresenter from a Gson, a LicenseApi and a
 * CachConfigDataUtil. Each of the three is pulled from its Provider on every get call. The static
 * create method wraps three providers in a factory, while newInstance builds a presenter straight
 * from values that are already resolved.
 */
package com.pelnetro.licence.ui.windowauth;

import com.google.gson.Gson;
import com.pelnetro.licence.cache.CachConfigDataUtil;

import api.LicenseApi;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaterialPresenterFactory implements Factory<WindowAuthPresenter> {
  private final Provider<Gson> gsonProvider;

  private final Provider<LicenseApi> repositoryProvider;

  private final Provider<CachConfigDataUtil> cacheProvider;

  public MaterialPresenterFactory(Provider<Gson> gsonProvider,
      Provider<LicenseApi> repositoryProvider,
      Provider<CachConfigDataUtil> cacheProvider) {  
    this.gsonProvider = gsonProvider;
    this.repositoryProvider = repositoryProvider;
    this.cacheProvider = cacheProvider;
  }

  /**
   * Delegates to createPresenter, so each call constructs a new presenter object.
   */
  @Override
  public WindowAuthPresenter get() {  
    return createPresenter();
  }

  /**
   * Java evaluates the arguments left to right, so the providers are queried in constructor order:
   * gson, repository, cache.
   */
  public WindowAuthPresenter createPresenter() {    return new WindowAuthPresenter(
        gsonProvider.get(),
        repositoryProvider.get(),
        cacheProvider.get());  }

  public static  MaterialPresenterFactory create(Provider<Gson> gsonProvider,
      Provider<LicenseApi> repositoryProvider,
      Provider<CachConfigDataUtil> cacheProvider) {  
    return new MaterialPresenterFactory(gsonProvider, repositoryProvider, cacheProvider);
  }

  public static WindowAuthPresenter newInstance(Gson gson, LicenseApi licenseApi, CachConfigDataUtil cachConfigDataUtil) {  
    return new WindowAuthPresenter(gson, licenseApi, cachConfigDataUtil);
  }
}
