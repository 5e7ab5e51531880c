/*
 * Supplies RepairLicenseActivity with its presenter: each injectMembers call takes a
 * RepairLicensePresenter from the stored provider and hands it, with the activity, to
 * BaseActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RepairLicenseActivityMembersInjector
    implements MembersInjector<RepairLicenseActivity> {
  private final Provider<RepairLicensePresenter> presenterProvider;

  public RepairLicenseActivityMembersInjector(
      Provider<RepairLicensePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RepairLicenseActivity> create(
      Provider<RepairLicensePresenter> presenterProvider) {
    return new RepairLicenseActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RepairLicenseActivity instance) {
    // The provider is read on every injection, so each call may receive a different presenter.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
