/*
 * Backs a refreshable material list and the step of opening one material for signing.
 * loadFirstPage queries with an empty name and sends a non-empty result to the view, or shows an
 * empty or error blank layout; loadPage does nothing, so only the first page loads. openSigner
 * fetches a form's unsigned material and, if it has a url, builds the signing address from its
 * fileId and the cached user's token and id. It then opens MaterialSignerActivity and leaves this
 * screen open.
 */
package com.pelnetro.licence.ui.multisign;

import android.text.TextUtils;

import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.base.BaseRefreshActivityPresenter;
import com.pelnetro.licence.base.ExceptionFragment;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.PutianMaterialEntity;
import com.pelnetro.licence.entity.QueryNotSignMaterialEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.ui.license.material.MaterialSignerActivity;
import com.pelnetro.licence.util.ToastUtil;

import api.LicenseApi;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;

public class MyAgentPresenter extends BaseRefreshActivityPresenter<MyAgentActivity> {
    private LicenseApi repository;
    private CachConfigDataUtil cacheUtil;

    @Inject
    public MyAgentPresenter(LicenseApi repository, CachConfigDataUtil cacheUtil) {
        this.repository = repository;
        this.cacheUtil = cacheUtil;
    }

    // 获取蒲田材料
    void loadMaterials(String name) {
        view.showLoading();
        addSubscription(repository.queryPutianMaterialList(name).subscribe(new Observer<List<PutianMaterialEntity>>() {
            @Override
            public void onNext(List<PutianMaterialEntity> list) {
                showMaterials(list);
            }

            @Override
            public void onCompleted() {
                view.closeLoading();
            }

            @Override
            public void onError(Throwable e) {
                view.closeLoading();
                // Any failure swaps the list for the error layout.
                view.showBlankLayout(ExceptionFragment.TYPE_ERROR);
            }

            private void showMaterials(List<PutianMaterialEntity> list) {
                // A null list and an empty list both show the empty layout.
                if (list != null && list.size() > 0) {
                    view.setRefreshData(list);
                } else {
                    view.showBlankLayout(ExceptionFragment.TYPE_EMPTY);
                }
            }
        }));
    }

    public void openSigner(String formId) {
        view.showLoading();
        addSubscription(repository.queryNotSignMaterialList(formId).subscribe(new Observer<QueryNotSignMaterialEntity>() {
            @Override
            public void onNext(QueryNotSignMaterialEntity material) {
                openSignerUrl(material);
            }

            @Override
            public void onCompleted() {
                view.closeLoading();
            }

            @Override
            public void onError(Throwable e) {
                view.closeLoading();
                // A MyException's message goes to the toast without an emptiness check. Any other
                // error shows a generic request-failed toast.
                if (e instanceof MyException) {
                    ToastUtil.showToast(((MyException) e).getMsg());
                } else {
                    ToastUtil.showToast("请求失败");
                }
            }

            private void openSignerUrl(QueryNotSignMaterialEntity material) {
                // Nothing opens when the response or its url is empty; onCompleted alone closes
                // the loading view.
                if (material != null && !TextUtils.isEmpty(material.url)) {
                    // Example: url "h/sign", fileId "f1", token "t", userId "u" and package "p"
                    // give
                    // "h/sign?fileId=f1&finish_callback_type=android&token=t&userId=u&packageName=p&interfaceType=1".
                    // The values are concatenated without encoding.
                    String url = material.url + "?fileId=" + material.fileId + "&finish_callback_type=android&token="
                                + getUser().token + "&userId=" + getUser().userId + "&packageName=" + DzzzApplication.getInstance().getPackageName()
                                + "&interfaceType=1";
                    MaterialSignerActivity.start(view, url, "材料签名");
                }
            }
        }));
    }

    /**
     * Returns the cached user, or null when none is cached.
     */
    public User getUser() {
        if (cacheUtil.getUser() != null)
            return cacheUtil.getUser();
        else
            return null;
    }

    @Override
    public void loadFirstPage() {
        loadMaterials("");
    }

    /**
     * Left empty, so paging past the first page never loads more.
     */
    @Override
    public void loadPage(int page) {

    }
}
