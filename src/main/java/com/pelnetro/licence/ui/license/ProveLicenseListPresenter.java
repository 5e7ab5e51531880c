/*
 * Drives a paged licence list fragment using one of two server queries: licences looked up by the
 * user's ID card and area, or licences of the cached company. onPrepare reads the city code, list
 * type and mode flag; resetPage and loadPage then send the query for the requested page. Both
 * observers put results into the view the same way: they replace the rows on page 1, append on
 * later pages and set a total. A "change_city_code" event rereads the city code and restarts at
 * page one. Only users whose isRealName is "1" trigger any request.
 */
package com.pelnetro.licence.ui.license;

import android.os.Bundle;
import android.support.annotation.Nullable;

import api.LicenseApi3;

import com.pelnetro.licence.base.BaseRefreshFragmentPresenter;
import com.pelnetro.licence.base.ExceptionFragment;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.LincenseTotalEntity;
import com.pelnetro.licence.entity.SetEventBus;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.LogUtils2;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

@SetEventBus
public class ProveLicenseListPresenter extends BaseRefreshFragmentPresenter<ProveLicenseListFragment> {
    private LicenseApi3 service;
    private CachConfigDataUtil cacheUtil;

    /**
     * Third comma-separated field of the cached location info, e.g. "a,b,c" gives "c". It is sent
     * as the area of ID-card queries and updated on city-change events.
     */
    private String cityCode;

    private User user;
    /**
     * List type read from the "Type" entry of savedState and passed as the last argument of both
     * queries.
     */
    private String type;
    /**
     * When true, the list shows company licences from loadCompanyLicenses instead of the ID-card
     * query.
     */
    private boolean dataOnly;

    public static final String CHECK = "check";

    @Inject
    public ProveLicenseListPresenter(LicenseApi3 service, CachConfigDataUtil cacheUtil ) {
        this.service = service;
        this.cacheUtil = cacheUtil;
    }

    @Override
    public void onPrepare(@Nullable Bundle savedState) {
        super.onPrepare(savedState);

        // The emptiness check guards the split, so an empty or missing location leaves cityCode
        // unchanged (null on first run).
        if(cacheUtil.getLocationInfo()!=null &&!cacheUtil.getLocationInfo().equals("")){
            cityCode  = cacheUtil.getLocationInfo().split(",")[2];
        }


        if(getUser()!=null){
            user = getUser();
            // user and type are set only when a user is cached. With no user both stay null and
            // loadPage sends nothing.
            type = savedState.getString("Type");
            LogUtils2.logError("type:----------->"+type);
        }

        // The loading state is shown only for users whose isRealName is "1", the same condition
        // under which resetPage starts a request.
        if(getUser()!=null&&getUser().isRealName.equals("1")){
           view.showState(ExceptionFragment.TYPE_LOADING);
        }
        // dataOnly is read even when no user is cached.
        dataOnly = savedState.getBoolean("data");


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventEntity event){
        // Events with any other code are ignored.
        if(event!=null&&event.code.equals("change_city_code")){
            if(cacheUtil.getLocationInfo()!=null &&!cacheUtil.getLocationInfo().equals("")){
                cityCode  = cacheUtil.getLocationInfo().split(",")[2];
            }
            // Reloads from page 1 so that rows from the old city are replaced.
            resetPage();
        }
    }


    @Override
    public void resetPage() {
        // super.resetPage runs first, then the first page is requested with the string "1".
        super.resetPage();

        if(getUser()!=null){
            // Re-reads the cached user, so a user who logged in or changed after onPrepare is
            // picked up here.
            user = getUser();

            if(user!=null&&user.isRealName.equals("1")){
                if(!dataOnly){
                    loadLicensesByIdCard(user.userIdCard,cityCode,type,"1");
                }else{
                    loadCompanyLicenses("1");
                }

            }else{
                // Non-real-name users get no request, so the loading indicator is hidden directly.
                view.hideLoading();
            }
        }

    }

    @Override
    public void loadPage(int pageIndex) {
        // Uses the user field as set by onPrepare or resetPage. The page number is turned into a
        // string, e.g. 3 becomes "3".
        if(user!=null&&user.isRealName.equals("1")){
            if(!dataOnly){
                loadLicensesByIdCard(user.userIdCard,cityCode,type,String.valueOf(pageIndex));
            }else{
                loadCompanyLicenses(String.valueOf(pageIndex));
            }

        }
    }


