/*
 * Drives the material detail-info screen. On creation it reads the company id and role type from
 * the config cache, and the material id and two display flags from the launching intent. It then
 * requests the material from either the company endpoint or the general one. Each request's
 * Observer maps the returned state onto the view as the bound material, an error layout or a blank
 * layout, and every subscription is registered with addSubscription. The delete and resubmit
 * actions finish the activity when they succeed, and onCreate must run before the loaders because
 * they read companyId and the view.
 */
package com.pelnetro.licence.ui.license.material;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.base.ExceptionFragment;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.MaterialInfo;
import com.pelnetro.licence.util.ToastUtil;

import api.LicenseApi;

import app.scope.RequestScope;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;

@RequestScope
public class MaterialDetailInfoPresenter extends BasePresenter2<MaterialDetailInfoActivity> {
    LicenseApi apiService;

    CachConfigDataUtil cachConfigDataUtil;

    /**
     * Read from the cache in onCreate; only loadCompanyMaterial sends it, together with the
     * material id.
     */
    private String companyId;

    private String roleType;
    private String fallbackText = "";

    /**
     * Taken from the intent's materialId extra. If the extra is missing it stays null: onCreate
     * then starts no request and deleteMaterial does nothing.
     */
    private String materialId;

    /**
     * Defaults to true when the intent has no isShowRightTitle extra.
     */
    private boolean showRightTitle;

    /**
     * Comes from the intent's data extra and defaults to true here, while MaterialDetailPresenter
     * reads the same extra with a default of false.
     */
    private boolean dataFlag;


    @Inject
    public MaterialDetailInfoPresenter(LicenseApi apiService,
            CachConfigDataUtil cachConfigDataUtil) {
        this.apiService = apiService;
        this.cachConfigDataUtil = cachConfigDataUtil;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        companyId = cachConfigDataUtil.getCompanyId();
        roleType = cachConfigDataUtil.getRoleType();
        materialId = view.getIntent().getStringExtra("materialId");
        showRightTitle = view.getIntent().getBooleanExtra("isShowRightTitle", true);
        dataFlag = view.getIntent().getBooleanExtra("data", true);
        // isCompany defaults to false, so the company endpoint is used only when the extra asks
        // for it or the cached role type is 1 or 5. Example: roleType 3 with no extra goes to
        // loadMaterial.
        boolean isCompany = view.getIntent().getBooleanExtra("isCompany",false);
        // The indicator is closed by the request's onCompleted or onError. When no material id is
        // present no request starts to close it.
        view.showLoading();
        if (materialId != null) {
            if (isCompany || roleType.equals("1") || roleType.equals("5")) {
                loadCompanyMaterial(materialId);
            } else {
                loadMaterial(materialId);
            }
        }
    }

    public void loadCompanyMaterial(String materialId) {
        // Sends both the cached companyId and the given material id.
        Subscription subscription = apiService.getCompanyMaterialInfo(companyId, materialId)
                .subscribe(new Observer<MaterialInfo>() {
                    @Override
                    public void onCompleted() {
                        view.closeLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        view.showBlankLayout(ExceptionFragment.TYPE_ERROR);
                        view.closeLoading();
                    }

                    @Override
                    public void onNext(MaterialInfo data) {
                        onInfoLoaded(data);
                    }

                    // Maps the state: 3 shows the error layout, 2 binds the material, and anything
                    // else, including 1, shows the error blank layout. A null material leaves the
                    // view unchanged.
                    void onInfoLoaded(MaterialInfo material) {
                        if (material != null) {
                            if ("3".equals(material.state)) {
                                view.showErrorLayout();
                            } else if ("2".equals(material.state)) {
                                view.bindMaterial(material);
                            } else {
                                view.showBlankLayout(ExceptionFragment.TYPE_ERROR);
                            }
                        }
                    }
                });
        addSubscription(subscription);
    }

    public void loadMaterial(String materialId) {
        Subscription subscription = apiService.getMaterialInfo(materialId)
                .subscribe(new Observer<MaterialInfo>() {
                    @Override
                    public void onCompleted() {
                        view.closeLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        view.showBlankLayout(ExceptionFragment.TYPE_ERROR);
                        view.closeLoading();
                    }

                    @Override
                    public void onNext(MaterialInfo data) {
                        onInfoLoaded(data);
                    }

                    // Same mapping as the company path except that state 1 shows the empty blank
                    // layout. Example: state 1 gives TYPE_EMPTY here but TYPE_ERROR in
                    // loadCompanyMaterial.
                    void onInfoLoaded(MaterialInfo material) {
                        if (material != null) {
                            if ("3".equals(material.state)) {
                                view.showErrorLayout();
                            } else if ("2".equals(material.state)) {
                                view.bindMaterial(material);
                            } else if ("1".equals(material.state)) {
                                view.showBlankLayout(ExceptionFragment.TYPE_EMPTY);
                            } else {
                                view.showBlankLayout(ExceptionFragment.TYPE_ERROR);
                            }
                        }
                    }
                });
        addSubscription(subscription);
    }

    public void deleteMaterial() {
        // Skips the request when materialId is null or empty.
        if (!TextUtils.isEmpty(materialId)) {
            Subscription subscription = apiService.deleteMaterial(materialId)
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.showToast("删除失败");
                        }

                        @Override
                        public void onNext(String object) {
                            onDeleted(object);
                        }

                        // Whatever string arrives, shows the success toast and closes the screen.
                        void onDeleted(String result) {
                            ToastUtil.showToast("删除成功");
                            view.finish();
                        }
                    });
            addSubscription(subscription);
        }
    }

    /**
     * 重新提交材料
     */
    public void submitMaterial(String materialId) {
        // Shown before subscribing; onSubmitted, onCompleted and onError each close it, so
        // closeLoading can run more than once for one request.
        view.showLoading();
        Subscription subscription = apiService.reSignMaterial(materialId).subscribe(
                new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {
                        view.closeLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.closeLoading();
                        ToastUtil.showToast("提交失败,请稍后重试!");
                    }

                    @Override
                    public void onNext(Boolean sucess) {
                        onSubmitted(sucess);
                    }

                    // Only Boolean.TRUE counts as success; false or null shows the failure toast
                    // and keeps the screen open.
                    void onSubmitted(Boolean result) {
                        view.closeLoading();
                        if (!Boolean.TRUE.equals(result)) {
                            ToastUtil.showToast("提交失败,请稍后重试!");
                            return;
                        }
                        ToastUtil.showToast("提交成功!");
                        view.finish();
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 获取材料id
     */
    public String getMaterialId() {
        return materialId;
    }

    /**
     * 获取是否显示右侧标题
     */
    public boolean getShowRightTitle() {
        return showRightTitle;
    }

    public boolean getDataFlag() {
        return dataFlag;
    }

    /**
     * Returns the role type cached in onCreate; null if onCreate has not run.
     */
    public String getRoleType() {
        return roleType;
    }

}
