/*
 * Sets the presenter on a CunZhengDatileActivity during Dagger member injection. injectMembers
 * calls injectPresenter, which takes a value from the provider on each call and stores it through
 * BaseActivityMembersInjector.injectPresenter. create only wraps the provider, so nothing is
 * resolved until injection runs.
 */
package com.pelnetro.licence.ui;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CunZhengDatileActivityMembersInjector implements MembersInjector<CunZhengDatileActivity> {
  private final Provider<CunZhengDetailPresenter> presenterProvider;

  public CunZhengDatileActivityMembersInjector(Provider<CunZhengDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CunZhengDatileActivity instance) {
    injectPresenter(instance);
  }

  public static MembersInjector<CunZhengDatileActivity> create(
      Provider<CunZhengDetailPresenter> presenterProvider) {
    return new CunZhengDatileActivityMembersInjector(presenterProvider);
  }

  public void injectPresenter(CunZhengDatileActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
