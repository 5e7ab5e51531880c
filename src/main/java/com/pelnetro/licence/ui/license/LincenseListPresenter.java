/*
 * Pages licences of one licence type into a fragment, either the user's own or the cached
 * company's. It re-queries page 1 when a "change_city_code" event arrives on the main thread.
 * onPrepare reads cityCode, user, the "Type" string and the "data" boolean. resetPage loads page 1
 * and loadPage loads later pages. The role argument sent to the server is "1" when the host
 * activity is a LicenseClassifyActivity and "2" otherwise. Non-null replies update the index text
 * from total, and non-empty replies for the user's own list also record isHideService.
 */
package com.pelnetro.licence.ui.license;

import android.os.Bundle;
import android.support.annotation.Nullable;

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

import api.LicenseApi3;
import rx.Observer;
import rx.Subscription;

@SetEventBus
public class LincenseListPresenter extends BaseRefreshFragmentPresenter<LincenseListFragment> {

  private CachConfigDataUtil cacheUtil;
  private LicenseApi3 api;
  private String  licenseType;
  public static final String  CHECK_TYPE= "check";
  private String cityCode;//定位城市
  private User user;//用户信息
  private boolean isCompany;//是否是企业用户
  /**
   * Taken from the last non-empty reply for the user's own list; it stays 0 until then, and
   * company replies never change it.
   */
  private int hideService;

  @Inject
  public LincenseListPresenter(LicenseApi3 api, CachConfigDataUtil util) {
    this.api = api;
    this.cacheUtil = util;
  }

  @Override
  public void onPrepare(@Nullable Bundle savedInstanceState) {
    super.onPrepare(savedInstanceState);
    // Keeps index 2 of the comma-split location string; when the string is null or empty, cityCode
    // keeps its earlier value.
    if (cacheUtil.getLocationInfo() != null && !cacheUtil.getLocationInfo().equals("")) {
      cityCode = cacheUtil.getLocationInfo().split(",")[2];
    }

    if (getUser() != null) {
      user  = getUser();
      // licenseType is read only when a user is cached; otherwise it stays null and getLicenseType
      // returns null.
      licenseType = savedInstanceState.getString("Type");
      LogUtils2.logError("type:" +"----------->"+licenseType);
    }

    // isRealName must be non-null. Only the value "1" shows state TYPE_LOADING.
    if (getUser() != null && getUser().isRealName.equals("1")) {
      view.showState(ExceptionFragment.TYPE_LOADING);
    }

    // The bundle must be non-null. A missing "data" key reads as false, which selects the user's
    // own list.
    isCompany = savedInstanceState.getBoolean("data");
    LogUtils2.logError(" isCompany :" + isCompany);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refresh(EventEntity entity) {

    // Events with any other code are ignored. entity.code must be non-null.
    if (entity != null && entity.code.equals("change_city_code")) {
      if (cacheUtil.getLocationInfo() != null && !cacheUtil.getLocationInfo().equals("")) {
        cityCode = cacheUtil.getLocationInfo().split(",")[2];
      }

      // Re-fetches page 1 with the city code just read.
      resetPage();
    }
  }

  @Override
  public void resetPage() {
    super.resetPage();
    if (getUser() != null) {
      user = getUser();
      if (user != null && user.isRealName.equals("1")) {
        if (!isCompany) {
          requestList(user.userIdCard, cityCode, licenseType, 1 + "");
        }else {
          requestCompanyList(1+"");
        }
      }else {
        view.hideLoading();
      }
    }
  }

  @Override
  public void loadPage(int nextPage) {
    // Uses the user stored by onPrepare or resetPage, not the cache.
    if (user != null && user.isRealName.equals("1")) {
      if (!isCompany) {
        requestList(user.userIdCard, cityCode, licenseType,  String.valueOf(nextPage));
      }else {
        requestCompanyList( String.valueOf(nextPage));
      }
    }
  }

  public void requestList(String num,String areaCode,String role,String page){
    // The third argument is "1" when hosted by LicenseClassifyActivity and "2" otherwise.
    // licenseType goes sixth, and the last argument is fixed at "0".
    Subscription subscription = api.queryLicenses(num, areaCode,
        view.getHostActivity() instanceof LicenseClassifyActivity ? "1":"2", page, 10, licenseType,"0")
        .subscribe(new Observer<LincenseTotalEntity>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
            if (e instanceof MyException) {
              // A MyException code other than "1" shows state TYPE_ERROR. Code "1" shows state TYPE_EMPTY only when
              // the adapter is empty. Any other error shows state TYPE_EMPTY.
              if (!((MyException) e).getCode().equals("1")) {
                view.showState(ExceptionFragment.TYPE_ERROR);
              }else {
                if (view.createAdapter().getData() == null || view.createAdapter().getData().size() <= 0) {
                  view.showState(ExceptionFragment.TYPE_EMPTY);
                }
              }
            }else {
              view.showState(ExceptionFragment.TYPE_EMPTY);
            }

            // Called with true after every error, after the state has been chosen.
            view.showLoadResult(true);
          }

          @Override
          public void onNext(LincenseTotalEntity list) {
            showData(list);
          }

          public void showData(LincenseTotalEntity entity){
            if (entity != null && entity.list.size() > 0){
              // hideService changes only when the reply has at least one item.
              hideService = entity.isHideService;
              if (Integer.parseInt(page) > 1) {
                view.appendData(entity.list);
              }else {
                view.setRefreshData(entity.list);
              }
            }

            view.hideLoading();
            // The index is set from total on every non-null response, including empty pages.
            if (entity != null) {
              view.updateIndex(String.valueOf(entity.total));
            }
            // licenseType must be non-null here. The footer is added after every reply for type
            // "1", including empty ones.
            if (licenseType.equals("1")){
              view.addFootView();
            }
          }
        });

