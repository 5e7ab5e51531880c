/*
 * Supplies BatchLicensePresenter to Dagger from one shared, stateless factory. get,
 * createPresenter and newInstance each construct a new presenter.
 */
package com.pelnetro.licence.ui.license;

import dagger.internal.Factory;

public final class BatchLicensePresenterFactory implements Factory<BatchLicensePresenter> {
  /**
   * Holds no state, so this single instance serves every getInstance caller.
   */
  private static final BatchLicensePresenterFactory instance = new BatchLicensePresenterFactory();

  @Override
  public BatchLicensePresenter get() {
    return createPresenter();
  }

  public BatchLicensePresenter createPresenter() {
    return new BatchLicensePresenter();
  }

  public static BatchLicensePresenterFactory getInstance() {
    return instance;
  }

  /** Proxies {@link BatchLicensePresenter#BatchLicensePresenter()}. */
  public static BatchLicensePresenter newInstance() {
    return new BatchLicensePresenter();
  }
}
