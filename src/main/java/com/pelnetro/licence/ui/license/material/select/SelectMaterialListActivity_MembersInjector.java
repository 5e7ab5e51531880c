/*
 * Dagger members injector for SelectMaterialListActivity. Each injection pulls a
 * SelectMaterialListPresenter from the provider and hands it to
 * BaseActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.license.material.select;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectMaterialListActivity_MembersInjector implements
    MembersInjector<SelectMaterialListActivity> {
  private final Provider<SelectMaterialListPresenter> presenterProvider;

  public SelectMaterialListActivity_MembersInjector(
      Provider<SelectMaterialListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectMaterialListActivity> create(
      Provider<SelectMaterialListPresenter> presenterProvider) {
    return new SelectMaterialListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectMaterialListActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(SelectMaterialListActivity instance) {
    // The provider is asked once per injection, so the provider's scope decides whether instances
    // are reused.
    BaseActivityMembersInjector.injectPresenter(instance,presenterProvider.get());
  }
}
