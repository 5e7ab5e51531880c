/*
 * Dagger members injector that gives an InspectionFragment its presenter: injectMembers routes to
 * injectFragment, which pulls an InspectionPresenter from the provider and passes it to
 * BaseFragmentMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.license.publicity;

import com.pelnetro.licence.base.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InspectionFragment_MembersInjector
    implements MembersInjector<InspectionFragment> {
  private final Provider<InspectionPresenter> presenterProvider;

  public InspectionFragment_MembersInjector(Provider<InspectionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InspectionFragment> create(
      Provider<InspectionPresenter> presenterProvider) {
    return new InspectionFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InspectionFragment instance) {
    injectFragment(instance);
  }

  /**
   * The provider is queried on every injection, so whether fragments share a presenter depends on
   * how that provider is scoped, not on this class.
   */
  public void injectFragment(InspectionFragment fragment) {
    BaseFragmentMembersInjector.injectPresenter(fragment, presenterProvider.get());
  }
}
