/*
 * Dagger members injector for the apply screen. It holds a provider of
 * DeathCertificateApplyPresenter, and on each injectMembers call it takes a presenter from that
 * provider and hands it to BaseActivityMembersInjector.injectPresenter for the given activity;
 * create is the static way to build one.
 */
package com.pelnetro.licence.ui.license.delegate;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeathCertificateApplyActivity_MembersInjector implements
    MembersInjector<DeathCertificateApplyActivity> {
  private final Provider<DeathCertificateApplyPresenter> presenterProvider;

  public DeathCertificateApplyActivity_MembersInjector(
      Provider<DeathCertificateApplyPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DeathCertificateApplyActivity> create(
      Provider<DeathCertificateApplyPresenter> presenterProvider) {
    return new DeathCertificateApplyActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DeathCertificateApplyActivity instance) {
    // presenterProvider.get() runs once per injection, so whether activities share a presenter
    // depends on the provider's scope.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
