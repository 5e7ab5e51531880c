/*
 * Supplies a LincenseHideListActivity with its presenter. On each injectMembers call, it takes a
 * LincenseHideListPresenter from the provider and passes it, with the activity, to
 * BaseActivityMembersInjector.injectPresenter. create is a static shortcut for the constructor.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LincenseHideListActivity_MembersInjector
    implements MembersInjector<LincenseHideListActivity> {
  private final Provider<LincenseHideListPresenter> presenterProvider;

  public LincenseHideListActivity_MembersInjector(
      Provider<LincenseHideListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LincenseHideListActivity> create(
      Provider<LincenseHideListPresenter> presenterProvider) {
    return new LincenseHideListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LincenseHideListActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
