/*
 * Supplies AdministratorListActivity with its presenter. injectMembers asks the stored provider
 * for an AdministratorListPresenter and passes it, with the activity, to
 * BaseActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.enterprise;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdministratorListMembersInjector
    implements MembersInjector<AdministratorListActivity> {
  private final Provider<AdministratorListPresenter> presenterProvider;

  public AdministratorListMembersInjector(Provider<AdministratorListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AdministratorListActivity> create(
      Provider<AdministratorListPresenter> presenterProvider) {
    return new AdministratorListMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AdministratorListActivity instance) {
    // The provider is asked on every call, so sharing of presenters across activities depends on
    // the provider passed in.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
