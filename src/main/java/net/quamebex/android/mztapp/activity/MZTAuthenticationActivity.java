/*
 * Drives a tiered identity-verification screen with rows for levels 3, 4 and 5. On start it
 * fetches the user's verification records (service 117) and a liveness key (service 088). The
 * records fill authenCodes, whose indexes 0, 1 and 2 the tap handlers, isOk and appealAuthenticate
 * treat as L3, L4 and L5, while setStatus paints each row by the record's own level and status. A
 * tap opens the real-name or bank-card screen or runs the camera liveness check, whose image is
 * posted (service 119) from a worker thread with outcomes routed through the handler. Returned
 * results reload the records, and finish broadcasts the current user info within this package.
 */
package net.quamebex.android.mztapp.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cloudwalk.libproject.activity.Bulider;
import cn.cloudwalk.libproject.activity.LiveStartActivity;
import cn.cloudwalk.libproject.callback.ResultCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.quamebex.android.mztapp.R;
import net.quamebex.android.mztapp.bean.BaseBean;
import net.quamebex.android.mztapp.bean.MZTUserInfo;
import net.quamebex.android.mztapp.bean.mine.AuthenCode;
import net.quamebex.android.mztapp.bean.mine.LiveCheckKey;
import net.quamebex.android.mztapp.constant.MZTConstant;
import net.quamebex.android.mztapp.dialog.MZTAlertDialog;
import net.quamebex.android.mztapp.myinterface.OnMZTPermissionListener;
import net.quamebex.android.mztapp.okhttp.MZTOkHttp;
import net.quamebex.android.mztapp.utils.DialogUtils;
import net.quamebex.android.mztapp.utils.ImageUtils;
import net.quamebex.android.mztapp.utils.JsonUtils;
import net.quamebex.android.mztapp.utils.ScreenUtils;
import net.quamebex.android.mztapp.utils.SystemUtils;
import net.quamebex.android.mztapp.utils.ToastUtils;
import net.quamebex.android.mztapp.utils.UserInfoUtils;

/**
 * 实名认证页面
 */
public class MZTAuthenticationActivity extends MZTBaseActivity {

  /**
   * These eight fields are filled by the generated binding class after the layout is set and
   * cleared again in its unbind.
   */
  @BindView(R.id.ll_identity_item) LinearLayout llIdentityItem;
  @BindView(R.id.tv_identity_safety) TextView tvIdentitySafety;
  @BindView(R.id.tv_l3_status) TextView tvL3Status;
  @BindView(R.id.tv_l3_ok) TextView tvL3Ok;
  @BindView(R.id.tv_l4_status) TextView tvL4Status;
  @BindView(R.id.tv_l4_ok) TextView tvL4Ok;
  @BindView(R.id.tv_l5_status) TextView tvL5Status;
  @BindView(R.id.tv_l5_ok) TextView tvL5Ok;

  public static final int REQUEST_REAL_NAME = 0;
  public static final int REQUEST_CREDIT = 1;
  /**
   * Records in server order, and indexes 0, 1, 2 are read as L3, L4, L5, so the order returned by
   * service 117 matters. It starts empty, so isOk refuses every row tap until the first load
   * succeeds.
   */
  private List<AuthenCode> authenCodes;

  /**
   * Static so the liveness result path can read it. It is set only when service 088 succeeds;
   * while it is null, appealAuthenticate stops with a toast.
   */
  public static LiveCheckKey liveCheckKey;
  private MZTUserInfo userInfo;

