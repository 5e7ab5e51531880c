/*
 * Dagger factory for the dependency-free CunZhengPagePresenter. create returns one shared factory
 * instance, while get, createInstance and newInstance each build a new presenter.
 */
package com.pelnetro.licence.ui;

import dagger.internal.Factory;

public final class CunZhengPagePresenterFactory implements Factory<CunZhengPagePresenter> {
  private static final CunZhengPagePresenterFactory INSTANCE = new CunZhengPagePresenterFactory();

  @Override
  public CunZhengPagePresenter get() {
    return createInstance();
  }

  public CunZhengPagePresenter createInstance() {
    return new CunZhengPagePresenter();
  }

  public static CunZhengPagePresenterFactory create() {
    return INSTANCE;
  }

  public static CunZhengPagePresenter newInstance() {
    return new CunZhengPagePresenter();
  }
}
