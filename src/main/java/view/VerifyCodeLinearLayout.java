/*
 * Verification-code input row: a numeric field limited to six characters plus a button that
 * requests a code for a phone number. Each request method goes through AppUserAPI or AppHttpUtils.
 * On success the field takes focus and a 60-second CountDownTimer starts, which keeps the button
 * disabled and shows the seconds left, then re-enables it in its default colour. On failure the
 * button is enabled again at once. isCountDownTimerFinish is shared between the timer and
 * setGetVerifyCodeBTCanClick, so outside code can't enable the button in the middle of a
 * countdown.
 */
package view;

import android.content.Context;
import android.content.res.Resources;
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
import com.pelnetro.bigapp.component.accomponentlogin.R;
import com.pelnetro.bigapp.component.accomponentlogin.api.AppUserAPI;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.http.AppResultHandler;
import com.pelnetro.common.utils.StringUtil;
import com.pelnetro.common.utils.ToastUtils;
import com.pelnetro.common.view.BaseInputLinearLayout;
import com.pelnetro.innochina.core.entity.params.base.FieldsParams;
import com.pelnetro.innochina.core.entity.params.base.PhoneParams;

import java.util.HashMap;

/**
 * 输入验证码View
 */
public class VerifyCodeLinearLayout extends BaseInputLinearLayout {

    public enum VerifyCodeType {
        REGISTER,
        GETPASSWORD
    }

    /**
     * 获取验证码按钮
     */
    private Button mGetVerifyCodeBT;
    /** 验证码按钮初始的颜色类型 */
    private int mDefaultColor;
    /** 倒计时总时间 */
    private final int MAX_COUNT_TIME = 60 * 1000;
    /** 倒计时每隔1秒 */
    private final int MIN_COUNT_TIME = 1 * 1000;

    /**
     * The context given to the constructor, used for colours, strings, toasts and the API calls.
     */
    private Context mContext;
    
    private String mPhone;
    
    private boolean mIsPhoneExit = false;
    
    private boolean mValidatePhoneReg = false;
    
    /** 判断倒计时是否结束 */
    private boolean isCountDownTimerFinish = true;

    /** 倒计时 */
    private CountDownTimer verifyCodeTimer = new CountDownTimer(MAX_COUNT_TIME, MIN_COUNT_TIME) {
        // 定时完成
        public void onFinish() {
            // Runs once after 60 s. It clears the busy flag, so setGetVerifyCodeBTCanClick may
            // enable the button again, then restores the label, the default colour and
            // clickability.
            isCountDownTimerFinish = true;
            mGetVerifyCodeBT.setText("重新获取");
            mGetVerifyCodeBT.setTextColor(mDefaultColor);
            mGetVerifyCodeBT.setEnabled(true);
        }

        // 定时过程
        public void onTick(long millisUntilFinished) {

            // millisUntilFinished is cut to whole seconds, so 59400 ms shows 59. Every tick keeps
            // the button disabled and greyed, and the flag stays false from the first tick until
            // onFinish.
            mGetVerifyCodeBT.setText((millisUntilFinished / 1000) + "秒后重试");
            mGetVerifyCodeBT.setTextColor(ContextCompat.getColor(mContext, R.color.brandColor_unabled));
            mGetVerifyCodeBT.setEnabled(false);
            isCountDownTimerFinish = false;
        }
    };

    /**
     * mContext is assigned only after super returns, so any code that runs during the super
     * constructor sees it as null; init reads its own context parameter instead.
     */
    public VerifyCodeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;

