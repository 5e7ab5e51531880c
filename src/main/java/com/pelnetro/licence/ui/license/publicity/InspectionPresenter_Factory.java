/*
 * Dagger factory for InspectionPresenter: get takes a LicenseApi from the provider and passes it
 * to newInstance, so each get call builds a new presenter.
 */
package com.pelnetro.licence.ui.license.publicity;

import api.LicenseApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InspectionPresenter_Factory implements Factory<InspectionPresenter> {
  private final Provider<LicenseApi> repositoryProvider;

  public InspectionPresenter_Factory(Provider<LicenseApi> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public InspectionPresenter get() {
    return newInstance(repositoryProvider.get());
  }

  public static InspectionPresenter_Factory create(Provider<LicenseApi> repositoryProvider) {
    return new InspectionPresenter_Factory(repositoryProvider);
  }

  /**
   * Static path for when a LicenseApi is already at hand, with no provider involved.
   */
  public static InspectionPresenter newInstance(LicenseApi repository) {
    return new InspectionPresenter(repository);
  }
}
