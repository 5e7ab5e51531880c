/*
 * Dagger members injector for BzBCollectLicenseActivity. At each injection it takes a presenter
 * from the CollectLicensePresenter provider and hands it to
 * BaseActivityMembersInjector.injectPresenter, which assigns it to the activity.
 */
package com.pelnetro.licence.ui.collect;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectLicenseInjector implements MembersInjector<BzBCollectLicenseActivity> {
  private final Provider<CollectLicensePresenter> presenterProvider;

  public CollectLicenseInjector(Provider<CollectLicensePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BzBCollectLicenseActivity> create(Provider<CollectLicensePresenter> presenterProvider) {
    return new CollectLicenseInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BzBCollectLicenseActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(BzBCollectLicenseActivity instance) {
    // The provider is queried at every injection, so whether two activities share one presenter
    // depends on how that provider is bound.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
