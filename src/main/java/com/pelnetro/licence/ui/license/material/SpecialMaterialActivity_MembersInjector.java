/*
 * Dagger members injector for SpecialMaterialActivity. Each injectMembers call takes a presenter
 * from the provider and hands it to BaseActivityMembersInjector.injectPresenter together with the
 * activity. create wraps a provider in a new injector.
 */
package com.pelnetro.licence.ui.license.material;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpecialMaterialActivity_MembersInjector implements MembersInjector<SpecialMaterialActivity> {
  private final Provider<SpecialMaterialPresenter> presenterProvider;

  public SpecialMaterialActivity_MembersInjector(
      Provider<SpecialMaterialPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SpecialMaterialActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<SpecialMaterialActivity> create(
      Provider<SpecialMaterialPresenter> presenterProvider) {
    return new SpecialMaterialActivity_MembersInjector(presenterProvider);
  }
}
