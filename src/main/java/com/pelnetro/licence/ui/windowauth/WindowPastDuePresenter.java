/*
 * Loads the cached user's licences page by page from LicenseApi3 and feeds them to
 * WindowPastDueActivity, along with its loading, error and empty layouts. onCreate reads the
 * intent type and an area code from the cached location, and shows a loading layout for a
 * real-name user. loadFirstPage and loadPage then call loadLicenses, which subscribes to
 * queryLicensesPage and either replaces or appends the returned list. The user and areaCode fields
 * are shared across these calls, so loadPage requests data only after onCreate or loadFirstPage
 * has stored a real-name user.
 */
package com.pelnetro.licence.ui.windowauth;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnetro.licence.base.BaseRefreshActivityPresenter;
import com.pelnetro.licence.base.ExceptionFragment;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.LincenseTotalEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;

import javax.inject.Inject;

import api.LicenseApi3;
import rx.Observer;
import rx.Subscription;

public class WindowPastDuePresenter extends BaseRefreshActivityPresenter<WindowPastDueActivity>{
    private String intentType;
    private User user;
    private String areaCode;
    private LicenseApi3 repository;
    private CachConfigDataUtil cacheUtil;

    @Inject
    public WindowPastDuePresenter(LicenseApi3 repository, CachConfigDataUtil cacheUtil) {
        this.repository=repository;
        this.cacheUtil=cacheUtil;
    }


    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Falls back to "1" when the intent carries no "type" extra.
        intentType=view.getIntent().getStringExtra("type")!=null?view.getIntent().getStringExtra("type") :"1";
        // The cached location is split on commas and the third field becomes the area code, for
        // example "a,b,c" gives "c". It needs at least three fields, and areaCode stays null when
        // no location is cached.
        if(cacheUtil.getLocationInfo()!=null&&!cacheUtil.getLocationInfo().equals("")) {
            areaCode = cacheUtil.getLocationInfo().split(",")[2];
        }
        if(getUser()!=null)user=getUser();
        // Only users whose isRealName is "1" get the loading layout here.
        if(getUser()!=null&&getUser().isRealName.equals("1")){
            view.showBlankLayout(ExceptionFragment.TYPE_LOADING);
        }
    }

    @Override
    public void loadFirstPage() {
        if (getUser() != null) {
            user = getUser();
            // A user who is not real-name gets no request, and the loading layout is hidden
            // instead.
            if (user != null &&user.isRealName.equals("1")) {
                loadLicenses(user.userIdCard,areaCode,"1");

            } else {
                view.hieLoadingLayout();
            }
        }

    }

    @Override
    public void loadPage(int index) {
        // Uses the user stored earlier rather than re-reading the cache, and sends the page index
        // as a string.
        if (user != null&&user.isRealName.equals("1")) {
            loadLicenses(user.userIdCard, areaCode, String.valueOf(index));
        }

    }
    public void loadLicenses(String userIdCard,String areaCode,String page){

        // Requests 10 items per page, with the fixed arguments "-1" and "4" passed as given.
        Subscription subscription=repository.queryLicensesPage(userIdCard, areaCode, "-1", page, 10, "4").subscribe(new Observer() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A MyException with a code other than "1" shows TYPE_ERROR. Code "1" shows
                // TYPE_EMPTY only when the adapter holds no data, so pages already loaded stay
                // visible. Other errors show TYPE_EMPTY, and load-more is re-enabled in every case.
                if(e instanceof MyException){
                    if(!((MyException) e).getCode().equals("1")){
                        view.showBlankLayout(ExceptionFragment.TYPE_ERROR);
                    }else {
                        if(view.getAdapter().getData()==null||(view.getAdapter().getData().size()<=0)){
                            view.showBlankLayout(ExceptionFragment.TYPE_EMPTY);
                        }

                    }

                }else {
                    view.showBlankLayout(ExceptionFragment.TYPE_EMPTY);
                }
                view.setLoadMoreEnabled(true);

            }

            @Override
            public void onNext(Object o) {

                showResult((LincenseTotalEntity) o);
            }
            public void showResult(LincenseTotalEntity licenses){
                // A null or empty result changes no data but still hides the loading layout.
                if(licenses!=null&&licenses.list.size()>0) {
                    // Pages above 1 append, and page 1 replaces the list. Example: loadPage(3)
                    // passes "3", which parses to 3, so appendData is called.
                    if(Integer.parseInt(page)>1) {
                        view.appendData(licenses.list);
                    }else {
                        view.setRefreshData(licenses.list);
                    }
                }
                view.hieLoadingLayout();
            }
            
        });
        // Adds the subscription to the presenter's tracked subscriptions instead of leaving it
        // unreferenced.
        addSubscription(subscription);
    }


    /**
     * Returns the cached user or null, and reads the cache again on each call.
     */
    public User getUser(){
        if (cacheUtil.getUser() != null) {
           return cacheUtil.getUser();

        } else {
           return null;
        }
    }
}
