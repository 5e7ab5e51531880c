/*
 * Loads a company's administrators into a refreshable list and deletes single administrators.
 * loadFirstPage fetches the full list for the company id held in CachConfigDataUtil, then either
 * fills the view or shows an empty or error layout. loadPage only turns load more off.
 * deleteAdministrator sends the administrator's id together with the cached company id, and on
 * state "0" it toasts and finishes the activity. Both requests show loading first and register
 * their subscription through addSubscription.
 */
package com.pelnetro.licence.ui.enterprise;

import com.pelnetro.licence.base.BaseRefreshActivityPresenter;
import com.pelnetro.licence.base.ExceptionFragment;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.AdministratorEntity;
import com.pelnetro.licence.entity.CodeMsgEntity;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.ToastUtil;

import api.LicenseApi;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;

/**
 * Description: 管理员列表
 */
public class AdministratorListPresenter extends BaseRefreshActivityPresenter<AdministratorListActivity> {

    private LicenseApi service;

    private CachConfigDataUtil cacheUtil;

    @Inject
    public AdministratorListPresenter(LicenseApi service, CachConfigDataUtil cacheUtil) {
        this.service = service;
        this.cacheUtil = cacheUtil;
    }

    @Override
    public void loadFirstPage() {
        // Delegates to loadAdministrators, which fetches everything in a single getAdminList
        // request.
        loadAdministrators(0);
    }

    @Override
    public void loadPage(int page) {
        // getAdminList returns the whole list at once, so there is no further page.
        view.setLoadMoreEnabled(false);
    }

    /**
     * 载入所有企业管理员
     */
    private void loadAdministrators(int page) {
        view.showLoading();
         // The company id is read from the cache at call time, so a changed company id takes
         // effect on the next load.
         String companyId = cacheUtil.getCompanyId();
        addSubscription(service.getAdminList(companyId)
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                        // closeLoading can run twice for one request, because showList also calls
                        // it before onCompleted.
                        view.closeLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.closeLoading();
                        // Only a MyException produces a toast. Every error still shows
                        // TYPE_ERROR.
                        if (e instanceof MyException) {
                            ToastUtil.showToast(((MyException) e).getMessage());
                        }
                        view.showBlankLayout(ExceptionFragment.TYPE_ERROR);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The raw Observer delivers Object, so the reply is cast to a list of
                        // AdministratorEntity without a type check.
                        List<AdministratorEntity> list = (List<AdministratorEntity>) o;
                        showList(list);
                    }

                    public void showList(List<AdministratorEntity> list) {
                        view.closeLoading();
                        // A null or empty list shows TYPE_EMPTY. Only a non-empty list sets
                        // data and enables load more.
                        if (list != null && list.size() > 0) {
                            view.setRefreshData(list);
                            // Load more is switched on after data arrives. The next loadPage call
                            // switches it off again, because the first response already holds
                            // everything.
                            view.setLoadMoreEnabled(true);
                        } else {
                            view.showBlankLayout(ExceptionFragment.TYPE_EMPTY);
                        }
                    }


                }));
    }


    /**
     * 删除管理员
     * @param entity 实体
     */
    public void deleteAdministrator( AdministratorEntity entity) {
        view.showLoading();
        // entity must be non-null, because its id is read before the request is built.
        addSubscription(service.deleteAdmin(entity.id, cacheUtil.getCompanyId())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                        view.closeLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.closeLoading();
                        // An error that is not a MyException only closes loading, with no toast
                        // and no change to the list.
                        if (e instanceof MyException) {
                            ToastUtil.showToast(((MyException) e).getMessage());
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        CodeMsgEntity codeMsgEntity = (CodeMsgEntity) o;
                        handleDeleteResult(codeMsgEntity);

                    }

                    public void handleDeleteResult(CodeMsgEntity entity) {
                        view.closeLoading();
                        // Success needs a non-null reply whose state equals "0". For example,
                        // state "1" gives the failure toast and leaves the activity open.
                        if (entity != null && "0".equals(entity.state)) {
                            ToastUtil.showToast("删除成功!");
                            // On success the activity closes instead of reloading the list.
                            view.finish();
                        }else{
                            ToastUtil.showToast("删除失败!");
                        }
                    }


                }));
    }


}
