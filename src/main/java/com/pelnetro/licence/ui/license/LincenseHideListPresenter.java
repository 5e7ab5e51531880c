/*
 * Loads a paged licence list for an activity. The list is either the user's own (queryLicenses by
 * ID card and city) or the cached company's (queryCompanyLicenseList), chosen by the boolean
 * "data" extra. initData must run before paging, because it sets cityCode, user and isCompany.
 * loadFirstPage asks for page 1 only when the cached user's isRealName is "1"; loadPage asks for
 * later pages through the stored user. Replies for page 1 replace the adapter data and later pages
 * append, and errors or an empty adapter switch the blank layout.
 */
package com.pelnetro.licence.ui.license;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnetro.licence.base.BaseRefreshActivityPresenter;
import com.pelnetro.licence.base.ExceptionFragment;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.LincenseTotalEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.LogUtils2;

import javax.inject.Inject;

import api.LicenseApi3;
import rx.Observer;
import rx.Subscription;

public class LincenseHideListPresenter extends BaseRefreshActivityPresenter<LincenseHideListActivity> {

  private CachConfigDataUtil cacheUtil;
  private LicenseApi3 api;
  /**
   * Stays null when the cached location string is null or empty, and is then sent as the area
   * argument.
   */
  private String cityCode;
  private boolean isCompany;
  /**
   * Refreshed by initData and loadFirstPage; loadPage reads this copy rather than the cache.
   */
  private User user;

  @Inject
  public LincenseHideListPresenter(LicenseApi3 api, CachConfigDataUtil util) {
    this.api = api;
    this.cacheUtil = util;
  }

  public void initData(@Nullable Bundle extras) {
    if (cacheUtil.getLocationInfo() != null && !cacheUtil.getLocationInfo().equals("")) {
      // Index 2 of the comma-split location string, so "a,b,c" gives "c".
      cityCode = cacheUtil.getLocationInfo().split(",")[2];
    }

    if (getUser() != null) {
      user  = getUser();
    }

    // isRealName must be non-null here. Only the value "1" shows blank layout TYPE_LOADING.
    if (getUser() != null && getUser().isRealName.equals("1")) {
      view.showBlankLayout(ExceptionFragment.TYPE_LOADING);
    }

    // extras must be non-null. getBoolean returns false when "data" is absent, which selects the
    // user's own list.
    isCompany = extras.getBoolean("data");
    LogUtils2.logError(" isCompany :" + isCompany);
  }

  @Override
  public void loadFirstPage() {
    // Without a cached user, nothing is requested and the loading layout is left as it is.
    if (getUser() != null) {
      user = getUser();
      if (user != null && user.isRealName.equals("1")) {
        if (!isCompany) {
          // The page number is passed as the string "1" because showData parses it back with
          // Integer.parseInt.
          requestList(user.userIdCard, cityCode, "1", 1 + "");
        }else {
          requestCompanyList(1+"");
        }
      }else {
        view.hieLoadingLayout();
      }
    }
  }

  @Override
  public void loadPage(int nextPage) {
    // Uses the user stored by initData or loadFirstPage, so no page is requested if neither found
    // a cached user.
    if (user != null && user.isRealName.equals("1")) {
      if (!isCompany) {
        requestList(user.userIdCard, cityCode, "1",  String.valueOf(nextPage));
      }else {
        requestCompanyList( String.valueOf(nextPage));
      }

    }
  }

  public void requestList(String num,String areaCode,String role,String page){
    // Ten items are requested per page. page must be a decimal integer string, since showData
    // parses it to choose between replacing and appending.
    Subscription subscription = api.queryLicenses(num, areaCode, role,page, 10,"1","1")
        .subscribe(new Observer<LincenseTotalEntity>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
            if (e instanceof MyException) {
              // A MyException code other than "1" shows layout TYPE_ERROR. Code "1" shows layout TYPE_EMPTY only
              // when the adapter is empty. Any other error shows layout TYPE_EMPTY.
              if (!((MyException) e).getCode().equals("1")) {
                view.showBlankLayout(ExceptionFragment.TYPE_ERROR);
              }else {
                if (view.createAdapter().getData() == null || view.createAdapter().getData().size() <= 0) {
                  view.showBlankLayout(ExceptionFragment.TYPE_EMPTY);
                }
              }
            }else {
              view.showBlankLayout(ExceptionFragment.TYPE_EMPTY);
            }
            // Load-more is re-enabled after every error, whichever blank layout was chosen.
            view.setLoadMoreEnabled(true);
          }

          @Override
          public void onNext(LincenseTotalEntity list) {
            showData(list);
          }

          public void showData(LincenseTotalEntity entity){
            // A null entity or an empty list leaves the adapter untouched. When entity is
            // non-null, its list must be non-null as well.
            if (entity != null && entity.list.size() > 0){
              // Page "2" or higher appends to the current items; page "1" replaces them, so a
              // reload drops earlier pages.
              if (Integer.parseInt(page) > 1) {
                view.appendData(entity.list);
              }else {
                view.setRefreshData(entity.list);
              }
            }

            // Layout TYPE_EMPTY is shown whenever the adapter ends up empty, whichever page was loaded.
            if (view.createAdapter().getData().size() <= 0) {
              view.showBlankLayout(ExceptionFragment.TYPE_EMPTY);
            }

            view.hieLoadingLayout();
          }
        });

     addSubscription(subscription);
  }

  public void requestCompanyList(String page){
    Subscription subscription = api.queryCompanyLicenseList(cacheUtil.getCompanyId(), "1",page, 10,"1")
        .subscribe(new Observer<LincenseTotalEntity>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
            if (e instanceof MyException) {
              if (!((MyException) e).getCode().equals("1")) {
                view.showBlankLayout(ExceptionFragment.TYPE_ERROR);
              }else {
                if (view.createAdapter().getData() == null || view.createAdapter().getData().size() <= 0) {
                  view.showBlankLayout(ExceptionFragment.TYPE_EMPTY);
                }
              }
            }else {
              view.showBlankLayout(ExceptionFragment.TYPE_EMPTY);
            }

            view.setLoadMoreEnabled(true);
          }

          @Override
          public void onNext(LincenseTotalEntity list) {
            showData(list);
          }

          public void showData(LincenseTotalEntity entity){
            // Unlike requestList, a null or empty company reply also re-enables load-more.
            if (entity != null && entity.list.size() > 0){
              if (Integer.parseInt(page) > 1) {
                view.appendData(entity.list);
              }else {
                view.setRefreshData(entity.list);
              }
            }else {
              view.setLoadMoreEnabled(true);
            }

            if (view.createAdapter().getData().size() <= 0) {
              view.showBlankLayout(ExceptionFragment.TYPE_EMPTY);
            }

            view.hieLoadingLayout();
          }
        });

    addSubscription(subscription);
  }

  /**
   * Returns the cached user, or null when none is cached.
   */
  public User getUser(){
    if (cacheUtil.getUser() != null){
      return cacheUtil.getUser();
    }
    return null;
  }

  /**
   * Returns an empty string when no subject info is cached.
   */
  public String getThemeLicenseType(){
    if (cacheUtil.getSubjectInfo() != null){
      return cacheUtil.getSubjectInfo().themeLicenseType;
    }else {
      return "";
    }
  }
}
