/*
 * Hands a ProveOperaActivity its presenter: injectMembers takes one ProveOperaPresenter from the
 * stored provider and passes it, with the activity, to
 * BaseActivityMembersInjector.injectPresenter. create is a static form of the constructor.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProveOperaMembersInjector implements MembersInjector<ProveOperaActivity> {
    private final Provider<ProveOperaPresenter> presenterProvider;

    public ProveOperaMembersInjector(Provider<ProveOperaPresenter> presenterProvider) {  
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ProveOperaActivity instance) {  
        BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    }

    public static MembersInjector<ProveOperaActivity> create(Provider<ProveOperaPresenter> presenterProvider) {  
        return new ProveOperaMembersInjector(presenterProvider);
    }
}
