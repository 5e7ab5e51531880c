/*
 * Dagger members injector for StartLicenseAuthonActivity. injectMembers takes a
 * StartLicenseAuthonPresenter from the provider and passes it, with the activity, to
 * BaseActivityMembersInjector.injectPresenter, once per injection. create returns a new injector
 * wrapping the given provider.
 */
package com.pelnetro.licence.ui.license.licenseAuth;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartLicenseAuthonActivityMembersInjector implements MembersInjector<StartLicenseAuthonActivity> {
  private final Provider<StartLicenseAuthonPresenter> presenterProvider;

  public StartLicenseAuthonActivityMembersInjector(Provider<StartLicenseAuthonPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StartLicenseAuthonActivity> create(Provider<StartLicenseAuthonPresenter> presenterProvider) {  
    return new StartLicenseAuthonActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StartLicenseAuthonActivity instance) {  
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
