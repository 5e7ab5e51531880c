/*
 * Dagger factory that builds ProveCompleteInfoPresenter instances from a LicenseApi provider.
 */
package com.pelnetro.licence.ui.license;

import dagger.internal.Factory;

import javax.inject.Provider;

import api.LicenseApi;

public final class ProveCompleteInfoPresenter_Factory implements Factory<ProveCompleteInfoPresenter> {
  private final Provider<LicenseApi> apiProvider;

  public ProveCompleteInfoPresenter_Factory(Provider<LicenseApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ProveCompleteInfoPresenter get() {  
    return new ProveCompleteInfoPresenter(apiProvider.get());
  }

  public static ProveCompleteInfoPresenter_Factory create(Provider<LicenseApi> apiProvider) {  
    return new ProveCompleteInfoPresenter_Factory(apiProvider);
  }

  /**
   * Builds the presenter from an API instance the caller already holds, skipping the provider.
   */
  public static ProveCompleteInfoPresenter newProveCompleteInfoPresenter(LicenseApi api) {
    return new ProveCompleteInfoPresenter(api);
  }
}
