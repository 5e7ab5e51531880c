/*
 * Injects an EntrustLicenseListFragment by asking the provider for a presenter on each
 * injectMembers call and handing it to BaseFragmentMembersInjector.injectPresenter. The static
 * create method builds the injector from that provider.
 */
package com.pelnetro.licence.ui.license.print;

import com.pelnetro.licence.base.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EntrustLicenseListFragment_MembersInjector implements MembersInjector<EntrustLicenseListFragment> {
  private final Provider<EntrustLicenseListPresenter> presenterProvider;

  public EntrustLicenseListFragment_MembersInjector(Provider<EntrustLicenseListPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(EntrustLicenseListFragment instance) {  
    // One presenter is requested per injection; whether it is a new object depends on the
    // provider.
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<EntrustLicenseListFragment> create(Provider<EntrustLicenseListPresenter> presenterProvider) {  
    return new EntrustLicenseListFragment_MembersInjector(presenterProvider);
  }
}
