/*
 * Drives a correction request for one licence. onCreate reads the licence entity and the record id
 * from the launching intent and shows the licence; when the cached location string is not empty,
 * it also takes that string's third comma-separated field as cityCode. The view adds and removes
 * picture paths here. submit encodes each picture file to Base64, joins them with commas, and
 * sends them with the cached user's name, ID card and phone and the licence's name, number and
 * type code. A successful reply opens the result screen if an id came back, closes this screen and
 * posts a sticky repair event.
 */
package com.pelnetro.licence.ui.license;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pelnetro.licence.base.BasePresenter2;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.LicenseSurfaceEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.util.BitmapUtils;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import api.LicenseApi;
import rx.Observer;
import rx.Subscription;

public class AmendLicensePresenter extends BasePresenter2<AmendLicenseActivity> {

  private CachConfigDataUtil cacheUtil;
  private LicenseApi api;
  private LicenseSurfaceEntity licenseSurface;
  private String recordId;
  private String cityCode;

  @Inject
  public AmendLicensePresenter(LicenseApi api, CachConfigDataUtil util) {
    this.api = api;
    this.cacheUtil = util;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Nothing is set when the intent has no "data" extra, so licenseSurface and recordId stay
    // null.
    if (view.getIntent().getParcelableExtra("data") != null){
      licenseSurface = view.getIntent().getParcelableExtra("data");
      LogUtils2.logError("licenseSurfaceEntity:" + licenseSurface.licenseTypeCode);
      view.showLicense((LicenseSurfaceEntity) view.getIntent().getParcelableExtra("data"));
      recordId = view.getIntent().getStringExtra("id");
      // The location string is split on commas and index 2 is kept, so "a,b,c" gives "c"; a string
      // with fewer than three fields throws ArrayIndexOutOfBoundsException.
      if (!cacheUtil.getLocationInfo().equals("")) {
        cityCode = cacheUtil.getLocationInfo().split(",")[2];
      }

    }
  }

  /**
   * Paths are kept in the order they were added, and submit encodes them in that order. Duplicates
   * are allowed, and removePicture drops only the first equal entry, as List.remove(Object) does.
   */
  List<String> picturePaths = new ArrayList<>();

  public void submit(String description){
    // Both a cached user and at least one picture are required; otherwise a toast is shown and the
    // method returns before the loading indicator appears.
    if (cacheUtil.getUser() == null || picturePaths.size() <= 0) {
      ToastUtil.showToast("请上传证照照片");
      return;
    }

    StringBuilder sb = new StringBuilder();

    if (picturePaths.size() > 0){
      view.showLoading();
      // Each file is encoded to Base64, with a comma between entries but none after the last, so
      // three files A, B and C give "A,B,C".
      for (int i = 0; i < picturePaths.size(); i++) {
        if (i == picturePaths.size()-1){
          sb.append(BitmapUtils.fileToBase64(picturePaths.get(i)));
        }else {
          sb.append(BitmapUtils.fileToBase64(picturePaths.get(i)));
          sb.append(",");
        }
      }
    }else {
      ToastUtil.showToast("请上传证照照片");
    }

    User user = cacheUtil.getUser();
    if (user != null){
      // The request is sent only when ID card, name and phone are all non-empty; otherwise loading
      // is closed with no message.
      if (!TextUtils.isEmpty(user.userIdCard) && !TextUtils.isEmpty(user.userName) && !TextUtils.isEmpty(user.phone)) {
        Subscription subscription = api.submitCorrectionApply(recordId,
            user.userName,
            user.userIdCard,
            user.phone,
            licenseSurface.licenseName,
            licenseSurface.licenseNumber,
            licenseSurface.licenseTypeCode,
            sb.toString(),
            description
        ).subscribe(new Observer<String>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
            // MyException messages are shown as they are; any other error shows a general message.
            // The screen stays open and no repair event is posted.
            if (e instanceof MyException)
              ToastUtil.showToast(((MyException) e).getMsg());
            else
              ToastUtil.showToast("提交失败");
            view.closeLoading();
          }

          @Override
          public void onNext(String id) {
            onSubmitted(id);
          }

          // An empty or null id skips the result screen, but this screen still finishes and the
          // repair event is still posted.
          public void onSubmitted(String id){
            if (!TextUtils.isEmpty(id)){
              AmendLicenseResultActivity.start(view,id);
            }
            view.finish();
            view.closeLoading();
            postRepairEvent();
          }
        });

        addSubscription(subscription);
      } else {
        view.closeLoading();
      }
    }

  }

  /**
   * Posted sticky, so a subscriber that registers after this call still receives the last
   * "repairLisence" event.
   */
  private void postRepairEvent() {
    EventEntity event = new EventEntity();
    event.code = "repairLisence";
    EventBus.getDefault().postSticky(event);
  }

  public int getPictureCount(){
    return picturePaths.size();
  }

  public void addPicture(String path){
    picturePaths.add(path);
  }

  public void removePicture(String path){
    picturePaths.remove(path);
  }
}
