/*
 * Injects OtherLicenseDetailActivity with its presenter for Dagger. injectMembers delegates to
 * injectActivity, which fetches an OtherLicenseDetailPresenter from the stored provider and gives
 * it to BaseActivityMembersInjector.injectPresenter together with the activity.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtherLicenseDetailActivity_MembersInjector implements MembersInjector<OtherLicenseDetailActivity> {
  private final Provider<OtherLicenseDetailPresenter> presenterProvider;

  public OtherLicenseDetailActivity_MembersInjector(Provider<OtherLicenseDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OtherLicenseDetailActivity> create(Provider<OtherLicenseDetailPresenter> presenterProvider) {
    return new OtherLicenseDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OtherLicenseDetailActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(OtherLicenseDetailActivity instance) {
    // The presenter is drawn from the provider at injection time, not when this injector is built,
    // so each injection asks the provider again.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
