/*
 * Loads one CunZhengEntitys detail for CunZhengDatileActivity and picks the company or personal
 * endpoint by the cached role type. onCreate reads the "type" and "id" intent extras. Both loaders
 * send the id and type to LicenseApi2 and track their subscription with addSubscription. A present
 * list goes to view.showPages. A MyException shows the empty state, and other errors change
 * nothing.
 */
package com.pelnetro.licence.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import api.LicenseApi2;

import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.CunZhengEntitys;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.LogUtils2;

import javax.inject.Inject;

import rx.Observer;

/**
 * 存证页面
 *
 */

public class CunZhengDetailPresenter extends BasePresenter2<CunZhengDatileActivity> {
    private LicenseApi2 api;
    /**
     * Holds the "type" intent extra read in onCreate and sent with every detail request. It is
     * null until then.
     */
    private String type;
    /**
     * Read from the cache once in onCreate; "1" and "5" select the company endpoint.
     */
    private String roleType;
    private CachConfigDataUtil cache;


    @Inject
    public CunZhengDetailPresenter(LicenseApi2 api, CachConfigDataUtil cache) {
        super();
        this.api = api;
        this.cache = cache;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // type must be set before a loader runs, because both loaders read this field.
        this.type = view.getIntent().getStringExtra("type");
        roleType = cache.getRoleType();
        // Example: role type "5" loads the company detail, while "0" or any other value loads the
        // personal detail.
        if (roleType.equals("1") || roleType.equals("5")) {
            loadCompanyDetail(view.getIntent().getStringExtra("id"));
        } else {
            loadPersonalDetail(view.getIntent().getStringExtra("id"));
        }
    }

    public void loadPersonalDetail(String id) {
        addSubscription(api.getPersonalCunZhengDetail(id, type).subscribe(new Observer<CunZhengEntitys>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Only a MyException switches to the empty state. Other failures, such as network
                // errors, leave the view as it is.
                if (e instanceof MyException) {
                    //接没有数据
                    view.showEmptyState();
                }
            }

            @Override
            public void onNext(CunZhengEntitys entity) {
                handleEntitys(entity);
            }

            public void handleEntitys(CunZhengEntitys entity) {
                // Logs the entry count, which is 0 when list is null. A null list leaves the view
                // untouched.
                LogUtils2.logError("ssss==00====>" + (entity.list != null ? entity.list.size() : 0));
                if (entity.list != null) {
                    view.showPages(entity.list);
                }
            }
        }));
    }

    public void loadCompanyDetail(String id) {
        // Same flow as loadPersonalDetail, but it calls the company endpoint.
        addSubscription(api.getCompanyCunZhengDetail(id, type).subscribe(new Observer<CunZhengEntitys>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof MyException) {
                    //接没有数据
                    view.showEmptyState();
                }
            }

            @Override
            public void onNext(CunZhengEntitys entity) {
                handleEntitys(entity);
            }

            public void handleEntitys(CunZhengEntitys entity) {
                LogUtils2.logError("ssss==00====>" + (entity.list != null ? entity.list.size() : 0));
                if (entity.list != null) {
                    view.showPages(entity.list);
                }
            }
        }));
    }


    public String getType() {
        return type;
    }

    public CachConfigDataUtil getCache() {
        return cache;
    }
}
