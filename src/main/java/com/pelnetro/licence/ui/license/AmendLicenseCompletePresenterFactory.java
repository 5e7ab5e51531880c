/*
 * Builds AmendLicenseCompletePresenter instances for Dagger. The presenter has no dependencies, so
 * one stateless factory instance serves every request.
 */
package com.pelnetro.licence.ui.license;

import dagger.internal.Factory;

public final class AmendLicenseCompletePresenterFactory implements Factory<AmendLicenseCompletePresenter> {
  private static final AmendLicenseCompletePresenterFactory instance = new AmendLicenseCompletePresenterFactory();

  @Override
  public AmendLicenseCompletePresenter get() {
    // get, createPresenter and newInstance each construct a new presenter per call; the singleton
    // factory caches nothing.
    return createPresenter();
  }

  public AmendLicenseCompletePresenter createPresenter() {
    return new AmendLicenseCompletePresenter();
  }

  public static AmendLicenseCompletePresenterFactory getInstance() {
    return instance;
  }

  /** Proxies {@link AmendLicenseCompletePresenter#AmendLicenseCompletePresenter()}. */
  public static AmendLicenseCompletePresenter newInstance() {
    return new AmendLicenseCompletePresenter();
  }
}
