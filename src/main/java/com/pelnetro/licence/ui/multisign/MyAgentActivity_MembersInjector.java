/*
 * Dagger members injector for MyAgentActivity. On each injectMembers call it takes a
 * MyAgentPresenter from its provider and gives it, with the activity, to the shared base-activity
 * injection helper.
 */
package com.pelnetro.licence.ui.multisign;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAgentActivity_MembersInjector implements MembersInjector<MyAgentActivity> {
  private final Provider<MyAgentPresenter> presenterProvider;

  public MyAgentActivity_MembersInjector(Provider<MyAgentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyAgentActivity> create(
      Provider<MyAgentPresenter> presenterProvider) {
    return new MyAgentActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyAgentActivity instance) {
    // A fresh provider lookup on each injection; the provider's binding decides whether the
    // presenter is shared.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
