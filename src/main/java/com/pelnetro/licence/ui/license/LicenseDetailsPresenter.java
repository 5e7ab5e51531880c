/*
 * Loads one licence's details for LicenseDetailsActivity and handles deleting and hiding it.
 * onCreate reads the licence id and many flags from the intent, takes the city code from cached
 * location info, then picks a personal or a company detail request. The result callbacks fill the
 * view, build menu items, set whether the footprint entry is visible, and hide the extra-info
 * section when no surfaces exist. The getters expose the values gathered here, including state,
 * which a loaded entity overwrites. Nothing is requested when the intent has no licenseId extra.
 */
package com.pelnetro.licence.ui.license;

import api.LicenseApi;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.base.ExceptionFragment;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.LicenseSurfaceEntity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.DateUtils2;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.util.StringUtils2;
import com.pelnetro.licence.util.ToastUtil;

import javax.inject.Inject;

import rx.Observer;

public class LicenseDetailsPresenter extends BasePresenter2<LicenseDetailsActivity> {
    private LicenseApi model;
    private CachConfigDataUtil cacheConfig;
    private String licenseId;
    private String type;
    private int state;
    private LincenseEntity entrustedLicense;
    private boolean inType;
    /**
     * STATE_KEY holds the same key that onCreate reads by its literal "stute".
     */
    public static final String STATE_KEY = "stute";
    public static final String IN_TYPE_KEY = "in_type";

    private String companyId;
    public static final String ENTRUST_KEY = "WEITUO";
    private String roleType;
    private String cityCode;
    /**
     * Set from the "data" extra (default true) and returned by isShowData; the company result
     * handler reads the extra again instead of this field.
     */
    private boolean hasData;
    private boolean isCompany;
    private boolean showTime;
    /**
     * Set from the "zuji" extra (default true); only the company result handler reads it, hiding
     * the footprint entry for companies when it is false.
     */
    private boolean trackEnabled;
    public static final String FORCE_PERSON_KEY = "forcePreson";
    private boolean forcePerson;
    private String time;

    public boolean isForcePerson() {
        return forcePerson;
    }

    @Inject
    LicenseDetailsPresenter(LicenseApi model, CachConfigDataUtil cacheConfig) {
        this.model = model;
        this.cacheConfig = cacheConfig;
    }


