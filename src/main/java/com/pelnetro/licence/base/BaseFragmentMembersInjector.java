/*
 * Dagger members injector that sets the presenter field of a BaseFragment. injectMembers takes one
 * presenter from the held Provider and hands it to the static injectPresenter, which the
 * refresh-fragment injector also calls.
 */
package com.pelnetro.licence.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragmentMembersInjector<P extends BaseFragmentPresenter> implements MembersInjector<BaseFragment<P>> {
  private final Provider<P> presenterProvider;

  public BaseFragmentMembersInjector(Provider<P> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <P extends BaseFragmentPresenter> MembersInjector<BaseFragment<P>> create(Provider<P> presenterProvider) {
    return new BaseFragmentMembersInjector<P>(presenterProvider);
  }

  @Override
  public void injectMembers(BaseFragment<P> instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static <P extends BaseFragmentPresenter> void injectPresenter(BaseFragment<P> instance, P presenter) {
    // A direct field write, so BaseFragment.presenter must stay non-private and visible within
    // this package.
    instance.presenter = presenter;
  }
}
