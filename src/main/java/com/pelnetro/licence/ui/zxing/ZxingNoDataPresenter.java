/*
 * Presenter for ZxingNoDataActivity that, once created, copies the string extra named DATA from
 * the activity's launching intent into the view through setContent; a missing extra leaves the
 * view's content as it was.
 */
package com.pelnetro.licence.ui.zxing;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnetro.licence.base.BasePresenter2;

import javax.inject.Inject;

public class ZxingNoDataPresenter extends BasePresenter2<ZxingNoDataActivity> {
    @Inject
    public ZxingNoDataPresenter() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);
        if (view.getIntent().getStringExtra("DATA") != null) {
            view.setContent(view.getIntent().getStringExtra("DATA"));
        }
    }

}
