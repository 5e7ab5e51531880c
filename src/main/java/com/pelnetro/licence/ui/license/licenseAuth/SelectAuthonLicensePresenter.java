/*
 * Presenter for the licence selection activity. It exposes the injected cache and Gson to the view
 * through getters. onCreate copies the already selected licences, passed as the parcelable list
 * extra "data", into the view's selection list.
 */
package com.pelnetro.licence.ui.license.licenseAuth;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.LincenseEntity;

import java.util.ArrayList;

import javax.inject.Inject;

public class SelectAuthonLicensePresenter extends BasePresenter2<SelectAuthonLicenseActivity> {

    private CachConfigDataUtil cache;
    private Gson gson;
    private ArrayList<LincenseEntity> licenseList;

    @Inject
    public SelectAuthonLicensePresenter(CachConfigDataUtil cache, Gson gson) {
        this.cache = cache;
        this.gson = gson;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // addAll appends, so these entries are added after anything the view's list already holds.
        view.getSelectedLicenses().addAll(view.getIntent().getParcelableArrayListExtra("data"));
    }

    public Gson getGson() {
        return gson;
    }

    public CachConfigDataUtil getCache() {
        return cache;
    }

    public ArrayList<LincenseEntity> getLicenseList() {
        return licenseList;
    }
}
