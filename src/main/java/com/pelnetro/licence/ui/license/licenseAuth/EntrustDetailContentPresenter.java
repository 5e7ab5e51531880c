/*
 * Presenter that shows one entrust record. onCreate takes the LincenseEntity parcelled under the
 * "WEITUO" intent extra and hands it to view.showDetail, passing null if the extra is absent. It
 * has no dependencies and makes no requests.
 */
package com.pelnetro.licence.ui.license.licenseAuth;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.entity.LincenseEntity;

import javax.inject.Inject;

public class EntrustDetailContentPresenter extends BasePresenter2<EntrustDetailContentActivity> {

    @Inject
    public EntrustDetailContentPresenter() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LincenseEntity lincenseEntity = view.getIntent().getParcelableExtra("WEITUO");
        view.showDetail(lincenseEntity);
    }
}
