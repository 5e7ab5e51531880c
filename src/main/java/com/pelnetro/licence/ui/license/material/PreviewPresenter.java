/*
 * Presenter for PreviewActivity with no dependencies and no behaviour beyond what BasePresenter2
 * provides.
 */
package com.pelnetro.licence.ui.license.material;

import com.pelnetro.licence.base.BasePresenter2;

import javax.inject.Inject;

public class PreviewPresenter extends BasePresenter2<PreviewActivity> {

    @Inject
    public PreviewPresenter() {

    }

}
