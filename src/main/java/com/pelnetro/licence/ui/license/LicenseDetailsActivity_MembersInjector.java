/*
 * Supplies a LicenseDetailsActivity with its presenter. On each injectMembers call, it takes a
 * presenter from the provider and hands it, with the activity, to
 * BaseActivityMembersInjector.injectPresenter. create is a static shortcut for the constructor.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LicenseDetailsActivity_MembersInjector
    implements MembersInjector<LicenseDetailsActivity> {
  private final Provider<LicenseDetailsPresenter> presenterProvider;

  public LicenseDetailsActivity_MembersInjector(
      Provider<LicenseDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LicenseDetailsActivity> create(
      Provider<LicenseDetailsPresenter> presenterProvider) {
    return new LicenseDetailsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LicenseDetailsActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
