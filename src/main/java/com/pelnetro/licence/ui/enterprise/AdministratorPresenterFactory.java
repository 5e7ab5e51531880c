/*
 * Dagger factory for the dependency-free AdministratorPresenter. create returns one shared factory
 * instance, while get and newInstance each build a new presenter.
 */
package com.pelnetro.licence.ui.enterprise;

import dagger.internal.Factory;

public final class AdministratorPresenterFactory implements Factory<AdministratorPresenter> {
  private static final AdministratorPresenterFactory INSTANCE =
      new AdministratorPresenterFactory();

  @Override
  public AdministratorPresenter get() {
    return new AdministratorPresenter();
  }

  public static AdministratorPresenterFactory create() {
    return INSTANCE;
  }

  public static AdministratorPresenter newInstance() {
    return new AdministratorPresenter();
  }
}
