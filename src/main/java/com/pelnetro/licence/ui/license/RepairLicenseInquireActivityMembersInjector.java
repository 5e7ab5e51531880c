/*
 * Supplies RepairLicenseInquireActivity with its presenter: each injectMembers call takes a
 * RepairLicenseInquirePresenter from the stored provider and passes it, together with the
 * activity, to BaseActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RepairLicenseInquireActivityMembersInjector
    implements MembersInjector<RepairLicenseInquireActivity> {
  private final Provider<RepairLicenseInquirePresenter> presenterProvider;

  public RepairLicenseInquireActivityMembersInjector(
      Provider<RepairLicenseInquirePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RepairLicenseInquireActivity> create(
      Provider<RepairLicenseInquirePresenter> presenterProvider) {
    return new RepairLicenseInquireActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RepairLicenseInquireActivity instance) {
    // The provider is asked once per injection, so whether presenters are shared depends on that
    // provider alone.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
