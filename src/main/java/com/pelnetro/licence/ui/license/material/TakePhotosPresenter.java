/*
 * Holds the catalog type and id that the photo screen was opened with. onCreate copies the
 * catalogType and catalogId extras from the view's intent, and the getters return them. Each value
 * is null until onCreate runs, or when its extra is absent.
 */
package com.pelnetro.licence.ui.license.material;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.cache.CachConfigDataUtil;

import api.LicenseApi;

import javax.inject.Inject;

public class TakePhotosPresenter extends BasePresenter2<TakePhotosActivity> {

    LicenseApi apiService;

    CachConfigDataUtil cachConfigDataUtil;

    private String catalogType;

    private String catalogId;

    @Inject
    public TakePhotosPresenter(LicenseApi apiService,
                               CachConfigDataUtil cachConfigDataUtil) {
        this.cachConfigDataUtil = cachConfigDataUtil;
        this.apiService = apiService;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the view to be attached, since the intent is read from it.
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
