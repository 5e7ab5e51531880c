/*
 * Dagger members injector for the activity. Each injectMembers call takes a presenter from the
 * provider and passes it, together with the activity, to
 * BaseActivityMembersInjector.injectPresenter, which then sets the activity's presenter.
 */
package com.pelnetro.licence.ui.windowauth.select;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WindowSelectMaterialListActivityMembersInjector implements MembersInjector<WindowSelectMaterialListActivity> {
  private final Provider<WindowSelectMaterialListPresenter> presenterProvider;

  public WindowSelectMaterialListActivityMembersInjector(Provider<WindowSelectMaterialListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(WindowSelectMaterialListActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static entry point that builds the injector from a presenter provider.
   */
  public static MembersInjector<WindowSelectMaterialListActivity> create(Provider<WindowSelectMaterialListPresenter> presenterProvider) {
    return new WindowSelectMaterialListActivityMembersInjector(presenterProvider);
  }
}
