/*
 * Dagger factory for EIDPresenter: get pulls a cache helper from its provider on every call and
 * builds a new presenter with it, while newInstance builds one directly from a helper the caller
 * already holds.
 */
package com.pelnetro.licence.ui.eid;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EIDPresenter_Factory implements Factory<EIDPresenter> {
  private final Provider<CachConfigDataUtil> cacheUtilProvider;

  public EIDPresenter_Factory(Provider<CachConfigDataUtil> cacheUtilProvider) {  
    this.cacheUtilProvider = cacheUtilProvider;
  }

  @Override
  public EIDPresenter get() {  
    return newInstance(cacheUtilProvider.get());
  }

  public static EIDPresenter_Factory create(Provider<CachConfigDataUtil> cacheUtilProvider) {  
    return new EIDPresenter_Factory(cacheUtilProvider);
  }

  public static EIDPresenter newInstance(CachConfigDataUtil cacheUtil) {  
    return new EIDPresenter(cacheUtil);
  }
}
