/*
 * Supplies a WindowsQrCodeLoginActivity with its presenter. Each injectMembers call takes one
 * WindowsQrCodeLoginPresenter from the provider given at construction and passes it, together with
 * the activity, to the shared BaseActivityMembersInjector.injectPresenter helper.
 */
package com.pelnetro.licence.ui.zxing;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WindowsQrCodeLoginActivityMembersInjector implements MembersInjector<WindowsQrCodeLoginActivity> {
  private final Provider<WindowsQrCodeLoginPresenter> presenterProvider;

  public WindowsQrCodeLoginActivityMembersInjector(Provider<WindowsQrCodeLoginPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WindowsQrCodeLoginActivity> create(Provider<WindowsQrCodeLoginPresenter> presenterProvider) {
    return new WindowsQrCodeLoginActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WindowsQrCodeLoginActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
