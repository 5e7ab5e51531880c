/*
 * Supplies a ProveLicenseListFragment with its presenter after construction. Each injectMembers
 * call takes one presenter from the stored provider and passes it, with the fragment, to
 * BaseFragmentMembersInjector.injectPresenter; create is a static shortcut for the constructor.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProveLicenseListMembersInjector implements MembersInjector<ProveLicenseListFragment> {
    private final Provider<ProveLicenseListPresenter> presenterProvider;

    public ProveLicenseListMembersInjector(Provider<ProveLicenseListPresenter> presenterProvider) {  
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ProveLicenseListFragment instance) {  
        BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
    }

    public static MembersInjector<ProveLicenseListFragment> create(Provider<ProveLicenseListPresenter> presenterProvider) {  
        return new ProveLicenseListMembersInjector(presenterProvider);
    }
}
