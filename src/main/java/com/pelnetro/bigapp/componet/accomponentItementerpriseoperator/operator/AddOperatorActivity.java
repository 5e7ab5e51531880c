/*
 * Screen that collects a phone number and an SMS verification code, checks them locally, and posts
 * them to the operator save endpoint. Callers open it through startAction, and on a true save
 * result it returns RESULT_OK and finishes. onCreate binds views and then initView wires the
 * listeners. The code input and its request button come from the VerifyCodeLinearLayout compound
 * view. A hint showing where the SMS goes appears after a successful code request and is hidden
 * again when the phone field gains focus.
 */
package com.pelnetro.bigapp.componet.accomponentItementerpriseoperator.operator;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.pelnetro.bigapp.componet.accomponentItementerpriseoperator.InnochinaServiceConfig;
import com.pelnetro.bigapp.componet.accomponentItementerpriseoperator.R;
import view.VerifyCodeLinearLayout;
import com.pelnetro.common.StaticApplication;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.custom.CustomDialog;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.utils.SystemUtils;
import com.pelnetro.common.utils.ToastUtils;
import com.pelnetro.common.utils.ValidUtils;

import java.util.ArrayList;
import java.util.List;

public class AddOperatorActivity extends CommonActivity {
    /**
     * Request code that callers can pass to startAction and match in onActivityResult; this class
     * never reads it.
     */
    public final static int ADDOPERATOR_CODE = 8000;
    VerifyCodeLinearLayout mVerifyCodeCusLL;
    EditText editText;
    TextView tvHint;
    Button submit_button;
    /**
     * Filled with placeholder entries by initData and handed to the fragment that initEditFragment
     * creates.
     */
    List<MyData> list = new ArrayList<>();
    private Button mGetVerifyCodeBT;
    private EditText mVerifyCodeET;
    /**
     * Created with the no-arg constructor, so it posts to the looper of the thread that builds the
     * activity, normally the main thread.
     */
    Handler handler = new Handler();

    /**
     * Uses startActivityForResult so the caller receives the RESULT_OK set by doFinishAct.
     */
    public static void startAction(Activity act, int request_code) {
        Intent intent = new Intent(act, AddOperatorActivity.class);
        act.startActivityForResult(intent, request_code);
    }

