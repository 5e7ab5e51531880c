/*
 * Supplies AdministratorActivity with its presenter. injectMembers asks the stored provider for an
 * AdministratorPresenter and passes it, with the activity, to
 * BaseActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.enterprise;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdministratorMembersInjector implements MembersInjector<AdministratorActivity> {
  private final Provider<AdministratorPresenter> presenterProvider;

  public AdministratorMembersInjector(Provider<AdministratorPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AdministratorActivity> create(
      Provider<AdministratorPresenter> presenterProvider) {
    return new AdministratorMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AdministratorActivity instance) {
    // The provider is asked on each injection, so reuse of presenters depends on the provider
    // passed in.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
