/*
 * Sets the presenter on a CunZhengMainActivity during Dagger member injection. injectMembers calls
 * injectPresenter, which takes a value from the provider on each call and stores it through
 * BaseActivityMembersInjector.injectPresenter. create only wraps the provider, so nothing is
 * resolved until injection runs.
 */
package com.pelnetro.licence.ui;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CunZhengMainActivityMembersInjector implements MembersInjector<CunZhengMainActivity> {
  private final Provider<CunZhengMainPresenter> presenterProvider;

  public CunZhengMainActivityMembersInjector(Provider<CunZhengMainPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CunZhengMainActivity instance) {
    injectPresenter(instance);
  }

  public static MembersInjector<CunZhengMainActivity> create(
      Provider<CunZhengMainPresenter> presenterProvider) {
    return new CunZhengMainActivityMembersInjector(presenterProvider);
  }

  public void injectPresenter(CunZhengMainActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
