/*
 * Dagger factory for the dependency-free MultiLicenseListPresenter. create returns one shared
 * factory, while get and newInstance each construct a new presenter.
 */
package com.pelnetro.licence.ui.collect;

import dagger.internal.Factory;

public final class MultiLicenseListPresenter_Factory
    implements Factory<MultiLicenseListPresenter> {
  /**
   * The factory holds no fields, so one instance serves all callers.
   */
  private static final MultiLicenseListPresenter_Factory INSTANCE =
      new MultiLicenseListPresenter_Factory();

  @Override
  public MultiLicenseListPresenter get() {
    return new MultiLicenseListPresenter();
  }

  public static MultiLicenseListPresenter_Factory create() {
    return INSTANCE;
  }

  /** Proxies {@link MultiLicenseListPresenter#MultiLicenseListPresenter()} */
  public static MultiLicenseListPresenter newInstance() {
    return new MultiLicenseListPresenter();
  }
}
