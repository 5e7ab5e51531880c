/*
 * Dependency-free Dagger factory. create always returns the single shared INSTANCE, while both get
 * and newInstance construct a fresh EntrustDetailContentPresenter on every call.
 */
package com.pelnetro.licence.ui.license.licenseAuth;

import dagger.internal.Factory;

public final class EntrustDetailContentPresenterFactory implements Factory<EntrustDetailContentPresenter> {
  private static final EntrustDetailContentPresenterFactory INSTANCE = new EntrustDetailContentPresenterFactory();

  @Override
  public EntrustDetailContentPresenter get() {  
    return new EntrustDetailContentPresenter();
  }

  public static EntrustDetailContentPresenterFactory create() {  
    return INSTANCE;
  }

public static EntrustDetailContentPresenter newInstance() {      return new EntrustDetailContentPresenter();
  }
}
