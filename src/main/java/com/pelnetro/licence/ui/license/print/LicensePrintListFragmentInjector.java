/*
 * Dagger members injector for LicensePrintListFragment. It keeps a presenter provider, and on each
 * injectMembers call it takes a presenter from that provider and passes it to the base fragment
 * injector, which sets it on the fragment.
 */
package com.pelnetro.licence.ui.license.print;

import com.pelnetro.licence.base.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LicensePrintListFragmentInjector implements MembersInjector<LicensePrintListFragment> {
  private final Provider<LicensePrintListPresenter> presenterProvider;

  public LicensePrintListFragmentInjector(Provider<LicensePrintListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LicensePrintListFragment> create(Provider<LicensePrintListPresenter> presenterProvider) {
    return new LicensePrintListFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LicensePrintListFragment instance) {
    // The provider is asked for a presenter on every injection.
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
