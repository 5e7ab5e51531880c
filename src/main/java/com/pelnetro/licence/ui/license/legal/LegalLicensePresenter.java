/*
 * Runs the licence home screen for a company subject. onCreate reads the cached subject and user
 * to choose the list orientation and whether data is visible, shows a loading state, adds two
 * header entries, and requests the certificate list for the cached company id. Each result goes to
 * onMainDataLoaded, which clears the old views, sets four counts, and fills the licence, proof and
 * material sections. A themeLicenseType of "1" shows those sections as lists of up to six items;
 * any other type shows at most two items per section. The subject field links onCreate to the
 * result handling, and headEntities feeds the header rows.
 */
package com.pelnetro.licence.ui.license.legal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.base.ExceptionFragment;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.LincenseMianEntity;
import com.pelnetro.licence.entity.LincenseMianHeadEntity;
import com.pelnetro.licence.entity.SubjectEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.view.LincenseMianHeadView;
import com.pelnetro.licence.view.LincenseView;
import com.pelnetro.licence.view.ProveView;

import api.LicenseApi;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;

public class LegalLicensePresenter extends BasePresenter2<LegalLicenseMainActivity> {
    @Inject
    public LegalLicensePresenter(LicenseApi model, CachConfigDataUtil cacheUtil) {
        this.model = model;
        this.cacheUtil = cacheUtil;

    }

    private LicenseApi model;

    /**
     * Entries are only ever appended. Each loadHeadViews call adds two more and then renders every
     * entry now in the list.
     */
    private List<LincenseMianHeadEntity> headEntities = new ArrayList<>();

    private CachConfigDataUtil cacheUtil;

