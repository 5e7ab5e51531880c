/*
 * Dagger members injector for MaterialSelectActivity. On each injection it takes a
 * MaterialSelectPresenter from its provider and hands it to
 * BaseActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.windowauth;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

public final class MaterialSelectActivity_MembersInjector
    implements MembersInjector<MaterialSelectActivity> {
  private final Provider<MaterialSelectPresenter> presenterProvider;

  public MaterialSelectActivity_MembersInjector(Provider<MaterialSelectPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MaterialSelectActivity> create(
      Provider<MaterialSelectPresenter> presenterProvider) {
    return new MaterialSelectActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MaterialSelectActivity instance) {
    inject(instance);
  }

  public void inject(MaterialSelectActivity instance) {
    // get is called on every injection, so whether instances are shared depends on the provider.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
