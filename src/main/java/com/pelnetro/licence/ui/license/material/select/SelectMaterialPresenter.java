/*
 * On creation it reads the "data" parcelable list and the "type" string from the activity's
 * intent. It keeps the type for getType and passes the list with that type to showMaterials. The
 * cache util is only exposed through getCacheUtil.
 */
package com.pelnetro.licence.ui.license.material.select;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.cache.CachConfigDataUtil;

import java.util.ArrayList;

import javax.inject.Inject;

public class SelectMaterialPresenter extends BasePresenter2<SelectMaterialActivity> {
    private CachConfigDataUtil cacheUtil;
    private String type;
    private String dataSource;

    @Inject
    public SelectMaterialPresenter(CachConfigDataUtil cacheUtil) {
        this.cacheUtil = cacheUtil;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A raw ArrayList, so the element type is not checked here. If "data" is absent,
        // showMaterials is skipped, but the type is still stored, possibly as null.
        ArrayList list = view.getIntent().getParcelableArrayListExtra("data");
        type = view.getIntent().getStringExtra("type");
        if (list != null) {
                view.showMaterials(list, type);
        }

    }

    public String getType() {
        return type;
    }

    public CachConfigDataUtil getCacheUtil() {
        return cacheUtil;
    }
}