    /**
     * Sends the ID card, the area, the literal "2", the page, a page size of 10 and the type
     * field. The page string later decides in handleResult whether rows replace or extend the
     * list.
     */
    public void loadLicensesByIdCard(String idNum, String area, String category, final String pageIndex) {
        addSubscription(service.queryLicensesPage(idNum,area,"2",pageIndex,10,type)
                .subscribe(new Observer<LincenseTotalEntity>() {
                    @Override
                    public void onCompleted() {


                    }

                    @Override
                    public void onError(Throwable e) {
                       // Code "1" shows state TYPE_EMPTY only when the list is empty, so rows already
                       // loaded stay visible. Other MyException codes show state TYPE_ERROR, and any other
                       // error shows state TYPE_EMPTY. The load result is reported in every case.
                       if(e instanceof MyException){
                           if(((MyException)e).getCode().equals("1")){
                               if(view.createAdapter().getData()==null||
                                       view.createAdapter().getData().size()<=0){
                                   view.showState(ExceptionFragment.TYPE_EMPTY);
                               }

                           }else{
                               view.showState(ExceptionFragment.TYPE_ERROR);
                           }
                       }else{
                           view.showState(ExceptionFragment.TYPE_EMPTY);
                       }

                        view.showLoadResult(true);
                    }

                    @Override
                    public void onNext(LincenseTotalEntity entity) {
                        handleResult(entity);
                    }

                    // A non-empty list replaces the rows when the page is "1" and appends them
                    // when it is above 1, e.g. "2" appends. An empty list leaves the rows as they
                    // are. Loading is hidden for every emitted value, and a non-null entity sets
                    // the head index to its total, e.g. 37 becomes "37".
                    public void handleResult(LincenseTotalEntity entity){
                        if(entity!=null){

                            if(entity.list.size()>0){
                                if(Integer.parseInt(pageIndex)>1){
                                    view.appendData(entity.list);
                                }else{
                                    view.setRefreshData(entity.list);
                                }
                            }
                        }
                        view.hideLoading();
                        if(entity!=null){
                            view.setHeadIndex(String.valueOf(entity.total));
                        }
                    }
                }));
    }

    /**
     * Queries the licences of the cached company id with a page size of 10 and the type field.
     * Results are handled the same way as in loadLicensesByIdCard.
     */
    public void loadCompanyLicenses(final String pageIndex) {
        // tag is "1" when the host is a LicenseClassifyActivity and "2" for any other host, so
        // this initial value is always overwritten.
        String tag = "1";
        if(view.getHostActivity() instanceof  LicenseClassifyActivity){
            tag = "1";
        }else{
            tag = "2";
        }
        addSubscription(service.queryCompanyLicenseList(cacheUtil.getCompanyId(),tag,pageIndex,10,type)
                .subscribe(new Observer<LincenseTotalEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Uses the same error rule as loadLicensesByIdCard: code "1" shows the empty
                    // state only over an empty list.
                    @Override
                    public void onError(Throwable e) {
                        if(e instanceof MyException){
                            if(((MyException)e).getCode().equals("1")){
                                if(view.createAdapter().getData()==null||
                                        view.createAdapter().getData().size()<=0){
                                    view.showState(ExceptionFragment.TYPE_EMPTY);
                                }
                            }else{
                                view.showState(ExceptionFragment.TYPE_ERROR);
                            }
                        }else{
                            view.showState(ExceptionFragment.TYPE_EMPTY);
                        }

                        view.showLoadResult(true);
                    }

                    @Override
                    public void onNext(LincenseTotalEntity entity) {
                        handleResult(entity);
                    }

                    public void handleResult(LincenseTotalEntity entity){
                        if(entity!=null){

                            if(entity.list.size()>0){
                                if(Integer.parseInt(pageIndex)>1){
                                    view.appendData(entity.list);
                                }else{
                                    view.setRefreshData(entity.list);
                                }
                            }
                        }
                        view.hideLoading();
                        if(entity!=null){
                            view.setHeadIndex(String.valueOf(entity.total));
                        }
                    }
                }));
    }


    /**
     * Returns the cached user, or null when none is cached.
     */
    public User getUser(){
        if(cacheUtil.getUser()!=null){
            return cacheUtil.getUser();
        }else{
            return null;
        }
    }

    /**
     * Returns "" rather than null when no subject info is cached.
     */
    public String getThemeLicenseType(){
        if(cacheUtil.getSubjectInfo()!=null){
            return cacheUtil.getSubjectInfo().themeLicenseType;
        }else{
            return "";
        }
    }

    /**
     * Stays null until onPrepare has found a cached user.
     */
    public String getType(){
        return type;
    }

}
