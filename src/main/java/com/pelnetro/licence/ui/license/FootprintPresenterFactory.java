/*
 * Shared, stateless Dagger factory for FootprintPresenter; each get, createPresenter or
 * newInstance call returns a new presenter.
 */
package com.pelnetro.licence.ui.license;

import dagger.internal.Factory;

public final class FootprintPresenterFactory implements Factory<FootprintPresenter> {
  /**
   * Created eagerly and returned by getInstance.
   */
  private static final FootprintPresenterFactory instance = new FootprintPresenterFactory();

  @Override
  public FootprintPresenter get() {
    return createPresenter();
  }

  public FootprintPresenter createPresenter() {
    return new FootprintPresenter();
  }

  public static FootprintPresenterFactory getInstance() {
    return instance;
  }

  /** Proxies {@link FootprintPresenter#FootprintPresenter()}. */
  public static FootprintPresenter newInstance() {
    return new FootprintPresenter();
  }
}
