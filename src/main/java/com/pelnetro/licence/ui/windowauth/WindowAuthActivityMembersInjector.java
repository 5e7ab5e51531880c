/*
 * A Dagger MembersInjector that fills a WindowAuthActivity's presenter. It takes a
 * WindowAuthPresenter from its Provider and passes it to
 * BaseActivityMembersInjector.injectPresenter. injectMembers and injectActivity do the same work,
 * and the provider is queried on every injection.
 */
package com.pelnetro.licence.ui.windowauth;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WindowAuthActivityMembersInjector implements MembersInjector<WindowAuthActivity> {
  private final Provider<WindowAuthPresenter> presenterProvider;

  public WindowAuthActivityMembersInjector(Provider<WindowAuthPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that is equivalent to the constructor.
   */
  public static MembersInjector<WindowAuthActivity> create(Provider<WindowAuthPresenter> presenterProvider) {  
      return new WindowAuthActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WindowAuthActivity instance) {  
    injectActivity(instance);
  }

  public void injectActivity(WindowAuthActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
