/*
 * Dagger factory for the no-argument QrcodeLicensePrintListPresenter. create always returns the
 * one shared factory, while get and newInstance each build a new presenter.
 */
package com.pelnetro.licence.ui.license.print;

import dagger.internal.Factory;

public final class QrcodeLicensePrintListPresenterFactory implements Factory<QrcodeLicensePrintListPresenter> {
  private static final QrcodeLicensePrintListPresenterFactory INSTANCE = new QrcodeLicensePrintListPresenterFactory();

  @Override
  public QrcodeLicensePrintListPresenter get() {
    return new QrcodeLicensePrintListPresenter();
  }

  public static QrcodeLicensePrintListPresenterFactory create() {
    return INSTANCE;
  }

  public static QrcodeLicensePrintListPresenter newInstance() {
    return new QrcodeLicensePrintListPresenter();
  }
}
