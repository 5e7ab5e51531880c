/*
 * Provides the material type list for its screen. For cached role types 1 and 5, onCreate gives
 * the view one fixed type with value 1 and makes no request. For other roles it fetches the types
 * for the cached user's id from LicenseApi and passes a non-null result to the view. getRoleType
 * reads the role from the cache again on each call.
 */
package com.pelnetro.licence.ui.license.material;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.MaterialTypeEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.util.ToastUtil;

import api.LicenseApi;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;

public class MaterialListPresenter extends BasePresenter2<MaterialListActivity> {

    private LicenseApi apiService;

    private CachConfigDataUtil cachConfigDataUtil;

    private String roleType;

    @Inject
    public MaterialListPresenter(LicenseApi apiService, CachConfigDataUtil cachConfigDataUtil) {
        this.apiService = apiService;
        this.cachConfigDataUtil = cachConfigDataUtil;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        roleType = cachConfigDataUtil.getRoleType();
        // Example: roleType 5 gets a one-element list built locally, while roleType 2 calls
        // loadMaterialTypes.
        if (roleType.equals("1") || roleType.equals("5")) {
            List<MaterialTypeEntity> list = new ArrayList<>();
            MaterialTypeEntity materialTypeEntity = new MaterialTypeEntity();
            materialTypeEntity.materialTypeValue = "1";
            materialTypeEntity.name = "表单";
            list.add(materialTypeEntity);
            view.setMaterialTypes(list);
        } else {
            loadMaterialTypes();
        }
    }

    public void loadMaterialTypes() {
        User user = getUser();
        // Without a cached user or user id nothing is requested and the view receives no types.
        if (user != null && !TextUtils.isEmpty(user.userId)) {
            view.showLoading();
            Subscription subscription = apiService.getMaterialTypeList(user.userId)
                    .subscribe(new Observer<List<MaterialTypeEntity>>() {
                        @Override
                        public void onCompleted() {
                            view.closeLoading();
                        }

                        @Override
                        public void onError(Throwable t) {
                            view.closeLoading();
                            ToastUtil.showToast("材料类型加载失败");
                        }

                        @Override
                        public void onNext(List<MaterialTypeEntity> data) {
                            onTypesLoaded(data);
                        }

                        // Closes loading here as well as in onCompleted. A null list leaves the
                        // view's types unchanged.
                        void onTypesLoaded(List<MaterialTypeEntity> types) {
                            view.closeLoading();
                            if (types != null) {
                                view.setMaterialTypes(types);
                            }
                        }
                    });
            addSubscription(subscription);
        }
    }

    /**
     * 获取当前登陆用户信息
     */
    public User getUser() {
        if (cachConfigDataUtil.getUser() != null) {
            return cachConfigDataUtil.getUser();
        }
        return null;
    }

    public String getRoleType() {
        // Refreshes the field from the cache, so callers see a role change made after onCreate,
        // but the type setup does not run again.
        roleType = cachConfigDataUtil.getRoleType();
        return roleType;
    }
}
