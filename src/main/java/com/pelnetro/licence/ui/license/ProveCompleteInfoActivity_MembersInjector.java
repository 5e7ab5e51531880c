/*
 * Injects ProveCompleteInfoActivity with its presenter for Dagger. injectMembers delegates to
 * injectActivity, which fetches a ProveCompleteInfoPresenter from the stored provider and passes
 * it to BaseActivityMembersInjector.injectPresenter together with the activity.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProveCompleteInfoActivity_MembersInjector implements MembersInjector<ProveCompleteInfoActivity> {
  private final Provider<ProveCompleteInfoPresenter> presenterProvider;

  public ProveCompleteInfoActivity_MembersInjector(Provider<ProveCompleteInfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProveCompleteInfoActivity> create(Provider<ProveCompleteInfoPresenter> presenterProvider) {
    return new ProveCompleteInfoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProveCompleteInfoActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(ProveCompleteInfoActivity instance) {
    // The presenter comes from the provider when injection happens, not when this injector is
    // constructed.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
