/*
 * Dagger members injector for BaseRefreshPullRecyclerFragment that passes one presenter from its
 * Provider to BaseFragmentMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseRefreshPullRecyclerFragmentMembersInjector<P extends BaseRefreshFragmentPresenter> implements MembersInjector<BaseRefreshPullRecyclerFragment<P>> {
  private final Provider<P> presenterProvider;

  public BaseRefreshPullRecyclerFragmentMembersInjector(Provider<P> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <P extends BaseRefreshFragmentPresenter> MembersInjector<BaseRefreshPullRecyclerFragment<P>> create(Provider<P> presenterProvider) {
    return new BaseRefreshPullRecyclerFragmentMembersInjector<P>(presenterProvider);
  }

  @Override
  public void injectMembers(BaseRefreshPullRecyclerFragment<P> instance) {
    // Reuses the BaseFragment field setter; the call compiles because this fragment is a
    // BaseFragment and the refresh presenter is a BaseFragmentPresenter.
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
