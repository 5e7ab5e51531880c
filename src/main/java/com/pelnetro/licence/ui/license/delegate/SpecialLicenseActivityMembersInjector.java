/*
 * Injects a SpecialLicensePresenter into a SpecialLicenseActivity. injectMembers forwards to
 * injectActivity, which takes a presenter from the provider and hands it, with the activity, to
 * BaseActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.license.delegate;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpecialLicenseActivityMembersInjector implements MembersInjector<SpecialLicenseActivity> {
    private final Provider<SpecialLicensePresenter> delegateProvider;

    public SpecialLicenseActivityMembersInjector(Provider<SpecialLicensePresenter> delegateProvider) {
        this.delegateProvider = delegateProvider;
    }

    public static MembersInjector<SpecialLicenseActivity> create(Provider<SpecialLicensePresenter> delegateProvider) {
        return new SpecialLicenseActivityMembersInjector(delegateProvider);
    }

    @Override
    public void injectMembers(SpecialLicenseActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(SpecialLicenseActivity activity) {
        // The provider is queried on every injection, so injecting the same activity twice fetches
        // a presenter twice.
        BaseActivityMembersInjector.injectPresenter(activity, delegateProvider.get());
    }
}
