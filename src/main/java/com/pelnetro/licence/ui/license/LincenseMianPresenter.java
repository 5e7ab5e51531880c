/*
 * Presents the licence home screen of LincenseMianActivity. onCreate reads the cached subject and
 * user from CachConfigDataUtil and chooses the vertical layout when themeLicenseType is "1". For
 * users whose comma-separated content holds "ZJB", it also draws five fixed head entries and then
 * asks the area service whether a proxy-licence entry belongs there. loadLicenseList fetches
 * licences, cards, proofs and materials for a real-named user and fills the view. The
 * theme-change, user-change and material-created EventBus events call it again. headEntities is
 * the list from which both onCreate and the area callback draw the head views.
 */
package com.pelnetro.licence.ui.license;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import api.LicenseApi;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.base.ExceptionFragment;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.LincenseMianEntity;
import com.pelnetro.licence.entity.LincenseMianHeadEntity;
import com.pelnetro.licence.entity.SetEventBus;
import com.pelnetro.licence.entity.SubjectEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.entity.publicEntity;
import com.pelnetro.licence.sdk.config.LicensePackageConfig;
import com.pelnetro.licence.ui.license.material.MasterialDialog;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.view.AddBzCollectLicenseView;
import com.pelnetro.licence.view.AddCollectLicenseView;
import com.pelnetro.licence.view.LincenseMianHeadView;
import com.pelnetro.licence.view.LincenseView;
import com.pelnetro.licence.view.ProveView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

/**
 * 证件证照
 */

@SetEventBus
public class LincenseMianPresenter extends BasePresenter2<LincenseMianActivity> {

    /**
     * Supplies getLicenseList for the home lists and getAreaInfo for the proxy-licence decision.
     */
    private LicenseApi repository;
    private CachConfigDataUtil configDataUtil;

    /**
     * Head entries in display order. onCreate adds five, and loadSpecialLicenseHead may add the
     * proxy entry or remove it.
     */
    private List<LincenseMianHeadEntity> headEntities = new ArrayList<>();

    /**
     * Set by onCreate or changeTheme. loadLicenseList's onNext reads themeLicenseType from it
     * directly, so it must be set before a result arrives.
     */
    private SubjectEntity subjectEntity;

    @Inject
    public LincenseMianPresenter(LicenseApi repository, CachConfigDataUtil configDataUtil) {
        this.repository = repository;
        this.configDataUtil = configDataUtil;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no cached subject info the layout is left unchanged and subjectEntity stays null.
        if (configDataUtil.getSubjectInfo() != null) {
            subjectEntity = configDataUtil.getSubjectInfo();
            if (subjectEntity.themeLicenseType.equals("1")) {
                //竖版布局
                view.setVerticalOrientation();
            }
        }

        User user = DzzzApplication.getComponent().cachConfigDataUtil().getUser();
        if (user != null && !TextUtils.isEmpty(user.content)) {
            // content is a comma-separated list of right codes. For example, "ZJB,LQZZ" splits
            // into two codes and matches "ZJB" exactly.
            String[] contents = user.content.split(",");

            if (Arrays.asList(contents).contains("ZJB")) {
                // ZJB users get setEmptyBlocked(true) and other users get false. With no user or
                // an empty content neither call is made.
                view.setEmptyBlocked(true);
                headEntities.add(new LincenseMianHeadEntity(R.drawable.zjb_icon_dzym, "出示多个证件", "多证一码"));
                headEntities.add(new LincenseMianHeadEntity(R.drawable.zjb_icon_zmsq, "线上开证明", "证明申请"));
                headEntities.add(new LincenseMianHeadEntity(R.drawable.zjb_icon_bz, "制作电子证照", "补证登记"));
                headEntities.add(new LincenseMianHeadEntity(R.drawable.zjb_icon_czjl, "可信记录查询", "证照存证"));
                headEntities.add(new LincenseMianHeadEntity(R.drawable.license_weituo, "委托使用证照", "证照委托"));
                for (LincenseMianHeadEntity headEntity : headEntities) {
                    view.addHeadView(new LincenseMianHeadView(view, true).showView(headEntity));
                }

                LogUtils2.logError("=====code:" + configDataUtil.getLocationInfo());
                // Runs after the five fixed entries are in headEntities, so the area callback
                // decides on the proxy entry against that list.
                loadSpecialLicenseHead();
            } else {
                view.setEmptyBlocked(false);
            }
        }
    }

    public String getAreaCode() {
        // Location info is comma-separated, and its third part is the area code: "x,y,z" gives
        // "z". Null or empty info gives "000000". A value with fewer than three parts throws
        // ArrayIndexOutOfBoundsException.
        return (configDataUtil.getLocationInfo() == null || configDataUtil.getLocationInfo().equals("")) ? "000000" : configDataUtil.getLocationInfo().split(",")[2];
    }

