/*
 * Sets a FootprintActivity's presenter. inject fetches a FootprintPresenter from the stored
 * provider and passes it to BaseActivityMembersInjector.injectPresenter, and injectMembers simply
 * calls inject.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FootprintMembersInjector implements MembersInjector<FootprintActivity> {
  private final Provider<FootprintPresenter> presenterProvider;

  public FootprintMembersInjector(Provider<FootprintPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(FootprintActivity instance) {
    inject(instance);
  }

  public static MembersInjector<FootprintActivity> create(
      Provider<FootprintPresenter> presenterProvider) {
    return new FootprintMembersInjector(presenterProvider);
  }

  public void inject(FootprintActivity instance) {
    // The provider is consulted once per call, so repeated injections may receive different
    // presenters.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }

}
