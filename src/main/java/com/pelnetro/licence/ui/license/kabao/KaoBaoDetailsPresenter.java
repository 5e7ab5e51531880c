/*
 * Loads one licence's details for KaoBaoDetailsActivity. onCreate takes the licence id and image
 * URL from the activity's intent and the area code from the cached location, then calls
 * loadDetails. loadDetails requests api.getLicense and renders the result: first the licence
 * header through showLicense, then one inflated label/value row per field of fixedSurface and of
 * newSurface. Photo fields and empty values get no row, and ID numbers are masked before display.
 * The getters expose the ids, the cached user and the cached time to the activity.
 */
package com.pelnetro.licence.ui.license.kabao;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import api.LicenseApi;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.base.ExceptionFragment;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.LicenseSurfaceEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.util.DateUtils2;
import com.pelnetro.licence.util.StringUtils2;

import javax.inject.Inject;

import rx.Observer;

public class KaoBaoDetailsPresenter extends BasePresenter2<KaoBaoDetailsActivity> {

    /**
     * Intent extra key for the image URL, which is shown as the licence logo instead of the
     * server's logoFileId.
     */
    public static final String IMG_URL = "img_url";
    private String licenseId;
    private String areaCode;
    private String imgUrl;

    private LicenseApi api;
    private CachConfigDataUtil cacheUtil;

    @Inject
    KaoBaoDetailsPresenter(LicenseApi api, CachConfigDataUtil cacheUtil) {
        this.api = api;
        this.cacheUtil = cacheUtil;
    }

    @Override
    public void onCreate(@Nullable Bundle data) {
        super.onCreate(data);
        // The area code is the third comma-separated field of the cached location, so "a,b,c"
        // gives "c". A location with fewer than three fields throws ArrayIndexOutOfBoundsException
        // here instead of skipping the load.
        if (view.getIntent().getStringExtra("licenseId") != null && cacheUtil.getLocationInfo().split(",")[2] != null) {
            licenseId = view.getIntent().getStringExtra("licenseId");
            areaCode = cacheUtil.getLocationInfo().split(",")[2];
            imgUrl = view.getIntent().getStringExtra(IMG_URL);
            loadDetails();
        }

    }

    /**
     * 加载详情
     */
    public void loadDetails() {
        addSubscription(api.getLicense(licenseId, areaCode)
                .subscribe(new Observer<LicenseSurfaceEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors show the error layout; hieLoadingLayout is reached only after a
                        // successful onNext.
                        view.showBlankLayout(ExceptionFragment.TYPE_ERROR);
                    }

                    @Override
                    public void onNext(LicenseSurfaceEntity entity) {
                        // A null entity or a null fixedSurface returns before clearContent, so
                        // nothing on screen is changed.
                        if (entity == null || entity == null || entity.fixedSurface == null) {
                            return;
                        }
                        // clearContent runs before showLicense and before every addView below.
                        view.clearContent();
                        // Overwrites the server's logoFileId with the URL from the intent, which
                        // may be null if that extra was not passed.
                        entity.logoFileId = imgUrl;
                        view.showLicense(entity);

                        for (LicenseSurfaceEntity.NameAndVlue nameAndVlue : entity.fixedSurface) {
                            // Fields named "照片" get no text row.
                            if (!nameAndVlue.name.equals("照片")) {
                                // Inflated with no parent, so the layout_* attributes on the
                                // item's root are not applied at inflation.
                                View item = LayoutInflater.from(view).inflate(R.layout.lincese_details_item, null);
                                ((TextView) item.findViewById(R.id.lab)).setText(nameAndVlue.name);
                                // The regex replaces each word character that has four word
                                // characters before it and two after. For example, "ABCDEFGHIJ"
                                // becomes "ABCD****IJ", and a value of six characters or fewer is
                                // left unchanged.
                                if ("身份证号码".equals(nameAndVlue.name)) {
                                    ((TextView) item.findViewById(R.id.info)).setText(nameAndVlue.value.replaceAll("(?<=\\w{4})\\w(?=\\w{2})", "*"));
                                } else {
                                    ((TextView) item.findViewById(R.id.info)).setText(nameAndVlue.value);
                                }
                                // A row is built for every non-photo field but added only when
                                // StringUtils2 reports a non-empty value.
                                if (!StringUtils2.isEmpty(nameAndVlue.value)) {
                                    view.addView(item);
                                }

                            }
                        }

                        // newSurface has no null guard, so the response must carry it whenever
                        // fixedSurface is present. Unlike the first loop, this one inflates a row
                        // before the photo check.
                        for (LicenseSurfaceEntity.NameAndVlue nameAndVlue : entity.newSurface) {
                            View item = LayoutInflater.from(view).inflate(R.layout.lincese_details_item, null);
                            if (!nameAndVlue.name.equals("照片")) {
                                ((TextView) item.findViewById(R.id.lab)).setText(nameAndVlue.name);
                                if ("身份证号码".equals(nameAndVlue.name)) {
                                    ((TextView) item.findViewById(R.id.info)).setText(nameAndVlue.value.replaceAll("(?<=\\w{4})\\w(?=\\w{2})", "*"));
                                } else {
                                    ((TextView) item.findViewById(R.id.info)).setText(nameAndVlue.value);
                                }
                                if (!StringUtils2.isEmpty(nameAndVlue.value)) {
                                    view.addView(item);
                                }
                            }
                        }

                        // Called only once both lists are rendered; the early return and the error
                        // path leave the loading layout as it is.
                        view.hieLoadingLayout();
                    }
                }));
    }


    public String getLicenseId() {
        return licenseId;
    }

    public String getAreaCode() {
        return areaCode;
    }

    /**
     * Returns the cached user, or null when none is cached.
     */
    public User getUser() {
        if (cacheUtil.getUser() != null) {
            return cacheUtil.getUser();
        }
        return null;
    }

    public String getCurrentTime() {
        // Uses the cached time when there is one, and otherwise falls back to DateUtils2.today().
        if (cacheUtil.getTime() != null) {
            return cacheUtil.getTime();
        }
        return DateUtils2.today();
    }

}
