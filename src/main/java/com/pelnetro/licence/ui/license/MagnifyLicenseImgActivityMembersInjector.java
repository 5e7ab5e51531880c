/*
 * Dagger members injector for MagnifyLicenseImgActivity. injectMembers goes through
 * injectActivity, which takes a presenter from the provider and gives it to
 * BaseActivityMembersInjector.injectPresenter to set on the activity.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MagnifyLicenseImgActivityMembersInjector implements MembersInjector<MagnifyLicenseImgActivity> {
  private final Provider<MagnifyLicenseImgPresenter> presenterProvider;

  public MagnifyLicenseImgActivityMembersInjector(Provider<MagnifyLicenseImgPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Only wraps the provider. No presenter is built until injection runs.
   */
  public static MembersInjector<MagnifyLicenseImgActivity> create(Provider<MagnifyLicenseImgPresenter> presenterProvider) {
      return new  MagnifyLicenseImgActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MagnifyLicenseImgActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(MagnifyLicenseImgActivity instance) {
    // The provider is called once per injection, so each injected activity gets the presenter that
    // the provider yields at that time.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
