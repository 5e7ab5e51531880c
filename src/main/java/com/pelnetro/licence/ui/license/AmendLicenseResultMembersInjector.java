/*
 * Injects an AmendLicenseResultPresenter into an AmendLicenseResultActivity through
 * BaseActivityMembersInjector.injectPresenter. injectMembers delegates to inject, which pulls from
 * the provider given at construction.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AmendLicenseResultMembersInjector implements MembersInjector<AmendLicenseResultActivity> {
    private final Provider<AmendLicenseResultPresenter> presenterProvider;

    public AmendLicenseResultMembersInjector(Provider<AmendLicenseResultPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(AmendLicenseResultActivity instance) {
        inject(instance);
    }

    public static MembersInjector<AmendLicenseResultActivity> create(
            Provider<AmendLicenseResultPresenter> presenterProvider) {
        return new AmendLicenseResultMembersInjector(presenterProvider);
    }

    public void inject(AmendLicenseResultActivity instance) {
        // The provider is queried anew on every call, and its scope decides whether the activity
        // receives a new or a shared presenter.
        BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    }

}
