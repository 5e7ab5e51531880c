/*
 * Injects a GrantUnitListPresenter into a GrantUnitListActivity. inject resolves the presenter
 * from the constructor's provider and hands it to BaseActivityMembersInjector.injectPresenter;
 * injectMembers just delegates.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GrantUnitListMembersInjector implements MembersInjector<GrantUnitListActivity> {
  private final Provider<GrantUnitListPresenter> presenterProvider;

  public GrantUnitListMembersInjector(Provider<GrantUnitListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(GrantUnitListActivity instance) {
    inject(instance);
  }

  public static MembersInjector<GrantUnitListActivity> create(
      Provider<GrantUnitListPresenter> presenterProvider) {
    return new GrantUnitListMembersInjector(presenterProvider);
  }

  public void inject(GrantUnitListActivity instance) {
    // The presenter is resolved again on each call, so the provider's scope controls sharing.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }

}
