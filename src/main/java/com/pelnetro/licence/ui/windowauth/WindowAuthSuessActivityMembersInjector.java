/*
 * A Dagger MembersInjector for WindowAuthSuessActivity. It takes a WindowAuthSuessPresenter from
 * its Provider and hands it to BaseActivityMembersInjector.injectPresenter. injectMembers simply
 * forwards to injectActivity, and the provider is asked again on each injection.
 */
package com.pelnetro.licence.ui.windowauth;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WindowAuthSuessActivityMembersInjector implements 
    MembersInjector<WindowAuthSuessActivity> {
  private final Provider<WindowAuthSuessPresenter> presenterProvider;

  public WindowAuthSuessActivityMembersInjector(
      Provider<WindowAuthSuessPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  /**
   * Same result as calling the constructor directly.
   */
  public static MembersInjector<WindowAuthSuessActivity> create(
      Provider<WindowAuthSuessPresenter> presenterProvider) {  
      return new WindowAuthSuessActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WindowAuthSuessActivity instance) {  
    injectActivity(instance);
  }

  public void injectActivity(WindowAuthSuessActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
