/*
 * Dagger members injector for CollectLicenseActivity. At each injection it takes a presenter from
 * the CollectLicenseListPresenter provider and passes it to
 * BaseActivityMembersInjector.injectPresenter, which assigns it to the activity.
 */
package com.pelnetro.licence.ui.collect;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectLicenseListInjector implements MembersInjector<CollectLicenseActivity> {
  private final Provider<CollectLicenseListPresenter> presenterProvider;

  public CollectLicenseListInjector(Provider<CollectLicenseListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CollectLicenseActivity> create(Provider<CollectLicenseListPresenter> presenterProvider) {
    return new CollectLicenseListInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CollectLicenseActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(CollectLicenseActivity instance) {
    // The provider is queried at every injection, so the binding decides whether separate
    // injections get the same presenter instance.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
