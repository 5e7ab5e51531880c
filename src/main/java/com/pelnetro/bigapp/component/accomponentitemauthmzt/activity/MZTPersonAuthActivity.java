/*
 * Checks whether the current user's ID card is certified. If so, it broadcasts the result and
 * notifies the server; if not, it opens the MZT authentication screen. On creation it queries auth
 * info and opens the auth page when the card is uncertified. On later resumes or a refresh it
 * first verifies the token and then re-queries without opening the page, closing the screen if the
 * card is still uncertified after a resume. isInvokeResumeMethod separates the first resume from
 * later ones.
 */
package com.pelnetro.bigapp.component.accomponentitemauthmzt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemauthmzt.R;
import com.pelnetro.bigapp.component.accomponentitemauthmzt.api.AuthApi;
import com.pelnetro.bigapp.component.accomponentitemauthmzt.utils.AuthUtils;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.http.AppHttpResultHandler;

import java.util.List;

import net.quamebex.android.mztapp.activity.MZTAuthenticationActivity;
import net.quamebex.android.mztapp.bean.mine.AuthenCode;
import net.quamebex.android.mztapp.utils.APIUtils;
import net.quamebex.android.mztapp.utils.StartMZTActivity;

/**
 * 政务通 身份认证,回调跳转认证页面
 */
public class MZTPersonAuthActivity extends CommonActivity {

  public static void openPersonalAuth(Context context, int data) {
    Intent intent = new Intent(context, MZTPersonAuthActivity.class);
    intent.putExtra("KEY_DATA", data);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_mztauth_callback);
    getAuthInfo(true,false);

  }

  /**
   * isStartPersonAuthPae opens the auth page and isFinish closes the screen, but both apply only
   * when the card is uncertified; a null code list shows the error view instead.
   */
  protected void getAuthInfo( boolean isStartPersonAuthPae, boolean isFinish) {
    //查询当前认证信息
    showLoadingView();
    APIUtils apiUtils = new APIUtils(mCommonContext);
    apiUtils.setOnUserAuthentication(new APIUtils.OnUserAuthentication() {
      @Override
      public void onUserAuth(List<AuthenCode> codes, String msg) {
        if (codes != null) {
          // A certified card always goes to authSuccess, whatever the two flags say.
          if (AuthUtils.idCardIsCertified(codes)) {
            authSuccess();
          }else{
            if(isStartPersonAuthPae){
              StartMZTActivity.start(mCommonContext,
                      new Intent(mCommonContext, MZTAuthenticationActivity.class),-1);
            }
            if (isFinish){
              finish();
            }
          }
        }else{
          showErrorView();
        }
      }
    });
  }

  private void delayFinish(long millis) {
    Handler handler = new Handler();
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        finish();
      }
    }, millis);

  }

  @Override
  public void refresh() {
    super.refresh();
    checkTokenIsExpired();

  }

  private boolean isInvokeResumeMethod = false;

  @Override
  protected void onResume() {
    super.onResume();
    // The first onResume follows onCreate, which has already queried, so it only sets the flag.
    // Trace: create, resume (flag set), auth page, back, resume, checkTokenIsExpired,
    // getAuthInfo(false, true), which finishes if the card is still uncertified.
    if (isInvokeResumeMethod) {
      checkTokenIsExpired();
    } else {
      isInvokeResumeMethod = true;
    }
  }

  @Override
  protected void onRestart() {
    super.onRestart();
  }

  //校验认证中心的token是否过期
  public void checkTokenIsExpired() {
    showLoadingView();
    AuthApi.verificationToken(mCommonContext, new AppHttpResultHandler<Object>() {
      @Override
      public void onSuccess(Object data, JsonObject result) {
        super.onSuccess(data, result);
        hideLoadingView();
        // After the first resume the flag is true, so an uncertified user sees the screen close
        // instead of a second auth page.
        getAuthInfo( false,isInvokeResumeMethod);
      }

      @Override
      public boolean onFail(JsonObject result) {
        // Both failure kinds show the error view; refresh() reruns the token check.
        showErrorView();
        return super.onFail(result);
      }

      @Override
      public boolean onSysFail(JsonObject result) {
        showErrorView();
        return super.onSysFail(result);
      }
    }, true, getString(R.string.loading));
  }

  private long delayMillis = 2000;

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  private void authSuccess() {

    // The broadcast is sent before the server call, so receivers learn of the certification even
    // if the notification fails.
    Intent its = new Intent("com.pelnetro.bigapp.AUTH_ACTION");
    its.putExtra("id", "ACComponentItemAuthMZT");
    sendBroadcast(its);
    showLoadingView();
    // The screen finishes on success, failure and system failure alike, so it closes once the
    // server call returns.
    AuthApi.noticePersonUserInfoChange(mCommonContext, new AppHttpResultHandler<Object>() {
      @Override
      public void onSuccess(Object data, JsonObject result) {
        super.onSuccess(data, result);
        finish();
      }

      @Override
      public boolean onFail(JsonObject result) {
        finish();
        return super.onFail(result);
      }

      @Override
      public boolean onSysFail(JsonObject result) {

        finish();
        return super.onSysFail(result);
      }
    }, null);
  }
}
