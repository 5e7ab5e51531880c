/*
 * Presenter for WindowAuthSuessActivity. It holds only the injected CachConfigDataUtil and hands
 * it out through getCacheUtil.
 */
package com.pelnetro.licence.ui.windowauth;

import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.base.BasePresenter2;

import javax.inject.Inject;

public class WindowAuthSuessPresenter extends BasePresenter2<WindowAuthSuessActivity>{
    private CachConfigDataUtil cacheUtil;


    @Inject
    public WindowAuthSuessPresenter(CachConfigDataUtil cacheUtil) {
        this.cacheUtil=cacheUtil;
    }

    public CachConfigDataUtil getCacheUtil() {
        return cacheUtil;
    }
}
