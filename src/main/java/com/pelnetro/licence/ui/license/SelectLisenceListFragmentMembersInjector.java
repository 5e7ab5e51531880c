/*
 * Supplies SelectLisenceListFragment with its presenter: each injectMembers call takes a
 * SelectLisenceListPresenter from the stored provider and passes it to
 * BaseFragmentMembersInjector.injectPresenter together with the fragment.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectLisenceListFragmentMembersInjector
    implements MembersInjector<SelectLisenceListFragment> {
  private final Provider<SelectLisenceListPresenter> presenterProvider;

  public SelectLisenceListFragmentMembersInjector(
      Provider<SelectLisenceListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectLisenceListFragment> create(
      Provider<SelectLisenceListPresenter> presenterProvider) {
    return new SelectLisenceListFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectLisenceListFragment instance) {
    // This goes through the fragment base injector rather than the activity one because the target
    // is a fragment.
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
