/*
 * Supplies ProveClassifyActivity with its presenter for Dagger. injectMembers forwards to
 * injectActivity, which gets a ProveClassifyPresenter from the provider and passes it to
 * BaseActivityMembersInjector.injectPresenter with the activity.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProveClassifyActivity_MembersInjector implements MembersInjector<ProveClassifyActivity> {
  private final Provider<ProveClassifyPresenter> presenterProvider;

  public ProveClassifyActivity_MembersInjector(Provider<ProveClassifyPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProveClassifyActivity> create(Provider<ProveClassifyPresenter> presenterProvider) {
    return new ProveClassifyActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProveClassifyActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(ProveClassifyActivity instance) {
    // The provider is asked on each injection, so this injector itself keeps no presenter.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
