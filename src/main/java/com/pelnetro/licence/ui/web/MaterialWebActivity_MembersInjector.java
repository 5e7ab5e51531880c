/*
 * Dagger member injector for MaterialWebActivity: it takes a presenter from its provider and hands
 * it to the activity through BaseActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.web;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaterialWebActivity_MembersInjector implements MembersInjector<MaterialWebActivity> {
  private final Provider<MaterialWebActivityPresenter> presenterProvider;

  public MaterialWebActivity_MembersInjector(Provider<MaterialWebActivityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MaterialWebActivity> create(
      Provider<MaterialWebActivityPresenter> presenterProvider) {
    return new MaterialWebActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MaterialWebActivity instance) {
    // Each injection asks the provider again, which with MaterialWebActivityPresenter_Factory
    // yields a new presenter.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
