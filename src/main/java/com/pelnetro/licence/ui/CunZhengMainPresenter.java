/*
 * Presenter for CunZhengMainActivity, with no dependencies or behavior beyond BasePresenter2.
 */
package com.pelnetro.licence.ui;

import com.pelnetro.licence.base.BasePresenter2;

import javax.inject.Inject;

public class CunZhengMainPresenter extends BasePresenter2<CunZhengMainActivity> {
    @Inject
    public CunZhengMainPresenter() {
        super();

    }

}
