/*
 * Supplies AuthLicenseFragment with its presenter. injectMembers asks the stored provider for an
 * AuthLicensePresenter and passes it, with the fragment, to
 * BaseFragmentMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.enterprise;

import com.pelnetro.licence.base.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthLicenseMembersInjector implements MembersInjector<AuthLicenseFragment> {
  private final Provider<AuthLicensePresenter> presenterProvider;

  public AuthLicenseMembersInjector(Provider<AuthLicensePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AuthLicenseFragment> create(
      Provider<AuthLicensePresenter> presenterProvider) {
    return new AuthLicenseMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AuthLicenseFragment instance) {
    // Uses the fragment helper rather than the activity one, and the provider is asked again on
    // each call.
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
