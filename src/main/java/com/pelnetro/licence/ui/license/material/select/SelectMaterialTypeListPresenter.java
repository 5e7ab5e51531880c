/*
 * Pages through the user's materials of the fragment's type. resetPage reloads from page 1 and
 * loadPage fetches a given page; both go through fetchMaterials, which requests the page for the
 * cached user and the type from view.getType(). Page 1 replaces the fragment's rows, later pages
 * append, and each non-null response's total updates the header count. Errors and empty pages end
 * loading and pick a state screen from the error code and from whether rows are already shown.
 */
package com.pelnetro.licence.ui.license.material.select;

import android.text.TextUtils;

import api.LicenseApi;

import com.pelnetro.licence.base.BaseRefreshFragmentPresenter;
import com.pelnetro.licence.base.ExceptionFragment;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.MaterialEntity;
import com.pelnetro.licence.entity.MaterialListEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.ToastUtil;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;

public class SelectMaterialTypeListPresenter extends BaseRefreshFragmentPresenter<SelectMaterialTypeListFragment> {
    /**
     * Argument key that the fragment uses both to store and to read the type name.
     */
    public static final String materialTypeNameKey = "materialTypeName";
    private LicenseApi service;
    private CachConfigDataUtil cacheUtil;

    @Inject
    public SelectMaterialTypeListPresenter(LicenseApi service, CachConfigDataUtil cacheUtil) {
        this.service = service;
        this.cacheUtil = cacheUtil;
    }

    @Override
    public void resetPage() {
        // The base reset runs first, then page 1 is fetched.
        super.resetPage();
        fetchMaterials(1);
    }

    @Override
    public void loadPage(int page) {
        fetchMaterials(page);
    }

    /**
     * Without a cached user or with an empty userId, it returns without a request and without any
     * view update.
     */
    public void fetchMaterials(int page) {
        User user = getUser();
        if (user == null || TextUtils.isEmpty(user.userId)) {
            return;
        }
        // The type is read from the fragment at request time, so it must be available from the
        // arguments even before createAdapter has run.
        addSubscription(service.getUserMaterialList(user.userId, this.view.getType(), page).subscribe(new Observer<MaterialListEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // "-105" only shows a toast. An unrecognised MyException shows state TYPE_EMPTY only when
                // no rows are loaded, so existing rows stay visible.
                if (e instanceof MyException) {
                    // createAdapter returns the fragment's single adapter, used here only to count
                    // the rows already shown.
                    List<MaterialEntity> materialEntityList = view.createAdapter().getData();
                    String code = ((MyException) e).getCode();
                    // Examples: "-99" shows TYPE_ERROR, and "-700" shows TYPE_EMPTY even over
                    // existing rows. Any other code with 3 rows loaded changes no state, and with
                    // 0 rows it shows TYPE_EMPTY. A non-MyException always shows TYPE_EMPTY.
                    if("-99".equals(code)){
                        view.showState(ExceptionFragment.TYPE_ERROR);
                    }else if ("-105".equals(code)) {
                        ToastUtil.showToast("用户不存在");
                    } else if ("-700".equals(code)) {
                        view.showState(ExceptionFragment.TYPE_EMPTY);
                    } else if (materialEntityList == null || materialEntityList.size() <= 0) {
                        view.showState(ExceptionFragment.TYPE_EMPTY);
                    }
                } else {
                    view.showState(ExceptionFragment.TYPE_EMPTY);
                }
                // Every error path ends the load indicator, including "-105".
                view.showLoadResult(true);
            }

            @Override
            public void onNext(MaterialListEntity materialEntityList) {
                handleMaterials(materialEntityList);
            }

            public void handleMaterials(MaterialListEntity materialEntityList) {
                // A non-null response must carry a non-null list, since its size is read directly.
                if (materialEntityList != null && materialEntityList.list.size() > 0) {
                    // page comes from the enclosing call. For example, page 2 appends its rows,
                    // while page 1 replaces all rows.
                    if (page > 1) {
                        view.appendData(materialEntityList.list);
                    } else {
                        view.setRefreshData(materialEntityList.list);
                    }
                    // hideLoading runs only for a page that has rows. Empty pages end through
                    // showLoadResult instead.
                    view.hideLoading();
                } else {
                    // An empty page ends loading. State TYPE_EMPTY shows only if no rows were loaded
                    // before.
                    view.showLoadResult(true);
                    if (view.createAdapter().getData().size() <= 0) {
                        view.showState(ExceptionFragment.TYPE_EMPTY);
                    }
                }
                // The total is updated even when the page is empty, as long as the response is
                // non-null.
                if (materialEntityList != null) {
                    view.updateIndex(materialEntityList.total);
                }
            }
        }));
    }

    /**
     * Reads the cache twice and returns the second read. It returns null when the first read is
     * null.
     */
    public User getUser() {
        if (cacheUtil.getUser() != null) {
            return cacheUtil.getUser();
        }
        return null;
    }
}
