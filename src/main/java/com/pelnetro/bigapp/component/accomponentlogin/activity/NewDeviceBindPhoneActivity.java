/*
 * Checks, when logging in from a new device, that the user knows the full bound phone number
 * before moving on to code validation. The bound number comes from AppLoginAPI's temporary login
 * result and is shown masked in the tip. next requires non-empty input, a usable number and, when
 * a temporary result exists, an exact match with its phone. On a match it opens
 * NewDeviceValidateCodeActivity and closes this screen.
 */
package com.pelnetro.bigapp.component.accomponentlogin.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnetro.bigapp.component.accomponentlogin.R;
import com.pelnetro.bigapp.component.accomponentlogin.api.AppLoginAPI;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.custom.CustomDialog;
import com.pelnetro.common.utils.StringMaskUtils;
import com.pelnetro.common.utils.StringUtil;
import com.pelnetro.common.utils.ToastUtils;
import com.pelnetro.common.view.BaseInputLinearLayout;

/**
 * 新设备登录绑定手机号码
 */
public class NewDeviceBindPhoneActivity extends CommonActivity {
    private BaseInputLinearLayout inputLinearLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_validate_phone);
        setCenterTitle("手机号验证");
        initView();
    }

    private void initView() {
        TextView textTips = findViewById(R.id.text_tips);
        // Without a temporary login result, the tip leaves out the masked number.
        if (AppLoginAPI.getInstance().getLoginResultTemp()!=null){
            textTips.setText("为保护您的账号安全，请您输入完整的绑定手机号码\n该手机号码为：" + StringMaskUtils.getMaskedMobile(AppLoginAPI.getInstance().getLoginResultTemp().getPhone()));
        }else{
            textTips.setText("为保护您的账号安全，请您输入完整的绑定手机号码" );
        }
        inputLinearLayout = findViewById(R.id.register_et_name_ll);
        findViewById(R.id.register_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
    }

    private void next() {
        // An empty field and an unusable number get different tips: hint_phone_number first, then
        // tip_phone_number.
        if (TextUtils.isEmpty(inputLinearLayout.getEditText().getText())) {
            ToastUtils.show(this, R.string.hint_phone_number);
            return;
        }

        if(StringUtil.isEmpty(inputLinearLayout.getPhoneValidStr())){
            ToastUtils.show(this, R.string.tip_phone_number);
            return;
        }


        // When there is no temporary result, this check is skipped, so any number that passes the
        // format check goes through.
        if(AppLoginAPI.getInstance().getLoginResultTemp()!=null&&
                !inputLinearLayout.getPhoneValidStr().equals(AppLoginAPI.getInstance().getLoginResultTemp().getPhone())){
            showPhoneErrorTips();
            return;
        }

        startActivity(new Intent(mCommonActivity, NewDeviceValidateCodeActivity.class));
        // finish removes this screen, so Back from the code screen does not return here.
        finish();
    }

    /**
     * Shows the mismatch dialog. Its confirm handler is empty and the entered number is left in
     * the field.
     */
    private void showPhoneErrorTips() {
        CustomDialog.Builder builder = new CustomDialog.Builder(mCommonActivity);
        builder.setTitle("绑定手机号码输入错误，请重新输入");
        builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.create().show();
    }
}
