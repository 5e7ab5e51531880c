/*
 * Dagger members injector for SelectMaterialActivity. Each injection asks the provider for a
 * presenter and hands it to BaseActivityMembersInjector.injectPresenter. create and the
 * constructor are equivalent ways to build it.
 */
package com.pelnetro.licence.ui.license.material.select;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectMaterialActivity_MembersInjector implements
    MembersInjector<SelectMaterialActivity> {
  private final Provider<SelectMaterialPresenter> presenterProvider;

  public SelectMaterialActivity_MembersInjector(
      Provider<SelectMaterialPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectMaterialActivity> create(
      Provider<SelectMaterialPresenter> presenterProvider) {
    return new SelectMaterialActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectMaterialActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(SelectMaterialActivity instance) {
    // get() is called once per injection, so whether activities share a presenter depends on the
    // provider's scoping.
    BaseActivityMembersInjector.injectPresenter(instance,presenterProvider.get());
  }
}
