/*
 * Shows a scanned login request and lets the user confirm or cancel it. Confirming asks the
 * presenter for a PIN, cancelling just closes the screen, and the two setters fill the text views.
 */
package com.pelnetro.licence.ui.zxing;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;

public class WindowsQrCodeLoginActivity extends BaseActivity<WindowsQrCodeLoginPresenter> {

    @BindView(R.id.login_info)
    TextView mLoginInfo;
    @BindView(R.id.requestReason)
    TextView mRequestReason;

    public static void start(Context context, String data){
        Intent intent = new Intent(context, WindowsQrCodeLoginActivity.class);
        // The scanned content travels under the lower-case 'data' key; a reader must use the same
        // key.
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().injectWindowsQrCodeLoginActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.windows_qrcode_login_activity;
    }

    @OnClick(R.id.login_btn)
    public void login(){
        presenter.requestPin();
    }

    @OnClick(R.id.cancel)
    public void cancel(){
        finish();
    }

    public void setLoginInfo(String loginInfo){
        mLoginInfo.setText(loginInfo);
    }

    public void showRequestReason(String requestReason){
        // An empty or null reason leaves the view's current text in place rather than clearing it.
        if (!TextUtils.isEmpty(requestReason)) {
            mRequestReason.setText(requestReason);
        }
    }
}
