/*
 * Presenter bound to AmendLicenseCompleteActivity; it adds nothing to BasePresenter2 and takes no
 * injected dependencies.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.BasePresenter2;

import javax.inject.Inject;

/**
 * @description 容错纠错申报完成
 */
public class AmendLicenseCompletePresenter extends BasePresenter2<AmendLicenseCompleteActivity> {

    @Inject
    public AmendLicenseCompletePresenter() {
    }
    
}
