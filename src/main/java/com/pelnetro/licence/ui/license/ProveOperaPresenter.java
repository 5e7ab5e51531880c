/*
 * Loads the detail of one proof item for a refreshable activity and submits its form.
 * loadFirstPage pulls the item id from the view through initParams, fetches the detail and shows
 * its list. submit sends a request and, on success, closes the screen and may open the completion
 * view. Both calls report errors only as a toast, and only for MyException.
 */
package com.pelnetro.licence.ui.license;

import api.AreaRepository;

import com.pelnetro.licence.base.BaseRefreshActivityPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.ProveOperaEntity;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.http.RequestParams;
import com.pelnetro.licence.util.StringUtils2;
import com.pelnetro.licence.util.ToastUtil;

import javax.inject.Inject;

import rx.Observer;

public class ProveOperaPresenter extends BaseRefreshActivityPresenter<ProveOperaActivity> {

    private AreaRepository service;
    private CachConfigDataUtil cacheUtil;


    /**
     * Last detail received. It is null until the first non-null result arrives and is read through
     * getEntity.
     */
    private ProveOperaEntity entity;

    private String appId = "app_id";
    private String appKey = "app_key";
    /**
     * proveId and proveKey start empty and are filled from the view by initParams.
     */
    private String proveId = "";
    private String proveKey = "";



    @Inject
    public ProveOperaPresenter(AreaRepository service, CachConfigDataUtil cacheUtil) {
        this.service = service;
        this.cacheUtil = cacheUtil;

    }

    @Override
    public void loadFirstPage() {
        loadDetail();
    }


    @Override
    public void loadPage(int pageIndex) {

    }


    public void loadDetail() {
        initParams();
        // initParams must run first, since proveId is "" until it copies the catalog id from the
        // view.
        addSubscription(service.getProveDetail(proveId)
                .subscribe(new Observer<ProveOperaEntity>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(e instanceof MyException) {
                            ToastUtil.showToast(((MyException)e).getMsg());
                        }
                    }

                    @Override
                    public void onNext(ProveOperaEntity entity) {
                        handleEntity(entity);
                    }
                    public void handleEntity(ProveOperaEntity entity) {
                        if(entity!=null) {
                            // Stored before the rows are set, so getEntity matches what is
                            // displayed.
                            ProveOperaPresenter.this.entity = entity;
                            view.setRefreshData(ProveOperaPresenter.this.entity.list);
                            view.setLoadMoreEnabled(true);
                        }
                    }

                }));
    }

    public void submit(RequestParams requestParams) {
        addSubscription(service.submitProve(requestParams)
                .subscribe(new Observer<String>() {

                    @Override
                    public void onCompleted() {
                        // Loading is closed on completion, on error and on each value, so every
                        // outcome ends with it closed.
                        view.closeLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.closeLoading();
                        if(e instanceof MyException) {
                            ToastUtil.showToast(((MyException)e).getMsg());
                        }
                    }

                    @Override
                    public void onNext(String  httpResultEntity) {
                        handleSubmitResult(httpResultEntity);
                    }
                    public void handleSubmitResult(String wsbsslh) {
                        view.closeLoading();
                        // The screen finishes before openCompleteInfo is called. A result that
                        // StringUtils2.isEmpty reports as empty only closes the screen.
                        view.finish();
                        if (!StringUtils2.isEmpty(wsbsslh)) {
                            //跳转到网办进度
                            view.openCompleteInfo(wsbsslh);
                        }
                    }

                }));
    }



    /**
     * Each id is copied from the view only while it is still "", so later changes in the view are
     * not picked up. When view.areaCode is "", view.findRecyclerView is called first and areaCode
     * is read afterwards. If view.catalogId is "", proveId stays "" and is copied again on the
     * next call.
     */
    public void initParams(){
        if(proveKey.equals("")){
            if(view.areaCode.equals("")){
                view.findRecyclerView();
            }
            proveKey = view.areaCode;
        }
        if(proveId.equals("")){
            proveId = view.catalogId;
        }

    }

    public ProveOperaEntity getEntity() {
        return entity;
    }

    public CachConfigDataUtil getCacheUtil() {
        return cacheUtil;
    }
}
