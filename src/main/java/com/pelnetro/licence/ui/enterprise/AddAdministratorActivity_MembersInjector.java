/*
 * Fills the presenter of an AddAdministratorActivity. Each injectMembers call takes one presenter
 * from the held provider and passes it to the shared base-activity injector. create is a static
 * shortcut to the constructor.
 */
package com.pelnetro.licence.ui.enterprise;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddAdministratorActivity_MembersInjector implements MembersInjector<AddAdministratorActivity> {
  private final Provider<AddAdministratorPresenter> presenterProvider;

  public AddAdministratorActivity_MembersInjector(
      Provider<AddAdministratorPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AddAdministratorActivity instance) {
    // get() runs on every injection, so whether activities share one presenter depends on the
    // provider given to create.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<AddAdministratorActivity> create(Provider<AddAdministratorPresenter> presenterProvider) {
    return new AddAdministratorActivity_MembersInjector(presenterProvider);
  }
}
