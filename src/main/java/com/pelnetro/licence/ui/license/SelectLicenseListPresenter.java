/*
 * Presenter for SelectLicenseListActivity that does no loading itself; it only holds the injected
 * CachConfigDataUtil and Gson and exposes them through getters for the activity to use.
 */
package com.pelnetro.licence.ui.license;

import com.google.gson.Gson;
import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.cache.CachConfigDataUtil;

import javax.inject.Inject;

public class SelectLicenseListPresenter extends BasePresenter2<SelectLicenseListActivity> {

    private CachConfigDataUtil cacheUtil;
    private Gson gson;

    @Inject
    public SelectLicenseListPresenter(CachConfigDataUtil cacheUtil, Gson gson) {
        this.cacheUtil = cacheUtil;
        this.gson = gson;
    }

    public Gson getGson() {
        return gson;
    }

    public CachConfigDataUtil getCacheUtil() {
        return cacheUtil;
    }

}
