/*
 * Checks the auth-center token with the server and, once that check succeeds, opens one of two
 * authentication screens, chosen by the stored user's type. It then closes itself, so it only
 * relays. The check runs when the screen is created and again on each refresh. Nothing is drawn
 * and the toolbar is turned off.
 */
package com.pelnetro.bigapp.component.accomponentitemauthmzt.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemauthmzt.api.AuthApi;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.utils.StatusBarUtil;

import net.quamebex.android.mztapp.activity.MZTAuthentication2Activity;
import net.quamebex.android.mztapp.activity.MZTAuthenticationActivity;
import net.quamebex.android.mztapp.bean.MZTUserInfo;
import net.quamebex.android.mztapp.utils.StartMZTActivity;
import net.quamebex.android.mztapp.utils.UserInfoUtils;

/**
 * 政务通 身份认证,回调跳转认证页面
 */
public class MZTCallbackAuthActivity extends CommonActivity {

  boolean isStartAuthPage = false;

  public static void startAction(Context context) {
    Intent intent = new Intent(context, MZTCallbackAuthActivity.class);
    // A non-activity context, such as the application context, has no task to join, so
    // startActivity needs NEW_TASK to succeed from it.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setEnableToolbar(false);
    StatusBarUtil.StatusBarLightMode(this, true);

    checkTokenIsExpired();

  }

  @Override
  public void refresh() {
    super.refresh();
    checkTokenIsExpired();

  }

  @Override
  protected void onResume() {
    super.onResume();

  }

  @Override
  protected void onRestart() {
    super.onRestart();

  }

  private void getAuthInfo() {
    AuthApi.updataAuthInfo(mCommonActivity, mCommonActivity);
  }

  //校验认证中心的token是否过期
  public void checkTokenIsExpired() {
    // Only onSuccess is overridden, so a failed check falls back to AppHttpResultHandler's default
    // handling and this screen does not finish.
    AuthApi.verificationToken(mCommonContext, new AppHttpResultHandler<Object>() {
      @Override
      public void onSuccess(Object data, JsonObject result) {
        super.onSuccess(data, result);
        hideLoadingView();
        MZTUserInfo userInfo = UserInfoUtils.getUserInfo(mCommonActivity);

        // If no user info is stored, no auth page opens, but the flag is still set and the screen
        // still finishes.
        if (userInfo!=null){
          // USER_TYPE 1 opens MZTAuthenticationActivity; any other value, such as 2 or 0, opens
          // MZTAuthentication2Activity.
          if (userInfo.getUSER_TYPE() == 1) {
            StartMZTActivity.start(mCommonContext,
                    new Intent(mCommonContext, MZTAuthenticationActivity.class),-1);
          } else {
            StartMZTActivity.start(mCommonContext,
                    new Intent(mCommonContext, MZTAuthentication2Activity.class),-1);
          }
        }
        isStartAuthPage = true;
        finish();
      }
    }, true, null);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }
}
