/*
 * Dagger factory for AuthPresenter. get and createInstance build a new presenter on every call,
 * using a UserApi taken from the stored provider. newInstance takes the UserApi directly, and
 * create only wraps the provider.
 */
package com.pelnetro.licence.ui;

import api.UserApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthPresenterFactory implements Factory<AuthPresenter> {
  private final Provider<UserApi> presenterProvider;

  public AuthPresenterFactory(Provider<UserApi> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AuthPresenter get() {
    return createInstance();
  }

  public AuthPresenter createInstance() {
    return new AuthPresenter(presenterProvider.get());
  }

  public static AuthPresenterFactory create(Provider<UserApi> presenterProvider) {
    return new AuthPresenterFactory(presenterProvider);
  }

  public static AuthPresenter newInstance(UserApi api) {
    return new AuthPresenter(api);
  }
}
