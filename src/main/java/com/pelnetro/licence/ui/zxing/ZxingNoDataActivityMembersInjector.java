/*
 * Dagger members injector for ZxingNoDataActivity. It has the same shape as the ZxingActivity
 * injector: create stores a provider of ZxingNoDataPresenter, and injectMembers forwards to
 * injectPresenter. That method takes one presenter from the provider per call and passes it to the
 * base-activity injector.
 */
package com.pelnetro.licence.ui.zxing;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZxingNoDataActivityMembersInjector implements MembersInjector<ZxingNoDataActivity>
    {
  private final Provider<ZxingNoDataPresenter> presenterProvider;

  public ZxingNoDataActivityMembersInjector(Provider<ZxingNoDataPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ZxingNoDataActivity instance) {
    injectPresenter(instance);
  }

  public static MembersInjector<ZxingNoDataActivity> create(
      Provider<ZxingNoDataPresenter> presenterProvider) {
    return new ZxingNoDataActivityMembersInjector(presenterProvider);
  }

  /**
   * The presenter is fetched at injection time, not at construction, so the provider is not called
   * until an activity is injected.
   */
  public void injectPresenter(ZxingNoDataActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
