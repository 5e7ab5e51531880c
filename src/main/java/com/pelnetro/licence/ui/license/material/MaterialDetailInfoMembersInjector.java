/*
 * Supplies a MaterialDetailInfoActivity with its presenter: each injection asks the stored
 * provider for a MaterialDetailInfoPresenter and passes it to
 * BaseActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.license.material;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaterialDetailInfoMembersInjector implements MembersInjector<MaterialDetailInfoActivity> {
  private final Provider<MaterialDetailInfoPresenter> presenterProvider;

  public MaterialDetailInfoMembersInjector(Provider<MaterialDetailInfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MaterialDetailInfoActivity> create(
      Provider<MaterialDetailInfoPresenter> presenterProvider) {
    return new MaterialDetailInfoMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MaterialDetailInfoActivity instance) {
    // get() runs on every injection, so presenter reuse across activities depends on the
    // provider's scoping.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Same single step as injectMembers, kept for callers that inject only the presenter.
   */
  public void injectPresenter(MaterialDetailInfoActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
