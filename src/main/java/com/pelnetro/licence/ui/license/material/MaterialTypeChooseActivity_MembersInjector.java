/*
 * Dagger members injector for MaterialTypeChooseActivity: each injectMembers call takes one
 * MaterialTypeChoosePresenter from its provider and passes it, with the activity, to
 * BaseActivityMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.license.material;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaterialTypeChooseActivity_MembersInjector implements MembersInjector<MaterialTypeChooseActivity> {
    private final Provider<MaterialTypeChoosePresenter> presenterProvider;

    public MaterialTypeChooseActivity_MembersInjector(Provider<MaterialTypeChoosePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(MaterialTypeChooseActivity instance) {
        // The provider is asked on every injection, so each activity gets whatever instance it
        // yields then.
        BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    }

    public static MembersInjector<MaterialTypeChooseActivity> create(Provider<MaterialTypeChoosePresenter> presenterProvider) {
        return new MaterialTypeChooseActivity_MembersInjector(presenterProvider);
    }
}
