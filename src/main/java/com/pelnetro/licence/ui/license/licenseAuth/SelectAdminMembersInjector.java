package com.pelnetro.licence.ui.license.licenseAuth;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects a SelectAdminPresenter into SelectAdminActivity through BaseActivityMembersInjector.
 */
public final class SelectAdminMembersInjector
    implements MembersInjector<SelectAdminActivity> {
  private final Provider<SelectAdminPresenter> presenterProvider;

  public SelectAdminMembersInjector(
		  Provider<SelectAdminPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectAdminActivity> create(
      Provider<SelectAdminPresenter> presenterProvider) {
    return new SelectAdminMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectAdminActivity instance) {
    injectActivity(instance);
  }


  /**
   * Injection of presenter into the field of the activity.
   * The presenter is provided by the presenterProvider on runtime.
   *
   * @param instance  on which the presenter will be injected
   */
  public void injectActivity(SelectAdminActivity instance) {
    // The provider is asked for a presenter on every injection call.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
