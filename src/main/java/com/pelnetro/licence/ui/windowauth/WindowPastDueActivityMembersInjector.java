/*
 * A Dagger MembersInjector for WindowPastDueActivity. It pulls a WindowPastDuePresenter from its
 * Provider and passes it to BaseActivityMembersInjector.injectPresenter. injectMembers forwards to
 * injectActivity, so both paths inject identically, with one provider query each.
 */
package com.pelnetro.licence.ui.windowauth;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WindowPastDueActivityMembersInjector implements 
    MembersInjector<WindowPastDueActivity> {
  private final Provider<WindowPastDuePresenter> presenterProvider;

  public WindowPastDueActivityMembersInjector(
      Provider<WindowPastDuePresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WindowPastDueActivity> create(
      Provider<WindowPastDuePresenter> presenterProvider) {  
      return new WindowPastDueActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WindowPastDueActivity instance) {  
    injectActivity(instance);
  }

  public void injectActivity(WindowPastDueActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
