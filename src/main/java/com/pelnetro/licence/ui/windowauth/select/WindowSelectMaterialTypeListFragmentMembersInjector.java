/*
 * Dagger members injector for the fragment. Each injectMembers call takes a presenter from the
 * provider and passes it, together with the fragment, to
 * BaseFragmentMembersInjector.injectPresenter, which then sets the fragment's presenter.
 */
package com.pelnetro.licence.ui.windowauth.select;

import com.pelnetro.licence.base.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WindowSelectMaterialTypeListFragmentMembersInjector implements MembersInjector<WindowSelectMaterialTypeListFragment> {
  private final Provider<WindowSelectMaterialTypeListPresenter> presenterProvider;

  public WindowSelectMaterialTypeListFragmentMembersInjector(Provider<WindowSelectMaterialTypeListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(WindowSelectMaterialTypeListFragment instance) {
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static entry point that builds the injector from a presenter provider.
   */
  public static MembersInjector<WindowSelectMaterialTypeListFragment> create(Provider<WindowSelectMaterialTypeListPresenter> presenterProvider) {
    return new WindowSelectMaterialTypeListFragmentMembersInjector(presenterProvider);
  }
}
