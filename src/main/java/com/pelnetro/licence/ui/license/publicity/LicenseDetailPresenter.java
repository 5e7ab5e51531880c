/*
 * Holds the licence list and watermark text for PublictyLicenseDitaileActivity. onCreate reads the
 * list from the launching intent and then asks the activity to draw its pages, and the activity
 * pulls licences and the watermark back through the getters.
 */
package com.pelnetro.licence.ui.license.publicity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.util.DateUtils2;

import java.util.ArrayList;

import javax.inject.Inject;

public class LicenseDetailPresenter extends BasePresenter2<PublictyLicenseDitaileActivity> {

    private CachConfigDataUtil cacheUtil;
    private ArrayList<LincenseEntity> licenses;

    @Inject
    public LicenseDetailPresenter(
            CachConfigDataUtil cacheUtil) {
        this.cacheUtil = cacheUtil;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the "data" extra written by PublictyLicenseDitaileActivity.start; it may be null,
        // which getLicenses covers.
        licenses = view.getIntent().getParcelableArrayListExtra("data");
        view.updatePageInfo();
    }

    public ArrayList<LincenseEntity> getLicenses() {
        // Returns a fresh empty list when nothing was passed, so callers can call size() and get()
        // without a null check.
        return licenses == null ? new ArrayList<LincenseEntity>() : licenses;
    }

    /**
     * 获取水印信息
     */
    public String getWaterMarkText() {
        String watermark;
        if (cacheUtil.getUser() != null) {
            // Result has the form "<userName>-<time text>"; with no cached user a fixed
            // placeholder takes the name's place.
            watermark = cacheUtil.getUser().userName + "-" + getTimeText();
        } else {
            watermark = "用户为空" + "-" + getTimeText();
        }
        return watermark;
    }

    /**
     * 获取时间，缓存中没有时取当天日期
     */
    public String getTimeText() {
        if(cacheUtil.getTime()!=null){
            return cacheUtil.getTime();
        }
        return DateUtils2.today();
    }
}
