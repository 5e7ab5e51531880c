/*
 * Presenter for the list of entrust targets. loadEntrusts queries LicenseApi3 with the cached
 * company id and user id card, then shows either the list or a blank layout of the empty or error
 * kind. deleteEntrust removes one target by id and, on success, calls loadEntrusts again so the
 * view shows the server's current list. getCompanyId, isAdmin and getUser read the login state
 * cached in CachConfigDataUtil, where role types "1" and "5" count as admin.
 */
package com.pelnetro.licence.ui.license.licenseAuth;

import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.base.ExceptionFragment;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.Entrust;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.ToastUtil;

import api.LicenseApi3;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;

public class EntrustTargetListPresenter extends BasePresenter2<EntrustTargetListActivity> {

    private LicenseApi3 licenseApi;
    private CachConfigDataUtil cacheUtil;

    @Inject
    public EntrustTargetListPresenter(LicenseApi3 licenseApi,
                                      CachConfigDataUtil cacheUtil) {
        this.licenseApi = licenseApi;
        this.cacheUtil = cacheUtil;
    }

    public void loadEntrusts() {
        // getUser() is dereferenced directly, so a user must be cached before loading. For
        // non-admin roles the query goes out with an empty company id.
        addSubscription(licenseApi.queryEntrustTargets(getCompanyId(), getUser().userIdCard).subscribe(new Observer() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Only a MyException shows a toast, but every error switches the view to the error
                // blank layout.
                if (e instanceof MyException) {
                    ToastUtil.showToast(((MyException) e).getMsg());
                }
                view.showBlankLayout(ExceptionFragment.TYPE_ERROR);
            }

            @Override
            public void onNext(Object o) {
                onLoaded((List<Entrust>) o);
            }

            public void onLoaded(List<Entrust> entrustList) {
                // A null list and an empty list both show the TYPE_EMPTY layout.
                if (entrustList != null && entrustList.size() > 0) {
                    view.showEntrusts(entrustList);
                }else {
                    view.showBlankLayout(ExceptionFragment.TYPE_EMPTY);
                }
            }
        }));
    }

    public void deleteEntrust(String id){
        addSubscription(licenseApi.deleteEntrustTarget(id).subscribe(new Observer() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof MyException) {
                    ToastUtil.showToast(((MyException) e).getMsg());
                }else {
                    ToastUtil.showToast("删除失败");
                }
            }

            @Override
            public void onNext(Object o) {
                // The emission is cast to String but its content is unused, so any emission counts
                // as a successful delete.
                onDeleted((String) o);
            }

            public void onDeleted(String s) {
                ToastUtil.showToast("删除成功");
                // The view is refreshed by reloading from the server rather than by removing the
                // item locally.
                loadEntrusts();
            }
        }));
    }

    public String getCompanyId() {
        String authorCampanyId = "";
        // Follows the same role rule as isAdmin: admins send their cached company id, and every
        // other role sends the empty string.
        if (cacheUtil.getRoleType().equals("1") || cacheUtil.getRoleType().equals("5")) {
            authorCampanyId = cacheUtil.getCompanyId();
        }
        return authorCampanyId;
    }

    public boolean isAdmin(){
        return cacheUtil.getRoleType().equals("1") || cacheUtil.getRoleType().equals("5");
    }

    public User getUser() {
        User user = null;
        if (cacheUtil.getUser() != null) {
            user = cacheUtil.getUser();
        }
        return user;
    }
}
