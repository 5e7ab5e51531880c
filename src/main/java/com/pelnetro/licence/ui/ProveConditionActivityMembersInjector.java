/*
 * Dagger members injector for ProveConditionActivity. injectMembers fetches one
 * ProveConditionPresenter from the provider and gives it to
 * BaseActivityMembersInjector.injectPresenter. create is a static shortcut for the constructor.
 */
package com.pelnetro.licence.ui;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProveConditionActivityMembersInjector implements MembersInjector<ProveConditionActivity> {
  private final Provider<ProveConditionPresenter> presenterProvider;

  public ProveConditionActivityMembersInjector(
      Provider<ProveConditionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProveConditionActivity> create(
      Provider<ProveConditionPresenter> presenterProvider) {
    return new ProveConditionActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProveConditionActivity instance) {
    // The provider is queried on every injection rather than once at construction.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
