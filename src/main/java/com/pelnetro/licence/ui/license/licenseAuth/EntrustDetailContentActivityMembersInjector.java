/*
 * Dagger members injector for EntrustDetailContentActivity. injectMembers requests an
 * EntrustDetailContentPresenter from the held provider and passes it, with the activity, to
 * BaseActivityMembersInjector.injectPresenter. The provider is asked once per injection, so
 * whether repeated injections share a presenter depends on its scope.
 */
package com.pelnetro.licence.ui.license.licenseAuth;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EntrustDetailContentActivityMembersInjector implements MembersInjector<EntrustDetailContentActivity> {
  private final Provider<EntrustDetailContentPresenter> presenterProvider;

  public EntrustDetailContentActivityMembersInjector(Provider<EntrustDetailContentPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EntrustDetailContentActivity> create(Provider<EntrustDetailContentPresenter> presenterProvider) {  
    return new EntrustDetailContentActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EntrustDetailContentActivity instance) {  
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
