/*
 * Confirms, for the signed-in user, a login started by scanning a QR code. The screen shows the
 * user's masked mobile number. Confirm decrypts the scanned payload passed in the "code" intent
 * extra and reads the code and an optional target URL from it. It then posts the user's token, the
 * user's id and that code. Cancel, or a success reply, closes the screen through the overridden
 * finish with a slide-out animation.
 */
package net.quamebex.android.mztapp.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;

import net.quamebex.android.mztapp.R;
import net.quamebex.android.mztapp.bean.BaseBean;
import net.quamebex.android.mztapp.constant.MZTConstant;
import net.quamebex.android.mztapp.okhttp.MZTOkHttp;
import net.quamebex.android.mztapp.utils.AESOperator;
import net.quamebex.android.mztapp.utils.JsonUtils;
import net.quamebex.android.mztapp.utils.ToastUtils;
import net.quamebex.android.mztapp.utils.UserInfoUtils;

public class ScanLoginActivity extends MZTBaseActivity {

  @BindView(R.id.tv_account)
  TextView tvAccount;
  @BindView(R.id.tv_login_confirm)
  TextView tvLoginConfirm;
  @BindView(R.id.tv_login_cancel)
  TextView tvLoginCancel;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_scan_login;
  }



  @Override
  protected void initData() {
    overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
    String mobile = UserInfoUtils.getUserInfo(this).getUSER_MOBILE();

    // Keeps the first three and last four characters, so 13812345678 becomes 138****5678. A number
    // of four characters or fewer leaves the view's text unchanged.
    if (mobile.length() > 4) {
      tvAccount.setText("账号： " + mobile.substring(0, 3) + "****"
          + mobile.substring(mobile.length() - 4, mobile.length()));
    }
  }

  @Override
  protected void initView() {
  }

    /**
     * login() 执行 调用二维码请求登录的接口
     */
  private void login() {
    // The decrypted payload is a JSON string. Its DATA_VALUE is sent as QR_CODE, and its DATA_URL,
    // when present, replaces the default endpoint.
    String info = AESOperator.aesDecrypt(getIntent().getStringExtra("code"));

    String code = JsonUtils.toString(info, "DATA_VALUE");
    String url = JsonUtils.toString(info, "DATA_URL");

    showLoadingDialog("登录中");
    HashMap<String, String> params = new HashMap<>();

    // Without a URL, the request goes to the default endpoint with service and caller codes added,
    // and all fields are serialised into one POSTPARAM_JSON form field. With a URL, the three
    // fields are posted as plain form fields.
    if (TextUtils.isEmpty(url)) {
      url = "https://portal.example:8303/dataset/AppSerController/invokeservice.do";
      params.put("INVOKESERVICE_CODE", "069");
      params.put("INVOKECALLER_CODE", MZTConstant.INVOKECALLER_CODE);
      params.put("USER_TOKEN", UserInfoUtils.getUserToken(this));
      params.put("USER_ID", UserInfoUtils.getUserId(this));
      params.put("QR_CODE", code);

      HashMap<String, String> params2 = new HashMap<>();
      params2.put("POSTPARAM_JSON", JsonUtils.jsonFromObject(params));

      // 清除Map中原有的元素
      params.clear();
      // params is the map actually posted, so it is emptied and then refilled with only the
      // wrapped field.
      params.putAll(params2);
    } else {
      params.put("USER_TOKEN", UserInfoUtils.getUserToken(this));
      params.put("USER_ID", UserInfoUtils.getUserId(this));
      params.put("QR_CODE", code);
    }

    new MZTOkHttp().postMap(url, params, new MZTOkHttp.OnPostListener() {
      @Override
      public void onFailure(String failMsg) {
        ToastUtils.showBad(ScanLoginActivity.this, failMsg);
        hideLoadingDialog();
      }

      @Override
      public void onSuccess(String info) {
        // 登录请求给后台返回的信息
        hideLoadingDialog();
        BaseBean info2 = (BaseBean) JsonUtils.toObject(info, BaseBean.class);
        // Only success closes the screen. On a failure message the user stays here and can confirm
        // again.
        if (info2.isSuccess()) {
          ToastUtils.showOk(ScanLoginActivity.this, "登录成功");
          finish();
        } else {
          ToastUtils.showBad(ScanLoginActivity.this, info2.getMsg());
        }
      }
    });
  }

    /**
     * 按钮点击事件
     */
  @OnClick({R.id.tv_login_confirm, R.id.tv_login_cancel})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_login_confirm:
        login();
        break;

      case R.id.tv_login_cancel:
        finish();
        break;
    }
  }

  /**
   * Every close path, whether cancel or a successful login, runs the bottom slide-out transition
   * right after super.finish.
   */
  @Override
  public void finish() {
    super.finish();
    overridePendingTransition(R.anim.bottom_silent, R.anim.bottom_out);
  }

  @Override
  protected String getTitleName() {
    return "登录确认";
  }
}
