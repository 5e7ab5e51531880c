/*
 * Sets the presenter on an AuthActivity during Dagger member injection. injectMembers calls
 * injectPresenter, which takes a value from the stored provider on each call and stores it through
 * BaseActivityMembersInjector.injectPresenter. create only wraps the provider, so nothing is
 * resolved until injection runs.
 */
package com.pelnetro.licence.ui;

import com.pelnetro.licence.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthActivityMembersInjector implements MembersInjector<AuthActivity> {
    private final Provider<AuthPresenter> presenterProvider;

    public AuthActivityMembersInjector(Provider<AuthPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(AuthActivity instance) {
        injectPresenter(instance);
    }

    public static MembersInjector<AuthActivity> create(Provider<AuthPresenter> presenterProvider) {
        return new AuthActivityMembersInjector(presenterProvider);
    }

    public void injectPresenter(AuthActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    }
}
