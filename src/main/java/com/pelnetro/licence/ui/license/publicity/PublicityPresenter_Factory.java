/*
 * Dagger factory for the dependency-free PublicityPresenter: create returns one shared factory
 * instance, while get builds a new presenter on every call.
 */
package com.pelnetro.licence.ui.license.publicity;

import dagger.internal.Factory;

public final class PublicityPresenter_Factory implements Factory<PublicityPresenter> {
  private static final PublicityPresenter_Factory INSTANCE = new PublicityPresenter_Factory();

  @Override
  public PublicityPresenter get() {
    return newInstance();
  }

  public static PublicityPresenter_Factory create() {
    return INSTANCE;
  }

  public static PublicityPresenter newInstance() {
    return new PublicityPresenter();
  }
}
