/*
 * Presenter that answers whether the cached role type is "1" or "5".
 */
package com.pelnetro.licence.ui.license.licenseAuth;

import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.cache.CachConfigDataUtil;

import javax.inject.Inject;

public class SelectAdminPresenter extends BasePresenter2<SelectAdminActivity> {

    private CachConfigDataUtil cache;

    @Inject
    public SelectAdminPresenter(CachConfigDataUtil cache) {
        this.cache = cache;
    }

    public boolean checkAdmin() {
        // Reads the role type from the cache on each call and stores nothing.
        return cache.getRoleType().equals("1") || cache.getRoleType().equals("5");
    }

}
