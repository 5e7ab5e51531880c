/*
 * Presenter for the identity card screen that holds the injected cache helper, returns the cached
 * user from it, and exposes the helper itself so the activity can read the theme colour.
 */
package com.pelnetro.licence.ui.eid;

import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.User;

import javax.inject.Inject;

public class EIDPresenter extends BasePresenter2<EIDActivity> {

    private CachConfigDataUtil cacheUtil;

    @Inject
    public EIDPresenter(CachConfigDataUtil cacheUtil) {
        this.cacheUtil = cacheUtil;
    }

    public User getUser(){
        return cacheUtil.getUser();
    }

    public CachConfigDataUtil getCacheUtil() {
        return cacheUtil;
    }

}