  /**
   * Receives results posted from the worker thread in appealAuthenticate, so dialogs and reloads
   * run on this handler's thread. Codes: 0 network failure, 1 plain rejection, 2 rejection with
   * the daily limit reached (reloads so isOk sees USE_OVER), 3 success. Every message first hides
   * the loading dialog shown before the request.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      hideLoadingDialog();
      final String message = (String) msg.obj;
      switch (msg.what) {
        case 0:
          ToastUtils.showBad(MZTAuthenticationActivity.this, getString(message));
          break;
        case 1:
          DialogUtils.showTipDialog(MZTAuthenticationActivity.this, message);
          break;
        case 2:
          getIdentityList();
          DialogUtils.showTipDialog(MZTAuthenticationActivity.this, message);
          break;
        case 3:
          // Marks the face step done in the stored user info before reloading, so finish
          // broadcasts the new levels without waiting for another fetch.
          setUserInfo();
          getIdentityList();
          new MZTAlertDialog(MZTAuthenticationActivity.this).setTitle("认证成功")
              .setMessage("您已通过人像识别认证，继续完成银行卡认证，体验更多高级服务。")
              .setOk("继续认证", new MZTAlertDialog.OnButtonClickListener() {
                @Override
                public void onClick() {
                  Intent intent = new Intent();
                  intent.setClass(MZTAuthenticationActivity.this,
                      MZTCreditCertificationActivity.class);
                  // Index 2 is the L5 bank-card record, passed on so the next screen knows which
                  // record to complete.
                  intent.putExtra("authen_code", authenCodes.get(2));
                  startActivityForResult(intent, REQUEST_CREDIT);
                }
              })
              .setCancel("暂不继续", null)
              .setCancelOnTouchOutside(false)
              .show();
          break;
      }
    }
  };

  /**
   * Both requests run only when a stored user exists; otherwise the list stays empty and isOk
   * refuses every row.
   */
  @Override protected void initData() {
    authenCodes = new ArrayList<>();
    userInfo = UserInfoUtils.getUserInfo(this);
    if (userInfo != null) {
      getIdentityList();
      getLiveCheckKey();
    }
  }

