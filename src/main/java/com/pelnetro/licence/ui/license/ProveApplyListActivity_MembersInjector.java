/*
 * Gives ProveApplyListActivity its presenter for Dagger. injectMembers calls injectActivity, which
 * obtains a ProveApplyListPresenter from the provider and hands it to
 * BaseActivityMembersInjector.injectPresenter along with the activity.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProveApplyListActivity_MembersInjector implements MembersInjector<ProveApplyListActivity> {
  private final Provider<ProveApplyListPresenter> presenterProvider;

  public ProveApplyListActivity_MembersInjector(Provider<ProveApplyListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProveApplyListActivity> create(Provider<ProveApplyListPresenter> presenterProvider) {
    return new ProveApplyListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProveApplyListActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(ProveApplyListActivity instance) {
    // Because get() runs here on each injection, the provider decides whether repeated injections
    // share one presenter or receive new ones.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
