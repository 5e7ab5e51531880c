/*
 * Dagger members injector for MaterialTypeListFragment: each injectMembers call takes one
 * MaterialTypeListPresenter from its provider and passes it, with the fragment, to
 * BaseFragmentMembersInjector.injectPresenter.
 */
package com.pelnetro.licence.ui.license.material;

import com.pelnetro.licence.base.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaterialTypeListFragment_MembersInjector implements MembersInjector<MaterialTypeListFragment> {
    private final Provider<MaterialTypeListPresenter> presenterProvider;

    public MaterialTypeListFragment_MembersInjector(Provider<MaterialTypeListPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(MaterialTypeListFragment instance) {
        // The fragment variant of the base injector is used here, and a fresh provider value is
        // fetched on every injection.
        BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
    }

    public static MembersInjector<MaterialTypeListFragment> create(Provider<MaterialTypeListPresenter> presenterProvider) {
        return new MaterialTypeListFragment_MembersInjector(presenterProvider);
    }
}
