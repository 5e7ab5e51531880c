/*
 * Injects a LicenseListPresenter into a WindowAuthLincenseListFragment through
 * BaseFragmentMembersInjector.injectPresenter; injectMembers delegates to inject.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LicenseListMembersInjector implements MembersInjector<WindowAuthLincenseListFragment> {
    private final Provider<LicenseListPresenter> presenterProvider;

    public LicenseListMembersInjector(Provider<LicenseListPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(WindowAuthLincenseListFragment instance) {
        inject(instance);
    }

    public static MembersInjector<WindowAuthLincenseListFragment> create(
            Provider<LicenseListPresenter> presenterProvider) {
        return new LicenseListMembersInjector(presenterProvider);
    }

    public void inject(WindowAuthLincenseListFragment instance) {
        // The provider is asked for a presenter on each call, and its scope decides whether
        // fragments share one.
        BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
    }

}
