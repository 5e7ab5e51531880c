/*
 * Dagger members injector for EntrustTargetListActivity. Every injectMembers call takes one
 * EntrustTargetListPresenter from the held provider and gives it, with the activity, to
 * BaseActivityMembersInjector.injectPresenter. create returns a new injector around the given
 * provider.
 */
package com.pelnetro.licence.ui.license.licenseAuth;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EntrustTargetListActivityMembersInjector implements MembersInjector<EntrustTargetListActivity> {
  private final Provider<EntrustTargetListPresenter> presenterProvider;

  public EntrustTargetListActivityMembersInjector(Provider<EntrustTargetListPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EntrustTargetListActivity> create(Provider<EntrustTargetListPresenter> presenterProvider) {  
    return new EntrustTargetListActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EntrustTargetListActivity instance) {  
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
