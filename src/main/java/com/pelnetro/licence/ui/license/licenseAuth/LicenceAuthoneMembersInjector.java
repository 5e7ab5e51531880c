package com.pelnetro.licence.ui.license.licenseAuth;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects a LicenceAuthonePresenter into LicenceAuthoneActivity via BaseActivityMembersInjector.
 */
public final class LicenceAuthoneMembersInjector
    implements MembersInjector<LicenceAuthoneActivity> {
  private final Provider<LicenceAuthonePresenter> presenterProvider;

  public LicenceAuthoneMembersInjector(
		  Provider<LicenceAuthonePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LicenceAuthoneActivity> create(
      Provider<LicenceAuthonePresenter> presenterProvider) {
    return new LicenceAuthoneMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LicenceAuthoneActivity instance) {
    injectActivity(instance);
  }


  /**
   * Injection of presenter into the field of the activity.
   * The presenter is provided by the presenterProvider on runtime.
   *
   * @param instance  on which the presenter will be injected
   */
  public void injectActivity(LicenceAuthoneActivity instance) {
    // A presenter is taken from the provider each time injection runs.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
