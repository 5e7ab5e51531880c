package com.pelnetro.licence.ui.license.licenseAuth;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Puts a FaRenAuthorDetailPresenter into the activity through BaseActivityMembersInjector.
 */
public final class FaRenAuthorDetailMembersInjector
    implements MembersInjector<FaRenAuthorDetailActivity> {
  private final Provider<FaRenAuthorDetailPresenter> presenterProvider;

  public FaRenAuthorDetailMembersInjector(
		  Provider<FaRenAuthorDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FaRenAuthorDetailActivity> create(
      Provider<FaRenAuthorDetailPresenter> presenterProvider) {
    return new FaRenAuthorDetailMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FaRenAuthorDetailActivity instance) {
    injectActivity(instance);
  }


  /**
   * Injection of presenter into the field of the activity.
   * The presenter is provided by the presenterProvider on runtime.
   *
   * @param instance  on which the presenter will be injected
   */
  public void injectActivity(FaRenAuthorDetailActivity instance) {
    // The provider is asked on every injection, so injecting the same activity twice can hand it a
    // second presenter.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
