/*
 * Supplies a MaterialListActivity with its presenter by taking a MaterialListPresenter from the
 * stored provider and passing it to BaseActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.license.material;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaterialListMembersInjector implements MembersInjector<MaterialListActivity> {
  private final Provider<MaterialListPresenter> presenterProvider;

  public MaterialListMembersInjector(Provider<MaterialListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MaterialListActivity> create(
      Provider<MaterialListPresenter> presenterProvider) {
    return new MaterialListMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MaterialListActivity instance) {
    // get() runs on every injection, so presenter reuse depends on the provider's scoping.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Same single step as injectMembers.
   */
  public void injectPresenter(MaterialListActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
