/*
 * Gives a SelectPublicTypeActivity its SelectPublicTypePresenter through Dagger. On each injection
 * it takes one presenter from the provider and passes it to the shared base-activity helper.
 */
package com.pelnetro.licence.ui.license.publicity;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectPublicTypeMembersInjector implements MembersInjector<SelectPublicTypeActivity> {
    private final Provider<SelectPublicTypePresenter> presenterProvider;

    public SelectPublicTypeMembersInjector(Provider<SelectPublicTypePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(SelectPublicTypeActivity instance) {
        // A new get() runs for every activity injected. The field assignment itself is done by
        // BaseActivityMembersInjector.
        BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    }

    public static MembersInjector<SelectPublicTypeActivity> create(Provider<SelectPublicTypePresenter> presenterProvider) {
        return new SelectPublicTypeMembersInjector(presenterProvider);
    }
}
