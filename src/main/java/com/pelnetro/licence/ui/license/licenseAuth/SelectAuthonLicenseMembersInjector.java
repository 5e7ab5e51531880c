package com.pelnetro.licence.ui.license.licenseAuth;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects a SelectAuthonLicensePresenter into SelectAuthonLicenseActivity via
 * BaseActivityMembersInjector.
 */
public final class SelectAuthonLicenseMembersInjector
    implements MembersInjector<SelectAuthonLicenseActivity> {
  private final Provider<SelectAuthonLicensePresenter> presenterProvider;

  public SelectAuthonLicenseMembersInjector(
		  Provider<SelectAuthonLicensePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectAuthonLicenseActivity> create(
      Provider<SelectAuthonLicensePresenter> presenterProvider) {
    return new SelectAuthonLicenseMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectAuthonLicenseActivity instance) {
    injectActivity(instance);
  }


  /**
   * Injection of presenter into the field of the activity.
   * The presenter is provided by the presenterProvider on runtime.
   *
   * @param instance  on which the presenter will be injected
   */
  public void injectActivity(SelectAuthonLicenseActivity instance) {
    // A presenter is pulled from the provider on each injection.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
