/*
 * Dagger members injector for IdentityQrResuitActivity. injectMembers takes one presenter from the
 * provider and hands it to BaseActivityMembersInjector.injectPresenter for the given activity.
 * create is a static shortcut for the constructor.
 */
package com.pelnetro.licence.ui;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IdentityQrResuitActivityMembersInjector implements MembersInjector<IdentityQrResuitActivity> {
  private final Provider<IdentityQrPresenter> presenterProvider;

  public IdentityQrResuitActivityMembersInjector(Provider<IdentityQrPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<IdentityQrResuitActivity> create(
      Provider<IdentityQrPresenter> presenterProvider) {
    return new IdentityQrResuitActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(IdentityQrResuitActivity instance) {
    // The provider is asked once per injection, so each activity gets whatever instance the
    // provider returns at that moment.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
