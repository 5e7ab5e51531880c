/*
 * Dagger factory for CountersignSchedulePresenter. The presenter has no dependencies, so one
 * shared, stateless factory instance is returned by create, and each get or newInstance call
 * builds a separate presenter.
 */
package com.pelnetro.licence.ui.multisign;

import dagger.internal.Factory;

public final class CountersignSchedulePresenter_Factory implements Factory<CountersignSchedulePresenter> {
  private static final CountersignSchedulePresenter_Factory INSTANCE = new CountersignSchedulePresenter_Factory();

  @Override
  public CountersignSchedulePresenter get() {
    return new CountersignSchedulePresenter();
  }

  public static CountersignSchedulePresenter_Factory create() {
    return INSTANCE;
  }

  public static CountersignSchedulePresenter newInstance() {
    return new CountersignSchedulePresenter();
  }
}
