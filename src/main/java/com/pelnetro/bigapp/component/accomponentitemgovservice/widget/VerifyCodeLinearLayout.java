/*
 * An input row for a six-digit SMS verification code, with a get-code button beside it. init
 * inflates the layout, sets up the numeric input and reads the button colour; the constructor then
 * disables the button and attaches the focus listener that controls the clear icon. getVertifyCode
 * posts the request and, on a "true" result, focuses the input and starts a sixty-second timer
 * that disables the button and counts down on its label. isCountDownTimerFinish, updated by the
 * timer, stops setGetVerifyCodeBTCanClick from re-enabling the button during a countdown.
 */
package com.pelnetro.bigapp.component.accomponentitemgovservice.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemgovservice.R;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.utils.StringUtil;
import com.pelnetro.common.utils.ToastUtils;
import com.pelnetro.common.view.BaseInputLinearLayout;
import com.pelnetro.innochina.core.entity.params.base.FieldsParams;
import com.pelnetro.innochina.core.entity.params.base.PhoneParams;

import java.util.HashMap;

/**
 * 设置获取验证按钮是否能点击 ：{@link #setGetVerifyCodeBTCanClick(String)}
 * 设置获取验证按钮是不能能点击 ：{@link #setGetVerifyCodeBTNotClick()}
 * 获取验证码Handler:{@link #getSendVerifyCodeHandler()}
 * 验证码倒计时Handler终止:{@link #verifyCodeTimer}
 */
public class VerifyCodeLinearLayout extends BaseInputLinearLayout {

    private Button mGetVerifyCodeBT;
    /**
     * Total countdown length in milliseconds: 60,000, or one minute.
     */
    private final int MAX_COUNT_TIME = 1000 * 60;
    /**
     * Tick interval in milliseconds, so the label updates once a second.
     */
    private final int MIN_COUNT_TIME = 1000 * 1;
    private String mPhone;
    private int mDefaultColor;
    private Context mContext;
    /**
     * True while no countdown is running; it starts true so the button can be enabled before the
     * first request.
     */
    private boolean isCountDownTimerFinish = true;

    private CountDownTimer verifyCodeTimer = new CountDownTimer(MAX_COUNT_TIME, MIN_COUNT_TIME) {

        @Override
        public void onTick(long millisUntilFinished) {

            // Integer division drops the fraction: with 45,500 ms left the label reads 45.
            mGetVerifyCodeBT.setText(millisUntilFinished / 1000 + "秒后重试");
            mGetVerifyCodeBT.setTextColor(ContextCompat.getColor(mContext, R.color.brandColor_unabled));
            mGetVerifyCodeBT.setEnabled(false);
            // Cleared on each tick rather than at start(), so it turns false only after the first
            // tick has fired.
            isCountDownTimerFinish = false;
        }

        @Override
        public void onFinish() {
            isCountDownTimerFinish = true;
            mGetVerifyCodeBT.setText("重新获取");
            mGetVerifyCodeBT.setTextColor(mDefaultColor);
            // Restores the label, the colour read in init and clickability, undoing any earlier
            // setGetVerifyCodeBTNotClick.
            mGetVerifyCodeBT.setEnabled(true);
        }
    };

    public VerifyCodeLinearLayout(Context context,
                                  AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // bindView runs after super() returns, when field initializers such as the focus listener
        // already hold values, and it needs mGetVerifyCodeBT, which init looks up.
        bindView();
    }

    private void bindView() {
        // Starts disabled; callers turn it on through setGetVerifyCodeBTCanClick or directly, as
        // AuthAlertDialog does.
        mGetVerifyCodeBT.setEnabled(false);
        mInputET.setOnFocusChangeListener(mVerifyCodeETFocusListener);
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The code layout is inflated into this view first, so the findViewById for the button
        // below can find it.
        inflater.inflate(R.layout.gs_custom_view_verify_code_linearlayout,
                this);
        super.initView(context, attrs);
        mInputET.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps input at six characters, the same length isVerifyCodeWithRule requires.
        mInputET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        mInputET.setHint("请输入验证码");
        mGetVerifyCodeBT = (Button) findViewById(R.id.view_input_verify_code_get_bt);
        TypedArray styleAttrs = context.obtainStyledAttributes(attrs,
                R.styleable.UInput);

        // The button colour comes from the verifytextColor attribute and falls back to brandColor;
        // onFinish and setGetVerifyCodeBTCanClick restore this colour.
        mDefaultColor = styleAttrs.getColor(R.styleable.UInput_verifytextColor, context.getResources().getColor(R.color.brandColor));
        // The TypedArray is recycled once the colour has been read and must not be used
        // afterwards.
        styleAttrs.recycle();
        mGetVerifyCodeBT.setTextColor(mDefaultColor);

    }

