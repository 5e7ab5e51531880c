/*
 * Loads one supplement application for the inquiry screen. onCreate reads an "id" extra from the
 * activity's intent and, if it is present, requests that application's progress from LicenseApi,
 * then hands the RepairEntity to the view or shows a blank layout. getAreaCode reads the area
 * field from the cached location string.
 */
package com.pelnetro.licence.ui.license;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.base.ExceptionFragment;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.RepairEntity;

import api.LicenseApi;

import javax.inject.Inject;

import rx.Observer;

public class RepairLicenseInquirePresenter extends BasePresenter2<RepairLicenseInquireActivity> {

    private LicenseApi api;
    private CachConfigDataUtil cacheUtil;

    @Inject
    public RepairLicenseInquirePresenter(LicenseApi api, CachConfigDataUtil cacheUtil) {
        this.api = api;
        this.cacheUtil = cacheUtil;
    }

    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);
        // Without an "id" extra nothing is requested, and the screen stays as the view set it up.
        if (view.getIntent().getStringExtra("id") != null) {
            loadDetail(view.getIntent().getStringExtra("id"));
        }
    }

    public void loadDetail(String id) {
        addSubscription(api.getSupplementApplyProgress(id).subscribe(new Observer<RepairEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Any failure shows blank layout TYPE_ERROR, while a null result shows layout TYPE_EMPTY instead.
                view.showBlankLayout(ExceptionFragment.TYPE_ERROR);
            }

            @Override
            public void onNext(RepairEntity repairEntity) {
                showRepair(repairEntity);
            }

            public void showRepair(RepairEntity repairEntity) {
                if (repairEntity != null) {
                    view.bindEntity(repairEntity);
                } else {
                    view.showBlankLayout(ExceptionFragment.TYPE_EMPTY);
                }
            }
        }));
    }

    /**
     * Returns the third comma-separated field of the cached location, so "x,y,z" gives "z". A null
     * or empty location gives "", and a string with fewer than three fields throws
     * ArrayIndexOutOfBoundsException.
     */
    public String getAreaCode() {
        String locationInfo = cacheUtil.getLocationInfo();
        if (TextUtils.isEmpty(locationInfo))
            return "";
        String[] array = locationInfo.split(",");
        return array[2];
    }
}
