/*
 * Hands ProveCompleteActivity its presenter for Dagger. injectMembers goes through injectActivity,
 * which takes a ProveCompletePresenter from the provider and gives it to
 * BaseActivityMembersInjector.injectPresenter along with the activity.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProveCompleteActivity_MembersInjector implements MembersInjector<ProveCompleteActivity> {
  private final Provider<ProveCompletePresenter> presenterProvider;

  public ProveCompleteActivity_MembersInjector(Provider<ProveCompletePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProveCompleteActivity> create(Provider<ProveCompletePresenter> presenterProvider) {
    return new ProveCompleteActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProveCompleteActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(ProveCompleteActivity instance) {
    // get() runs on each injection, so the provider's binding decides which presenter instance
    // arrives.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
