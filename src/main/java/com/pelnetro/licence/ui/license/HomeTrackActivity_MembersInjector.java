/*
 * Supplies a HomeTrackActivity with its presenter: create stores a presenter provider, and each
 * injectMembers call takes one presenter from it and hands it, with the activity, to
 * BaseActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeTrackActivity_MembersInjector implements MembersInjector<HomeTrackActivity> {
  private final Provider<HomeTrackPresenter> presenterProvider;

  public HomeTrackActivity_MembersInjector(Provider<HomeTrackPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeTrackActivity> create(
      Provider<HomeTrackPresenter> presenterProvider) {
    return new HomeTrackActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeTrackActivity instance) {
    // The provider is asked again on every injection, so whether activities share a presenter
    // depends on that provider.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
