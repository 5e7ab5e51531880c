/*
 * Supplies AmendLicenseActivity with its presenter: each injectMembers call asks the stored
 * provider for an AmendLicensePresenter and passes it with the activity to
 * BaseActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AmendLicenseActivityMembersInjector
    implements MembersInjector<AmendLicenseActivity> {
  private final Provider<AmendLicensePresenter> presenterProvider;

  public AmendLicenseActivityMembersInjector(Provider<AmendLicensePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AmendLicenseActivity> create(
      Provider<AmendLicensePresenter> presenterProvider) {
    return new AmendLicenseActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AmendLicenseActivity instance) {
    // A presenter is fetched on every injection call, so whether activities share one depends only
    // on the provider passed in.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
