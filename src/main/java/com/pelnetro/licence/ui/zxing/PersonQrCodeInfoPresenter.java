/*
 * Presenter for the person QR info screen: it shows the cached user's masked ID and name on create
 * and builds the title text. Every value is read from the cache utility at call time, so results
 * follow later cache changes.
 */
package com.pelnetro.licence.ui.zxing;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.util.DateUtils2;

import javax.inject.Inject;

public class PersonQrCodeInfoPresenter extends BasePresenter2<PersonQrCodeInfoActivity>{

    private CachConfigDataUtil cacheUtil;

    @Inject
    public PersonQrCodeInfoPresenter(CachConfigDataUtil cachConfigDataUtil){
        this.cacheUtil = cachConfigDataUtil;
    }

    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);
        if(cacheUtil.getUser() != null) {
            // Masks the ID: each word character with at least four before it and two after it
            // becomes '*'. For example, 'ABCDEFGHIJ' shows as 'ABCD****IJ', and six or fewer
            // characters stay unchanged.
            view.showInfo(cacheUtil.getUser().userIdCard.replaceAll("(?<=\\w{4})\\w(?=\\w{2})", "*"),cacheUtil.getUser().userName);
        }
    }

    public String getTitle(){
        if(cacheUtil.getUser() != null){
            return cacheUtil.getUser().userName+"-身份信息-"+getTime();
        }
        return "用户为空-"+getTime();
    }

    public String getTime(){
        // Prefers the cached time, and falls back to today's date from DateUtils2 only when none
        // is cached; getTitle uses this in both of its branches.
        if(cacheUtil.getTime() != null){
            return cacheUtil.getTime();
        }
        return DateUtils2.today();
    }

}
