/*
 * Loads the material type choices for the logged-in user into a refreshable list. onCreate keeps
 * the currently chosen type name from the "materialTypeName" intent extra. loadFirstPage fetches
 * the whole list through LicenseApi.getMaterialTypeList, marks the entry whose name matches that
 * name, and removes the "全部" entry. It then hands the remaining entries to the view. loadPage only
 * logs, so paging past the first load fetches nothing.
 */
package com.pelnetro.licence.ui.license.material;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pelnetro.licence.base.BaseRefreshActivityPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.MaterialTypeEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.util.ToastUtil;

import java.util.List;

import javax.inject.Inject;

import api.LicenseApi;
import rx.Observer;

public class MaterialTypeChoosePresenter extends BaseRefreshActivityPresenter<MaterialTypeChooseActivity> {
    private LicenseApi model;
    private CachConfigDataUtil cache;
    private String materialTypeName;
    @Inject
    public MaterialTypeChoosePresenter(LicenseApi model, CachConfigDataUtil cache) {
        this.model = model;
        this.cache = cache;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the extra is missing, and then no entry gets marked.
        materialTypeName = view.getIntent().getStringExtra("materialTypeName");
    }

    @Override
    public void loadFirstPage() {
        LogUtils2.logInfo("loadData");
        loadMaterialTypes(1);
    }

    @Override
    public void loadPage(int page) {
        LogUtils2.logInfo("loadMore");
    }

    public void loadMaterialTypes(final int pageIndex) {

        User user = getCurrentUser();
        // Without a cached user or user id, no request is made and the list keeps its current
        // rows.
        if (user != null && !TextUtils.isEmpty(user.userId)) {

            addSubscription(model.getMaterialTypeList(user.userId).subscribe(new Observer<List<MaterialTypeEntity>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    LogUtils2.logInfo("getMaterialTypeList error: " + e);
                    // A failure only shows a toast, and the list is left as it was.
                    ToastUtil.showToast("材料类型加载失败");
                }

                @Override
                public void onNext(List<MaterialTypeEntity> materialTypeEntityList) {
                    handleMaterialTypes(materialTypeEntityList);
                }

                private void handleMaterialTypes(List<MaterialTypeEntity> materialTypeEntityList) {
                    // A null or empty response leaves the view unchanged.
                    if (null != materialTypeEntityList && materialTypeEntityList.size() > 0) {

                        // Index of the entry to drop, or -1 when there is none.
                        int noLimit = -1;
                        // Mark the currently chosen type
                        if (!TextUtils.isEmpty(materialTypeName)) {
                            for (int i = 0; i < materialTypeEntityList.size(); i++) {
                                MaterialTypeEntity materialTypeEntity = materialTypeEntityList.get(i);
                                // Marking runs before removal, so if the chosen name equals the
                                // dropped entry's name, that entry is marked and then removed.
                                if (materialTypeName.equals(materialTypeEntity.name))
                                    materialTypeEntity.status = 1;
                            }
                        }
                        // Drop the "all" entry from the choices
                        for (int i = 0; i < materialTypeEntityList.size(); i++) {
                            MaterialTypeEntity materialTypeEntity = materialTypeEntityList.get(i);
                            LogUtils2.logInfo(materialTypeEntity.name);
                            // Later matches overwrite earlier ones, so with duplicates only the
                            // last such entry goes. For [A, 全部, B], noLimit ends as 1 and the list
                            // becomes [A, B].
                            if ("全部".equals(materialTypeEntity.name))
                                noLimit = i;
                        }
                        // noLimit is an int, so List.remove(int) removes by position rather than
                        // by value.
                        if (noLimit != -1)
                            materialTypeEntityList.remove(noLimit);

                        // loadFirstPage passes 1, so from the shown calls the rows always replace
                        // the list rather than being appended.
                        if (pageIndex > 1)
                            view.appendData(materialTypeEntityList);
                        else
                            view.setRefreshData(materialTypeEntityList);
                    }
                }
            }));
        }
    }


    public User getCurrentUser() {
        if (cache.getUser() != null)
            return cache.getUser();
        return null;
    }
}
