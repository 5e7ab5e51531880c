/*
 * Gives a BatchLicenseActivity its BatchLicensePresenter. injectMembers forwards to inject, which
 * takes the presenter from the constructor's provider and sets it through
 * BaseActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BatchLicenseMembersInjector implements MembersInjector<BatchLicenseActivity> {
    private final Provider<BatchLicensePresenter> presenterProvider;

    public BatchLicenseMembersInjector(Provider<BatchLicensePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(BatchLicenseActivity instance) {
        inject(instance);
    }

    public static MembersInjector<BatchLicenseActivity> create(
            Provider<BatchLicensePresenter> presenterProvider) {
        return new BatchLicenseMembersInjector(presenterProvider);
    }

    public void inject(BatchLicenseActivity instance) {
        // The provider is looked up on each injection call; its own scope decides whether
        // instances are shared.
        BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    }

}
