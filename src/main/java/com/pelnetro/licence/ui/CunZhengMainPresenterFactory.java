/*
 * Dagger factory for the dependency-free CunZhengMainPresenter. create returns one shared factory
 * instance, while get, createInstance and newInstance each build a new presenter.
 */
package com.pelnetro.licence.ui;

import dagger.internal.Factory;

public final class CunZhengMainPresenterFactory implements Factory<CunZhengMainPresenter> {
  private static final CunZhengMainPresenterFactory INSTANCE = new CunZhengMainPresenterFactory();

  @Override
  public CunZhengMainPresenter get() {
    return createInstance();
  }

  public CunZhengMainPresenter createInstance() {
    return new CunZhengMainPresenter();
  }

  public static CunZhengMainPresenterFactory create() {
    return INSTANCE;
  }

  public static CunZhengMainPresenter newInstance() {
    return new CunZhengMainPresenter();
  }
}
