/*
 * Dagger members injector for MaterialImageGalleryActivity: injectMembers takes a presenter from
 * presenterProvider and hands it to BaseActivityMembersInjector.injectPresenter, and create builds
 * the injector from that provider.
 */
package com.pelnetro.licence.ui.license.material.gallery;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

public final class MaterialImageGalleryActivity_MembersInjector
    implements MembersInjector<MaterialImageGalleryActivity> {
  private final Provider<MaterialImageGalleryPresenter> presenterProvider;

  public MaterialImageGalleryActivity_MembersInjector(
      Provider<MaterialImageGalleryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MaterialImageGalleryActivity> create(
      Provider<MaterialImageGalleryPresenter> presenterProvider) {
    return new MaterialImageGalleryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MaterialImageGalleryActivity instance) {
    // The provider is asked on every injection, so two injections can yield two presenters unless
    // its binding is scoped.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
