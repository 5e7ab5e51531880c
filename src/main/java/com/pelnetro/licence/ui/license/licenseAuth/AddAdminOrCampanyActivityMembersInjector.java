/*
 * Dagger members injector for AddAdminOrCampanyActivity. Each injectMembers call asks the provider
 * for an AddAdminPresenter and passes it, together with the activity, to the shared
 * BaseActivityMembersInjector.injectPresenter. The activity therefore gets whatever instance the
 * provider yields at that moment.
 */
package com.pelnetro.licence.ui.license.licenseAuth;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddAdminOrCampanyActivityMembersInjector implements MembersInjector<AddAdminOrCampanyActivity> {
  private final Provider<AddAdminPresenter> presenterProvider;

  public AddAdminOrCampanyActivityMembersInjector(Provider<AddAdminPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddAdminOrCampanyActivity> create(Provider<AddAdminPresenter> presenterProvider) {  
    return new AddAdminOrCampanyActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddAdminOrCampanyActivity instance) {  
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
