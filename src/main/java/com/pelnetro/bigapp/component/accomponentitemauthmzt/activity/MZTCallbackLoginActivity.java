/*
 * Relays a login request to the MZT login screen and reports the outcome twice: as an activity
 * result and through a RouterCallback registered under this class's name. startAction stores the
 * callback and passes the login type. onCreate writes the corporate flag, opens MZTLoginActivity
 * and subscribes to router login events, and onActivityResult packs the user info as JSON on
 * success. onDestroy unsubscribes, notifies the caller and may close the whole app after a failed
 * login. loginSuccess is the state that all of these steps read.
 */
package com.pelnetro.bigapp.component.accomponentitemauthmzt.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.pelnetro.bigapp.component.accomponentitemauthmzt.R;
import com.pelnetro.common.StaticApplication;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.SharedPreferencesUtil;
import com.pelnetro.common.utils.StatusBarUtil;

import net.quamebex.android.mztapp.activity.MZTLoginActivity;
import net.quamebex.android.mztapp.bean.MZTUserInfo;
import net.quamebex.android.mztapp.utils.CacheUtils;
import net.quamebex.android.mztapp.utils.UserInfoUtils;

/**
 * 政务通 登录,回调跳转登录界面
 */
public class MZTCallbackLoginActivity extends CommonActivity {

  /**
   * Success is reported with result code 2 rather than Activity.RESULT_OK (-1), so callers must
   * compare against this constant.
   */
  public static final int RESULT_CODE = 2;
  //政务通 登录
  public static final int CHECK_PERSONAL_LOGIN = 1;
  //企业登陆
  public static final int Check_CORPORATE_LOGIN = 2;
  private static final String CHECK_LOGIN_TYPE_RTAG = "CHECK_LOGIN_TYPE_RTAG";
  private String userInfoJson = null;
  private boolean loginSuccess;
  /**
   * 登录类型  1：个人登录跳转    2：企业登录跳转
   */
  private int checkLoginType = CHECK_PERSONAL_LOGIN;
  public static final String KEY_SP_USER_NAME = "KEY_SP_USER_NAME";

  /**
   * A message of exactly "true" counts as a successful login and closes this screen; any other
   * message is ignored.
   */
  private RouterCallback loginCallback = new RouterCallback<String>() {

    @Override
    public void callback(Result<String> result) {
      String msg = result.getMsg();
      //如果登录成功
      if ("true".equals(msg)) {
        loginSuccess = true;
        //关闭登录页面
        finish();
      }
    }
  };

  public static void startAction(Activity activity, int requestCode, RouterCallback callback) {
    startAction(activity,requestCode,callback,CHECK_PERSONAL_LOGIN);
  }

  public static void startAction(Activity activity, int requestCode, RouterCallback callback, int loginType) {
    // An Intent cannot carry the callback, so it is parked under this class's name, and
    // noticeLoginState looks it up with the same key.
    CommonActivity.addRouterCallback(MZTCallbackLoginActivity.class.getName(), callback);
    Intent intent = new Intent(activity, MZTCallbackLoginActivity.class);
    intent.putExtra(CHECK_LOGIN_TYPE_RTAG, loginType);
    activity.startActivityForResult(intent, requestCode);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setEnableToolbar(false);
    StatusBarUtil.StatusBarLightMode(this, true);
    // A missing extra falls back to personal login (1).
    checkLoginType = getIntent().getIntExtra(CHECK_LOGIN_TYPE_RTAG,CHECK_PERSONAL_LOGIN);
    startLoginPage();
    // Only a successful login sets this to true. It stays false if the login page is left any other
    // way.
    loginSuccess = false;

    ACRouter.getACRouter().getmClient().subscribe("ACComponentLogin",
            "loginStatusChanged", loginCallback);
    ACRouter.getACRouter().getmClient().subscribe("ACComponentLogin",
            "loginError", loginErrorCallback);
  }

  private void startLoginPage(){
    // Only type 2 stores true: startAction(..., Check_CORPORATE_LOGIN) writes true, while the
    // three-argument overload writes false.
    CacheUtils.getInstance(mCommonContext).putBoolean("corporateLogin", 2 == checkLoginType);
    Intent intent = new Intent(mCommonActivity, MZTLoginActivity.class);
    intent.putExtra("mzt_login_logo", R.drawable.icon);
    intent.putExtra("mzt_login_name", StaticApplication.getAppName());
    startActivityForResult(intent, MZTLoginActivity.LOGIN_REQUEST_CODE);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled or other result skips this block and leaves loginSuccess false, but finish below
    // still runs, so this screen never outlives the login page.
    if (requestCode == MZTLoginActivity.LOGIN_REQUEST_CODE) {
      if (resultCode == Activity.RESULT_OK) {
        //处理登录成功逻辑
        loginSuccess = true;
        //获取用户信息的json串
        MZTUserInfo userInfo = UserInfoUtils.getUserInfo(this);
        userInfoJson = GsonUtil.getJsonStr(userInfo);

        Intent intent = new Intent();
        intent.putExtra("KEY_DATA", userInfoJson);
        setResult(RESULT_CODE, intent);
        // This reports success with code 0 and the JSON. The call then removes the callback, so
        // the later call in onDestroy finds nothing and the caller hears only once.
        MZTCallbackLoginActivity.this.noticeLoginState();

      }
    }
    finish();
  }

  @Override
  protected void onDestroy() {
    ACRouter.getACRouter().getmClient().unSubscribe("ACComponentLogin",
            "loginStatusChanged", loginCallback);
    ACRouter.getACRouter().getmClient().unSubscribe("ACComponentLogin",
            "loginError", loginErrorCallback);
    // If no success was reported earlier, this is where the caller receives code 1 with
    // userInfoJson still null.
    MZTCallbackLoginActivity.this.noticeLoginState();
    // exit comes after the notice so the caller gets its result before the app may be shut down.
    exit();
    super.onDestroy();
  }


  private RouterCallback loginErrorCallback = new RouterCallback<String>() {
    @Override
    public void callback(Result<String> result) {
      // On a login error, the saved user name is overwritten with an empty string.
      SharedPreferencesUtil.save(mCommonActivity, KEY_SP_USER_NAME, "");
    }

  };

  private void noticeLoginState() {
    RouterCallback routerCallback = CommonActivity.getRouterCallback(this.getClass().getName());
    if (null != routerCallback) {
      // Code 0 means success and 1 means failure; the third value is the user JSON, which is null
      // unless onActivityResult filled it.
      routerCallback.callback(new RouterCallback.Result(loginSuccess ? 0 : 1, null, userInfoJson));
      CommonActivity.removeRouterCallback(this.getClass().getName());
    }

  }

  /**
   * 当启动自己的app，从登录页面点击back退出登录， 非自定义版本直接退出登录即退出app
   */
  private void exit() {
    // 非自定义版本
    if (!isCustomMode()) {
      // 没有进入主页面，没有进行登录，直接退出menhu
      if (!loginSuccess) {
        StaticApplication.exit();
      }
    }
  }

  private boolean isCustomMode() {

    // Custom mode is assumed when appConfig is null or "customerMode" is absent or "true" (default
    // "true"); only an explicit other value lets exit() close the app.
    boolean b = StaticApplication.appConfig == null || StaticApplication
            .getString(StaticApplication.appConfig, "customerMode", "true").equals("true");
    return b;
  }

}
