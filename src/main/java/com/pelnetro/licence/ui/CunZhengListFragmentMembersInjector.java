/*
 * Sets the presenter on a CunZhengListFragment during Dagger member injection. injectMembers calls
 * injectPresenter, which takes a value from the provider on each call and stores it through
 * BaseFragmentMembersInjector.injectPresenter. create only wraps the provider, so nothing is
 * resolved until injection runs.
 */
package com.pelnetro.licence.ui;

import com.pelnetro.licence.base.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CunZhengListFragmentMembersInjector implements MembersInjector<CunZhengListFragment> {
  private final Provider<CunZhengListPresenter> presenterProvider;

  public CunZhengListFragmentMembersInjector(Provider<CunZhengListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CunZhengListFragment instance) {
    injectPresenter(instance);
  }

  public static MembersInjector<CunZhengListFragment> create(
      Provider<CunZhengListPresenter> presenterProvider) {
    return new CunZhengListFragmentMembersInjector(presenterProvider);
  }

  public void injectPresenter(CunZhengListFragment instance) {
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
