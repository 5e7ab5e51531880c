/*
 * Supplies RepairListActivity with its presenter: each injectMembers call takes a
 * RepairListPresenter from the stored provider and passes it with the activity to
 * BaseActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RepairListActivityMembersInjector
    implements MembersInjector<RepairListActivity> {
  private final Provider<RepairListPresenter> presenterProvider;

  public RepairListActivityMembersInjector(
      Provider<RepairListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RepairListActivity> create(
      Provider<RepairListPresenter> presenterProvider) {
    return new RepairListActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RepairListActivity instance) {
    // The provider is read on every injection rather than once at construction.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
