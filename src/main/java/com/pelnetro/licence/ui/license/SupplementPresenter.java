/*
 * Presenter for WindowSupplementActivity that only holds the injected CachConfigDataUtil and
 * exposes it through getCacheUtil; it adds no logic of its own.
 */
package com.pelnetro.licence.ui.license;

import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.cache.CachConfigDataUtil;

import javax.inject.Inject;

public class SupplementPresenter extends BasePresenter2<WindowSupplementActivity> {

    private CachConfigDataUtil cacheUtil;

    @Inject
    public SupplementPresenter(CachConfigDataUtil cacheUtil) {
        this.cacheUtil = cacheUtil;
    }

    public CachConfigDataUtil getCacheUtil() {
        return cacheUtil;
    }

}
