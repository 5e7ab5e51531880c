/*
 * Dagger members injector for MultiSignActivity. It keeps a MultiSignPresenter provider and, on
 * each injectMembers call, takes a presenter from it and passes it with the activity to the shared
 * base-activity injection helper.
 */
package com.pelnetro.licence.ui.multisign;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultiSignActivity_MembersInjector implements MembersInjector<MultiSignActivity> {
  private final Provider<MultiSignPresenter> presenterProvider;

  public MultiSignActivity_MembersInjector(Provider<MultiSignPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MultiSignActivity> create(
      Provider<MultiSignPresenter> presenterProvider) {
    return new MultiSignActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MultiSignActivity instance) {
    // The provider is asked on every injection, so whether two activities share a presenter
    // depends only on the provider's binding.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
