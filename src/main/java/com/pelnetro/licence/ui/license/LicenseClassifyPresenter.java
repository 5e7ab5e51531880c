/*
 * Answers LicenseClassifyActivity's queries from its launching intent and the cache: isChecked
 * reads the boolean "data" extra (default false), getType reads the "type" extra, and getRoleType
 * defers to the cache. The view must be attached before the intent getters run.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.cache.CachConfigDataUtil;

import javax.inject.Inject;

public class LicenseClassifyPresenter extends BasePresenter2<LicenseClassifyActivity> {
    private boolean checked;
    private CachConfigDataUtil cacheConfig;

    public static final String CHECK = "check";
    public static final String UN_CHECK = "unCheck";

    @Inject
    public LicenseClassifyPresenter(CachConfigDataUtil cacheConfig) {
        this.cacheConfig = cacheConfig;
    }

    //是否已选择
    public boolean isChecked() {
        // Rereads the extra on each call and stores it in checked.
        checked = view.getIntent().getBooleanExtra("data", false);
        return checked;
    }

    public String getType() {
        return view.getIntent().getStringExtra("type");
    }

    public String getRoleType() {
        return cacheConfig.getRoleType();
    }

}
