/*
 * Dagger members injector for PublicityActivity: injectMembers delegates to injectActivity, which
 * takes a PublicityPresenter from the provider and hands it to
 * BaseActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.license.publicity;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublicityActivity_MembersInjector
    implements MembersInjector<PublicityActivity> {
  private final Provider<PublicityPresenter> presenterProvider;

  public PublicityActivity_MembersInjector(Provider<PublicityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PublicityActivity> create(
      Provider<PublicityPresenter> presenterProvider) {
    return new PublicityActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PublicityActivity instance) {
    injectActivity(instance);
  }

  /**
   * A presenter is fetched from the provider on every call, so reuse across activities is decided
   * by the provider's scope.
   */
  public void injectActivity(PublicityActivity activity) {
    BaseActivityMembersInjector.injectPresenter(activity, presenterProvider.get());
  }
}