    /**
     * Must run after setContentView because it looks up views by id. The two string resources are
     * format patterns filled with the app name.
     */
    public void bindView() {
        mVerifyCodeCusLL = (VerifyCodeLinearLayout) findViewById(R.id.register_verifycode);
        editText = (EditText) findViewById(R.id.edit_phone);
        tvHint = (TextView) findViewById(R.id.tv_hint);
        submit_button = (Button) findViewById(R.id.submit_button);
        submit_button.setOnClickListener(new OnClick());
        TextView add_operrator_tip = (TextView) findViewById(R.id.add_operrator_tip);
        TextView app_accounts = (TextView) findViewById(R.id.app_accounts);
        String app_name = StaticApplication.getAppName();
        String operAdd = getString(R.string.add_operrator_tip);
        String accountAdd = getString(R.string.app_accounts);
        add_operrator_tip.setText(String.format(operAdd, app_name));
        app_accounts.setText(String.format(accountAdd, app_name));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_operator, R.layout.layout_toolbar_normal);
        setCenterTitle("添加经办人");
        // bindView has to come first because initView reads mVerifyCodeCusLL, which bindView
        // assigns.
        bindView();
        initView();
    }

    /**
     * Takes the code input and its request button from the compound view, then attaches the focus
     * and click listeners.
     */
    private void initView() {
        mVerifyCodeET = mVerifyCodeCusLL.getVerifyCodeET();
        mGetVerifyCodeBT = mVerifyCodeCusLL.getGetVerifyCodeBT();
        mGetVerifyCodeBT.setEnabled(true);
    //焦点监听
        mVerifyCodeET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Hides the hint as soon as the phone field is focused, so a previously shown
                // target number does not stay visible while it is being edited.
                if(hasFocus){
                    tvHint.setVisibility(View.GONE);
                }
            }
        });

        mGetVerifyCodeBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("OPERATIR","点击获取验证码");
                final String phone = editText.getText().toString();
                // Empty input is checked before format. Either failure focuses the phone field,
                // shows a toast and sends no request.
                if(TextUtils.isEmpty(phone)){
                    showErrorTip(editText,"请输入经办人注册手机号");
                    return;
                }else if(!ValidUtils.isPhoneValid(phone)){
                    showErrorTip(editText,"请输入正确的经办人注册手机号");
                    return;
                }
                // The compound view sends the request to the operator verify-code endpoint with
                // this phone. The trailing string is passed through as a label.
                mVerifyCodeCusLL.getVertifyCode(InnochinaServiceConfig.OPERATOR.GET_VERITIFY_CODE, phone,
                        new AppHttpResultHandler<Object>(){
                    @Override
                    public void onSuccess(Object mudule, JsonObject jsonObject) {
                        // The hint update is posted to the handler, so it runs on the handler's
                        // thread whatever thread delivers the callback. It shows the captured
                        // final phone value.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                tvHint.setVisibility(View.VISIBLE);
                                tvHint.setText("短信将发至："+phone);
                            }
                        });
                    }

                    @Override
                    public boolean onFail(JsonObject jsonObject) {

                        // Reads the response's code and message fields. Two specific codes open a
                        // modal dialog titled per branch, and any other code shows the message as
                        // a toast. The method returns true in every case, including a null
                        // jsonObject.
                        if (jsonObject != null) {
                            String code = jsonObject.get("code").getAsString();
                            if(code.equals("10002")){
                                showErrorDialog("账号不存在",jsonObject.get(
                                        "message").getAsString());
                            }else if (code.equals("10001")){
                                showErrorDialog("经办人未认证",jsonObject.get(
                                        "message").getAsString());
                            }else {
                                ToastUtils.show(mCommonContext,jsonObject.get("message").getAsString());
                            }
                        }
                        return true;
                    }
                },"获取验证码");
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The first argument is used as the dialog title, not as a button label. The single confirm
     * button only dismisses the dialog.
     */
    private void showErrorDialog(String buttonStr,String errorMsg) {
        CustomDialog.Builder builder = new CustomDialog.Builder(mCommonContext);
        builder.setTitle(buttonStr)
                .setMessage(errorMsg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Adds an OperatorEditFragment in type "0" to fl_content only when the fragment manager holds
     * no fragments, so a second copy is not stacked on one that is already attached.
     */
    private void initEditFragment() {
        initData();
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getFragments() == null || fragmentManager.getFragments().size() == 0) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            OperatorEditFragment operatorEditFragment = new OperatorEditFragment();
            operatorEditFragment.setList(list);
            operatorEditFragment.setType("0");
            transaction.add(R.id.fl_content, operatorEditFragment);
            transaction.commit();
        }

    }

    /**
     * Clears first so repeated calls keep exactly 11 placeholder entries, named aa0 through aa10,
     * instead of appending another 11.
     */
    private void initData() {
        list.clear();
        for (int i = 0; i < 11; i++) {
            MyData data = new MyData();
            data.setName("aa" + i);
            list.add(data);

        }
    }

    /**
     * Dispatches by view id. Only the submit button triggers an action.
     */
    public class OnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.submit_button) {
                doCommit();
            }
        }
    }

    /**
     * Resolves a string resource id to text, then uses the String overload.
     */
    private void showErrorTip(EditText alertTv, int resId){
        String errorMsg = getString(resId);
        showErrorTip(alertTv, errorMsg);
    }

    private void showErrorTip(EditText alertTv, String errorMsg){
        // The offending field takes focus before the toast, so the user is placed on the input
        // that failed.
        alertTv.requestFocus();
        Toast.makeText(this,errorMsg,Toast.LENGTH_SHORT).show();
    }

    /**
     * The phone is trimmed here before the same empty and format checks used for the code request.
     * A non-empty verification code is also required before the request is built.
     */
    private void doCommit() {
        String phone = editText.getText().toString().trim();
        if(TextUtils.isEmpty(phone)){
            showErrorTip(editText,"请输入经办人注册手机号");
            return;
        }else if(!ValidUtils.isPhoneValid(phone)){
            showErrorTip(editText,"请输入正确的经办人注册手机号");
            return;
        }

        String vertifyCode = mVerifyCodeET.getText().toString();
        if(TextUtils.isEmpty(vertifyCode)) {
            showErrorTip(mVerifyCodeET, R.string.hint_validate_code);
            return;
        }

        EnterpriseAgentParams params = new EnterpriseAgentParams();
        params.setPhone(phone);
        params.setVertifyCode(vertifyCode);
        // The empty trailing string is passed to the HTTP helper as its label argument.
        AppHttpUtils.postJson(mCommonActivity, InnochinaServiceConfig.OPERATOR.AGENT_SAVE, params,
                new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object mudule, JsonObject jsonObject) {
                super.onSuccess(mudule, jsonObject);
                // Only a true content value shows the success toast and closes the screen. A false
                // value leaves the screen open with no message from this handler.
                if(jsonObject!=null){
                    boolean  bln= jsonObject.get("content").getAsBoolean();
                    if(bln){
                        ToastUtils.show(mCommonActivity,"添加成功");
                        doFinishAct();
                    }
                }
            }

            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
            }

            @Override
            public boolean onFail(JsonObject jsonObject) {
                return super.onFail(jsonObject);
            }
        }, "");
    }

    /**
     * The empty Intent carries no data. The caller learns only that the save succeeded.
     */
    private void doFinishAct() {
        setResult(RESULT_OK,new Intent());
        finish();
    }

    /**
     * Hides the soft keyboard before the base back handling runs.
     */
    @Override
    public void goBack() {
        SystemUtils.hideSoftInput(this,0);
        super.goBack();
    }

}
