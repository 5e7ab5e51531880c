/*
 * Dagger members injector for CountersignScheduleActivity. It takes a presenter from the provider
 * and hands it to BaseActivityMembersInjector.injectPresenter, which stores it on the activity.
 */
package com.pelnetro.licence.ui.multisign;

import dagger.MembersInjector;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import javax.inject.Provider;

public final class CountersignScheduleActivity_MembersInjector
    implements MembersInjector<CountersignScheduleActivity> {
  private final Provider<CountersignSchedulePresenter> presenterProvider;

  public CountersignScheduleActivity_MembersInjector(
      Provider<CountersignSchedulePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CountersignScheduleActivity> create(
      Provider<CountersignSchedulePresenter> presenterProvider) {
    return new CountersignScheduleActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CountersignScheduleActivity instance) {
    // The provider is asked once per injection; whether the result is new or shared depends on its
    // binding.
    BaseActivityMembersInjector.injectPresenter(
        instance, presenterProvider.get());
  }
}
