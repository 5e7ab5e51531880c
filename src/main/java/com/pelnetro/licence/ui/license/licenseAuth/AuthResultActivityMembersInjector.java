/*
 * Dagger members injector for AuthResultActivity. Each injectMembers call obtains one
 * AuthResultPresenter from the held provider and passes it, with the activity, to
 * BaseActivityMembersInjector.injectPresenter. create is a static shortcut for the constructor.
 */
package com.pelnetro.licence.ui.license.licenseAuth;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthResultActivityMembersInjector implements MembersInjector<AuthResultActivity> {
  private final Provider<AuthResultPresenter> presenterProvider;

  public AuthResultActivityMembersInjector(Provider<AuthResultPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AuthResultActivity> create(Provider<AuthResultPresenter> presenterProvider) {  
    return new AuthResultActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AuthResultActivity instance) {  
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
