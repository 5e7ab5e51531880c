/*
 * Loads pages of materials into a fragment list, for the whole company or for the current user
 * depending on the cached role type. onPrepare stores materialType and the role. resetPage and
 * loadPage then choose loadByCompany or loadByUser, and each of these calls LicenseApi with the
 * company or user id, the material type and a page number. Both observers replace rows on page 1
 * and append on later pages. They turn load-more off after an empty page or any error, and map
 * error codes to the fragment's empty or error state.
 */
package com.pelnetro.licence.ui.license.material;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pelnetro.licence.base.BaseRefreshFragmentPresenter;
import com.pelnetro.licence.base.ExceptionFragment;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.MaterialListEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.ToastUtil;

import java.util.List;

import javax.inject.Inject;

import api.LicenseApi;
import rx.Observer;

public class MaterialTypeListPresenter extends BaseRefreshFragmentPresenter<MaterialTypeListFragment> {
    private LicenseApi model;
    private CachConfigDataUtil cache;
    private String materialType;
    private String roleType;


    @Inject
    public MaterialTypeListPresenter(LicenseApi model, CachConfigDataUtil cache) {
        this.model = model;
        this.cache = cache;
    }

    @Override
    public void onPrepare(@Nullable Bundle savedInstanceState) {
        super.onPrepare(savedInstanceState);
        // materialType is the fragment argument "Type" (newInstance), read before the first page loads.
        if (null != savedInstanceState)
            materialType = savedInstanceState.getString("Type");
        // The role is cached once here for getRoleType, but resetPage and loadPage read it from
        // the cache again on every call rather than using this field.
        roleType = cache.getRoleType();
    }

    // Roles "1" and "5" list the company's materials, all others the user's own
    @Override
    public void resetPage() {
        // resetPage always starts from page 1. For example, a role "1" user calls
        // loadByCompany(1).
        if (cache.getRoleType().equals("1")||cache.getRoleType().equals("5")) {
            loadByCompany(1);
        }else
            loadByUser(1);
    }

    @Override
    public void loadPage(int pageIndex) {
        // Same role test as resetPage but with the requested page. For example, page 3 for a role
        // "5" user calls loadByCompany(3).
        if (cache.getRoleType().equals("1")||cache.getRoleType().equals("5")) {
            loadByCompany(pageIndex);
        }else
            loadByUser(pageIndex);
    }

    public void loadByUser(final int pageNo) {
        // The loading view is shown before the user check, and the observer's onCompleted or
        // onError closes it.
        view.showLoading2();
        User user = getCurrentUser();
        if (user != null && !TextUtils.isEmpty(user.userId)) {
            // The materialType from onPrepare is sent as it is, and it is null when it was never
            // set.
            addSubscription(model.getUserMaterialList(user.userId, materialType, pageNo).subscribe(new Observer<MaterialListEntity>() {
                @Override
                public void onCompleted() {
                    view.closeLoading();
                }

                @Override
                public void onError(Throwable e) {
                    view.closeLoading();
                    if (e instanceof MyException) {
                        // These rows are read before any state change, so the fallback branch
                        // below can tell whether rows are on screen.
                        List materialListEntities = view.createAdapter().getData();
                        String code = ((MyException) e).getCode();
                        // Error codes map as follows. "-99" shows state TYPE_ERROR, "-105" only toasts, and
                        // "-700" shows state TYPE_EMPTY. Any other code shows state TYPE_EMPTY only when no rows are
                        // loaded, so earlier rows stay visible.
                        if ("-99".equals(code))
                            view.showState(ExceptionFragment.TYPE_ERROR);
                        else if ("-105".equals(code)) {
                            ToastUtil.showToast("用户不存在");
                        } else if ("-700".equals(code)) {
                            view.showState(ExceptionFragment.TYPE_EMPTY);
                        } else if (materialListEntities == null || materialListEntities.size() <= 0) {
                            view.showState(ExceptionFragment.TYPE_EMPTY);
                        }
                    } else {
                        // Errors that are not MyException always show state TYPE_EMPTY, even over loaded
                        // rows.
                        view.showState(ExceptionFragment.TYPE_EMPTY);
                    }
                    // Load-more is switched off after every error, whatever the code.
                    view.setLoadMoreEnabled(false);
                }

                @Override
                public void onNext(MaterialListEntity materialListEntity) {
                    handleMaterialList(materialListEntity);
                }

                private void handleMaterialList(MaterialListEntity materialListEntity) {
                    // A response counts as data only when it is non-null and its list has at least
                    // one row.
                    if (null != materialListEntity && materialListEntity.list.size() > 0) {
                        // Page 1 replaces the adapter's rows, and pages 2 and up are added after
                        // them. For example, loadPage(2) appends to the first page's rows.
                        if (pageNo > 1)
                            view.appendData(materialListEntity.list);
                        else
                            view.setRefreshData(materialListEntity.list);
                    } else {
                        // An empty later page keeps the earlier rows and only stops load-more, and
                        // the empty state appears only when the adapter holds no rows.
                        view.setLoadMoreEnabled(false);

                        // An empty first page clears old rows, so a refresh that returns nothing
                        // shows state TYPE_EMPTY instead of stale data.
                        if (pageNo <= 1)
                            view.createAdapter().setData(null); // cleared and redrawn
                        if (view.createAdapter().getData().size() <= 0)
                            view.showState(ExceptionFragment.TYPE_EMPTY);
                    }
                    // total is taken from the response even when its list is empty.
                    if (materialListEntity != null)
                        view.setHeadIndex(materialListEntity.total);
                }
            }));
        }
    }

