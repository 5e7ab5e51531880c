/*
 * Dagger members injector for SelectAuthonLicenseFragment. Unlike the activity injectors in this
 * package, it goes through BaseFragmentMembersInjector.injectPresenter. On each injectMembers call
 * it passes the fragment and one SelectAuthonLicenseFragmentPresenter taken from the provider.
 */
package com.pelnetro.licence.ui.license.licenseAuth;

import com.pelnetro.licence.base.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectAuthonLicenseFragmentMembersInjector implements MembersInjector<SelectAuthonLicenseFragment> {
  private final Provider<SelectAuthonLicenseFragmentPresenter> provider;

  public SelectAuthonLicenseFragmentMembersInjector(Provider<SelectAuthonLicenseFragmentPresenter> provider) {  
    this.provider = provider;
  }

  public static MembersInjector<SelectAuthonLicenseFragment> create(Provider<SelectAuthonLicenseFragmentPresenter> provider) {  
    return new SelectAuthonLicenseFragmentMembersInjector(provider);
  }

  @Override
  public void injectMembers(SelectAuthonLicenseFragment instance) {  
    BaseFragmentMembersInjector.injectPresenter(instance, provider.get());
  }
}