  @Override protected void initView() {
    LinearLayout.LayoutParams params =
        (LinearLayout.LayoutParams) llIdentityItem.getLayoutParams();
    // Sizes the item area to the height from SystemUtils minus 50 dp; for example 1920 px minus
    // 150 px at 3x density gives 1770 px.
    params.height = SystemUtils.getHeight() - ScreenUtils.dp2px(this, 50);
    llIdentityItem.setLayoutParams(params);

    // The safety-center link is made visible only when isUnRegister is true; nothing here hides
    // it.
    if (UserInfoUtils.isUnRegister(this)) {
      tvIdentitySafety.setVisibility(View.VISIBLE);
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.mzt_activity_authentication;
  }

  @Override protected String getTitleName() {
    return "实名认证";
  }

  /**
   * 认证信息列表
   */
  private void getIdentityList() {
    // Service 117 needs the user id and token, serialized together and passed to postMap under the
    // single key POSTPARAM_JSON.
    Map<String, Object> params = new HashMap<>();
    params.put("INVOKESERVICE_CODE", "117");
    params.put("INVOKECALLER_CODE", MZTConstant.INVOKECALLER_CODE);
    params.put("USER_ID", userInfo.getUSER_ID());
    params.put("USER_TOKEN", userInfo.getUSER_TOKEN());
    Map<String, String> headers = new HashMap<>();
    headers.put("POSTPARAM_JSON", JsonUtils.toJson(params));
    MZTOkHttp mztOkHttp = new MZTOkHttp();
    mztOkHttp.postMap("https://portal.example:8303/dataset/AppSerController/invokeservice.do", headers,
        new MZTOkHttp.OnPostListener() {

          @Override public void onFailure(String msg) {
            ToastUtils.showBad(MZTAuthenticationActivity.this, msg);
          }

          // On success the datas array inside data replaces the whole list, so a reload drops old
          // records before setStatus repaints the rows.
          @Override public void onSuccess(String result) {
            BaseBean baseBean = (BaseBean) JsonUtils.toObject(result, BaseBean.class);
            if (baseBean.isSuccess()) {
              List<AuthenCode> authenCodeList = JsonUtils.toList(
                  JsonUtils.toString(baseBean.getData(), "datas"),
                  AuthenCode.class);
              authenCodes.clear();
              authenCodes.addAll(authenCodeList);
              setStatus();
            } else {
              ToastUtils.showBad(MZTAuthenticationActivity.this, baseBean.getMsg());
            }
          }
        });
  }

  /**
   * 获取认证密钥
   */
  private void getLiveCheckKey() {
    // Service 088 needs no user fields. The loading dialog is hidden on every outcome, and a
    // rejected response leaves liveCheckKey as it was.
    Map<String, Object> params = new HashMap<>();
    params.put("INVOKESERVICE_CODE", "088");
    params.put("INVOKECALLER_CODE", MZTConstant.INVOKECALLER_CODE);
    Map<String, String> headers = new HashMap<>();
    headers.put("POSTPARAM_JSON", JsonUtils.jsonFromObject(params));
    showLoadingDialog("加载中");
    MZTOkHttp mztOkHttp = new MZTOkHttp();
    mztOkHttp.postMap("https://portal.example:8303/dataset/AppSerController/invokeservice.do", headers,
        new MZTOkHttp.OnPostListener() {

          @Override public void onFailure(String msg) {
            hideLoadingDialog();
          }

          @Override public void onSuccess(String result) {
            hideLoadingDialog();
            BaseBean baseBean = (BaseBean) JsonUtils.toObject(result, BaseBean.class);
            if (baseBean.isSuccess()) {
              liveCheckKey = (LiveCheckKey) JsonUtils.toObject(baseBean.getData(),
                  LiveCheckKey.class);
              // The licence reaches the liveness library through its static Bulider field, read
              // later when LiveStartActivity runs.
              Bulider.licence = liveCheckKey.getLiscense();
            }
          }
        });
  }

  /**
   * 根据状态设置显示
   */
  private void setStatus() {
    // Rows are matched by AUTHRECORD_LEVEL, not list position. Levels other than 3, 4, 5 are
    // ignored, and a level absent from the list leaves its row as it was.
    for (AuthenCode authenCode : authenCodes) {
      switch (authenCode.getAUTHRECORD_LEVEL()) {
        case 3:
          setStatusText(tvL3Status, tvL3Ok, authenCode.getAUTHRECORD_STATUS());
          break;
        case 4:
          setStatusText(tvL4Status, tvL4Ok, authenCode.getAUTHRECORD_STATUS());
          break;
        case 5:
          setStatusText(tvL5Status, tvL5Ok, authenCode.getAUTHRECORD_STATUS());
          break;
      }
    }
  }

  /**
   * 设置状态文本
   *
   * @param tvStatus 状态文本
   * @param tvOk 完成文本
   * @param status 状态
   */
  private void setStatusText(TextView tvStatus, TextView tvOk, int status) {
    // Status -1 shows the go-verify action; 0 and 1 both hide it and show the done label, so that
    // row can no longer be tapped. Any other status changes neither view.
    switch (status) {
      case -1:
        tvStatus.setVisibility(View.VISIBLE);
        tvStatus.setText("去认证");
        tvOk.setVisibility(View.GONE);
        break;
      case 0:
        tvStatus.setVisibility(View.GONE);
        tvOk.setVisibility(View.VISIBLE);
        break;
      case 1:
        tvStatus.setVisibility(View.GONE);
        tvOk.setVisibility(View.VISIBLE);
        break;
    }
  }

  /**
   * Rows launch by index: 0 opens real-name entry, 1 the live face check, 2 the bank-card screen,
   * each only when isOk passes for that index.
   */
  @OnClick({ R.id.tv_l3_status, R.id.tv_l4_status, R.id.tv_l5_status, R.id.tv_identity_safety })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_l3_status:
        if (isOk(0)) {
          Intent intent = new Intent(this, MZTIdentityRealNameActivity.class);
          intent.putExtra("authen_code", authenCodes.get(0));
          intent.putExtra("doAuth", true);
          startActivityForResult(intent, REQUEST_REAL_NAME);
        }
        break;
      case R.id.tv_l4_status:
        if (isOk(1)) {
          goToLiveAuthenticate();
        }
        break;
      case R.id.tv_l5_status:
        if (isOk(2)) {
          Intent intent = new Intent(this, MZTCreditCertificationActivity.class);
          intent.putExtra("authen_code", authenCodes.get(2));
          startActivityForResult(intent, REQUEST_CREDIT);
        }
        break;
      case R.id.tv_identity_safety:
        startActivity(new Intent(this, MZTSafeCenterActivity.class));
        break;
    }
  }

  /**
   * 是否符合条件
   *
   * @param level 认证级别
   * @return Boolean
   */
  private boolean isOk(int level) {
    // Checks run in order and the first failure returns false: the record must exist, every lower
    // level must not still be at status -1, then no level up to this one may have USE_OVER equal
    // to 1. Example for level 2 with statuses [0, -1, -1]: size 3 passes, L3 passes, L4 is -1, so
    // the L4 tip shows.
    if (authenCodes.size() <= level) {
      return false;
    }
    if (level >= 1 && authenCodes.get(0).getAUTHRECORD_STATUS() == -1) {
      DialogUtils.showTipDialog(this, "抱歉，请您先完成L3身份实名认证。");
      return false;
    }
    if (level >= 2 && authenCodes.get(1).getAUTHRECORD_STATUS() == -1) {
      DialogUtils.showTipDialog(this, "抱歉，请您先完成L4人脸识别认证。");
      return false;
    }
    // level >= 0 always holds, so the L3 daily limit blocks all three actions.
    if (level >= 0 && getString(authenCodes.get(0).getUSE_OVER()).equals("1")) {
      DialogUtils.showTipDialog(this, "您今日L3身份实名认证失败已达5次，请次日进行操作。");
      return false;
    }
    if (level >= 1 && getString(authenCodes.get(1).getUSE_OVER()).equals("1")) {
      DialogUtils.showTipDialog(this, "您今日人脸识别认证失败已达5次，请次日进行操作。");
      return false;
    }
    if (level >= 2 && getString(authenCodes.get(2).getUSE_OVER()).equals("1")) {
      DialogUtils.showTipDialog(this, "您今日银行卡认证失败已达5次，无法继续认证，请次日进行操作。");
      return false;
    }
    return true;
  }

  /**
   * 进入认证
   */
  private void goToLiveAuthenticate() {
    // Storage and camera permissions are requested before launch. Bulider.mResultCallBack is
    // static, so each launch replaces the previous callback, and a successful check passes only
    // the image bytes on to appealAuthenticate.
    getPermissions(new String[] {
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA
    }, new OnMZTPermissionListener() {
      @Override public void onPermissionOk() {
        startActivity(new Intent(MZTAuthenticationActivity.this, LiveStartActivity.class));
        //认证回调
        Bulider.mResultCallBack = new ResultCallBack() {
          @Override public void result(boolean success, boolean liveResult, String msg,
              double cameraRotation, int action, byte[] image, byte[] live,
              HashMap<Integer, byte[]> images) {
            if (success) {
              appealAuthenticate(image);
            } else {
              ToastUtils.showBad(MZTAuthenticationActivity.this, "活体检测失败");
            }
          }
        };
      }
    });
  }

  /**
   * 申诉认证请求
   */
  private void appealAuthenticate(final byte[] imgCode) {
    // Without the key from service 088 there is no PLUG_TYPE to send, so the request stops here.
    if (liveCheckKey == null) {
      ToastUtils.showBad(this, "认证失败，请稍后重试");
      return;
    }
    showLoadingDialog("认证中");
    // The request is built on a new thread, and results come back only through handler. The image
    // is encoded with byteToBase64 and the argument 300. The L4 record id at index 1 names the
    // record being completed.
    new Thread(new Runnable() {
      @Override public void run() {
        Map<String, Object> params = new HashMap<>();
        params.put("INVOKESERVICE_CODE", "119");
        params.put("INVOKECALLER_CODE", MZTConstant.INVOKECALLER_CODE);
        params.put("USER_ID", userInfo.getUSER_ID());
        params.put("USER_TOKEN", userInfo.getUSER_TOKEN());
        params.put("IMG_CODE", ImageUtils.byteToBase64(imgCode, 300));
        params.put("PLUG_TYPE", liveCheckKey.getPLUG_TYPE());
        params.put("AUTHRECORD_ID", authenCodes.get(1).getAUTHRECORD_ID());
        // For PLUG_TYPE "2" the library's two best face frames are added as one string shaped
        // "base64,info_base64,info".
        if (liveCheckKey.getPLUG_TYPE().equals("2")) {
          StringBuffer LIVE_DATA = new StringBuffer();
          LIVE_DATA.append(ImageUtils.byteToBase64(Bulider.bestFaceData));
          LIVE_DATA.append(",").append(Bulider.bestInfo);
          LIVE_DATA.append("_");
          LIVE_DATA.append(ImageUtils.byteToBase64(Bulider.nextFaceData));
          LIVE_DATA.append(",").append(Bulider.nextInfo);
          params.put("LIVE_DATA", LIVE_DATA.toString());
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("POSTPARAM_JSON", JsonUtils.toJson(params));
        MZTOkHttp mztOkHttp = new MZTOkHttp();
        mztOkHttp.postMap("https://portal.example:8303/dataset/AppSerController/invokeservice.do", headers,
            new MZTOkHttp.OnPostListener() {

              @Override public void onFailure(String msg) {
                handler.sendMessage(handler.obtainMessage(0, msg));
              }

              // A rejection is split by data.USE_OVER: "1" means the daily failure limit was hit,
              // so message 2 also reloads the records.
              @Override public void onSuccess(String result) {
                BaseBean baseBean = (BaseBean) JsonUtils.toObject(result, BaseBean.class);
                if (baseBean.isSuccess()) {
                  handler.sendMessage(handler.obtainMessage(3, "人像识别认证成功！"));
                } else if (getString(
                    JsonUtils.toString(baseBean.getData(), "USE_OVER"))
                    .equals("1")) {
                  handler.sendMessage(handler.obtainMessage(2, baseBean.getMsg()));
                } else {
                  handler.sendMessage(handler.obtainMessage(1, baseBean.getMsg()));
                }
              }
            });
      }
    }).start();
  }

  /**
   * Persists the raised levels 2 and 4 through UserInfoUtils, so later reads and the broadcast in
   * finish carry them.
   */
  private void setUserInfo() {
    userInfo.setUSER_AUTHLEVEL(2);
    userInfo.setNATION_LEVEL(4);
    UserInfoUtils.setUserInfo(this, userInfo);
  }

  /**
   * Both results reload the user and the records and set RESULT_OK for this screen's own caller.
   * After real-name entry, an isContinue extra goes straight on to the face check without a second
   * tap.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    //认证回调
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_REAL_NAME && resultCode == RESULT_OK) {
      userInfo = UserInfoUtils.getUserInfo(this);
      getIdentityList();
      setResult(RESULT_OK);
      if (data != null && data.getBooleanExtra("isContinue", false)) {
        goToLiveAuthenticate();
      }
    } else if (requestCode == REQUEST_CREDIT && resultCode == RESULT_OK) {
      userInfo = UserInfoUtils.getUserInfo(this);
      getIdentityList();
      setResult(RESULT_OK);
    }
  }

  /**
   * Each call to finish, back navigation included, sends a package-restricted broadcast with
   * modifyInfo and the current userInfo, even when nothing changed.
   */
  @Override public void finish() {
    Intent intent = new Intent("net.quamebex.android.mztapp.constant.BroadcastReceiver");
    intent.setPackage(getPackageName());
    intent.putExtra("modifyInfo", true);
    intent.putExtra("MZTUserInfo", userInfo);
    sendBroadcast(intent);
    super.finish();
  }
}