    public void loadByCompany(final int pageNo) {
        // Without a cached company id nothing happens: no request is made and no loading view is
        // shown.
        if (!TextUtils.isEmpty(cache.getCompanyId())) {
            view.showLoading2();
            // The company id is read from the cache a second time here, after the emptiness check.
            addSubscription(model.getCompanyMaterialList(cache.getCompanyId(), materialType, pageNo).subscribe(new Observer<MaterialListEntity>() {
                @Override
                public void onCompleted() {
                    view.closeLoading();
                }

                @Override
                public void onError(Throwable e) {
                    view.closeLoading();
                    // Error codes are handled exactly as in loadByUser's onError.
                    if (e instanceof MyException) {
                        List materialListEntities = view.createAdapter().getData();
                        String code = ((MyException) e).getCode();
                        if ("-99".equals(code))
                            view.showState(ExceptionFragment.TYPE_ERROR);
                        else if ("-105".equals(code)) {
                            ToastUtil.showToast("用户不存在");
                        } else if ("-700".equals(code)) {
                            view.showState(ExceptionFragment.TYPE_EMPTY);
                        } else if (materialListEntities == null || materialListEntities.size() <= 0) {
                            view.showState(ExceptionFragment.TYPE_EMPTY);
                        }
                    } else {
                        view.showState(ExceptionFragment.TYPE_EMPTY);
                    }
                    view.setLoadMoreEnabled(false);
                }

                @Override
                public void onNext(MaterialListEntity materialListEntity) {
                    handleMaterialList(materialListEntity);
                }

                private void handleMaterialList(MaterialListEntity materialListEntity) {
                    // Same page handling as loadByUser: replace rows on page 1, append after it,
                    // and clear on an empty first page.
                    if (null != materialListEntity && materialListEntity.list.size() > 0) {
                        if (pageNo > 1)
                            view.appendData(materialListEntity.list);
                        else
                            view.setRefreshData(materialListEntity.list);
                    } else {
                        view.setLoadMoreEnabled(false);

                        if (pageNo <= 1)
                            view.createAdapter().setData(null); // cleared and redrawn
                        if (view.createAdapter().getData().size() <= 0)
                            view.showState(ExceptionFragment.TYPE_EMPTY);
                    }
                    if (materialListEntity != null)
                        view.setHeadIndex(materialListEntity.total);
                }
            }));
        }
    }


    public User getCurrentUser() {
        // Returns the cached user or null, and the cache is read twice.
        if (cache.getUser() != null)
            return cache.getUser();
        return null;
    }
    public String getRoleType() {
        // The role cached in onPrepare, which is null before onPrepare runs.
        return roleType;
    }
}
