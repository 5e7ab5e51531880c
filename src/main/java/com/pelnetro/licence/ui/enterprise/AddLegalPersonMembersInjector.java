/*
 * Supplies AddLegalPersonActivity with its presenter. injectMembers asks the stored provider for
 * an AddLegalPersonPresenter and passes it, together with the activity, to
 * BaseActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.enterprise;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddLegalPersonMembersInjector
    implements MembersInjector<AddLegalPersonActivity> {
  private final Provider<AddLegalPersonPresenter> presenterProvider;

  public AddLegalPersonMembersInjector(Provider<AddLegalPersonPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddLegalPersonActivity> create(
      Provider<AddLegalPersonPresenter> presenterProvider) {
    return new AddLegalPersonMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddLegalPersonActivity instance) {
    // The provider is asked again on every call, so whether activities share a presenter depends
    // on the provider given at construction.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
