/*
 * Supplies a TakePhotosActivity with its presenter by passing a TakePhotosPresenter from the
 * stored provider to BaseActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.license.material;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TakePhotosMembersInjector implements MembersInjector<TakePhotosActivity> {
  private final Provider<TakePhotosPresenter> presenterProvider;

  public TakePhotosMembersInjector(Provider<TakePhotosPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TakePhotosActivity> create(
      Provider<TakePhotosPresenter> presenterProvider) {
    return new TakePhotosMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TakePhotosActivity instance) {
    // get() runs on every injection, so presenter reuse depends on the provider's scoping.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Same single step as injectMembers.
   */
  public void injectPresenter(TakePhotosActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
