/*
 * Dagger members injector for LicenseMsgFragment. Each injection takes a LicenseMsgPresenter from
 * the provider and hands it to BaseFragmentMembersInjector, which stores it as the fragment's
 * presenter.
 */
package com.pelnetro.licence.ui.msg;

import com.pelnetro.licence.base.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LicenseMsgFragment_MembersInjector implements MembersInjector<LicenseMsgFragment> {
  private final Provider<LicenseMsgPresenter> presenterProvider;

  public LicenseMsgFragment_MembersInjector(Provider<LicenseMsgPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LicenseMsgFragment> create(
      Provider<LicenseMsgPresenter> presenterProvider) {
    return new LicenseMsgFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LicenseMsgFragment instance) {
    // A presenter is requested from the provider on every call.
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
