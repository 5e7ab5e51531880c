/*
 * Dagger members injector for AuthoMsgDeatilsActivity. It holds a provider of
 * AuthoMsgDetailsPresenter and, on each injection, passes a fresh get() result to
 * BaseActivityMembersInjector so that it is stored as the activity's presenter.
 */
package com.pelnetro.licence.ui.msg;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthoMsgDeatilsActivity_MembersInjector implements MembersInjector<AuthoMsgDeatilsActivity> {
  private final Provider<AuthoMsgDetailsPresenter> presenterProvider;

  public AuthoMsgDeatilsActivity_MembersInjector(
      Provider<AuthoMsgDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AuthoMsgDeatilsActivity> create(
      Provider<AuthoMsgDetailsPresenter> presenterProvider) {
    return new AuthoMsgDeatilsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AuthoMsgDeatilsActivity instance) {
    // Takes a presenter from the provider on every call, so injecting two activities hands each
    // one whatever instance that provider returns.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
