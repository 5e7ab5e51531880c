/*
 * Dagger members injector for LincenseListFragment. injectMembers hands off to injectFragment,
 * which takes a new presenter from the provider on each call and passes it to
 * BaseFragmentMembersInjector.injectPresenter, which sets it on the fragment.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LincenseListFragmentMembersInjector implements MembersInjector<LincenseListFragment> {
  private final Provider<LincenseListPresenter> presenterProvider;

  public LincenseListFragmentMembersInjector(Provider<LincenseListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Only wraps the provider. No presenter is created until injection runs.
   */
  public static MembersInjector<LincenseListFragment> create(Provider<LincenseListPresenter> presenterProvider) {
      return new LincenseListFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LincenseListFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(LincenseListFragment instance) {
    // The provider is read here, at injection time, so each injected fragment gets whatever the
    // provider yields at that moment.
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
