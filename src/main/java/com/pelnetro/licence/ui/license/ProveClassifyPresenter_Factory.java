/*
 * Dagger factory for ProveClassifyPresenter. The presenter has no dependencies, so create() always
 * returns the same shared factory.
 */
package com.pelnetro.licence.ui.license;

import dagger.internal.Factory;

public final class ProveClassifyPresenter_Factory implements Factory<ProveClassifyPresenter> {
  private static final ProveClassifyPresenter_Factory INSTANCE = new ProveClassifyPresenter_Factory();

  @Override
  public ProveClassifyPresenter get() {  
    return new ProveClassifyPresenter();
  }

  public static ProveClassifyPresenter_Factory create() {  
    return INSTANCE;
  }

  public static ProveClassifyPresenter newProveClassifyPresenter() {
    return new ProveClassifyPresenter();
  }
}