    private View.OnFocusChangeListener mVerifyCodeETFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The clear icon shows only while the input is focused and holds text; losing focus
            // always hides it.
            if (hasFocus) {
                if (!getVerifyCode().equals("")) {
                    mIconClearInput.setVisibility(View.VISIBLE);
                } else {
                    mIconClearInput.setVisibility(View.INVISIBLE);
                }
            } else {
                mIconClearInput.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * Only stores the number; the button state is left unchanged.
     */
    public void setPhone(String phone) {
        mPhone = phone;
    }

    public CountDownTimer getVerifyCodeTimer(){
        return verifyCodeTimer;
    }

    public void setGetVerifyCodeBTCanClick(String phone) {
        mPhone = phone;
        // During a countdown nothing changes here; onFinish enables the button once the countdown
        // ends.
        if (isCountDownTimerFinish) {
            mGetVerifyCodeBT.setEnabled(true);
            mGetVerifyCodeBT.setTextColor(mDefaultColor);
        }
    }

    /**
     * 设置获取验证按钮是不能能点击
     */
    public void setGetVerifyCodeBTNotClick() {
        // Disables the button whether or not a countdown is running; a running timer's onFinish
        // will still re-enable it.
        mGetVerifyCodeBT.setEnabled(false);
        mGetVerifyCodeBT.setTextColor(ContextCompat.getColor(mContext, R.color.textGrey));
    }

    public Button getGetVerifyCodeBT() {
        return mGetVerifyCodeBT;
    }

    //获取edittext，用于设置其他属性
    public EditText getVerifyCodeET() {
        return getEditText();
    }

    //获取验证码文本
    public String getVerifyCode() {
        return getEditTextContent();

    }


    //获取符合规则的验证码，不符合返回空字符串
    public String getVerifyCodeWithRule() {
        String code = getVerifyCode();
        // "12345" gives "" and "123456" gives "123456"; with the six-character input filter, any
        // shorter entry is what fails.
        return (!TextUtils.isEmpty(code) && code.length() == 6) ? code : "";
    }

    //验证码是否符合规则
    public boolean isVerifyCodeWithRule() {
        String code = getVerifyCode();
        return !TextUtils.isEmpty(code) && code.length() == 6;
    }

    @NonNull
    private FieldsParams getFieldsParams(String phone) {
        // Wraps the phone in a field map under the key "phone".
        FieldsParams fieldsParams = new FieldsParams();
        HashMap<String, String> fieldMap = new HashMap<String, String>();
        fieldMap.put("phone", phone);
        fieldsParams.setFieldMap(fieldMap);
        return fieldsParams;
    }

    /**
     * 获取短信验证码的Handler，成功后开始倒计时
     */
    public AppHttpResultHandler getSendVerifyCodeHandler() {
        // A handler for a request the caller sends itself. On success it focuses the input and
        // starts the timer without inspecting data. On either kind of failure it re-enables the
        // button before deferring to the base handler.
        return new AppHttpResultHandler() {

            @Override
            public void onSuccess(Object data, JsonObject msg) {
                super.onSuccess(data, msg);
                mInputET.requestFocus();
                verifyCodeTimer.start();
            }

            @Override
            public boolean onFail(JsonObject object) {
                mGetVerifyCodeBT.setEnabled(true);
                return super.onFail(object);
            }

            @Override
            public boolean onSysFail(JsonObject errMsg) {
                mGetVerifyCodeBT.setEnabled(true);
                return super.onSysFail(errMsg);
            }
        };
    }

    private void alertDialog() {
    }

    /**
     * 获取验证码
     *
     * @param url                  地址
     * @param appHttpResultHandler 回调
     * @param smsTemplateId
     */
    public void  getVertifyCode(String url, final AppHttpResultHandler appHttpResultHandler,
                                String... smsTemplateId) {
        String templateId = null;
        // Only the first template id is used; a null or empty array leaves templateId null.
        if (smsTemplateId != null && smsTemplateId.length > 0) {
            templateId = smsTemplateId[0];
        }

        PhoneParams requestParams = new PhoneParams();
        AppHttpUtils.postJson(mContext, url, requestParams,new AppHttpResultHandler<Object>(){
            @Override
            public void onSuccess(Object data, JsonObject msg) {
                // The caller's handler is notified first, before the data check, so it sees
                // success even when the result below counts as a failure.
                if (appHttpResultHandler!=null){
                    appHttpResultHandler.onSuccess(data,msg);
                }
                // Only a result whose text is exactly "true" starts the countdown; null or any
                // other value shows a failure toast and leaves the button as it was.
                if(data!=null && data.toString().equals("true")){
                    mInputET.requestFocus();
                    verifyCodeTimer.start();
                }else{
                    ToastUtils.show(mContext, "获取验证码失败，请重试");
                }

            }

            @Override
            public boolean onFail(JsonObject object) {
                // Re-enabled first, so a retry is possible whichever branch follows.
                mGetVerifyCodeBT.setEnabled(true);
                if (appHttpResultHandler!=null){
                    appHttpResultHandler.onFail(object);
                    return true;
                }else {
                    // With no caller handler, the server's "message" field is shown only when it
                    // is present and not empty.
                    if (object!=null && object.has("message") && !StringUtil.isEmpty(object.get("message").getAsString())){
                        ToastUtils.show(mContext, object.get("message").getAsString());
                    }
                    return false;
                }
            }

            @Override
            public boolean onSysFail(JsonObject errMsg) {
                // A system failure only re-enables the button; any caller handler is not notified.
                mGetVerifyCodeBT.setEnabled(true);
                return false;
            }
        }, templateId);
    }
}
