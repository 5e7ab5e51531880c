/*
 * Loads one type's materials page by page for its fragment. resetPage and loadPage both go to
 * loadMaterials, which queries the API with the user id, the fragment's type and the page number.
 * A non-empty first page replaces the list and removes each listed material from the activity's
 * selection, while later pages are appended. Empty pages and errors set the fragment's empty,
 * error or load-finished states, and each response with a body updates the header total.
 */
package com.pelnetro.licence.ui.windowauth.select;

import android.text.TextUtils;

import com.pelnetro.licence.base.BaseRefreshFragmentPresenter;
import com.pelnetro.licence.base.ExceptionFragment;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.MaterialEntity;
import com.pelnetro.licence.entity.MaterialListEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import api.LicenseApi;
import rx.Observer;
import rx.Subscription;

public class WindowSelectMaterialTypeListPresenter extends BaseRefreshFragmentPresenter<WindowSelectMaterialTypeListFragment> {
    /**
     * The same key the fragment uses for the type name in its arguments.
     */
    public static final String ARG_MATERIAL_TYPE_NAME = "materialTypeName";
    private LicenseApi materialService;
    private CachConfigDataUtil cacheUtil;

    @Inject
    public WindowSelectMaterialTypeListPresenter(LicenseApi api, CachConfigDataUtil cacheUtil) {
        this.materialService = api;
        this.cacheUtil = cacheUtil;
    }

    @Override
    public void resetPage() {
        // The base reset runs first, then page 1 is fetched.
        super.resetPage();
        loadMaterials(1);
    }

    @Override
    public void loadPage(int currentPage) {
        loadMaterials(currentPage);
    }

    public void loadMaterials(final int page) {
        // Without a cached user or userId no request is made, so the list keeps its current state.
        User user = getCurrentUser();
        if (user != null && !TextUtils.isEmpty(user.userId)) {
            // getMaterialType is null until the fragment's createAdapter has run.
            Subscription subscription = materialService.getUserMaterialList(
                    user.userId, view.getMaterialType(), page)
                    .subscribe(new Observer<MaterialListEntity>() {
                        // Nothing is done here, because handleResult and onError already settle
                        // the loading display.
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Code "-99" shows TYPE_ERROR and "-105" only shows a toast. Code "-700"
                            // and any error other than MyException show TYPE_EMPTY. Other codes show
                            // TYPE_EMPTY only when the list is still empty.
                            if (throwable instanceof MyException) {
                                // createAdapter returns the fragment's existing adapter, so this
                                // is the list already shown.
                                List dataList = view.createAdapter().getData();
                                String code = ((MyException) throwable).getCode();
                                if ("-99".equals(code)) {
                                    view.showState(ExceptionFragment.TYPE_ERROR);
                                } else if ("-105".equals(code)) {
                                    ToastUtil.showToast("用户不存在");
                                } else if ("-700".equals(code)) {
                                    view.showState(ExceptionFragment.TYPE_EMPTY);
                                } else {
                                    if (dataList == null || dataList.size() <= 0) {
                                        view.showState(ExceptionFragment.TYPE_EMPTY);
                                    }
                                }
                            } else {
                                view.showState(ExceptionFragment.TYPE_EMPTY);
                            }
                            // Every error ends the refresh or load-more state, whatever its code.
                            view.showLoadResult(true);
                        }

                        @Override
                        public void onNext(MaterialListEntity materialListEntity) {
                            handleResult(materialListEntity);
                        }

                        public void handleResult(MaterialListEntity listEntity) {
                            // page is final so the callback sees the page number that was
                            // requested.
                            if (listEntity != null && listEntity.list.size() > 0) {
                                if (page > 1) {
                                    view.appendData(listEntity.list);
                                } else {
                                    view.setRefreshData(listEntity.list);
                                    // Every material on a fresh first page is removed by id from
                                    // the activity's selection.
                                    for (MaterialEntity entity : listEntity.list) {
                                        view.removeMaterial(entity);
                                    }
                                }
                                // hideLoading runs only on the non-empty path; the empty path ends
                                // loading through showLoadResult.
                                view.hideLoading();
                            } else {
                                // An empty page ends loading; an empty page 1 also clears the
                                // list and shows TYPE_EMPTY (the clearing is posted, so the list is
                                // not yet empty here). A later empty page shows TYPE_EMPTY only if
                                // the list holds nothing, so earlier pages stay visible.
                                view.showLoadResult(true);
                                if (page <= 1) {
                                    view.setRefreshData(new ArrayList<MaterialEntity>());
                                }
                                if (page <= 1 || view.createAdapter().getData().size() <= 0) {
                                    view.showState(ExceptionFragment.TYPE_EMPTY);
                                }
                            }
                            // The total is shown even for an empty page, for example a total of 0
                            // on an empty first page.
                            if (listEntity != null) {
                                view.updateIndex(listEntity.total);
                            }
                        }
                    });
            addSubscription(subscription);
        }
    }

    /**
     * Returns the cached user, or null when no user is cached; the cache is read twice when a user
     * exists.
     */
    public User getCurrentUser() {
        if (cacheUtil.getUser() != null) {
            return cacheUtil.getUser();
        }
        return null;
    }
}
