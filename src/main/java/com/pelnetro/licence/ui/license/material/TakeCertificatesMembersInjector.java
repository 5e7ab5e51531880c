/*
 * Supplies a TakeCertificatesActivity with its presenter: each injection takes a
 * TakeCertificatesPresenter from the stored provider and passes it to
 * BaseActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.license.material;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TakeCertificatesMembersInjector implements MembersInjector<TakeCertificatesActivity> {
  private final Provider<TakeCertificatesPresenter> presenterProvider;

  public TakeCertificatesMembersInjector(Provider<TakeCertificatesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TakeCertificatesActivity> create(
      Provider<TakeCertificatesPresenter> presenterProvider) {
    return new TakeCertificatesMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TakeCertificatesActivity instance) {
    // get() runs on every injection, so presenter reuse depends on the provider's scoping.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Same single step as injectMembers.
   */
  public void injectPresenter(TakeCertificatesActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
