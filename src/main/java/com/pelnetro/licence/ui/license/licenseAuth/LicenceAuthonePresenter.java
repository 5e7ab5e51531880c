/*
 * Presenter for a tabbed licence screen. onCreate reads the item type and the initial tab index
 * from the intent. checkAdmin reports whether the cached role type is "1" or "5".
 */
package com.pelnetro.licence.ui.license.licenseAuth;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.cache.CachConfigDataUtil;

import javax.inject.Inject;

public class LicenceAuthonePresenter extends BasePresenter2<LicenceAuthoneActivity> {

    private CachConfigDataUtil cache;
    private String type;
    private boolean admin;

    @Inject
    public LicenceAuthonePresenter(CachConfigDataUtil cache) {
        this.cache = cache;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = view.getIntent().getStringExtra("type");
        // A missing "index" extra selects tab 0.
        view.selectTab(view.getIntent().getIntExtra("index", 0));
    }

    public boolean checkAdmin() {
        // Recomputed from the cache on every call, so a role change is seen; the admin field only
        // keeps the last result.
        admin = cache.getRoleType().equals("1") || cache.getRoleType().equals("5");
        return admin;
    }

    /**
     * @return 许可事项类型
     */
    public String getType() {
        return type;
    }
}
