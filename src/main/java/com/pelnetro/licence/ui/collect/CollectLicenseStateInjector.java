/*
 * Dagger members injector for CollectLicenseStateActivity. At each injection it takes a presenter
 * from the CollectLicenseStatePresenter provider and hands it to
 * BaseActivityMembersInjector.injectPresenter, which assigns it to the activity.
 */
package com.pelnetro.licence.ui.collect;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectLicenseStateInjector implements MembersInjector<CollectLicenseStateActivity> {
  private final Provider<CollectLicenseStatePresenter> presenterProvider;

  public CollectLicenseStateInjector(Provider<CollectLicenseStatePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CollectLicenseStateActivity> create(Provider<CollectLicenseStatePresenter> presenterProvider) {
    return new CollectLicenseStateInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CollectLicenseStateActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(CollectLicenseStateActivity instance) {
    // The provider is queried at every injection, so its binding decides whether separate
    // injections get the same presenter.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
