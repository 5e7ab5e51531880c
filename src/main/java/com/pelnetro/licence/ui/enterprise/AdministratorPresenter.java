/*
 * Presenter for AdministratorActivity with no dependencies and no behavior beyond what
 * BasePresenter2 provides.
 */
package com.pelnetro.licence.ui.enterprise;

import com.pelnetro.licence.base.BasePresenter2;

import javax.inject.Inject;

public class AdministratorPresenter extends BasePresenter2<AdministratorActivity> {

    @Inject
    public AdministratorPresenter() {
    }

}
