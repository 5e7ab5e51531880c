/*
 * Dagger members injector for MaterialNamedActivity: on each injectMembers call it takes one
 * presenter from its MaterialNamedPresenter provider and passes it, with the activity, to
 * BaseActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.license.material;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaterialNamedActivity_MembersInjector implements MembersInjector<MaterialNamedActivity> {
    private final Provider<MaterialNamedPresenter> presenterProvider;

    public MaterialNamedActivity_MembersInjector(Provider<MaterialNamedPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(MaterialNamedActivity instance) {
        // The provider is asked again on every injection, so each activity gets whatever instance
        // it yields then.
        BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    }

    public static MembersInjector<MaterialNamedActivity> create(Provider<MaterialNamedPresenter> presenterProvider) {
        return new MaterialNamedActivity_MembersInjector(presenterProvider);
    }
}