    /**
     * Sent with the personal detail request; stays "" unless the intent carries a "content" extra.
     */
    private String content = "";
    /**
     * Set to each entity the personal request returns, null included; the company path does not
     * set it.
     */
    private LicenseSurfaceEntity surface;
    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);
        if (view.getIntent().getStringExtra("content") != null) {
            content = view.getIntent().getStringExtra("content");
        }
        // Read once; it chooses the request and is returned by getRoleType, and it must be
        // non-null when neither forcePerson nor isCompany is set.
        roleType = cacheConfig.getRoleType();
        forcePerson = view.getIntent().getBooleanExtra(FORCE_PERSON_KEY, false);
        if (view.getIntent().getStringExtra("licenseId") != null) {
            licenseId = view.getIntent().getStringExtra("licenseId");
            time = view.getIntent().getStringExtra("time");
            // the city code is the third comma-separated field
            if (cacheConfig.getLocationInfo() != null && cacheConfig.getLocationInfo().split(",").length > 2)
                cityCode = cacheConfig.getLocationInfo().split(",")[2];
            else
                ToastUtil.showToast("定位城市编码获取失败，请选择定位城市");

            // Parsed only when the extra is present; otherwise state stays 0 until a loaded entity
            // sets it.
            if (!StringUtils2.isEmpty(view.getIntent().getStringExtra("stute")))
                state = Integer.parseInt(view.getIntent().getStringExtra("stute"));

            type = view.getIntent().getStringExtra("Type");
            hasData = view.getIntent().getBooleanExtra("data", true);
            LogUtils2.logError("ttttttttttt:" + type);


            showTime = view.getIntent().getBooleanExtra("show_time", false);
            isCompany = view.getIntent().getBooleanExtra("isCompany", false);
            companyId = view.getIntent().getStringExtra("companyId");
            inType = view.getIntent().getBooleanExtra(IN_TYPE_KEY, false);

            // The entrusted licence is shown at once, and later makes both result handlers hide
            // the footprint entry.
            if (view.getIntent().getParcelableExtra(ENTRUST_KEY) != null) {
                entrustedLicense = view.getIntent().getParcelableExtra(ENTRUST_KEY);
                view.showEntrustStatus(entrustedLicense);
            }
            trackEnabled = view.getIntent().getBooleanExtra("zuji", true);

            // forcePerson always takes the personal request; otherwise companies and role types
            // "1" or "5" take the company request, using the cached company id when the extra is
            // empty. E.g. roleType "5", isCompany false and no companyId extra gives a company
            // request with cacheConfig.getCompanyId().
            if (forcePerson) {
                loadLicenseDetails();
            } else {
                if (isCompany) {
                    if (TextUtils.isEmpty(companyId)) {
                        companyId = cacheConfig.getCompanyId();
                    }
                    loadDetailsByCompany();
                } else {
                    if (roleType.equals("1") || roleType.equals("5")) {
                        if (TextUtils.isEmpty(companyId)) {
                            companyId = cacheConfig.getCompanyId();
                        }
                        loadDetailsByCompany();
                    } else {
                        loadLicenseDetails();
                    }
                }
            }
        }
    }

    //    获取详情
    public void loadLicenseDetails() {
        // Sends the licence id, city code and content; an error shows the error layout with no
        // toast.
        addSubscription(model.getLicenseDetail(licenseId, cityCode, content)
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showBlankLayout(ExceptionFragment.TYPE_ERROR);

                    }

                    @Override
                    public void onNext(Object o) {
                        showDetails((LicenseSurfaceEntity) o);
                    }

                    // All view updates, including hiding the loading layout and dialog, run only
                    // for a non-null entity.
                    public void showDetails(LicenseSurfaceEntity entity) {
                        surface = entity;
                        if (entity != null) {
                            state = entity.state;

                            view.showLicenseDetail(entity);
                            if (!"1".equals(entity.isSpecialLicense))
                                view.setFootprintVisible(true);
                            // The menu follows the intent's "Type" extra, read again here rather
                            // than taken from the type field.
                            if ("1".equals(view.getIntent().getStringExtra("Type")))
                                view.buildMenuItems("1");
                            else
                                view.buildMenuItems(view.getIntent().getStringExtra("Type"));

                            view.updateRightButton();
                            view.updateLicenseState(entity);

                            // On this path a null surface list counts as empty.
                            if ((entity.fixedSurface == null || entity.fixedSurface.size() <= 0) && (entity.newSurface == null || entity.newSurface.size() <= 0)) {
                                view.hideOtherInfoLayout();
                            }
                            // This runs after the earlier setFootprintVisible(true), so an
                            // entrusted licence ends with the footprint entry hidden.
                            if (getEntrustedLicense() != null) {
                                view.setFootprintVisible(false);
                            }
                            view.hieLoadingLayout();
                            view.closeLoading();
                        }

                    }
                }));
    }

    //企业获取详情
    public void loadDetailsByCompany() {
        // inType true sends "2", false sends "1"; an error shows the error layout and, for a
        // MyException, toasts its message.
        addSubscription(model.getCompanyLicenseDetail(cityCode, licenseId, inType ? "2" : "1", companyId)
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showBlankLayout(ExceptionFragment.TYPE_ERROR);
                        if (e instanceof MyException) {
                            ToastUtil.showToast(((MyException) e).getMsg());
                        }

                    }

                    @Override
                    public void onNext(Object o) {
                        showDetailsByCompany((LicenseSurfaceEntity) o);
                    }

                    public void showDetailsByCompany(LicenseSurfaceEntity entity) {
                        if (entity != null) {
                            state = entity.state;

                            view.showLicenseDetail(entity);
                            // Menu items come from the stored type field, and type "10" never
                            // shows the footprint entry.
                            view.buildMenuItems(type);
                            view.updateRightButton();

                            if (!"10".equals(type)) {
                                if (!"1".equals(entity.isSpecialLicense))
                                    view.setFootprintVisible(true);
                            }

                            // A false "data" extra hides all QR codes; companies also lose the
                            // footprint entry in that case or when "zuji" is false. These hides
                            // run after the show, so they win.
                            boolean hasData = view.getIntent().getBooleanExtra("data", true);
                            if (!hasData)
                                view.hideQrCodeAll();
                            if (isCompany && !hasData) {
                                view.setFootprintVisible(false);
                            }
                            if (isCompany && !trackEnabled) {
                                view.setFootprintVisible(false);
                            }
                            if (getEntrustedLicense() != null) {
                                view.setFootprintVisible(false);
                            }
                            view.updateLicenseState(entity);

                            // A null list hides the section only when both are null, and two
                            // non-null empty lists also hide it; e.g. fixedSurface null with
                            // newSurface empty keeps it shown.
                            if (entity.fixedSurface == null && entity.newSurface == null) {
                                view.hideOtherInfoLayout();
                            } else {
                                if (entity.fixedSurface != null && entity.fixedSurface.size() <= 0 && entity.newSurface != null && entity.newSurface.size() <= 0) {
                                    view.hideOtherInfoLayout();
                                }
                            }
                            view.hieLoadingLayout();


                        }
                        // Runs for a null entity too, unlike the personal path.
                        view.closeLoading();
                    }
                }));
    }

    /**
     * Shows a progress dialog, then deletes by id with the cached user's id, or "" when no user is
     * cached; a true result finishes the activity, false shows a failure toast.
     */
    public void deleteLicense(String id) {
        view.showLoading();
        String userId = "";
        if (cacheConfig.getUser() != null) {
            userId = cacheConfig.getUser().userId;
        }
        addSubscription(model.deleteAgentLicense(id, userId)
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                        // The dialog is closed on completion and on error.
                        view.closeLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.closeLoading();
                        ToastUtil.showToast("删除失败");
                    }

                    @Override
                    public void onNext(Object o) {
                        onDeleteResult((Boolean) o);
                    }

                    public void onDeleteResult(Boolean isDelete) {
                        if (isDelete) {
                            view.finish();
                        } else {
                            ToastUtil.showToast("删除失败");
                        }
                    }
                }));
    }

    /**
     * Sends the hide flag for the id; on success it toasts by flag ("1" hides, any other value
     * unhides) and passes the flag to the view to update the service items. Completion closes
     * loading; an error only toasts.
     */
    public void hideLicense(final String isHide, final String id) {

        addSubscription(model.updateHideFlag(isHide, id)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        view.closeLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast("隐藏失败");
                    }

                    @Override
                    public void onNext(Object o) {
                        if (isHide.equals("1")) {
                            ToastUtil.showToast("隐藏成功");
                            view.updateHideServiceItems(isHide);
                        } else {
                            ToastUtil.showToast("取消隐藏成功");
                            view.updateHideServiceItems(isHide);
                        }

                    }
                }));

    }

    public void onTypeSelected(String licenseId) {
    }

    public String getLicenseId() {
        return licenseId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public User getUser() {
        if (cacheConfig.getUser() != null) {
            return cacheConfig.getUser();
        } else {
            return null;
        }
    }

    /**
     * Falls back to DateUtils2.today() when the cache holds no time.
     */
    public String getTime() {
        if (cacheConfig.getTime() != null) {
            return cacheConfig.getTime();
        } else {
            return DateUtils2.today();
        }
    }


    /**
     * Starts from the "stute" extra and is overwritten by each loaded entity's state.
     */
    public int getState() {
        return state;
    }

    public CachConfigDataUtil getCacheConfig() {
        return cacheConfig;
    }

    public String getType() {
        return type;
    }

    public boolean isShowData() {
        return hasData;
    }

    public boolean isCompany() {
        return isCompany;
    }

    public String getRoleType() {
        return roleType;
    }

    public LincenseEntity getEntrustedLicense() {
        return entrustedLicense;
    }
}
