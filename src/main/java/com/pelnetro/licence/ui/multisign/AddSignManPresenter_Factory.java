/*
 * Dagger factory for AddSignManPresenter. get() and newPresenter() each build a new presenter with
 * the no-argument constructor. The one static INSTANCE is shared because the factory holds no
 * state.
 */
package com.pelnetro.licence.ui.multisign;

import dagger.internal.Factory;

public final class AddSignManPresenter_Factory implements Factory<AddSignManPresenter> {
  private static final AddSignManPresenter_Factory INSTANCE = new AddSignManPresenter_Factory();

  @Override
  public AddSignManPresenter get() {
    return new AddSignManPresenter();
  }

  public static AddSignManPresenter_Factory getInstance() {
    return INSTANCE;
  }

  public static AddSignManPresenter newPresenter() {
    return new AddSignManPresenter();
  }
}
