/*
 * Dagger members injector for the licence list screen. It wraps a provider of
 * DelegateLicenseListPresenter, and each time injectMembers runs it takes one presenter from the
 * provider and passes it to BaseActivityMembersInjector.injectPresenter for that activity.
 */
package com.pelnetro.licence.ui.license.delegate;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DelegateLicenseListActivity_MembersInjector implements
    MembersInjector<DelegateLicenseListActivity> {
  private final Provider<DelegateLicenseListPresenter> presenterProvider;

  public DelegateLicenseListActivity_MembersInjector(
      Provider<DelegateLicenseListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static entry point that wraps the given provider in a new injector.
   */
  public static MembersInjector<DelegateLicenseListActivity> create(
      Provider<DelegateLicenseListPresenter> presenterProvider) {
    return new DelegateLicenseListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DelegateLicenseListActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
