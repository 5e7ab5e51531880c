/*
 * Dagger members injector for SelectMaterialTypeListFragment. Each injection pulls a
 * SelectMaterialTypeListPresenter from the provider and hands it to
 * BaseFragmentMembersInjector.injectPresenter. create and the constructor build it the same way.
 */
package com.pelnetro.licence.ui.license.material.select;

import com.pelnetro.licence.base.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectMaterialTypeListFragment_MembersInjector implements
    MembersInjector<SelectMaterialTypeListFragment> {
  private final Provider<SelectMaterialTypeListPresenter> presenterProvider;

  public SelectMaterialTypeListFragment_MembersInjector(
      Provider<SelectMaterialTypeListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectMaterialTypeListFragment> create(
      Provider<SelectMaterialTypeListPresenter> presenterProvider) {
    return new SelectMaterialTypeListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectMaterialTypeListFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(SelectMaterialTypeListFragment instance) {
    // One provider call per injection, so the provider's scope decides whether fragments share a
    // presenter.
    BaseFragmentMembersInjector.injectPresenter(instance,presenterProvider.get());
  }
}
