/*
 * Supplies LegalPersonListActivity with its presenter. injectMembers asks the stored provider for
 * a LegalPersonListPresenter and passes it, with the activity, to
 * BaseActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.enterprise;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LegalPersonListMembersInjector
    implements MembersInjector<LegalPersonListActivity> {
  private final Provider<LegalPersonListPresenter> presenterProvider;

  public LegalPersonListMembersInjector(Provider<LegalPersonListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LegalPersonListActivity> create(
      Provider<LegalPersonListPresenter> presenterProvider) {
    return new LegalPersonListMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LegalPersonListActivity instance) {
    // The provider is asked on each call, so whether presenters are shared depends on the provider
    // given at construction.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
