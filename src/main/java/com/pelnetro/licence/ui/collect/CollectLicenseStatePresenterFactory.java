/*
 * Dagger factory for CollectLicenseStatePresenter. get() resolves the LicenseApi provider at each
 * call and passes it to the constructor. The static create overloads either wrap the provider in a
 * factory or build a presenter directly from a LicenseApi.
 */
package com.pelnetro.licence.ui.collect;

import api.LicenseApi;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectLicenseStatePresenterFactory implements Factory<CollectLicenseStatePresenter> {
  private final Provider<LicenseApi> modelProvider;

  public CollectLicenseStatePresenterFactory(Provider<LicenseApi> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public CollectLicenseStatePresenter get() {
    return new CollectLicenseStatePresenter(modelProvider.get());
  }

  public static CollectLicenseStatePresenterFactory create(Provider<LicenseApi> modelProvider) {
    return new CollectLicenseStatePresenterFactory(modelProvider);
  }

  public static CollectLicenseStatePresenter create(LicenseApi model) {
    return new CollectLicenseStatePresenter(model);
  }
}
