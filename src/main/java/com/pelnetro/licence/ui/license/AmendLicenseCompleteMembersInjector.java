/*
 * Wires an AmendLicenseCompletePresenter into an AmendLicenseCompleteActivity. Both injectMembers
 * and inject take a value from the stored provider and hand it to
 * BaseActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AmendLicenseCompleteMembersInjector implements MembersInjector<AmendLicenseCompleteActivity> {
  private final Provider<AmendLicenseCompletePresenter> presenterProvider;

  public AmendLicenseCompleteMembersInjector(Provider<AmendLicenseCompletePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AmendLicenseCompleteActivity instance) {
    inject(instance);
  }

  public static MembersInjector<AmendLicenseCompleteActivity> create(
      Provider<AmendLicenseCompletePresenter> presenterProvider) {
    return new AmendLicenseCompleteMembersInjector(presenterProvider);
  }

  public void inject(AmendLicenseCompleteActivity instance) {
    // The provider is asked again on each call, so the provider passed to the constructor decides
    // whether the activity gets a new presenter or a shared one.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }

}
