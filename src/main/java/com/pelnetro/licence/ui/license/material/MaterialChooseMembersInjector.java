/*
 * Supplies a MaterialChooseActivity with its presenter: each injection asks the stored provider
 * for a MaterialChoosePresenter and hands it to BaseActivityMembersInjector.injectPresenter, which
 * sets it on the activity.
 */
package com.pelnetro.licence.ui.license.material;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaterialChooseMembersInjector
    implements MembersInjector<MaterialChooseActivity> {
  private final Provider<MaterialChoosePresenter> presenterProvider;

  public MaterialChooseMembersInjector(Provider<MaterialChoosePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MaterialChooseActivity> create(
      Provider<MaterialChoosePresenter> presenterProvider) {
    return new MaterialChooseMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MaterialChooseActivity instance) {
    // A new get() call runs on every injection, so whether two activities share one presenter
    // depends only on how the provider is scoped.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Does the same single step as injectMembers, for callers that inject only the presenter.
   */
  public void injectPresenter(MaterialChooseActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
