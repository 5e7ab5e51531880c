/*
 * Dagger members injector for ZxingActivity. create wraps a provider of ZxingPresenter, and
 * injectMembers delegates to injectPresenter. That method takes one presenter from the provider
 * per call and hands it to the base-activity injector, which stores it on the activity.
 */
package com.pelnetro.licence.ui.zxing;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZxingActivityMembersInjector implements MembersInjector<ZxingActivity> {
  private final Provider<ZxingPresenter> presenterProvider;

  public ZxingActivityMembersInjector(Provider<ZxingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ZxingActivity instance) {
    injectPresenter(instance);
  }

  public static MembersInjector<ZxingActivity> create(Provider<ZxingPresenter> presenterProvider) {
    return new ZxingActivityMembersInjector(presenterProvider);
  }

  /**
   * The provider is consulted on every call, so injecting the same activity twice asks it for a
   * presenter twice.
   */
  public void injectPresenter(ZxingActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
