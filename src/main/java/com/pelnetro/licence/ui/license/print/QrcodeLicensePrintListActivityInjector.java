/*
 * Dagger members injector for QrcodeLicensePrintListActivity. Each injectMembers call gets a
 * presenter from the stored provider and passes it, with the activity, to the base activity
 * injector, which assigns it.
 */
package com.pelnetro.licence.ui.license.print;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QrcodeLicensePrintListActivityInjector implements MembersInjector<QrcodeLicensePrintListActivity> {
  private final Provider<QrcodeLicensePrintListPresenter> presenterProvider;

  public QrcodeLicensePrintListActivityInjector(Provider<QrcodeLicensePrintListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QrcodeLicensePrintListActivity> create(Provider<QrcodeLicensePrintListPresenter> presenterProvider) {
    return new QrcodeLicensePrintListActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(QrcodeLicensePrintListActivity instance) {
    // The provider is asked on every injection, so whether the activities share a presenter
    // depends on the provider.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
