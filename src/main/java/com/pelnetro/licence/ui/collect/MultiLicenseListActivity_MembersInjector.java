/*
 * Injects a MultiLicenseListActivity by taking a presenter from the provider at injection time and
 * passing it to BaseActivityMembersInjector.injectPresenter. create is a static shorthand for the
 * constructor that keeps the given provider.
 */
package com.pelnetro.licence.ui.collect;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultiLicenseListActivity_MembersInjector
    implements MembersInjector<MultiLicenseListActivity> {
  private final Provider<MultiLicenseListPresenter> presenterProvider;

  public MultiLicenseListActivity_MembersInjector(
      Provider<MultiLicenseListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MultiLicenseListActivity> create(
      Provider<MultiLicenseListPresenter> presenterProvider) {
    return new MultiLicenseListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MultiLicenseListActivity instance) {
    // get runs once per injection, so each activity instance receives whatever the provider yields
    // at that moment.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