    /**
     * Sticky, so a changeTheme event posted before the presenter registers is still delivered on
     * registration. It reapplies the layout and the theme colour, then reloads the lists.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void changeTheme(EventEntity info) {
        if (info.code.equals("changeTheme")) {
            if (configDataUtil.getSubjectInfo() != null) {
                subjectEntity = configDataUtil.getSubjectInfo();
                if ("1".equals(subjectEntity.themeLicenseType)) {
                    //竖版布局
                    view.setVerticalOrientation();
                }
            }

            if (configDataUtil.getSubjectInfo() != null) {
                subjectEntity = configDataUtil.getSubjectInfo();
                if ("1".equals(subjectEntity.themeLicenseType)) {
                    //竖版布局
                    view.setVerticalOrientation();
                }
            }
            // themeColor must be a string that Color.parseColor accepts, such as "#RRGGBB".
            // Otherwise it throws IllegalArgumentException.
            view.setThemeColor(Color.parseColor(AppConstants.ThemeState.themeColor));
            loadLicenseList(false);
        }
    }

    /**
     * Every EventEntity posted reaches this method, changeTheme and materialCreateSuccess. Each of
     * them acts only on its own code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventEntity eventEntity) {
        if (eventEntity != null) {
            if (eventEntity.code.equals("change_user")) {
                //内容变化
                loadLicenseList(false);
            }

            // 生成电子证照成功后展示dialog
            if ("creater_material_success".equals(eventEntity.code)) {
                new MasterialDialog(view).show();
                AppConstants.debugMode = false;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void materialCreateSuccess(EventEntity eventEntity) {
        if ("material_creater_success".equals(eventEntity.code)) {
            loadLicenseList(false);
        }
    }

    /**
     * With isRefresh true, no loading layout is shown, onNext ignores the data and onCompleted
     * skips finishRefresh. Only the false path redraws the screen.
     */
    public void loadLicenseList(final boolean isRefresh) {
        if (!isRefresh) {
            view.showBlankLayout(ExceptionFragment.TYPE_LOADING);
        }
        Observer<LincenseMianEntity> subscriber = new Observer<LincenseMianEntity>() {
            @Override
            public void onNext(LincenseMianEntity data) {
                if (isRefresh) {
                    return;
                }
                if (data != null) {
                    view.hieLoadingLayout();
                    // Clearing the layouts and re-creating the recyclers before adding views makes
                    // each load start from an empty screen.
                    view.clearAllLayouts();
                    view.initRecyclers();
                    view.setCounts(data.licenseList.totalCount, data.cardList.totalCount, data.proveList.totalCount, data.materialList.totalCount);
                    if (data.licenseList.serviceList != null) {
                        int size = data.licenseList.serviceList.size();
                        if (size > 0) {
                            for (int i = 0; i < size; i++) {
                                // The vertical theme passes at most six licences as one list, so 9
                                // items give subList(0, 6). Other themes add the first two as
                                // separate LincenseView rows.
                                if ("1".equals(subjectEntity.themeLicenseType)) {
                                    view.setLicenseList(data.licenseList.serviceList.subList(0, data.licenseList.serviceList.size() > 6 ? 6 : data.licenseList.serviceList.size()));
                                } else if (i <= 1) {
                                    view.addZZView(new LincenseView(view)
                                            .bindView(data.licenseList.serviceList.get(i), getUser()));
                                }
                            }
                        } else {
                            // An empty licence list, like a null one, offers the collect button
                            // instead.
                            addCollectView();
                        }

                    } else {
                        addCollectView();
                    }

                    if (data.proveList.serviceList != null) {
                        for (int i = 0; i < data.proveList.serviceList.size(); i++) {

                            // Proofs follow the same split: up to six in the vertical list, or
                            // otherwise two ProveView rows. An empty proof list adds no collect
                            // button.
                            if (subjectEntity.themeLicenseType.equals("1")) {
                                //竖版布局
                                view.setKaobaoList(data.proveList.serviceList.subList(0, data.proveList.serviceList.size() > 6 ? 6 : data.proveList.serviceList.size()));
                            } else if (i <= 1) {
                                view.addKBView(new ProveView(view).showView(data.proveList.serviceList.get(i),
                                        getUser()));
                            }

                        }
                    }

                    List<LincenseEntity> materialList = data.materialList.serviceList;
                    // A non-empty totalCount must be numeric, or parseInt throws. For example, "5"
                    // passes 5.
                    if (!TextUtils.isEmpty(data.materialList.totalCount)) {
                        view.showMaterialList(materialList, Integer.parseInt(data.materialList.totalCount), 0);
                    }
                    if (materialList != null && materialList.size() > 0) {
                        // At most two materials are shown, so 4 items become subList(0, 2), a view
                        // backed by the response list.
                        if (materialList.size() > 2) {
                            materialList = materialList.subList(0, 2);
                        }

                        view.setMaterialList(materialList);
                    }

                } else {
                    // A null response clears the screen and shows the TYPE_OTHER layout.
                    view.clearAllLayouts();
                    view.showBlankLayout(ExceptionFragment.TYPE_OTHER);
                }
            }

            @Override
            public void onCompleted() {
                if (!isRefresh) {
                    view.finishRefresh();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors during a refresh are only logged. Normal loads switch to the TYPE_ERROR
                // layout.
                if (!isRefresh) {
                    view.showBlankLayout(ExceptionFragment.TYPE_ERROR);
                }
                LogUtils2.logError("证件包异常：" + e.getMessage());
            }
        };
        // A request is made only for a cached user whose isRealName is "1". Otherwise nothing is
        // subscribed.
        if (getUser() != null && getUser().isRealName.equals("1")) {
            // Requests page 1 with the user's ID card, user ID and getAreaCode(), and registers
            // the subscription through addSubscription.
            addSubscription(repository.getLicenseList(1, getUser() != null ? getUser().userIdCard : "",
                    getUser() != null ? getUser().userId : "", getAreaCode()).subscribe(subscriber));
        }

    }

    /**
     * receiveMode "1" requires the ZZLQBZB code and any other mode requires LQZZ. With no cached
     * user, no rights or no switchoff, no button is added.
     */
    public void addCollectView() {
        //判断是否有领取证照的按钮权限
        User user = configDataUtil.getUser();
        if (user == null || TextUtils.isEmpty(user.content)) {
            return;
        }
        // Codes are matched whole. "LQZZ" does not match "ZZLQBZB", and the reverse also holds.
        String[] contents = user.content.split(",");

        if (user.switchoff != null) {
            if (user.switchoff.receiveMode.equals("1")) {
                if (Arrays.asList(contents).contains("ZZLQBZB")) {
                    view.addCollectLicenseView(new AddBzCollectLicenseView(view));
                }
            } else {
                if (Arrays.asList(contents).contains("LQZZ")) {
                    view.addCollectLicenseView(new AddCollectLicenseView(view));
                }

            }
        }


    }

    public void loadSpecialLicenseHead() {
        // Errors and completion are ignored, so on failure the head views stay as onCreate drew
        // them.
        addSubscription(repository.getAreaInfo(getAreaCode()).subscribe(new Observer() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                // The response is cast to publicEntity, so any other type throws
                // ClassCastException.
                handleSpecialLicense((publicEntity) o);
            }

            private void handleSpecialLicense(publicEntity data) {
                // "1" appends the proxy entry only while fewer than five entries are held. Any
                // other value drops entries whose remak equals the proxy text and redraws the
                // whole head area.
                if ("1".equals(data.isSpecialLicense)) {
                    if (headEntities.size() < 5) {
                        headEntities.add(new LincenseMianHeadEntity(R.drawable.daili_icon, "申领代理证照", "代理证照"));
                        view.addHeadView(new LincenseMianHeadView(view, true).showView(new LincenseMianHeadEntity(R.drawable.daili_icon, "申领代理证照", "代理证照")));
                    }
                } else {
                    for (LincenseMianHeadEntity entity : headEntities) {
                        if (entity.remak.equals("申领代理证照")) {
                            headEntities.remove(entity);
                        }
                    }

                    // Clearing before re-adding keeps the head views in step with headEntities
                    // after a removal.
                    view.clearHeadView();
                    for (LincenseMianHeadEntity headEntity : headEntities) {
                        view.addHeadView(new LincenseMianHeadView(view, true).showView(headEntity));
                    }
                }
            }
        }));
    }

    public CachConfigDataUtil getConfigDataUtil() {
        return configDataUtil;
    }

    public User getUser() {
        return configDataUtil.getUser() != null ? configDataUtil.getUser() : null;
    }

    public LicensePackageConfig getLicensePackageConfig() {
        return configDataUtil.getLicensePackageConfig() != null ? configDataUtil.getLicensePackageConfig() : null;
    }

    //标识首次加载证件包
    public void saveFirstLoadLicensePackage() {
        // Stores userId followed by "1": userId "42" gives "421". Without a user ID it stores "1".
        String licensePackageFirstLoad = (getUser() != null && !TextUtils.isEmpty(getUser().userId)) ? getUser().userId + "1" : "1";
        configDataUtil.setFirstLoadLicensePackage(licensePackageFirstLoad);
    }

    //判断是否首次加载证件包
    public boolean isFirstLoad() {
        // True only while nothing has been stored. The stored value is not compared with the
        // current user.
        if (TextUtils.isEmpty(configDataUtil.getFirstLoadLicensePackage())) {
            return true;
        } else {
            return false;
        }
    }
}
