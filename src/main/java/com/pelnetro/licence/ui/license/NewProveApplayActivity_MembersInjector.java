/*
 * Hands NewProverApplayActivity its presenter for Dagger. injectMembers goes through
 * injectActivity, which takes one NewProverApplayPresenter from the held provider and passes it,
 * with the activity, to BaseActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewProveApplayActivity_MembersInjector implements MembersInjector<NewProverApplayActivity> {
  private final Provider<NewProverApplayPresenter> presenterProvider;

  public NewProveApplayActivity_MembersInjector(Provider<NewProverApplayPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewProverApplayActivity> create(Provider<NewProverApplayPresenter> presenterProvider) {
    return new NewProveApplayActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewProverApplayActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(NewProverApplayActivity instance) {
    // provider.get() is called on every injection, so injecting the same activity again gives it
    // whatever the provider returns at that moment.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
