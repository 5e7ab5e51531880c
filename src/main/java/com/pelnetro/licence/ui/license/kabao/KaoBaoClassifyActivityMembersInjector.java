/*
 * Dagger members injector for KaoBaoClassifyActivity: each injectMembers call asks
 * presenterProvider for a KaoBaoClassifyPresenter and hands it, with the activity, to
 * BaseActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.license.kabao;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KaoBaoClassifyActivityMembersInjector
    implements MembersInjector<KaoBaoClassifyActivity> {

  private final Provider<KaoBaoClassifyPresenter> presenterProvider;

  public KaoBaoClassifyActivityMembersInjector(
      Provider<KaoBaoClassifyPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<KaoBaoClassifyActivity> create(
      Provider<KaoBaoClassifyPresenter> presenterProvider) {
    return new KaoBaoClassifyActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(KaoBaoClassifyActivity instance) {
    // The presenter is the only member to inject, so injectMembers just delegates to
    // injectPresenter.
    injectPresenter(instance);
  }

  public void injectPresenter(KaoBaoClassifyActivity instance) {
    // get() is called on every injection, so whether activities share a presenter depends on the
    // provider's scope.
    BaseActivityMembersInjector.injectPresenter(instance,presenterProvider.get());
  }
}
