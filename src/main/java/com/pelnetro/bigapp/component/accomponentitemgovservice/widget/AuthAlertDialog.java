/*
 * A title-less dialog that requests an SMS verification code for the logged-in user's phone.
 * onCreate inflates the layout, copies the session phone into a locked field and wires the
 * get-code button to VerifyCodeLinearLayout, which sends the request and runs the countdown. The
 * caller reads the typed code through getVerifyCodeET after the dialog has been shown.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.pelnetro.bigapp.component.accomponentitemgovservice.InnochinaServiceConfig;
import com.pelnetro.bigapp.component.accomponentitemgovservice.R;
import com.pelnetro.common.utils.AppSessionUtils;
import com.pelnetro.common.utils.ToastUtils;
import com.pelnetro.common.view.BaseInputLinearLayout;

public class AuthAlertDialog extends Dialog {

    private final Context mContext;
    VerifyCodeLinearLayout mVerifyCodeCusLL;
    private EditText mVerifyCodeET;
    private Button mGetVerifyCodeBT;

    private BaseInputLinearLayout input_phone;

    public AuthAlertDialog(Context context) {
        super(context);
        mContext = context;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gs_pop_dialog_account_bind);
        String phone = AppSessionUtils.getInstance().getLoginInfo(mContext).getPhone();
        input_phone = (BaseInputLinearLayout) findViewById(R.id.input_phone);
        input_phone.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        mVerifyCodeCusLL = (VerifyCodeLinearLayout) findViewById(R.id.login_verifycode_cus_ll);
        mVerifyCodeET = mVerifyCodeCusLL.getVerifyCodeET();
        mGetVerifyCodeBT = mVerifyCodeCusLL.getGetVerifyCodeBT();
        // Enabled explicitly because VerifyCodeLinearLayout starts with its button disabled.
        mGetVerifyCodeBT.setEnabled(true);
        mVerifyCodeET.requestFocus();
        input_phone.getEditText().setText(phone);
        // The field shows the session phone but cannot be edited, so the user cannot type in a
        // different number.
        input_phone.getEditText().setEnabled(false);
        mGetVerifyCodeBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Covers a session with no phone: the empty field gets focus and a toast asks for
                // a valid number, and no request is sent.
                if (TextUtils.isEmpty(input_phone.getEditText().getText().toString())) {
                    input_phone.getEditText().requestFocus();
                    ToastUtils.show(AuthAlertDialog.this.mContext, "请输入正确的手机号码");
                } else {
                    String url = InnochinaServiceConfig.POST_VERIFY_CODE;
                    // No caller handler is passed, so VerifyCodeLinearLayout's own callbacks
                    // decide what follows: the countdown on success, toasts on failure.
                    mVerifyCodeCusLL.getVertifyCode(url, null, "");
                }
            }
        });
    }


    /**
     * Null until onCreate has run, because the field is assigned there.
     */
    public EditText getVerifyCodeET() {
        return mVerifyCodeET;
    }
}
