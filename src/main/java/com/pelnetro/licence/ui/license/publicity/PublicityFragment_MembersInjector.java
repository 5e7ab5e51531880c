/*
 * Dagger members injector for PublicityFragment: injectMembers calls injectFragment, which asks
 * the provider for a PublicityFragmentPresenter and passes it, with the fragment, to
 * BaseFragmentMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.license.publicity;

import com.pelnetro.licence.base.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublicityFragment_MembersInjector
    implements MembersInjector<PublicityFragment> {
  private final Provider<PublicityFragmentPresenter> presenterProvider;

  public PublicityFragment_MembersInjector(
      Provider<PublicityFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PublicityFragment> create(
      Provider<PublicityFragmentPresenter> presenterProvider) {
    return new PublicityFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PublicityFragment instance) {
    injectFragment(instance);
  }

  /**
   * The provider is called on each injection; whether the same presenter comes back depends on its
   * binding's scope.
   */
  public void injectFragment(PublicityFragment fragment) {
    BaseFragmentMembersInjector.injectPresenter(fragment, presenterProvider.get());
  }
}