        // bindView runs in the constructor body after the field initializers, so
        // mVerifyCodeETFocusListener already exists; it also needs mGetVerifyCodeBT, which only
        // init assigns.
        bindView();
    }

    private void alertDialog() {
    }

    /**
     * 绑定数据
     */
    private void bindView() {
        // 获取验证码按钮，初始化（不可点）
        mGetVerifyCodeBT.setEnabled(false);
        // Replaces any focus listener on the input with one that shows the clear icon only while
        // the field is focused and holds text.
        mInputET.setOnFocusChangeListener(mVerifyCodeETFocusListener);
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        // Inflates the layout into this view, lets the base class set up its views, then limits
        // the input to numbers of at most 6 characters.
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.custom_view_verify_code_linearlayout, this);
        super.initView(context, attrs);
        mInputET.setInputType(InputType.TYPE_CLASS_NUMBER);
        mInputET.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });

        // 获取验证码按钮
        mGetVerifyCodeBT = (Button) findViewById(R.id.view_input_verify_code_get_bt);
        // The button colour comes from the UInput verifytextColor attribute, falling back to
        // brandColor; the timer and setGetVerifyCodeBTCanClick restore this colour.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UInput);
        Resources resource = context.getResources();
        mDefaultColor = typedArray.getColor(R.styleable.UInput_verifytextColor,
                resource.getColor(R.color.brandColor));
        // The TypedArray is recycled once the colour has been read, and must not be used after
        // that.
        typedArray.recycle();
        mGetVerifyCodeBT.setTextColor(mDefaultColor);
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    public CountDownTimer getVerifyCodeTimer() {
        return verifyCodeTimer;
    }

    /**
     * 设置手机号，倒计时已结束时使获取验证码按钮可点
     */
    public void setGetVerifyCodeBTCanClick(String phone) {
        mPhone = phone;
        // The button is enabled only when no countdown is running. During a countdown only the
        // phone is stored, and onFinish enables the button later.
        if (isCountDownTimerFinish) {
            mGetVerifyCodeBT.setEnabled(true);
            mGetVerifyCodeBT.setTextColor(mDefaultColor);
        }
    }

    /**
     * Disables and greys the button whatever the countdown state; a running timer still enables it
     * again in onFinish.
     */
    public void setGetVerifyCodeBTNotClick() {
        mGetVerifyCodeBT.setEnabled(false);
        mGetVerifyCodeBT.setTextColor(ContextCompat.getColor(mContext, R.color.textGrey));
    }

    public Button getGetVerifyCodeBT() {
        return mGetVerifyCodeBT;
    }

    public EditText getVerifyCodeET() {
        return getEditText();
    }

    /**
     * Raw input with no length check; getVerifyCodeWithRule and isVerifyCodeWithRule apply the
     * six-character rule.
     */
    public String getVerifyCode() {
        return getEditTextContent();
    }

    /**
     * 获取符合规则（6位）的验证码，不符合时返回空串
     */
    public String getVerifyCodeWithRule() {
        // Example: "12345" gives "" and "123456" gives "123456".
        String strVerifyCode = getVerifyCode();
        if (TextUtils.isEmpty(strVerifyCode) || strVerifyCode.length() != 6) {
            return "";
        }
        return strVerifyCode;
    }

    /**
     * 验证码是否符合规则（6位）
     */
    public boolean isVerifyCodeWithRule() {
        String strVerifyCode = getVerifyCode();
        if (TextUtils.isEmpty(strVerifyCode) || strVerifyCode.length() != 6) {
            return false;
        }
        return true;
    }

    /**
     * Wraps the phone in a one-entry map under the key "phone" inside a FieldsParams.
     */
    @NonNull
    private FieldsParams getFieldsParams(String phone) {
        FieldsParams fieldsParams = new FieldsParams();
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        fieldsParams.setFieldMap(map);
        return fieldsParams;
    }


    /**
     * 获取密码时的验证码
     */
    public void getPasswordVerifyCode(String phone) {
        // Requests the password-recovery code at the service URL from CommonConfig and shows the
        // loading string while the request runs. Unlike the other request methods, onSuccess calls
        // the superclass handler first, then focuses the input and starts the countdown.
        AppUserAPI.getInstance(CommonConfig.getServiceUrl()).getForgotPwdVertifyCode(mContext, phone, new AppResultHandler() {
            @Override
            public boolean onSuccess(Object data) {
                super.onSuccess(data);

                mInputET.requestFocus();
                verifyCodeTimer.start();

                return true;
            }

            @Override
            public boolean onFail() {
                // Re-enables the button so the user can retry, then leaves the return value to the
                // base handler.
                mGetVerifyCodeBT.setEnabled(true);

                return super.onFail();
            }
        }, mContext.getString(R.string.loading));
    }

    /**
     * Builds a handler for callers that send the request themselves. Success focuses the input and
     * starts the countdown; both business and system failures re-enable the button before
     * deferring to the base handling.
     */
    public AppHttpResultHandler getSendVerifyCodeHandler() {
        return new AppHttpResultHandler() {
            @Override
            public void onSuccess(Object tag, JsonObject result) {
                super.onSuccess(tag, result);
                mInputET.requestFocus();
                verifyCodeTimer.start();
            }

            @Override
            public boolean onFail(JsonObject result) {
                mGetVerifyCodeBT.setEnabled(true);
                return super.onFail(result);
            }

            @Override
            public boolean onSysFail(JsonObject resultView) {
                mGetVerifyCodeBT.setEnabled(true);
                return super.onSysFail(resultView);
            }
        };
    }

    /**
     * 获取注册时的验证码
     */
    public void getRegisterVerifyCode(String phone) {
        // Registration-code request with the same flow as getPasswordVerifyCode, except that
        // onSuccess returns true without calling the superclass.
        AppUserAPI.getInstance(CommonConfig.getServiceUrl()).getRegisterVertifyCode(mContext, phone, new AppResultHandler() {
            @Override
            public boolean onSuccess(Object data) {
                mInputET.requestFocus();
                verifyCodeTimer.start();

                return true;
            }

            @Override
            public boolean onFail() {
                mGetVerifyCodeBT.setEnabled(true);

                return super.onFail();
            }
        }, mContext.getString(R.string.loading));
    }

    /**
     * 获取通用验证码
     */
    public void getCommonVertifyCode(String phone) {
        // Same flow as the registration request, through the generic code endpoint.
        AppUserAPI.getInstance(CommonConfig.getServiceUrl()).getCommonVertifyCode(mContext, phone, new AppResultHandler() {
            @Override
            public boolean onSuccess(Object data) {
                mInputET.requestFocus();
                verifyCodeTimer.start();

                return true;
            }

            @Override
            public boolean onFail() {
                mGetVerifyCodeBT.setEnabled(true);
                return super.onFail();
            }
        }, mContext.getString(R.string.loading));
    }

    /**
     * 绑定手机验证
     */
    public void getBindVertifyCode(Integer loginType, String phone) {
        // Same flow for binding a phone; loginType is passed to the API unchanged.
        AppUserAPI.getInstance(CommonConfig.getServiceUrl()).getBindVertifyCode(mContext, loginType, phone, new AppResultHandler() {
            @Override
            public boolean onSuccess(Object data) {
                mInputET.requestFocus();
                verifyCodeTimer.start();

                return true;
            }

            @Override
            public boolean onFail() {
                mGetVerifyCodeBT.setEnabled(true);
                return super.onFail();
            }
        }, mContext.getString(R.string.loading));
    }

    /**
     * 手机验证码通用方法
     */
    public void getVertifyCode(String urlPath, String phone, final AppHttpResultHandler appHttpResultHandler, String... msg) {
        // Only the first vararg serves as the loading message; an empty or null array gives null.
        String loadingMsg = msg != null && msg.length > 0 ? msg[0] : null;
        PhoneParams phoneParams = new PhoneParams();
        phoneParams.setPhone(phone);
        // Posts a PhoneParams body to urlPath and wraps the caller's handler. On success the
        // caller's callback runs first, then the input gets focus and the countdown starts.
        AppHttpUtils.postJson(mContext, urlPath, phoneParams, new AppHttpResultHandler<Object>() {
            @Override
            public void onSuccess(Object tag, JsonObject result) {
                if (appHttpResultHandler != null) {
                    appHttpResultHandler.onSuccess(tag, result);
                }

                mInputET.requestFocus();
                verifyCodeTimer.start();
            }

            @Override
            public boolean onFail(JsonObject result) {
                // The button is re-enabled before anything else. With a caller handler, that
                // handler gets the result and true is returned; without one, the server message is
                // shown as a toast when present and false is returned.
                mGetVerifyCodeBT.setEnabled(true);
                if (appHttpResultHandler != null) {
                    appHttpResultHandler.onFail(result);
                    return true;
                }
                // Both the message key and a non-empty value are required, so a body without a
                // message shows no toast.
                if (result != null && result.has("message") && !StringUtil.isEmpty(result.get("message").getAsString())) {
                    ToastUtils.show(mContext, result.get("message").getAsString());
                }
                return false;
            }

            @Override
            public boolean onSysFail(JsonObject result) {
                // System failures re-enable the button but are not passed to the caller's handler.
                mGetVerifyCodeBT.setEnabled(true);
                return false;
            }
        }, loadingMsg);
    }

    /**
     * 验证码焦点监听事件
     */
    private OnFocusChangeListener mVerifyCodeETFocusListener = new OnFocusChangeListener() {

        // 获得焦点且已有输入时显示“清除”按钮，否则隐藏
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The clear icon shows only when the field has focus and holds text; losing focus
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
}
