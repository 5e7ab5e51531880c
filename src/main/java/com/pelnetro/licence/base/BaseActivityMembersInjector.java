/*
 * Dagger members injector that sets the presenter field of a BaseActivity. injectMembers takes one
 * presenter from the held Provider and hands it to the static injectPresenter, which the
 * refresh-activity injector also calls.
 */
package com.pelnetro.licence.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivityMembersInjector<P extends BasePresenter2> implements MembersInjector<BaseActivity<P>> {
  private final Provider<P> presenterProvider;

  public BaseActivityMembersInjector(Provider<P> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <P extends BasePresenter2> MembersInjector<BaseActivity<P>> create(Provider<P> presenterProvider) {
    return new BaseActivityMembersInjector<P>(presenterProvider);
  }

  @Override
  public void injectMembers(BaseActivity<P> instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static <P extends BasePresenter2> void injectPresenter(BaseActivity<P> instance, P presenter) {
    // A direct field write, so BaseActivity.presenter must stay non-private and visible in this
    // package.
    instance.presenter = presenter;
  }
}
