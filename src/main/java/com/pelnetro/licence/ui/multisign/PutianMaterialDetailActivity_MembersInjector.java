/*
 * Dagger members injector for PutianMaterialDetailActivity. It holds a
 * PutianMaterialDetailPresenter provider. Each injectMembers call takes a presenter from that
 * provider and hands it, with the activity, to the shared base-activity injection helper.
 */
package com.pelnetro.licence.ui.multisign;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PutianMaterialDetailActivity_MembersInjector implements MembersInjector<PutianMaterialDetailActivity> {
  private final Provider<PutianMaterialDetailPresenter> presenterProvider;

  public PutianMaterialDetailActivity_MembersInjector(
      Provider<PutianMaterialDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PutianMaterialDetailActivity> create(
      Provider<PutianMaterialDetailPresenter> presenterProvider) {
    return new PutianMaterialDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PutianMaterialDetailActivity instance) {
    // The provider is asked on every injection, so its binding alone decides whether presenters
    // are shared.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
