/*
 * Supplies a MaterialDetailActivity with its presenter: each injection takes a
 * MaterialDetailPresenter from the stored provider and passes it to
 * BaseActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.license.material;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaterialDetailMembersInjector implements MembersInjector<MaterialDetailActivity> {
  private final Provider<MaterialDetailPresenter> presenterProvider;

  public MaterialDetailMembersInjector(Provider<MaterialDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MaterialDetailActivity> create(
      Provider<MaterialDetailPresenter> presenterProvider) {
    return new MaterialDetailMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MaterialDetailActivity instance) {
    // get() runs on every injection, so presenter reuse depends on the provider's scoping.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Same single step as injectMembers.
   */
  public void injectPresenter(MaterialDetailActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
