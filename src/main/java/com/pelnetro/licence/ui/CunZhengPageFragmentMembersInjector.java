/*
 * Sets the presenter on a CunZhengPageFragment during Dagger member injection. injectMembers calls
 * injectPresenter, which takes a value from the provider on each call and stores it through
 * BaseFragmentMembersInjector.injectPresenter. create only wraps the provider, so nothing is
 * resolved until injection runs.
 */
package com.pelnetro.licence.ui;

import com.pelnetro.licence.base.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CunZhengPageFragmentMembersInjector implements MembersInjector<CunZhengPageFragment> {
  private final Provider<CunZhengPagePresenter> presenterProvider;

  public CunZhengPageFragmentMembersInjector(Provider<CunZhengPagePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CunZhengPageFragment instance) {
    injectPresenter(instance);
  }

  public static MembersInjector<CunZhengPageFragment> create(
      Provider<CunZhengPagePresenter> presenterProvider) {
    return new CunZhengPageFragmentMembersInjector(presenterProvider);
  }

  public void injectPresenter(CunZhengPageFragment instance) {
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
