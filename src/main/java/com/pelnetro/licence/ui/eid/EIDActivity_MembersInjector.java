/*
 * Dagger members injector for EIDActivity: injectMembers asks the provider for a presenter and
 * stores it on the activity through the base activity's injector, so the activity's presenter
 * stays unset until this runs.
 */
package com.pelnetro.licence.ui.eid;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EIDActivity_MembersInjector implements MembersInjector<EIDActivity> {
  private final Provider<EIDPresenter> presenterProvider;

  public EIDActivity_MembersInjector(Provider<EIDPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EIDActivity> create(Provider<EIDPresenter> presenterProvider) {  
    return new EIDActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EIDActivity instance) {  
    injectActivity(instance);
  }

  public void injectActivity(EIDActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
