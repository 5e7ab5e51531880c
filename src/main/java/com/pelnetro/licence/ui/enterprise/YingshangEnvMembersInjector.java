/*
 * Supplies YingshangEnvActivity with its presenter. injectMembers asks the stored provider for a
 * YingshangEnvPresenter and passes it, with the activity, to
 * BaseActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.enterprise;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YingshangEnvMembersInjector implements MembersInjector<YingshangEnvActivity> {
  private final Provider<YingshangEnvPresenter> presenterProvider;

  public YingshangEnvMembersInjector(Provider<YingshangEnvPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<YingshangEnvActivity> create(
      Provider<YingshangEnvPresenter> presenterProvider) {
    return new YingshangEnvMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(YingshangEnvActivity instance) {
    // The provider is asked on each injection, so presenter reuse depends on the provider passed
    // in.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