    /**
     * This is set only when the cache holds subject info. Its themeLicenseType chooses between the
     * six-item and two-item layouts in onMainDataLoaded.
     */
    private SubjectEntity subject;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (cacheUtil.getSubjectInfo() != null) {
            subject = cacheUtil.getSubjectInfo();
            // A type of "1" switches the lists to a vertical arrangement before any data is drawn.
            if (subject.themeLicenseType.equals("1")) {//法人类型集团化展示
                view.setListsVertical();
            }
        }
        // Blank state TYPE_LOADING stays until main data arrives. onMainDataLoaded then hides it, or switches
        // to state TYPE_EMPTY on a null result.
        view.showBlankLayout(ExceptionFragment.TYPE_LOADING);
        loadMainData();
        if (cacheUtil.getUser() != null) {
            // Data is visible only when isRealName is exactly "1". If no user is cached, this call
            // is skipped and the view keeps its default visibility.
            view.setDataVisible("1".equals(cacheUtil.getUser().isRealName));
        }
        //加载头部views
        loadHeadViews();
        loadMainData();

    }


    /**
     * 加载头部views
     */
    public void loadHeadViews() {
        headEntities.add(new LincenseMianHeadEntity(R.drawable.yshj_icon, "证照使用场景", "营商环境"));
        headEntities.add(new LincenseMianHeadEntity(R.drawable.license_weituo, "委托使用证照", "证照委托"));
        for (LincenseMianHeadEntity headEntity : headEntities) {
            // Each entry gets its own LincenseMianHeadView, built with the activity and the flag
            // true, and is added as a header.
            view.addHeadView(new LincenseMianHeadView(view, true).showView(headEntity));
        }
    }

    public void loadMainData() {
        // The request is keyed by the cached company id and registered through addSubscription
        // from BasePresenter2. An error is only logged, so the loading state set in onCreate stays
        // on screen.
        addSubscription(model.getUserCertList(cacheUtil.getCompanyId()).subscribe(new Observer() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils2.logError("eeeeeee:" + e);
            }

            @Override
            public void onNext(Object o) {
                // This is an unchecked cast: an emitted value that is not a LincenseMianEntity
                // throws ClassCastException here.
                LincenseMianEntity lincenseMianEntity = (LincenseMianEntity) o;
                onMainDataLoaded(lincenseMianEntity);
            }
        }));
    }

    private void onMainDataLoaded(LincenseMianEntity lincenseMianEntity) {
        // A null entity switches to blank state TYPE_EMPTY. Otherwise the old views are cleared before
        // counts and sections are rebuilt, so views from an earlier load don't stack.
        if (lincenseMianEntity != null) {
            view.hieLoadingLayout();
            view.clearAllViews();
            // The four totals are passed unchanged, in this order: licence, proof, card, material.
            view.setCounts(lincenseMianEntity.licenseList.totalCount, lincenseMianEntity.proveList.totalCount, lincenseMianEntity.cardList.totalCount, lincenseMianEntity.materialList.totalCount);


            //证照
            if (lincenseMianEntity.licenseList.serviceList != null) {

                for (int i = 0; i < lincenseMianEntity.licenseList.serviceList.size(); i++) {
                    if ("1".equals(subject.themeLicenseType)) {

                        // The list is capped at six items with subList(0, size > 6 ? 6 : size).
                        // For example, 9 licences give items 0 to 5, and 4 licences give all four.
                        view.showLicenseList(lincenseMianEntity.licenseList.serviceList.subList(0, lincenseMianEntity.licenseList.serviceList.size() > 6 ? 6 : lincenseMianEntity.licenseList.serviceList.size()));
                    } else {
                        // Only indexes 0 and 1 build a LincenseView. With five licences, two cards
                        // are added, each bound to the current user, which may be null.
                        if (i <= 1) {  //只显示前两个证照
                            LincenseView view1 = new LincenseView(this.view).bindView(lincenseMianEntity.licenseList.serviceList.get(i), getCurrentUser());
                            this.view.addZZView(view1);
                        }

                    }
                }
            }
            //证明
            if (lincenseMianEntity.proveList.serviceList != null) {

                for (int i = 0; i < lincenseMianEntity.proveList.serviceList.size(); i++) {
                    LogUtils2.logError("faren:" + lincenseMianEntity.proveList.serviceList.size());
                    if ("1".equals(subject.themeLicenseType)) {

                        // The proof section uses the same six-item cap as the licence section
                        // above.
                        view.showKaobaoList(lincenseMianEntity.proveList.serviceList.subList(0, lincenseMianEntity.proveList.serviceList.size() > 6 ? 6 : lincenseMianEntity.proveList.serviceList.size()));
                    } else {

                        if (i <= 1) {  //只显示前两个证明
                            ProveView view1 = new ProveView(this.view).showView(lincenseMianEntity.proveList.serviceList.get(i), getCurrentUser());
                            this.view.addKBView(view1);
                        }

                    }
                }
            }

            // materialList.totalCount is a string and is parsed only when it is non-empty. A
            // non-numeric value would throw NumberFormatException.
            if (!TextUtils.isEmpty(lincenseMianEntity.materialList.totalCount)) {
                view.updateMaterialList(Integer.parseInt(lincenseMianEntity.materialList.totalCount), subject.themeLicenseType);

            }
            if (lincenseMianEntity.materialList.serviceList != null) {
                if ("1".equals(subject.themeLicenseType)) {

                    view.showGridMaterials(lincenseMianEntity.materialList.serviceList.subList(0, lincenseMianEntity.materialList.serviceList.size() > 6 ? 6 : lincenseMianEntity.materialList.serviceList.size()));
                } else {
                    List<LincenseEntity> materialList = lincenseMianEntity.materialList.serviceList;
                    // For example, three materials are trimmed to the first two, while two or
                    // fewer are passed whole. subList returns a view backed by the entity's own
                    // list.
                    if (materialList.size() > 2) {
                        materialList = materialList.subList(0, 2);    //只显示前两个材料清单
                    }
                    view.showLinearMaterials(materialList);
                }
            }

        } else {
            view.showBlankLayout(ExceptionFragment.TYPE_EMPTY);
        }
    }

    public CachConfigDataUtil getCacheUtil() {
        return cacheUtil;
    }

    /**
     * Returns the cached user, or null when none is cached.
     */
    public User getCurrentUser() {
        return cacheUtil.getUser() != null ? cacheUtil.getUser() : null;
    }
}
