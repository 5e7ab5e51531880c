package com.pelnetro.licence.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseRefreshPullRecyclerActivityMembersInjector<P extends BaseRefreshActivityPresenter> implements MembersInjector<BaseRefreshPullRecyclerActivity<P>> {
  private final Provider<P> presenterProvider;

  public BaseRefreshPullRecyclerActivityMembersInjector(Provider<P> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <P extends BaseRefreshActivityPresenter> MembersInjector<BaseRefreshPullRecyclerActivity<P>> create(Provider<P> presenterProvider) {
    return new BaseRefreshPullRecyclerActivityMembersInjector<P>(presenterProvider);
  }

  @Override
  public void injectMembers(BaseRefreshPullRecyclerActivity<P> instance) {
    // The presenter field is declared in BaseActivity, so the base injector's static setter is
    // reused.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
