/*
 * Dagger members injector for LincenseMianActivity. injectMembers hands off to injectActivity,
 * which takes a presenter from the provider and gives it to
 * BaseActivityMembersInjector.injectPresenter to set on the activity.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LincenseMianActivityMembersInjector implements MembersInjector<LincenseMianActivity> {
  private final Provider<LincenseMianPresenter> presenterProvider;

  public LincenseMianActivityMembersInjector(Provider<LincenseMianPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Only wraps the provider. No presenter is created until injection runs.
   */
  public static MembersInjector<LincenseMianActivity> create(Provider<LincenseMianPresenter> presenterProvider) {
      return new  LincenseMianActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LincenseMianActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(LincenseMianActivity instance) {
    // The provider is read on every injection, not when the injector is built.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
