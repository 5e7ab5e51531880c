/*
 * Supplies a QRCodeActivity with its presenter: injectMembers takes one QrCodePresenter from the
 * provider given at construction and passes it, together with the activity, to
 * BaseActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.zxing;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QRCodeActivityMembersInjector implements MembersInjector<QRCodeActivity> {
  private final Provider<QrCodePresenter> injectPresenterProvider;

  public QRCodeActivityMembersInjector(Provider<QrCodePresenter> injectPresenterProvider) {
    this.injectPresenterProvider = injectPresenterProvider;
  }

  /**
   * Static entry point that wraps the provider in a new injector; it does the same as calling the
   * constructor.
   */
  public static MembersInjector<QRCodeActivity> create(Provider<QrCodePresenter> injectPresenterProvider) {
    return new QRCodeActivityMembersInjector(injectPresenterProvider);
  }

  @Override
  public void injectMembers(QRCodeActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, injectPresenterProvider.get());
  }
}
