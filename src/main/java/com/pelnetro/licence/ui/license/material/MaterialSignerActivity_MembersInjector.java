/*
 * Dagger members injector for MaterialSignerActivity: each injectMembers call takes one
 * MaterialSignerPresenter from the provider and passes it, with the activity, to
 * BaseActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.license.material;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaterialSignerActivity_MembersInjector implements MembersInjector<MaterialSignerActivity> {
    private final Provider<MaterialSignerPresenter> presenterProvider;

    public MaterialSignerActivity_MembersInjector(Provider<MaterialSignerPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(MaterialSignerActivity instance) {
        // The provider is asked on every injection, so the activity gets whatever instance it
        // yields at that moment.
        BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    }

    public static MembersInjector<MaterialSignerActivity> create(Provider<MaterialSignerPresenter> presenterProvider) {
        return new MaterialSignerActivity_MembersInjector(presenterProvider);
    }
}
