/*
 * Builds LegalLicensePresenter instances from two providers. Each get call pulls a LicenseApi and
 * a CachConfigDataUtil from them and passes both to the presenter's constructor through
 * newInstance, so every get returns a new presenter. The create method only wraps the providers;
 * newInstance lets a caller build a presenter from values it already holds.
 */
package com.pelnetro.licence.ui.license.legal;

import api.LicenseApi;

import com.pelnetro.licence.cache.CachConfigDataUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LegalLicensePresenter_Factory implements Factory<LegalLicensePresenter> {
  private final Provider<LicenseApi> modelProvider;
  private final Provider<CachConfigDataUtil> cacheProvider;

  public LegalLicensePresenter_Factory(Provider<LicenseApi> modelProvider, Provider<CachConfigDataUtil> cacheProvider) {
    this.modelProvider = modelProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public LegalLicensePresenter get() {
    return createPresenter();
  }

  public LegalLicensePresenter createPresenter() {
    // Both providers are read at this moment, not when the factory is built.
    return newInstance(modelProvider.get(), cacheProvider.get());
  }

  public static LegalLicensePresenter_Factory create(Provider<LicenseApi> modelProvider, Provider<CachConfigDataUtil> cacheProvider) {
    return new LegalLicensePresenter_Factory(modelProvider, cacheProvider);
  }

  public static LegalLicensePresenter newInstance(LicenseApi model, CachConfigDataUtil cacheUtil) {
    return new LegalLicensePresenter(model, cacheUtil);
  }
}
