/*
 * Each injectMembers call takes one presenter from the provider and hands it to the shared
 * base-activity injector, so the activity gets whatever instance the provider's scoping yields.
 */
package com.pelnetro.licence.ui.zxing;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonQrCodeInfoActivity_MembersInjector
    implements MembersInjector<PersonQrCodeInfoActivity> {
  /**
   * Asked for a presenter once per injectMembers call, not when this injector is built.
   */
  private final Provider<PersonQrCodeInfoPresenter> presenterProvider;

  public PersonQrCodeInfoActivity_MembersInjector(
      Provider<PersonQrCodeInfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PersonQrCodeInfoActivity> create(
      Provider<PersonQrCodeInfoPresenter> presenterProvider) {
    return new PersonQrCodeInfoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PersonQrCodeInfoActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
