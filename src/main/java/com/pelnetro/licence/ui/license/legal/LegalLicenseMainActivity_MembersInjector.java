/*
 * Gives a LegalLicenseMainActivity its presenter. The create method wraps a presenter provider,
 * and on each call injectMembers asks that provider for a LegalLicensePresenter and passes it to
 * BaseActivityMembersInjector.injectPresenter together with the activity.
 */
package com.pelnetro.licence.ui.license.legal;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LegalLicenseMainActivity_MembersInjector implements MembersInjector<LegalLicenseMainActivity> {
  /**
   * This provider is queried again on every injection, so the provider's own scope decides whether
   * repeated injections share one presenter.
   */
  private final Provider<LegalLicensePresenter> presenterProvider;

  public LegalLicenseMainActivity_MembersInjector(Provider<LegalLicensePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LegalLicenseMainActivity> create(Provider<LegalLicensePresenter> presenterProvider) {
    return new LegalLicenseMainActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LegalLicenseMainActivity instance) {
    injectPresenter(instance);
  }

  public void injectPresenter(LegalLicenseMainActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
