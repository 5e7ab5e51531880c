/*
 * Injects the presenter into a LicenseClassifyActivity: each injectMembers call takes one
 * presenter from the stored provider and passes it, with the activity, to
 * BaseActivityMembersInjector.injectPresenter; create is the static way to build the injector.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LicenseClassifyActivity_MembersInjector implements MembersInjector<LicenseClassifyActivity> {
  private final Provider<LicenseClassifyPresenter> presenterProvider;

  public LicenseClassifyActivity_MembersInjector(Provider<LicenseClassifyPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LicenseClassifyActivity> create(Provider<LicenseClassifyPresenter> presenterProvider) {
    return new LicenseClassifyActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LicenseClassifyActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
