/*
 * Injects a CollectSelectActivity by asking the presenter provider for a presenter on each
 * injectMembers call and handing it to BaseActivityMembersInjector.injectPresenter. create is a
 * static shorthand for the constructor.
 */
package com.pelnetro.licence.ui.collect;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectSelectActivity_MembersInjector
    implements MembersInjector<CollectSelectActivity> {
  private final Provider<CollectSelectPresenter> presenterProvider;

  public CollectSelectActivity_MembersInjector(Provider<CollectSelectPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CollectSelectActivity> create(
      Provider<CollectSelectPresenter> presenterProvider) {
    return new CollectSelectActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CollectSelectActivity instance) {
    // Provider.get runs here, once per injection, rather than in the constructor.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
