/*
 * Dagger members injector for AddSignManActivity. It fetches an AddSignManPresenter from the
 * provider and stores it on the activity through BaseActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.multisign;

import dagger.MembersInjector;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import javax.inject.Provider;

public final class AddSignManActivity_MembersInjector
    implements MembersInjector<AddSignManActivity> {
  private final Provider<AddSignManPresenter> presenterProvider;

  public AddSignManActivity_MembersInjector(Provider<AddSignManPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddSignManActivity> create(
      Provider<AddSignManPresenter> presenterProvider) {
    return new AddSignManActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddSignManActivity instance) {
    // The provider is queried on every call, so each injection receives whatever instance the
    // provider hands out at that moment.
    BaseActivityMembersInjector.injectPresenter(
        instance, presenterProvider.get());
  }
}
