/*
 * Injects a SupplementPresenter into a WindowSupplementActivity. inject resolves a presenter from
 * the stored provider and passes it to BaseActivityMembersInjector.injectPresenter, and
 * injectMembers calls inject.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SupplementMembersInjector implements MembersInjector<WindowSupplementActivity> {
    private final Provider<SupplementPresenter> presenterProvider;

    public SupplementMembersInjector(Provider<SupplementPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(WindowSupplementActivity instance) {
        inject(instance);
    }

    public static MembersInjector<WindowSupplementActivity> create(
            Provider<SupplementPresenter> presenterProvider) {
        return new SupplementMembersInjector(presenterProvider);
    }

    public void inject(WindowSupplementActivity instance) {
        // The provider is resolved on each call; its scope decides whether the activity gets a
        // shared instance.
        BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    }

}
