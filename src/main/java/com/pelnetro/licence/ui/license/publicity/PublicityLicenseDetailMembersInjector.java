/*
 * Gives a PublictyLicenseDitaileActivity its LicenseDetailPresenter through Dagger. The injector
 * holds a presenter provider, and on each injectMembers call it passes a newly obtained presenter
 * to the shared base-activity injection helper.
 */
package com.pelnetro.licence.ui.license.publicity;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublicityLicenseDetailMembersInjector implements MembersInjector<PublictyLicenseDitaileActivity> {
    private final Provider<LicenseDetailPresenter> presenterProvider;

    public PublicityLicenseDetailMembersInjector(Provider<LicenseDetailPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(PublictyLicenseDitaileActivity instance) {
        // Provider.get() runs once for each injection, so every activity instance receives
        // whatever presenter the provider returns at that moment. BaseActivityMembersInjector does
        // the actual assignment.
        BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    }

    public static MembersInjector<PublictyLicenseDitaileActivity> create(Provider<LicenseDetailPresenter> presenterProvider) {
        return new PublicityLicenseDetailMembersInjector(presenterProvider);
    }
}
