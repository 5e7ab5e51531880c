/*
 * Dagger factory for ZxingNoDataPresenter. The presenter needs no dependencies, so one shared
 * factory instance from getInstance is enough. get, createPresenter and newInstance each build a
 * new presenter with the no-argument constructor.
 */
package com.pelnetro.licence.ui.zxing;

import dagger.internal.Factory;

public final class ZxingNoDataPresenterFactory implements Factory<ZxingNoDataPresenter> {
  private static final ZxingNoDataPresenterFactory INSTANCE = new ZxingNoDataPresenterFactory();

  @Override
  public ZxingNoDataPresenter get() {
    return createPresenter();
  }

  public ZxingNoDataPresenter createPresenter() {
    return new ZxingNoDataPresenter();
  }

  public static ZxingNoDataPresenterFactory getInstance() {
    return INSTANCE;
  }

  /** Proxies {@link ZxingNoDataPresenter#ZxingNoDataPresenter()}. */
  public static ZxingNoDataPresenter newInstance() {
    return new ZxingNoDataPresenter();
  }
}
