/*
 * Dagger members injector for KaoBaoClassifyListFragment: each injectMembers call asks
 * presenterProvider for a KaoBaoClassifyListPresenter and hands it, with the fragment, to
 * BaseFragmentMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.license.kabao;

import com.pelnetro.licence.base.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KaoBaoClassifyListFragmentMembersInjector
    implements MembersInjector<KaoBaoClassifyListFragment> {

  private final Provider<KaoBaoClassifyListPresenter> presenterProvider;

  public KaoBaoClassifyListFragmentMembersInjector(
      Provider<KaoBaoClassifyListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<KaoBaoClassifyListFragment> create(
      Provider<KaoBaoClassifyListPresenter> presenterProvider) {
    return new KaoBaoClassifyListFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(KaoBaoClassifyListFragment instance) {
    // The presenter is the only member to inject, so injectMembers just delegates to
    // injectPresenter.
    injectPresenter(instance);
  }

  public void injectPresenter(KaoBaoClassifyListFragment instance) {
    // get() is called on every injection, so whether fragments share a presenter depends on the
    // provider's scope.
    BaseFragmentMembersInjector.injectPresenter(instance,presenterProvider.get());
  }
}
