/*
 * Presenter for the authorization result screen, holding one flag besides its cache. onCreate
 * reads the boolean "isWT" extra from the launching intent, with false as the default. The view
 * then queries that flag through isWeituo and the cached role type through getRoleType.
 */
package com.pelnetro.licence.ui.license.licenseAuth;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.cache.CachConfigDataUtil;

import javax.inject.Inject;

public class AuthResultPresenter extends BasePresenter2<AuthResultActivity> {

    private CachConfigDataUtil cacheUtil;
    private boolean isWeituo;

    @Inject
    public AuthResultPresenter(CachConfigDataUtil cacheUtil) {
        this.cacheUtil = cacheUtil;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isWeituo = view.getIntent().getBooleanExtra("isWT", false);
    }

    public String getRoleType() {
        return cacheUtil.getRoleType();
    }

    public boolean isWeituo() {
        return isWeituo;
    }
}
