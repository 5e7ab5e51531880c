/*
 * Drives the paged supplement-application list. onCreate caches the user's ID card number from the
 * stored user, and the refresh base class calls loadFirstPage or loadPage, both of which go
 * through requestList. The results for page 1 replace the adapter's rows, later pages are
 * appended, and errors only update the list footer.
 */
package com.pelnetro.licence.ui.license;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnetro.licence.base.BaseRefreshActivityPresenter;
import com.pelnetro.licence.base.ExceptionFragment;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.RepairEntity;

import api.LicenseApi;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;

public class RepairListPresenter extends BaseRefreshActivityPresenter<RepairListActivity> {

    /**
     * Set in onCreate; it stays null if no user is cached, and is then sent to the list request as
     * null.
     */
    private String userIdCard;
    private LicenseApi api;
    private String areaCode;
    private CachConfigDataUtil cacheUtil;

    @Inject
    public RepairListPresenter(LicenseApi api, CachConfigDataUtil cacheUtil) {
        this.api = api;
        this.cacheUtil = cacheUtil;
    }

    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);
        if (cacheUtil.getUser() != null)
            userIdCard = cacheUtil.getUser().userIdCard;
        // Takes the third comma-separated field of the cached location, so "a,b,c" gives "c".
        if (cacheUtil.getLocationInfo() != null)
            areaCode = cacheUtil.getLocationInfo().split(",")[2];
    }

    @Override
    public void loadFirstPage() {
        requestList(1);
    }

    @Override
    public void loadPage(int page) {
        requestList(page);
    }

    public void requestList(final int page) {
        addSubscription(api.getSupplementApplyList(page, userIdCard).subscribe(new Observer<List<RepairEntity>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failed request leaves the rows as they are and only refreshes the footer.
                view.updateFooter();
            }

            @Override
            public void onNext(List<RepairEntity> lincenseEntities) {
                showList(lincenseEntities);
            }

            public void showList(List<RepairEntity> data) {
                if (data != null) {
                    // Page 1 or lower replaces the rows, so a refresh discards earlier pages; page
                    // 2 onward is appended.
                    if (page > 1) {
                        view.appendData(data);
                    } else {
                        view.setRefreshData(data);
                    }
                } else {
                    // A null result shows blank layout TYPE_EMPTY only when nothing is on screen, so
                    // earlier rows stay visible.
                    if (view.createAdapter().getData().size() <= 0) {
                        view.showBlankLayout(ExceptionFragment.TYPE_EMPTY);
                    }
                }
            }
        }));
    }
}
