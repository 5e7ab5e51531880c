/*
 * Supplies SelectLicenseListActivity with its presenter: each injectMembers call takes a
 * SelectLicenseListPresenter from the stored provider and hands it, with the activity, to
 * BaseActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectLicenseListActivityMembersInjector
    implements MembersInjector<SelectLicenseListActivity> {
  private final Provider<SelectLicenseListPresenter> presenterProvider;

  public SelectLicenseListActivityMembersInjector(
      Provider<SelectLicenseListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectLicenseListActivity> create(
      Provider<SelectLicenseListPresenter> presenterProvider) {
    return new SelectLicenseListActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectLicenseListActivity instance) {
    // The provider is asked once per injection, so whether presenters are shared depends only on
    // that provider.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
