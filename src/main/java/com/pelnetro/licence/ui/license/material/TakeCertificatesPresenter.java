/*
 * Holds the catalog type and id that the screen was launched with. onCreate reads both string
 * extras from the view's intent. The getters return null before onCreate has run, or when an extra
 * is missing.
 */
package com.pelnetro.licence.ui.license.material;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.cache.CachConfigDataUtil;

import api.LicenseApi;

import javax.inject.Inject;

public class TakeCertificatesPresenter extends BasePresenter2<TakeCertificatesActivity> {

    LicenseApi materialService;

    CachConfigDataUtil cacheUtil;

    private String catalogType;

    private String catalogId;

    @Inject
    public TakeCertificatesPresenter(
            LicenseApi materialService,
            CachConfigDataUtil cacheUtil
    ) {
        this.cacheUtil = cacheUtil;
        this.materialService = materialService;
    }

    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);
        catalogType = view.getIntent().getStringExtra("catalogType");
        catalogId = view.getIntent().getStringExtra("catalogId");
    }


    public String getCatalogType() {
        return catalogType;
    }

    public String getCatalogId() {
        return catalogId;
    }
}
