/*
 * Presenter for PublicityActivity that adds nothing to BasePresenter2 and needs no dependencies.
 */
package com.pelnetro.licence.ui.license.publicity;

import com.pelnetro.licence.base.BasePresenter2;

import javax.inject.Inject;

public class PublicityPresenter extends BasePresenter2<PublicityActivity> {

    @Inject
    public PublicityPresenter() {
    }


}
