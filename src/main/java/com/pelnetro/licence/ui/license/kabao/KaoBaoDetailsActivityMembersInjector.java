/*
 * Dagger members injector for KaoBaoDetailsActivity: each injectMembers call asks
 * presenterProvider for a KaoBaoDetailsPresenter and hands it, with the activity, to
 * BaseActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.license.kabao;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KaoBaoDetailsActivityMembersInjector
    implements MembersInjector<KaoBaoDetailsActivity> {

  private final Provider<KaoBaoDetailsPresenter> presenterProvider;

  public KaoBaoDetailsActivityMembersInjector(
      Provider<KaoBaoDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<KaoBaoDetailsActivity> create(
      Provider<KaoBaoDetailsPresenter> presenterProvider) {
    return new KaoBaoDetailsActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(KaoBaoDetailsActivity instance) {
    // The presenter is the only member to inject, so injectMembers just delegates to
    // injectPresenter.
    injectPresenter(instance);
  }

  public void injectPresenter(KaoBaoDetailsActivity instance) {
    // get() is called on every injection, so whether activities share a presenter depends on the
    // provider's scope.
    BaseActivityMembersInjector.injectPresenter(instance,presenterProvider.get());
  }
}