    addSubscription(subscription);
  }

  /**
   * Returns 0 until a non-empty reply for the user's own list has arrived.
   */
  public int getHideService(){
    return hideService;
  }

  public void requestCompanyList(String page){
    // Uses the same host-activity test as requestList to send "1" or "2", with the cached company
    // id and licenseType.
    Subscription subscription = api.queryCompanyLicenseList(cacheUtil.getCompanyId(),
        view.getHostActivity() instanceof LicenseClassifyActivity ? "1":"2",page, 10,licenseType)
        .subscribe(new Observer<LincenseTotalEntity>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
            if (e instanceof MyException) {
              if (!((MyException) e).getCode().equals("1")) {
                view.showState(ExceptionFragment.TYPE_ERROR);
              }else {
                if (view.createAdapter().getData() == null || view.createAdapter().getData().size() <= 0) {
                  view.showState(ExceptionFragment.TYPE_EMPTY);
                }
              }
            }else {
              view.showState(ExceptionFragment.TYPE_EMPTY);
            }

            view.showLoadResult(true);
          }

          @Override
          public void onNext(LincenseTotalEntity list) {
            showData(list);
          }

          public void showData(LincenseTotalEntity entity){
            if (entity != null && entity.list.size() > 0){
              if (Integer.parseInt(page) > 1) {
                view.appendData(entity.list);
              }else {
                view.setRefreshData(entity.list);
              }
            }else {
              // A null or empty company reply also calls showLoadResult(true), which the user's
              // own list does not do.
              view.showLoadResult(true);
            }

            view.hideLoading();
            if (entity != null) {
              view.updateIndex(String.valueOf(entity.total));
            }
          }
        });

    addSubscription(subscription);
  }

  public User getUser(){
    if (cacheUtil.getUser() != null){
      return cacheUtil.getUser();
    }

    return null;
  }

  public String getThemeLicenseType(){
    if (cacheUtil.getSubjectInfo() != null){
      return cacheUtil.getSubjectInfo().themeLicenseType;
    }else {
      return "";
    }
  }

  /**
   * Returns null until onPrepare has seen a cached user.
   */
  public String getLicenseType() {
    return licenseType;
  }
}
