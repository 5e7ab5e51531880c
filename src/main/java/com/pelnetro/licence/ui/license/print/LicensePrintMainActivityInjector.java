/*
 * Dagger members injector for LicensePrintMainActivity. On each injectMembers call it takes a
 * presenter from the stored provider and passes it, with the activity, to the base activity
 * injector, which assigns it.
 */
package com.pelnetro.licence.ui.license.print;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LicensePrintMainActivityInjector implements MembersInjector<LicensePrintMainActivity> {
  private final Provider<LicensePrintMainPresenter> presenterProvider;

  public LicensePrintMainActivityInjector(Provider<LicensePrintMainPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LicensePrintMainActivity> create(Provider<LicensePrintMainPresenter> presenterProvider) {
    return new LicensePrintMainActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LicensePrintMainActivity instance) {
    // The provider is asked for a presenter on every injection.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
